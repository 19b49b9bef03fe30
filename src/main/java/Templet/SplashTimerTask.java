/*
 * Ticks every 500 ms for SplashCanvas and repaints its loading text. After 30 ticks, about 15
 * seconds, it continues or exits and stops the timer.
 */
package Templet;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	private SplashCanvas screen;

	public SplashTimerTask(SplashCanvas splashCanvas) {
		screen = splashCanvas;
	}

	public final void run() {
		screen.tickCount++;
		System.out.println("count = " + screen.tickCount);
		if (screen.tickCount >= 30) {
			if (screen.skipAllowed)
				screen.midlet.continueApp();
			else
				screen.midlet.exitApp();
			screen.stopTimer();
		}
		screen.repaint();
		screen.serviceRepaints();
	}
}
