/*
 * The keyboard- and mouse-driven player, which also acts as its own InputProcessor. Key events set
 * a velocity and left clicks fire bullets; each draw then moves the sprite, shrinks the light
 * radius, collects items, trades lives for enemy contact and undoes blocked moves. Losing the last
 * life runs deathEvent, which speeds the shrinking of the light until the screen's gameOver flag
 * is set.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.ArenaScreen;
import com.ld31.jam.util.CollisionManager;

import java.util.ArrayList;

public class Player extends Sprite implements InputProcessor {
	// stats
	public double lightRadius = 150;
	public double minLightRadius = 16;
	public double lightSpeedFactor = 1;
	/**
	 * Starts at 1, so the first touch from a living enemy is fatal.
	 */
	public int lives = 1;
	public boolean dead = false;
	protected static final float deathTimer = 5;
	protected float currentDeathTimer = deathTimer;
	
	private ArenaScreen screen;

	// movement
	private Vector2 velocity = new Vector2();
	public final float speed = 120;

	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 4;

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

	private static TextureRegion texR = new TextureRegion(new Texture("tileset/treesimple.png"), 0, 0, 32, 48);


	public Player(ArenaScreen screen) {
		super(texR);
		this.screen = screen;
		setPosition(400, 300);

		animationSheet = Assets.manager.get(Assets.playerSprite);
		// Use the split utility method to create a 2D array of TextureRegions.
		// This is
		// possible because this sprite sheet contains frames of equal size and
		// they are all aligned.
		TextureRegion[][] tmp = TextureRegion.split(animationSheet, animationSheet.getWidth() / FRAME_COLS, animationSheet.getHeight() / FRAME_ROWS);

		downwalkFrames = new TextureRegion[FRAME_COLS];
		leftwalkFrames = new TextureRegion[FRAME_COLS];
		rightwalkFrames = new TextureRegion[FRAME_COLS];
		upwalkFrames = new TextureRegion[FRAME_COLS];

		downwalkFrames[0] = tmp[0][0];
		downwalkFrames[1] = tmp[0][1];
		downwalkFrames[2] = tmp[0][2];
		downwalkFrames[3] = tmp[0][3];

		leftwalkFrames[0] = tmp[1][0];
		leftwalkFrames[1] = tmp[1][1];
		leftwalkFrames[2] = tmp[1][2];
		leftwalkFrames[3] = tmp[1][3];

		rightwalkFrames[0] = tmp[2][0];
		rightwalkFrames[1] = tmp[2][1];
		rightwalkFrames[2] = tmp[2][2];
		rightwalkFrames[3] = tmp[2][3];

		upwalkFrames[0] = tmp[3][0];
		upwalkFrames[1] = tmp[3][1];
		upwalkFrames[2] = tmp[3][2];
		upwalkFrames[3] = tmp[3][3];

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

	private void update(float delta) {
		lightRadius -= (delta * lightSpeedFactor);
		if (lightRadius <= minLightRadius) {
			lightRadius = minLightRadius;
		}
		
		// Only reachable after deathEvent lowers minLightRadius to 0. At a rate of 100 per second,
		// a radius of 150 reaches 0 in 1.5 s.
		if (lightRadius <= 0) {
			screen.gameOver = true;
		}

		// Once dead, this branch runs instead of movement, so deathEvent cannot run a second time.
		if (dead) {
			setAlpha(getColor().a * (currentDeathTimer / deathTimer));
			currentDeathTimer -= delta;
			if (currentDeathTimer <= 0) {
				screen.getEnemies().remove(this);
				return;
			}
		}
		else {
			float oldx = getX();
			float oldy = getY();

			setX(getX() + velocity.x * delta);
			setY(getY() + velocity.y * delta);

			// Pickups and enemy contacts are tested at the tentative position, before a blocked
			// move is undone below.
			ArrayList<Item> items = screen.getItems();
			for (Item i : items) {
				if (Intersector.overlaps(i.getBoundingRectangle(), getBoundingRectangle()) && !i.dead) {
					// Each item adds 20 to the radius, capped at 150: a radius of 140 becomes 150,
					// not 160.
					lightRadius += 20;
					if (lightRadius > 150)
						lightRadius = 150;
					i.die();
				}
			}
			// Enemies
			ArrayList<Enemy> enemies = screen.getEnemies();
			// Each living enemy touched costs one life and is killed, so it cannot hit again.
			for (Enemy e : enemies) {
				if (Intersector.overlaps(e.getBoundingRectangle(), getBoundingRectangle()) && !e.dead) {
					lives--;
					e.die();
				}
			}

			if (lives <= 0) {
				this.deathEvent();
			}

			// Reverts both axes together, so moving diagonally into a wall also cancels the free
			// axis for that frame.
			if (CollisionManager.checkCollision(this) || CollisionManager.outOfBounds(this)) {
				setX(oldx);
				setY(oldy);
			}

			if (velocity.x != 0 || velocity.y != 0) {
				walkStateTime += delta;

				if (velocity.y > 0) {
					currentFrame = upwalkAnimation.getKeyFrame(walkStateTime, true);
				} else if (velocity.y < 0) {
					currentFrame = downwalkAnimation.getKeyFrame(walkStateTime, true);
				} else if (velocity.x > 0) {
					currentFrame = rightwalkAnimation.getKeyFrame(walkStateTime, true);
				} else if (velocity.x < 0) {
					currentFrame = leftwalkAnimation.getKeyFrame(walkStateTime, true);
				} else {
					currentFrame = downwalkAnimation.getKeyFrame(walkStateTime, true);
				}

				setRegion(currentFrame);
			}
		}
	}

	/**
	 * Raises the shrink rate a hundredfold and removes the floor, so the light runs out and
	 * gameOver follows; it also swaps the screen's music for the splash track.
	 */
	public void deathEvent() {
		this.dead = true;
		minLightRadius = 0;
		lightSpeedFactor *= 100;
		screen.music.stop();
		screen.music = Assets.manager.get(Assets.splash_music);
		screen.music.loop();
		Assets.manager.get(Assets.death_wav).play();
	}

	public void shoot(int targetX, int targetY) {
		// Touch coordinates have y growing downward, so the sprite's y is mirrored against 600 to
		// compare them.
		float tempy = 600 - this.getY();
		// For the sprite's centre at (416, 276) in those coordinates, a click at (416, 176) gives
		// atan2(-100, 0) = -90 degrees; negating it gives 90, so the bullet goes up.
		float angle = (float) (Math.atan2(targetY - (tempy - getHeight() / 2), targetX - (getX() + getWidth() / 2)) * 180 / Math.PI);
		new Bullet(getX() + getWidth() / 2, getY() + getHeight() / 2, -angle, screen);
		Assets.manager.get(Assets.gun_wav).play();
	}

	// movement handling
	private int moveLR = 0;
	private int moveUD = 0;

	@Override
	public boolean keyDown(int keycode) {
		if (dead) {
			return false;
		}
		switch (keycode) {
		case Keys.UP:
			velocity.y = speed;
			moveUD++;
			break;
		case Keys.DOWN:
			velocity.y = -speed;
			moveUD++;
			break;
		case Keys.LEFT:
			velocity.x = -speed;
			moveLR++;
			break;
		case Keys.RIGHT:
			velocity.x = speed;
			moveLR++;
			break;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (dead) {
			return false;
		}
		// Example: hold UP then DOWN (count 2, moving down); releasing DOWN drops the count to 1
		// and restores upward speed; releasing UP then stops vertical motion.
		switch (keycode) {
		case Keys.UP:
			moveUD--;
			if (moveUD <= 0) {
				velocity.y = 0;
			} else {
				velocity.y = -speed;
			}
			break;
		case Keys.DOWN:
			moveUD--;
			if (moveUD <= 0) {
				velocity.y = 0;
			} else {
				velocity.y = speed;
			}
			break;
		case Keys.LEFT:
			moveLR--;
			if (moveLR <= 0) {
				velocity.x = 0;
			} else {
				velocity.x = speed;
			}
			break;
		case Keys.RIGHT:
			moveLR--;
			if (moveLR <= 0) {
				velocity.x = 0;
			} else {
				velocity.x = -speed;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (dead) {
			return false;
		}
		switch (button) {
		case Buttons.LEFT:
			this.shoot(screenX, screenY);
			System.out.println("shoot");
			break;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
