/*
 * A pickup placed at random at one of three fixed points when it is created. Player reads its
 * bounding rectangle and dead flag to collect it once, then calls die.
 */
package com.ld31.jam.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ld31.jam.screens.ArenaScreen;

import java.util.Random;

public class Item extends Sprite {
	protected static Vector2 spawn1 = new Vector2(205, 267);
	protected static Vector2 spawn2 = new Vector2(595, 91);
	protected static Vector2 spawn3 = new Vector2(523, 458);
	
	/**
	 * Static, so every item shares one 50x48 region cut from the top-left corner of a texture
	 * created when the class is first used.
	 */
	private static TextureRegion texR = new TextureRegion(new Texture("img/powerups.png"), 0, 0, 50, 48);
	public Player player;
	public ArenaScreen screen;
	/**
	 * Set by die; Player skips items with this flag, so one item is collected only once.
	 */
	public boolean dead = false;

	public Item(Player player, ArenaScreen screen) {
		super(texR);
		this.player = player;
		this.screen = screen;
		spawn();
	}

	public void spawn() {
		Random rand = new Random();
		int randomNum = rand.nextInt(3);

		switch (randomNum) {
		case 0:
			setPosition(spawn1.x, spawn1.y);
			break;
		case 1:
			setPosition(spawn2.x, spawn2.y);
			break;
		case 2:
			setPosition(spawn3.x, spawn3.y);
			break;
		}
	}

	public void die() {
		dead = true;
		
	}

}
