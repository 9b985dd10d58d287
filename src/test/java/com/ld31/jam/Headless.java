package com.ld31.jam;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the game with no window: real files and natives, a mocked GL that accepts every shader and
 * frame buffer, and frames of a fixed 1/60 s.
 */
public class Headless {
	public static final float delta = 1 / 60f;

	public static JamGame start() {
		// Before anything else, since textures and pixmaps need the natives.
		GdxNativesLoader.load();
		Gdx.app = mock(Application.class);
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.input = mock(Input.class);
		Gdx.graphics = mock(Graphics.class);
		// Game.render passes this to the current screen every frame.
		when(Gdx.graphics.getDeltaTime()).thenReturn(delta);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(600);
		GL20 gl = mock(GL20.class);
		// Each texture gets its own handle, so a test can tell which one was bound.
		AtomicInteger handles = new AtomicInteger();
		when(gl.glGenTexture()).thenAnswer(i -> handles.incrementAndGet());
		// Every shader compiles and every program links, so SpriteBatch's shader can be built
		// against the mock.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		// Lets FrameBuffer pass its completeness check.
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		Gdx.gl = Gdx.gl20 = gl;
		JamGame game = new JamGame();
		game.create();
		return game;
	}

	public static void render(JamGame game, float seconds) {
		// Whole frames only: 0.5 s is 30 frames, and a remainder under half a frame is dropped.
		for (int frame = Math.round(seconds / delta); frame > 0; frame--) {
			game.render();
		}
	}
}
