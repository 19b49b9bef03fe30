/*
 * Builds the splash, menu and game screens once, asks AdManager for banners on behalf of the game
 * canvas, and moves the display between these screens.
 */
package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public final class ApplicationMidlet extends MIDlet {
	static String platformName = "MIDP";
	static String storeUrl = "http://www.gamestudio.example/";
	SplashCanvas splashCanvas;
	AdHolder adHolder;
	GameCanvas gameCanvas;

	protected final void startApp() {
		// startApp can run again after a pause, and the null check keeps the screens and the ad
		// request from being made twice.
		if (splashCanvas == null) {
			splashCanvas = new SplashCanvas(this);
			adHolder = new AdHolder(this);
			gameCanvas = new GameCanvas(this);
			// the game's banners
			new AdManager(this, storeUrl, gameCanvas.getWidth(), AdHolder.font.getHeight(),
					gameCanvas, platformName, "false").requestAds();
			Display.getDisplay(this).setCurrent(splashCanvas);
			splashCanvas.startLoading(true);
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	final void continueApp() {
		Display.getDisplay(this).setCurrent(adHolder);
	}

	final void exitToMenu() {
		continueApp();
	}

	final void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
