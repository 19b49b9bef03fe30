/*
 * Runs one game tick per timer call. It advances animation frames, tests each active slot of both
 * sprite arrays against the last pointer position, and updates phase, bar width and difficulty,
 * then moves everything. It shares the pointer, hits and phase with GameCanvas through statics,
 * and its static bonfire counters persist across ticks. refresh is called even when the game is
 * not running.
 */
package Templet;

import java.util.TimerTask;

final class GameLoopTask extends TimerTask {
	private int insectYs[];
	private int insectRoutes[];
	private int insectXs[];
	private int beeXs[];
	private int beeYs[];
	private int beeRoutes[];
	private int index;
	private GameCanvas game;
	private boolean insectHit = false;
	private boolean beeHit = false;
	// Capacity of the insect position arrays
	private int maxInsects = 12;
	// Capacity of the bee position arrays
	private int maxBees = 12;
	// Active count from which the bonfire threshold applies
	int no_of_hits_to_increase_count = 8;
	// Variable Hits for BonFire
	static int hits_for_bonfire = 7;
	// Variable Track For level up
	static int level_up;
	// PointerX & PointerY variables
	static int pointerX;
	static int pointerY;
	// Ticks since the hit markers were last reset
	static int frameCounter;

	public GameLoopTask(GameCanvas gameCanvas) {
		game = gameCanvas;
		insectYs = new int[maxInsects];
		insectRoutes = new int[maxInsects];
		insectXs = new int[maxInsects];
		beeXs = new int[maxBees];
		beeYs = new int[maxBees];
		beeRoutes = new int[maxBees];

	}

	public final void run() {
		if (game.running) {
			int i;
			for (i = 0; i < game.beeCount; i++) {
				// Frames cycle from 0 to 6, the seven frames each sprite sheet is cut into.
				if (game.bees[i].animFrame < 6) {
					game.bees[i].animFrame++;
				} else {
					game.bees[i].animFrame = 0;
				}
			}
			for (i = 0; i < game.insectCount; i++) {
				if (game.insects[i].frame < 6) {
					game.insects[i].frame++;
				} else {
					game.insects[i].frame = 0;
				}
			}
			frameCounter++;
			pointerX = GameCanvas.pointerX;
			pointerY = GameCanvas.pointerY;
			for (index = 0; index < game.activeBees; index++) {
				// Positions are copied before any replacement, so the boom and ouch markers land
				// where the hit sprite was and not where its replacement spawns.
				insectRoutes[index] = game.bees[index].route;
				insectYs[index] = game.bees[index].y;
				insectXs[index] = game.bees[index].x;
				beeXs[index] = game.insects[index].x;
				beeYs[index] = game.insects[index].y;
				beeRoutes[index] = game.insects[index].route;
				if (pointerX >= insectXs[index]
						&& pointerX <= insectXs[index]
								+ (game.bees[index].image.getWidth())
								/ game.bees[index].scale
						&& pointerY >= insectYs[index]
						&& pointerY <= insectYs[index]
								+ game.bees[index].image.getHeight()) {
					if (!insectHit) {
						// With eight or more active slots, a kill while the threshold equals the
						// active count lowers it by one, which holds off phase 10.
						if (game.activeBees >= no_of_hits_to_increase_count) {
							// Lower the bonfire threshold when it matches the active count
							if (hits_for_bonfire == game.activeBees) {
								hits_for_bonfire = hits_for_bonfire - 1;
							}
						}
						insectHit = true;
						game.bees[index] = new InsectSprite();
					}
				}
				if (beeRoutes[index] == 1 || beeRoutes[index] == 2
						|| beeRoutes[index] == 3 || beeRoutes[index] == 4) {
					if (!beeHit) {
						if (pointerX >= beeXs[index]
								&& pointerX <= beeXs[index]
										+ (game.insects[index].image.getWidth())
										/ game.insects[index].scale
								&& pointerY >= beeYs[index]
								&& pointerY <= beeYs[index]
										+ game.insects[index].image.getHeight()) {
							beeHit = true;
							game.insects[index] = new BeeSprite();
						}
					}
				}
				if (beeHit) {
					GameCanvas.phase++;
					game.barWidth = game.barWidth - game.barSegmentWidth;
					// From phase 5 on, a bee hit also cancels a kill found in the same slot on
					// this tick, so that kill is not counted.
					if (GameCanvas.phase >= 5) {
						insectHit = false;
					}
					beeHit = false;
					game.ouchX = beeXs[index];
					game.ouchY = beeYs[index];
				}
				if (insectHit) {
					// Every 11th kill raises the number of active sprites
					if ((++GameCanvas.hits + 1) % 11 == 0
							&& game.activeBees < maxInsects) {
						game.activeBees++;
						System.out.println("Value of Increase IKnsects--"
								+ game.activeBees);
						if (game.activeBees >= no_of_hits_to_increase_count) {
							hits_for_bonfire++;
						}
						level_up = 0;
					}

					if ((GameCanvas.hits + 1) % 11 == 0
							&& game.activeInsects < maxBees) {
						game.activeInsects++;
					}
					insectHit = false;
					game.boomX = insectXs[index];
					game.boomY = insectYs[index];
				}
			}
			// At eight or more active slots, the threshold rises by one every 200 ticks while it
			// is at most the active count, and phase becomes 10 once it exceeds that count.
			// Example: with 8 active slots and a threshold of 8, 200 ticks with no kill raise it
			// to 9 and the game goes to phase 10.
			if (game.activeBees >= no_of_hits_to_increase_count) {
				level_up++;
				if (level_up == 200) {
					if (hits_for_bonfire <= game.activeBees) {
						level_up = 0;
						hits_for_bonfire++;
						System.out.println("Value of hitssss--"
								+ hits_for_bonfire + "Value for Hits_count--"
								+ game.activeBees);
					}
				}

				if (hits_for_bonfire > game.activeBees) {
					GameCanvas.phase = 10;
				}
			}
			// Every 100 ticks both markers are moved off-screen, so each shows for at most that
			// long.
			if (frameCounter == 100) {
				frameCounter = 0;
				game.boomX = -game.getWidth();
				game.boomY = game.getHeight();
				game.ouchX = -game.getWidth();
				game.ouchY = -game.getHeight();
			}
			game.moveBees();
			game.moveInsects();
		}
		game.refresh();
	}
}
