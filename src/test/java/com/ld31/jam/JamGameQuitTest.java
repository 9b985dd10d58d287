/*
 * Starts the game headless, closes it, and checks that the asset manager is emptied and that the
 * map texture's GL handle is deleted.
 */
package com.ld31.jam;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.ld31.jam.assets.Assets;

import org.junit.Test;

/**
 * On its own, since Assets.manager can't load again once disposed.
 */
public class JamGameQuitTest {

	@Test
	public void closingDisposesEveryAsset() {
		JamGame game = Headless.start();
		// Read before dispose, while the map is still loaded.
		int map = Assets.manager.get(Assets.map).getTextureObjectHandle();
		game.dispose();
		assertEquals(0, Assets.manager.getLoadedAssets());
		verify(Gdx.gl).glDeleteTexture(map);
	}
}
