/*
 * An enemy that chases the player at three quarters of the player's speed and walks with two-frame
 * animations. When dead it stops moving, fades out over deathTimer seconds, and then removes
 * itself from the screen's enemy list.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.ArenaScreen;

/**
 * Penguin is a type of Enemy that you might find in the arena screen
 * 
 */
public class Penguin extends Enemy {
	private static final int FRAME_COLS = 4; 
	private static final int FRAME_ROWS = 4; 
	private static TextureRegion texR = new TextureRegion(new Texture("tileset/penguin.png"), 0, 0, 50, 48);


	public Penguin(Player player, ArenaScreen screen) {
		super(player, screen, new Sprite(texR));
		// With the player's speed of 120 this gives 90 units per second, so a moving player can
		// outrun a penguin.
		this.speed = player.speed * 0.75f;
		
		animationSheet = Assets.manager.get(Assets.penguin);
		// Cuts the sheet into a 4x4 grid; only the first two columns of each row are used, with
		// row 0 for right, 1 for left, 2 for down and 3 for up.
		TextureRegion[][] tmp = TextureRegion.split(animationSheet, animationSheet.getWidth() / FRAME_COLS, animationSheet.getHeight() / FRAME_ROWS);
		
		downwalkFrames = new TextureRegion[2];
		leftwalkFrames = new TextureRegion[2];
		rightwalkFrames = new TextureRegion[2];
		upwalkFrames = new TextureRegion[2];
		
		downwalkFrames[0] = tmp[2][0];
		downwalkFrames[1] = tmp[2][1];
		
		leftwalkFrames[0] = tmp[1][0];
		leftwalkFrames[1] = tmp[1][1];
		
		rightwalkFrames[0] = tmp[0][0];
		rightwalkFrames[1] = tmp[0][1];
		
		upwalkFrames[0] = tmp[3][0];
		upwalkFrames[1] = tmp[3][1];
		
		// Each frame lasts 0.1 s, so a two-frame walk loops every 0.2 s.
		downwalkAnimation = new Animation<TextureRegion>(0.1f, downwalkFrames);
		leftwalkAnimation = new Animation<TextureRegion>(0.1f, leftwalkFrames);
		rightwalkAnimation = new Animation<TextureRegion>(0.1f, rightwalkFrames);
		upwalkAnimation = new Animation<TextureRegion>(0.1f, upwalkFrames);
		walkStateTime = 0f;
	}
	
	
	@Override
	public void draw(Batch batch) {
		update(Gdx.graphics.getDeltaTime());
		super.draw(batch);
	}
	
	@Override
	protected void update(float delta) {
		if (dead) {
			// Alpha is multiplied by the remaining fraction every frame, so the fade compounds;
			// e.g. at 2.5 s left, the alpha already reached is halved again.
			setAlpha(getColor().a * (currentDeathTimer / deathTimer));
			currentDeathTimer -= delta;
			if (currentDeathTimer <= 0) {
				screen.getEnemies().remove(this);
				return;
			}
		}
		else {
			this.followPlayer(delta);
		}		
	}
}
