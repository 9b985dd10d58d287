/*
 * Shared base for enemies that chase the player. followPlayer steps the sprite toward the player's
 * position, undoes the step if CollisionManager reports a collision, and picks a walk frame from
 * the direction of travel. Subclasses must fill the four walk animations before followPlayer runs,
 * and they implement update, which decides what happens once die has set dead.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ld31.jam.screens.ArenaScreen;
import com.ld31.jam.util.CollisionManager;

import java.util.Random;

public abstract class Enemy extends Sprite {
	// spawn points
	protected static Vector2 spawn1 = new Vector2(550, 650);
	protected static Vector2 spawn2 = new Vector2(550, -50);
	protected static Vector2 spawn3 = new Vector2(-50, 310);
	
	protected Vector2 position = new Vector2();
	protected Vector2 velocity = new Vector2();
	protected Vector2 movement = new Vector2();
	protected Vector2 dir = new Vector2();
	protected Vector2 target = new Vector2();
	// add a stateTime indicating how long the animation has been playing
	Animation<TextureRegion> downwalkAnimation; 
	Animation<TextureRegion> upwalkAnimation; 
	Animation<TextureRegion> leftwalkAnimation; 
	Animation<TextureRegion> rightwalkAnimation; 
	
	Texture animationSheet; 
	TextureRegion[] downwalkFrames; 
	TextureRegion[] upwalkFrames; 
	TextureRegion[] leftwalkFrames; 
	TextureRegion[] rightwalkFrames; 
	TextureRegion currentFrame; 
	
	float walkStateTime; 
	
	public boolean dead = false;
	/**
	 * Seconds a dead enemy stays on screen; subclasses count currentDeathTimer down from it.
	 */
	protected static final float deathTimer = 5;
	protected float currentDeathTimer = deathTimer;
	protected ArenaScreen screen;
	
	protected float speed = 120;
	protected Player player;
	
	
	public Enemy(Player player, ArenaScreen screen, Sprite sprite) {
		super(sprite);
		this.player = player;
		this.screen = screen;
	}
	
	protected abstract void update(float delta);
	
	/**
	 * Aims at the player's bottom-left corner, not at its centre.
	 */
	public void followPlayer(float deltaTime) {
		float oldx = getX();
		float oldy = getY();
		
		// update target
		target = new Vector2(player.getX(), player.getY());
		position.set(getX(), getY());
		
		// move towards target
		dir.set(target).sub(position).nor();
		velocity.set(dir).scl(speed);
		movement.set(velocity).scl(deltaTime);
		
		// Compares squared lengths so no square root is needed. With speed 90 and delta 0.1 the
		// step is 9 units; a target 5 units away is reached exactly instead of passed.
		if (position.dst2(target) > movement.len2()) { // is the remaining displacement bigger than the movement?
			position.add(movement);
		} else {
			// fix overshoot problem
			position.set(target);
		}
		setX(position.x);
		setY(position.y);
		
		// Restores the position from before the step, so an enemy blocked by a wall stays where it
		// was until its direction changes.
		if (CollisionManager.checkCollision(this)) {
			setX(oldx);
			setY(oldy);
		}
		
		// update animation
		if (velocity.x != 0 || velocity.y != 0) {
			walkStateTime += deltaTime;
			
			// Vertical motion is tested first, so a diagonal chase shows the up or down walk
			// rather than the left or right one.
			if (velocity.y > 0) {
				currentFrame = upwalkAnimation.getKeyFrame(walkStateTime, true);
			} 
			else if (velocity.y < 0) {
				currentFrame = downwalkAnimation.getKeyFrame(walkStateTime, true);
			} 
			else if (velocity.x > 0 ) {
				currentFrame = rightwalkAnimation.getKeyFrame(walkStateTime, true);
			}
			else if (velocity.x < 0 ) {
				currentFrame = leftwalkAnimation.getKeyFrame(walkStateTime, true);
			}
			else {
				currentFrame = downwalkAnimation.getKeyFrame(walkStateTime, true);
			}
			
			setRegion(currentFrame);
		}
	}
	
	public void die() {
		dead = true;
	}
	
	/**
	 * Chooses one of the three fixed spawn points, each with a one-in-three chance.
	 */
	public void spawn() {
		Random rand = new Random();
		int randomNum = rand.nextInt(3);
		
		switch (randomNum) {
			case 0: setPosition(spawn1.x, spawn1.y);
					break; 
			case 1: setPosition(spawn2.x, spawn2.y);
					break; 
			case 2: setPosition(spawn3.x, spawn3.y);
					break; 
	}
	}
}
