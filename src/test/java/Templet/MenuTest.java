/*
 * Checks the menu through the emulator: the splash leads to it, its five items are drawn, and the
 * items open the game, the disclaimer, or the Help and About alerts, each of which leads back to
 * the menu.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	@BeforeClass
	public static void startApp() {
		start();
	}

	// the y of a menu item, as AdHolder lays them out
	private static int item(int index) {
		int itemHeight = 2 * AdHolder.font.getHeight();
		// The extra 2 pixels put the tap inside the row rather than on its top edge.
		return (midlet.adHolder.getHeight() - AdHolder.menuItems[0].length * itemHeight) / 2 + index * itemHeight + 2;
	}

	@Test
	public void startShowsTheSplashThenTheMenu() throws Exception {
		assertNotNull(midlet.splashCanvas);
		await("menu", () -> current() == midlet.adHolder);
		assertEquals("Start\nDisclaimer\nHelp\nAbout\nExit\n", shown());
		// The assertion's message ties the zero tick count to the splash's timer stopping on the
		// ad error.
		Thread.sleep(700);
		assertEquals("the splash's timer stopped with the ad error", 0, midlet.splashCanvas.tickCount);
	}

	@Test
	public void startShowsTheGame() throws Exception {
		await("menu", () -> current() == midlet.adHolder);
		tap(120, item(0));
		await("game", () -> current() == midlet.gameCanvas);
		assertTrue(shown().contains("Touch screen to start"));
		key(-7);
		await("menu", () -> current() == midlet.adHolder);
	}

	@Test
	public void disclaimerShowsItsTextOpensTheBannerAndGoesBack() throws Exception {
		await("menu", () -> current() == midlet.adHolder);
		tap(120, item(1));
		await("disclaimer", () -> shown().contains("entertainment"));
		// y 3 lies inside the top banner, so this tap opens adUrl.
		tap(120, 3);
		await("banner request", () -> requested(AdHolder.adUrl));
		key(-7);
		await("menu by the right soft key", () -> shown().contains("Start"));
		tap(120, item(1));
		await("disclaimer", () -> shown().contains("entertainment"));
		// The bottom-right corner is where the disclaimer's back button is expected.
		tap(midlet.adHolder.getWidth() - 2, midlet.adHolder.getHeight() - 2);
		await("menu by the back button", () -> shown().contains("Start"));
	}

	@Test
	public void helpAndAboutShowTheirTextThenTheMenu() throws Exception {
		await("menu", () -> current() == midlet.adHolder);
		tap(120, item(2));
		await("help", () -> current() instanceof Alert);
		assertTrue(((Alert) current()).getString().contains("insects"));
		display().commandAction(Alert.DISMISS_COMMAND, current());
		await("menu", () -> current() == midlet.adHolder);
		// The tap on item 2 left it selected, so one press down selects About at index 3.
		key(-2);
		key(-5);
		await("about", () -> current() instanceof Alert);
		assertTrue(((Alert) current()).getString().contains("http://www.gamestudio.example/"));
		display().commandAction(Alert.DISMISS_COMMAND, current());
		await("menu", () -> current() == midlet.adHolder);
	}
}
