package com.ld31.jam.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ld31.jam.JamGame;

/**
 * Only the desktop window settings live here; the game itself is all in JamGame.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("LD31 Jam");
		// Player.shoot and CollisionManager.outOfBounds assume an 800x600 screen, so it can't be
		// resized.
		config.setWindowedMode(800, 600);
		config.setResizable(false);
		// Blocks on this thread, running the game loop until the window is closed.
		new Lwjgl3Application(new JamGame(), config);
	}
}
