/*
 * Declares one shared AssetManager plus a descriptor (file path and type) for each texture and
 * sound the game uses. loadAll only queues those descriptors, so loading must finish on the
 * manager before any manager.get(descriptor) call, which the sprites and screens make in their
 * constructors. disposeAll frees everything the manager holds.
 */
package com.ld31.jam.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stores data for all game assets, accessible using assetDescriptors.
 * AssetManager.get(assetDescriptor)
 * 
 */
public class Assets {
	/**
	 * Static and final, so every class reads from the same manager; after disposeAll it cannot be
	 * reused.
	 */
	public static final AssetManager manager = new AssetManager();
	
	public static final AssetDescriptor<Texture> map = 
			new AssetDescriptor<>("img/map.png", Texture.class);
	public static final AssetDescriptor<Texture> playerSprite = 
			new AssetDescriptor<>("tileset/treesimple.png", Texture.class);
	public static final AssetDescriptor<Texture> bullet = 
			new AssetDescriptor<>("img/projectile.png", Texture.class);
	public static final AssetDescriptor<Texture> light = 
			new AssetDescriptor<>("data/light.png", Texture.class);
	public static final AssetDescriptor<Texture> penguin = 
			new AssetDescriptor<>("tileset/penguin.png", Texture.class);
	public static final AssetDescriptor<Texture> snowman = 
			new AssetDescriptor<>("tileset/snowman.png", Texture.class);
	public static final AssetDescriptor<Texture> splash = 
			new AssetDescriptor<>("img/LightsOutSplash.png", Texture.class);
	public static final AssetDescriptor<Texture> gameOver = 
			new AssetDescriptor<>("img/gameover.png", Texture.class);
	
	// music
	public static final AssetDescriptor<Sound> gameplay_music = 
			new AssetDescriptor<>("music/gameplaymusic.mp3", Sound.class);
	/**
	 * Music files are declared as Sound rather than Music, so callers play them with Sound.loop
	 * and stop them with Sound.stop.
	 */
	public static final AssetDescriptor<Sound> splash_music = 
			new AssetDescriptor<>("music/splashmusic.mp3", Sound.class);
	
	// wavs
	public static final AssetDescriptor<Sound> gun_wav = 
			new AssetDescriptor<>("music/gun.wav", Sound.class);
	public static final AssetDescriptor<Sound> hit_wav = 
			new AssetDescriptor<>("music/hit.wav", Sound.class);
	/**
	 * Uses the same path as hit_wav, so the manager loads that file once and both descriptors
	 * return the same Sound.
	 */
	public static final AssetDescriptor<Sound> death_wav = 
			new AssetDescriptor<>("music/hit.wav", Sound.class);
	
	public static void loadAll() {
		manager.load(map);
		manager.load(playerSprite);
		manager.load(light);
		manager.load(bullet);
		manager.load(penguin);
		manager.load(snowman);
		manager.load(splash);
		manager.load(gameOver);
		manager.load(gameplay_music);
		manager.load(splash_music);
		manager.load(gun_wav);
		manager.load(hit_wav);
		manager.load(death_wav);
	}
	
	/**
	 * Disposing the manager also disposes every asset it loaded, so any Texture or Sound fetched
	 * earlier becomes unusable.
	 */
	public static void disposeAll() {
		manager.dispose();
	}
}
