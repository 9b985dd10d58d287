package com.ld31.jam;

import com.badlogic.gdx.Game;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.SplashScreen;
import com.ld31.jam.util.CollisionManager;

/**
 * Loads every asset and the collision shapes, then opens on the title screen.
 * 
 */
public class JamGame extends Game {

	@Override
	public void create() {
		Assets.loadAll();
		// Screens and sprites call get() directly, so loading has to finish before any of them are
		// built.
		Assets.manager.finishLoading();
		// Only once, since a second call duplicates every shape.
		CollisionManager.init();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		// Last, since super.dispose() first hides the current screen, which may still use its
		// textures and sounds until then.
		Assets.disposeAll();
	}
}
