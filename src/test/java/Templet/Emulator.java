package Templet;

import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Starts the real ApplicationMidlet in MicroEmulator's Headless mode (one per test JVM), acts
// on it through the emulator's display as a user would, and reads what it shows.
final class Emulator {
	// what MicroEmulator showed the user, such as the URLs the MIDlet asked the device to open
	static final Vector messages = new Vector();
	static ApplicationMidlet midlet;

	static ApplicationMidlet start() {
		// The listener is registered before the MIDlet starts, so no message is missed.
		Message.addListener((level, title, text, error) -> messages.addElement(text));
		// The tests' tap coordinates assume this 240×320 screen.
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
				"Templet.ApplicationMidlet" });
		midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// This polls up to 100 times at 50 ms, about five seconds, then asserts once more so a
		// timeout fails with the name given.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	static void key(int code) {
		// This sends a full press and release, as a device does.
		display().keyPressed(code);
		display().keyReleased(code);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
	}

	static boolean requested(String url) {
		for (int i = 0; i < messages.size(); i++) {
			// endsWith is used because the message holds more text ahead of the URL.
			if (((String) messages.elementAt(i)).endsWith(url)) {
				return true;
			}
		}
		return false;
	}

	// the strings that the current screen draws
	static String shown() {
		final StringBuffer drawn = new StringBuffer();
		// Only drawString records anything; the other drawing calls are empty, so the screen is
		// painted without a real surface.
		display().paint(new Graphics() {
			public void drawString(String text, int x, int y, int anchor) {
				drawn.append(text).append('\n');
			}

			public void drawImage(Image image, int x, int y, int anchor) {
			}

			public void drawRegion(Image image, int xSource, int ySource, int width, int height,
					int transform, int x, int y, int anchor) {
			}

			public void drawRect(int x, int y, int width, int height) {
			}

			public void fillRect(int x, int y, int width, int height) {
			}

			public void setColor(int rgb) {
			}

			public void setFont(Font font) {
			}
		});
		return drawn.toString();
	}
}
