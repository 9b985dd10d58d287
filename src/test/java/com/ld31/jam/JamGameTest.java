/*
 * Checks start-up in one headless run: every public AssetDescriptor field on Assets is loaded, the
 * collision lists hold their shapes once, and the title screen is current.
 */
package com.ld31.jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.screens.SplashScreen;
import com.ld31.jam.util.CollisionManager;

import java.lang.reflect.Field;

import org.junit.Test;

public class JamGameTest {

	@Test
	public void startLoadsEveryAssetSetsUpTheShapesOnceAndShowsTheTitle() throws Exception {
		JamGame game = Headless.start();
		for (Field f : Assets.class.getFields()) {
			if (f.getType() == AssetDescriptor.class) {
				assertTrue(f.getName(), Assets.manager.isLoaded((AssetDescriptor<?>) f.get(null)));
			}
		}
		// A second init would double these counts to 8 and 12.
		assertEquals(4, CollisionManager.circboundries.size());
		assertEquals(6, CollisionManager.rectboundries.size());
		assertTrue(game.getScreen() instanceof SplashScreen);
	}
}
