/*
 * A projectile that moves in a straight line at a fixed speed each time it is drawn. It adds
 * itself to the screen's bullet list when built and removes itself when it hits the first living
 * enemy or leaves the bounds.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.ArenaScreen;
import com.ld31.jam.util.CollisionManager;

import java.util.ArrayList;

public class Bullet extends Sprite{
	private Vector2 velocity;
	private float speed = 240;
	
	private ArenaScreen screen;
	
	/**
	 * rotation is the travel direction in degrees; the sprite is centred on (x, y) and drawn
	 * turned 90 degrees less than that direction.
	 */
	public Bullet(float x, float y, float rotation, ArenaScreen screen) {
		super(Assets.manager.get(Assets.bullet));
		velocity = new Vector2();
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		setRotation(rotation - 90);
		
		this.screen = screen;
		screen.getBullets().add(this);
		
		// Gives a vector of length 240 along rotation, e.g. rotation 90 with delta 0.5 moves the
		// bullet 120 units up.
		velocity.set(speed, 0);
		velocity.setAngle(rotation);
	}
	
	@Override
	public void draw(Batch batch) {
		update(Gdx.graphics.getDeltaTime());
		super.draw(batch);
	}
	
	private void update(float delta) {
		setX(getX() + velocity.x * delta);
		setY(getY() + velocity.y * delta);
		
		// check collisions with enemies
		ArrayList<Enemy> enemies = screen.getEnemies();
		// Returns after the first hit, so one bullet kills at most one enemy and skips the bounds
		// check that frame.
		for (int i = 0; i < enemies.size(); i++) {
			if (Intersector.overlaps(getBoundingRectangle(), enemies.get(i).getBoundingRectangle())
					&& !enemies.get(i).dead) {
				kill(enemies.get(i));
				return;
			}
		}
		// check if out of bounds
		if (CollisionManager.outOfBounds(this)) {
			handleCollision();	
		}
	}
	
	private void kill(Enemy e) {
		e.die();
		handleCollision();
		Assets.manager.get(Assets.hit_wav).play();
	}
	
	public void handleCollision() {
		screen.getBullets().remove(this);
	}
	
}
