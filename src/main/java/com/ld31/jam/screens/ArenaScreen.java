package com.ld31.jam.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.sprites.Bullet;
import com.ld31.jam.sprites.Enemy;
import com.ld31.jam.sprites.Item;
import com.ld31.jam.sprites.Penguin;
import com.ld31.jam.sprites.Player;
import com.ld31.jam.sprites.Snowman;

import java.util.ArrayList;
import java.util.Random;

/**
 * The arena: the player in a shrinking circle of light, enemies that chase him and items that give
 * light back. Shows the game-over image once the light has run out.
 * 
 */
public class ArenaScreen implements Screen {

	/**
	 * Seconds between enemy spawns and between items. The timers reset to 0 rather than carrying
	 * the remainder, so a long frame never adds an extra spawn.
	 */
	private static final float enemyTime = 3;
	private static final float itemTime = 10;

	private SpriteBatch batch;
	private FrameBuffer darkness;
	private Player player;
	private ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	private ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	private ArrayList<Item> items = new ArrayList<Item>();
	private Random rand = new Random();
	private float enemyTimer = 0;
	private float itemTimer = 0;

	public boolean gameOver = false;
	public Sound music;

	public ArenaScreen(Game game) {
		batch = new SpriteBatch();
		// Same size as the window, so the buffer maps one to one onto the screen when drawn at
		// 0,0,800,600.
		darkness = new FrameBuffer(Format.RGBA8888, 800, 600, false);
		// Player places itself at 400,300 and walks and shoots on the input it is given.
		player = new Player(this);
		Gdx.input.setInputProcessor(player);
		music = Assets.manager.get(Assets.gameplay_music);
		music.loop();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Nothing spawns or moves after this, since sprites only update when drawn.
		if (gameOver) {
			batch.begin();
			batch.draw(Assets.manager.get(Assets.gameOver), 0, 0);
			batch.end();
			return;
		}

		// A penguin or a snowman every few seconds, an item about every ten.
		enemyTimer += delta;
		if (enemyTimer >= enemyTime) {
			enemyTimer = 0;
			// Even odds of either kind.
			Enemy e = rand.nextBoolean() ? new Penguin(player, this) : new Snowman(player, this);
			e.spawn();
			enemies.add(e);
		}
		itemTimer += delta;
		if (itemTimer >= itemTime) {
			itemTimer = 0;
			items.add(new Item(player, this));
		}

		// Sprites update in draw() and may remove themselves from their list, so each list is
		// walked backwards by index.
		batch.begin();
		batch.draw(Assets.manager.get(Assets.map), 0, 0);
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).dead) {
				items.remove(i);
			} else {
				items.get(i).draw(batch);
			}
		}
		for (int i = enemies.size() - 1; i >= 0; i--) {
			enemies.get(i).draw(batch);
		}
		for (int i = bullets.size() - 1; i >= 0; i--) {
			bullets.get(i).draw(batch);
		}
		// Drawn last so the player is on top of items, enemies and bullets.
		player.draw(batch);
		batch.end();

		// The light is drawn into a black buffer, which then multiplies the screen, so all is dark
		// but the light around the player.
		float radius = (float) player.lightRadius;
		darkness.begin();
		// Black wherever the light texture does not reach, which the multiply then turns black on
		// screen.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Centred on the player's centre and 2 * radius across; with radius 150 and the 32 wide
		// player at x 400, it starts at x 266.
		batch.draw(Assets.manager.get(Assets.light), player.getX() + player.getWidth() / 2 - radius,
				player.getY() + player.getHeight() / 2 - radius, 2 * radius, 2 * radius);
		batch.end();
		darkness.end();

		// Result is screen colour times buffer colour: white keeps a pixel, black hides it.
		batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ZERO);
		batch.begin();
		// The buffer's texture is upside down, so v runs from 0 at the bottom.
		batch.draw(darkness.getColorBufferTexture(), 0, 0, 800, 600, 0, 0, 1, 1);
		batch.end();
		// Back to the usual blending so the next frame's sprites draw normally.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public ArrayList<Bullet> getBullets() {
		return bullets;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
