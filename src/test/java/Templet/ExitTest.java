/*
 * Pressing down four times moves the menu from item 0 to Exit, whose choice shows the exit splash
 * and then ends the MIDlet.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitShowsTheExitSplashThenEndsTheMidlet() throws Exception {
		start();
		await("menu", () -> current() == midlet.adHolder);
		for (int i = 0; i < 4; i++) {
			key(-2);
		}
		key(-5);
		await("exit splash", () -> !midlet.splashCanvas.skipAllowed);
		await("midlet ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
