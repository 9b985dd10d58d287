/*
 * Drives a snowman enemy that walks toward the player at half the player's speed and fades out
 * once dead. Each frame, draw calls update with the frame's delta time. Update either fades the
 * sprite and removes it from the screen's enemy list, or calls followPlayer. followPlayer moves
 * the sprite and picks one of four diagonal walking frames from the snowman sheet.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.ArenaScreen;

public class Snowman extends Enemy {

	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	
	TextureRegion upLeftWalk;
	TextureRegion upRightWalk;
	TextureRegion downLeftWalk;
	TextureRegion downRightWalk;
	
	/**
	 * Loaded once when the class loads; this 50x48 region at x=100 is only the sprite's starting
	 * image before the first setRegion call.
	 */
	private static TextureRegion texR = new TextureRegion(new Texture("tileset/snowman.png"),100,0,50,48);
	
	public Snowman(Player player, ArenaScreen screen) {
		super(player, screen, new Sprite(texR));
		
		// Copied once at construction, so later changes to the player's speed do not reach an
		// existing snowman.
		this.speed = player.speed * 0.50f;
		
		animationSheet =  Assets.manager.get(Assets.snowman);
		// Cuts the sheet into a 4-column by 3-row grid; only the top-left 2x2 cells are kept
		// below.
		TextureRegion tmp[][] = TextureRegion.split(animationSheet, animationSheet.getWidth() / FRAME_COLS,  animationSheet.getHeight() / FRAME_ROWS);
		
		walkStateTime = 0.0f;
		
		upLeftWalk = tmp[0][0];
		upRightWalk = tmp[0][1];
		downLeftWalk = tmp[1][0];
		downRightWalk = tmp[1][1];
	}
	
	@Override
	public void draw(Batch batch){
		// Movement and fading advance only while the snowman is being drawn.
		update(Gdx.graphics.getDeltaTime());
		super.draw(batch);
	}
	
	@Override
	protected void update(float delta){
		if(dead){
			// Alpha is multiplied by the remaining timer over deathTimer each frame, so the fade
			// compounds rather than falling linearly.
			this.setAlpha(this.getColor().a * (this.currentDeathTimer/deathTimer));
			this.currentDeathTimer-=delta;
			// Leaving the enemy list ends the fade; until then the sprite keeps fading each frame.
			if(currentDeathTimer<=0)	screen.getEnemies().remove(this);
		}else{
			followPlayer(delta);
		}
	}
	
	@Override
	public void followPlayer(float deltaTime){
		
		target = new Vector2(player.getX(),player.getY());
		position.set(this.getX(), this.getY());
		dir.set(target).sub(position).nor();
		velocity.set(dir).scl(speed);
		movement.set(velocity).scl(deltaTime);
		
		// Compares squared lengths to avoid square roots; if the target is 3 units away and this
		// frame's step is 5, the position snaps onto the target instead of overshooting.
		if (position.dst2(target) > movement.len2()) {
			position.add(movement);
		} else {
			position.set(target);
		}
		setX(position.x);
		setY(position.y);
		
		// A zero x counts as right and a zero y as down; when fully still the previous frame is
		// kept.
		if (velocity.x != 0 || velocity.y != 0){
			if(velocity.x < 0){
				if(velocity.y > 0){
					currentFrame = upLeftWalk;
				}
				else{
					currentFrame = downLeftWalk;
				}
			}else{
				if(velocity.y > 0){
					currentFrame = upRightWalk;
				}
				else{
					currentFrame = downRightWalk;
				}
			}
				
		}
		
		setRegion(currentFrame);
		
	}

}
