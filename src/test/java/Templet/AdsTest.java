/*
 * Drives the ad paths of the running MIDlet: an ad delivered to the splash offers Click and Skip
 * instead of Exit, and banners delivered to the game replace AdHolder's static banners, open their
 * URL on a tap and fall back to the house banner when empty.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.ui.CommandUI;

public class AdsTest {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
		await("menu", () -> current() == midlet.adHolder);
	}

	/**
	 * Builds the Vector in the order adsReceived reads it: the image, then the click URL.
	 */
	private static Vector ad(Image image, String url) {
		Vector ads = new Vector();
		ads.addElement(image);
		ads.addElement(url);
		return ads;
	}

	/**
	 * Returns the current screen's command with that label, or null when no command has it.
	 */
	private static Command command(String label) {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				return command;
			}
		}
		return null;
	}

	@Test
	public void splashAdShowsClickAndSkipAndSkipLeadsToTheMenu() throws Exception {
		Display.getDisplay(midlet).setCurrent(midlet.splashCanvas);
		await("splash", () -> current() == midlet.splashCanvas);
		midlet.splashCanvas.adsReceived(ad(Image.createImage(50, 20), "http://ads.example/offer"));
		assertNull(command("Exit"));
		display().commandAction(command("Click"), current());
		await("ad's request", () -> requested("http://ads.example/offer"));
		display().commandAction(command("Skip"), current());
		await("menu", () -> current() == midlet.adHolder);
	}

	@Test
	public void gameBannersFallBackToTheDefaultAndOpenTheirUrl() throws Exception {
		Image defaultBanner = AdHolder.adImage;
		Image banner = Image.createImage(240, 20);
		midlet.gameCanvas.adsReceived(ad(banner, "http://ads.example/banner"));
		assertSame(banner, AdHolder.bottomAdImage);
		// The menu's selection is still item 0, so the select key starts the game.
		key(-5);
		await("game", () -> current() == midlet.gameCanvas);
		// y 310 lies inside the 20-high bottom banner of the 320-high screen.
		tap(10, 310);
		await("banner's request", () -> requested("http://ads.example/banner"));
		midlet.gameCanvas.adsReceived(ad(null, null));
		assertSame(defaultBanner, AdHolder.adImage);
		assertSame(defaultBanner, AdHolder.bottomAdImage);
		assertEquals("http://www.gamestudio.example/", AdHolder.bottomAdUrl);
		key(-7);
		await("menu", () -> current() == midlet.adHolder);
	}
}
