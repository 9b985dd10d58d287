/*
 * Drives ArenaScreen through headless 1/60 s frames to check walking, shooting, enemy spawning and
 * chasing, cliffs, the draining light and its items, and game over. Each test builds a fresh game
 * and arena, works the Player through its input methods, and reads positions and the light radius
 * back after Headless.render.
 */
package com.ld31.jam.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ld31.jam.Headless;
import com.ld31.jam.JamGame;
import com.ld31.jam.assets.Assets;
import com.ld31.jam.sprites.Enemy;
import com.ld31.jam.sprites.Item;
import com.ld31.jam.sprites.Penguin;
import com.ld31.jam.sprites.Player;
import com.ld31.jam.sprites.Snowman;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ArenaScreenTest {
	private JamGame game;
	private ArenaScreen arena;
	private Player player;

	@Before
	public void enterArena() {
		game = Headless.start();
		// as the title screen does once a key has faded it out
		arena = new ArenaScreen(game);
		game.setScreen(arena);
		ArgumentCaptor<InputProcessor> input = ArgumentCaptor.forClass(InputProcessor.class);
		// The arena constructor registers its player as the input processor, so capturing that
		// argument hands the test the same player.
		verify(Gdx.input).setInputProcessor(input.capture());
		player = (Player) input.getValue();
	}

	@Test
	public void arrowKeysWalkUntilACliffOrTheScreenEdgeStopsThePlayer() {
		player.keyDown(Keys.RIGHT);
		Headless.render(game, 0.5f);
		// 460 is the start x of 400 plus 120 px/s for half a second.
		assertEquals(460, player.getX(), 2.5);
		// cliff2's left side is at x 546, so the 32 wide player stops at 514
		Headless.render(game, 1.5f);
		assertEquals(513, player.getX(), 1);
		player.keyUp(Keys.RIGHT);
		player.setPosition(400, 5);
		player.keyDown(Keys.DOWN);
		Headless.render(game, 0.5f);
		// From y 5, half a second of walking down would pass below zero, so the bottom edge holds
		// the player near 1.
		assertEquals(1, player.getY(), 1);
	}

	@Test
	public void lettingGoOfOneOfTwoOppositeKeysKeepsTheOther() {
		player.keyDown(Keys.LEFT);
		player.keyDown(Keys.RIGHT);
		player.keyUp(Keys.RIGHT);
		player.keyDown(Keys.DOWN);
		player.keyDown(Keys.UP);
		player.keyUp(Keys.UP);
		Headless.render(game, 0.5f);
		// With only LEFT and DOWN held, each axis moves 60 px in half a second: x goes from 400 to
		// 340 and y from 300 to 240.
		assertEquals(340, player.getX(), 2.5);
		assertEquals(240, player.getY(), 2.5);
		player.keyUp(Keys.LEFT);
		player.keyUp(Keys.DOWN);
		float x = player.getX(), y = player.getY();
		Headless.render(game, 0.5f);
		assertEquals(x, player.getX(), 0);
		assertEquals(y, player.getY(), 0);
	}

	@Test
	public void aClickKillsTheFirstEnemyInLineAndBulletsGoAtTheEdge() {
		// clicks are in y-down window coordinates; the player's centre is at 416,324
		player.touchDown(416, 0, 0, Buttons.LEFT);
		Sprite bullet = arena.getBullets().get(0);
		Headless.render(game, 0.5f);
		// Half a second after the click the bullet is expected near y 440, and a second later it
		// has left the list.
		assertEquals(320 + 120, bullet.getY(), 4);
		Headless.render(game, 1);
		assertTrue(arena.getBullets().isEmpty());

		Penguin near = new Penguin(player, arena);
		Penguin far = new Penguin(player, arena);
		near.setPosition(300, 300);
		far.setPosition(200, 300);
		arena.getEnemies().add(near);
		arena.getEnemies().add(far);
		// y 276 from the top of the 600-high window is 324 from the bottom, level with the
		// player's centre, so the shot runs straight left into the penguin at x 300 first.
		player.touchDown(0, 276, 0, Buttons.LEFT);
		Headless.render(game, 0.3f);
		assertTrue(near.dead);
		assertFalse(far.dead);
		assertTrue(arena.getBullets().isEmpty());
	}

	@Test
	public void enemiesComeFromASpawnPointCloseInAndGoFiveSecondsAfterDying() {
		// 3.05 s passes the three-second spawn timer once, so there is one enemy, at one of three
		// spawn points.
		Headless.render(game, 3.05f);
		Enemy e = arena.getEnemies().get(0);
		float x = e.getX(), y = e.getY();
		assertTrue(near(e, 550, 650) || near(e, 550, -50) || near(e, -50, 310));
		Headless.render(game, 0.5f);
		// It must close in by more than 25 px in half a second.
		assertTrue(distance(e.getX(), e.getY(), player) < distance(x, y, player) - 25);
		e.die();
		Headless.render(game, 4.9f);
		assertTrue(arena.getEnemies().contains(e));
		Headless.render(game, 0.2f);
		assertFalse(arena.getEnemies().contains(e));
	}

	@Test
	public void aPenguinIsStoppedByACliffWhereASnowmanWalksThrough() {
		// straight above the cliff at x 212 to 270, y 0 to 117
		player.setPosition(216, 200);
		Penguin penguin = new Penguin(player, arena);
		Snowman snowman = new Snowman(player, arena);
		penguin.setPosition(216, -150);
		snowman.setPosition(216, -150);
		arena.getEnemies().add(penguin);
		arena.getEnemies().add(snowman);
		Headless.render(game, 0.5f);
		// In half a second the penguin climbs 45 px and the snowman 30, which is 90 and 60 px/s.
		assertEquals(-150 + 45, penguin.getY(), 2);
		assertEquals(-150 + 30, snowman.getY(), 2);
		Headless.render(game, 2.4f);
		// Unhindered, the penguin would reach y 111 after 2.9 s, but it stays below the cliff's
		// bottom edge at y 0, while the snowman's 60 px/s carries it 174 px up into the cliff.
		assertTrue(penguin.getY() <= -48);
		assertEquals(-150 + 174, snowman.getY(), 2);
	}

	@Test
	public void theLightShrinksToItsFloorAndItemsGiveTwentyBackUpTo150() {
		// enemies are killed as they come, so that only the light and the items are at play
		for (int s = 0; s < 10; s++) {
			Headless.render(game, 1);
			for (Enemy e : arena.getEnemies()) {
				e.die();
			}
		}
		Headless.render(game, 0.5f);
		// 139.5 is 150 less one unit per second over the 10.5 s played.
		assertEquals(139.5, player.lightRadius, 0.1);
		// The multiply blend set by render reaches GL as glBlendFuncSeparate.
		verify(Gdx.gl, atLeastOnce()).glBindTexture(GL20.GL_TEXTURE_2D, handle(Assets.light));
		verify(Gdx.gl, atLeastOnce()).glBlendFuncSeparate(GL20.GL_DST_COLOR, GL20.GL_ZERO, GL20.GL_DST_COLOR, GL20.GL_ZERO);

		Item item = arena.getItems().get(0);
		assertTrue(near(item, 205, 267) || near(item, 595, 91) || near(item, 523, 458));
		player.setPosition(item.getX(), item.getY());
		game.render();
		// 139.5 plus 20 would be 159.5, so the radius is capped at 150.
		assertEquals(150, player.lightRadius, 0);
		game.render();
		// Picking up only marks the item dead, and the next frame's item loop removes it.
		assertFalse(arena.getItems().contains(item));

		player.lightRadius = 16.5;
		Headless.render(game, 1);
		// The drain stops at the floor of 16 instead of reaching 15.5.
		assertEquals(16, player.lightRadius, 0);
		Item more = new Item(player, arena);
		more.setPosition(player.getX(), player.getY());
		arena.getItems().add(more);
		game.render();
		// Below the cap the full 20 is added: 16 plus 20.
		assertEquals(36, player.lightRadius, 0);
	}

	@Test
	public void anEnemysTouchEndsInTheGameOverImageOnceTheLightHasDrained() {
		Penguin penguin = new Penguin(player, arena);
		penguin.setPosition(player.getX(), player.getY());
		arena.getEnemies().add(penguin);
		game.render();
		// One touch costs the player's last life and swaps arena.music for the splash music.
		assertTrue(penguin.dead);
		assertEquals(0, player.lives);
		assertSame(Assets.manager.get(Assets.splash_music), arena.music);
		player.touchDown(0, 0, 0, Buttons.LEFT);
		assertTrue(arena.getBullets().isEmpty());

		Headless.render(game, 1.4f);
		assertFalse(arena.gameOver);
		Headless.render(game, 0.2f);
		// gameOver is set between 1.4 and 1.6 s after the touch.
		assertTrue(arena.gameOver);
		clearInvocations(Gdx.gl);
		game.render();
		verify(Gdx.gl).glBindTexture(GL20.GL_TEXTURE_2D, handle(Assets.gameOver));
		// With gameOver set, render draws only this image and returns before drawing the map.
		verify(Gdx.gl, never()).glBindTexture(GL20.GL_TEXTURE_2D, handle(Assets.map));
	}

	private static int handle(AssetDescriptor<Texture> texture) {
		return Assets.manager.get(texture).getTextureObjectHandle();
	}

	private static boolean near(Sprite s, float x, float y) {
		return Math.hypot(s.getX() - x, s.getY() - y) < 5;
	}

	private static double distance(float x, float y, Sprite to) {
		return Math.hypot(to.getX() - x, to.getY() - y);
	}
}
