package com.ld31.jam.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ld31.jam.assets.Assets;

/**
* Title screen that fades in and starts the arena on any key press.
*  
*/
public class SplashScreen implements Screen {

	private Sprite titleBackground;
	private SpriteBatch batch;
	private float fadeRate = 1;
	private Sound music;
	private boolean startGame = false;
	
	public Game game;
		
	public SplashScreen(Game game) {
		// Requires the splash texture and music to be loaded already, because get() is called
		// directly.
		titleBackground = new Sprite(Assets.manager.get(Assets.splash));
		titleBackground.setAlpha(0);
		this.game = game;
		batch = new SpriteBatch();
		music = Assets.manager.get(Assets.splash_music);
		music.loop();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
	    // Fades in at fadeRate alpha per second, so with fadeRate 1 a full fade takes one second.
	    // Alpha is clamped to 1 so it never overshoots, and the fade-in stops once a key has started
	    // the fade-out.
	    if (!startGame && titleBackground.getColor().a < 1) {
	    	if (titleBackground.getColor().a + (fadeRate * delta) >= 1) {
	    		titleBackground.setAlpha(1);
	    	}
	    	else {
	    		titleBackground.setAlpha(titleBackground.getColor().a + (fadeRate * delta));
	    	}
	    }

		
		batch.begin();
		titleBackground.draw(batch);
		batch.end();
		
		// Latches on the first key press, so the fade-out carries on even after the key is
		// released.
		if (Gdx.input.isKeyPressed(Keys.ANY_KEY)) {
			startGame = true;
		}
		if (startGame) {
			// Switches screens once the next step would take alpha to zero or below, then stops
			// the splash music so it doesn't play over the arena.
			if (titleBackground.getColor().a - fadeRate * delta <= 0 ) {
				game.setScreen(new ArenaScreen(game));
				music.stop();
				this.dispose();
			}
			else {
				titleBackground.setAlpha(titleBackground.getColor().a - (fadeRate * delta));
			}
		}
		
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
		batch.dispose();
	}

}
