/*
 * Holds a key partway through the title's fade-in and checks that the screen switches to the arena
 * only once the fade-out has run.
 */
package com.ld31.jam.screens;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.ld31.jam.Headless;
import com.ld31.jam.JamGame;

import org.junit.Test;

public class SplashScreenTest {

	@Test
	public void aKeyFadesTheHalfFadedInTitleOutIntoTheArena() {
		JamGame game = Headless.start();
		Headless.render(game, 0.5f);
		when(Gdx.input.isKeyPressed(Keys.ANY_KEY)).thenReturn(true);
		// 0.3 s into the fade-out the title still shows, and by 0.6 s the arena has replaced it.
		Headless.render(game, 0.3f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		// from half faded in, the fade-out takes half a second
		Headless.render(game, 0.3f);
		assertTrue(game.getScreen() instanceof ArenaScreen);
	}
}
