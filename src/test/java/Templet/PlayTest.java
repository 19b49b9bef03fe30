/*
 * Plays the game through the emulator: each test starts from the menu, moves every sprite far off
 * screen, places one sprite at (100, 100) and taps it. It then checks the score, the life bar, the
 * spawn counts, the bonfire ending, the stored high score and the size check. GameCanvas and
 * GameLoopTask keep their counters in static fields, so the tests set those fields directly and
 * restore what they change.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
	private static GameCanvas game;

	@BeforeClass
	public static void startApp() throws Exception {
		start();
		game = midlet.gameCanvas;
	}

	// Start from the menu, then the tap that sets the game running, with every sprite moved away
	@Before
	public void startGame() throws Exception {
		await("menu", () -> current() == midlet.adHolder);
		key(-5);
		await("game", () -> current() == game);
		tap(120, 160);
		await("running", () -> game.running);
		// Moving sprites to -5000 keeps them from being hit, so only the sprite a test places can
		// react to a tap.
		for (int i = 0; i < game.activeBees; i++) {
			game.bees[i].x = game.bees[i].y = -5000;
		}
		for (int i = 0; i < game.activeInsects; i++) {
			game.insects[i].x = game.insects[i].y = -5000;
		}
	}

	@After
	public void backToMenu() {
		key(-7);
	}

	// holds a finger on a sprite put at (100, 100) until the game has seen it; the boom and ouch
	// markers then stay for two seconds
	private static void touch(BooleanSupplier seen) throws Exception {
		GameLoopTask.frameCounter = 0;
		display().pointerPressed(117, 115);
		await("tap seen", seen);
		display().pointerReleased(117, 115);
	}

	private static void insectAt100() {
		game.bees[0].x = game.bees[0].y = 100;
	}

	private static void beeAt100() {
		game.insects[0].x = game.insects[0].y = 100;
	}

	@Test
	public void insectScoresBeeCostsASegmentFifthBeeEndsTheGame() throws Exception {
		int fullBar = game.barWidth;
		insectAt100();
		touch(() -> GameCanvas.hits == 1);
		assertTrue(shown().contains("Current Score : 100"));
		assertEquals(100, game.boomX, 2);
		beeAt100();
		touch(() -> GameCanvas.phase == 1);
		// Each bee tap takes one segment off the bar and advances phase by one, so the fifth
		// reaches phase 5, whose screen shows the final score.
		assertEquals(fullBar - game.barSegmentWidth, game.barWidth);
		assertEquals(100, game.ouchX, 2);
		for (int bee = 2; bee <= 5; bee++) {
			// A final copy is needed for the lambda to capture the loop's value.
			final int phase = bee;
			beeAt100();
			touch(() -> GameCanvas.phase == phase);
		}
		String shown = shown();
		assertTrue(shown, shown.contains("All lifes are finished now"));
		assertTrue(shown, shown.contains("Your score : 100"));
	}

	@Test
	public void everyEleventhKillAddsAnInsectAndABee() throws Exception {
		int insects = game.activeBees;
		int bees = game.activeInsects;
		GameCanvas.hits = 9;
		insectAt100();
		touch(() -> GameCanvas.hits == 10);
		// Reaching 10 hits adds one to each active count, and the next kill adds none.
		assertEquals(insects + 1, game.activeBees);
		assertEquals(bees + 1, game.activeInsects);
		insectAt100();
		touch(() -> GameCanvas.hits == 11);
		assertEquals(insects + 1, game.activeBees);
		game.activeBees = insects;
		game.activeInsects = bees;
	}

	@Test
	public void bonfireThresholdFallsWithKillsAndEndsTheGameAboveTheActiveCount() throws Exception {
		int insects = game.activeBees;
		// Raising activeBees to 8 makes bees up to index 7 live, so those are moved away too.
		for (int i = insects; i < 8; i++) {
			game.bees[i].x = game.bees[i].y = -5000;
		}
		GameLoopTask.hits_for_bonfire = 8;
		game.activeBees = 8;
		insectAt100();
		touch(() -> GameCanvas.hits == 1);
		assertEquals(7, GameLoopTask.hits_for_bonfire);
		assertTrue(GameCanvas.phase < 5);
		// A threshold of 9 exceeds the 8 active bees, which ends the game in phase 10.
		GameLoopTask.hits_for_bonfire = 9;
		await("bonfire's end", () -> GameCanvas.phase == 10);
		assertTrue(shown().contains("All bees are killed by Insects"));
		game.activeBees = insects;
	}

	@Test
	public void highScoreIsReadFromAndKeptInTheRecordStore() throws Exception {
		Storage.save("HighScore", "123400");
		shown();
		GameCanvas.phase = 5;
		assertTrue(shown().contains("High Score : 123400"));
		GameCanvas.phase = 0;
		// 2000 hits score 200000 at 100 each, which is above the stored 123400, so painting stores
		// the new high score.
		GameCanvas.hits = 2000;
		shown();
		assertEquals("200000", Storage.load("HighScore"));
	}

	@Test
	public void sizeChangeShowsSizeNotSupportedUntilTheSizeIsBack() throws Exception {
		game.sizeChanged(320, 240);
		assertFalse(game.running);
		assertTrue(shown().contains("SIZE NOT SUPPORTED."));
		game.sizeChanged(240, 320);
		assertFalse(shown().contains("SIZE NOT SUPPORTED."));
	}
}
