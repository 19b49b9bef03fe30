/*
 * Draws the start menu between a top and a bottom banner and turns keys and taps into a choice.
 * While phase is disclaimerPhase, it hands input to DisclaimerHandler, which then paints this same
 * canvas. The banner images and URLs are static and start as one scaled house banner, so code
 * elsewhere can swap them and the menu shows the swap on its next paint. A choice switches the
 * display to the game, the splash or an Alert that returns here, or it changes phase.
 */
package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The main menu; it also holds the banners that the menu, the disclaimer and the game show.
public final class AdHolder extends Canvas {
	public static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static Image adImage;
	public static Image bottomAdImage;
	public static String adUrl;
	public static String bottomAdUrl;
	// the menu's items by level, handed on by GameCanvas
	static String[][] menuItems;
	ApplicationMidlet midlet;
	int menuPhase = 0;
	int disclaimerPhase = 1;
	/**
	 * phase decides who paints and handles input: this menu in menuPhase, DisclaimerHandler in
	 * disclaimerPhase.
	 */
	int phase = menuPhase;
	int level = 0;
	boolean active = false;
	private int selected = 0;
	private DisclaimerHandler disclaimer;

	AdHolder(ApplicationMidlet midlet) {
		this.midlet = midlet;
		// Full-screen mode is set first so that getWidth and getHeight below measure the whole
		// screen when the images are sized.
		setFullScreenMode(true);
		try {
			// the default (house) banner, as high as the font
			adImage = ImageScaler.scale(Image.createImage("/res/banner.png"), getWidth(),
					font.getHeight());
			ImageScaler.backButtonImage = ImageScaler.scale(Image.createImage("/res/back.png"),
					(int) (0.20833333333333337 * getWidth()), (int) (0.075 * getHeight()));
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		bottomAdImage = adImage;
		adUrl = "http://www.gamestudio.example/";
		bottomAdUrl = adUrl;
		disclaimer = new DisclaimerHandler(this);
	}

	private int itemHeight() {
		return 2 * font.getHeight();
	}

	private int itemTop() {
		// Centres the block of items vertically; with 5 items and a font 20 high on a 320-high
		// screen, items are 40 apart and the first starts at y 60.
		return (getHeight() - menuItems[level].length * itemHeight()) / 2;
	}

	protected final void paint(Graphics g) {
		if (phase == disclaimerPhase) {
			disclaimer.paint(g);
		} else {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(adImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(bottomAdImage, 0, getHeight() - bottomAdImage.getHeight(),
					Graphics.TOP | Graphics.LEFT);
			g.setFont(font);
			for (int i = 0; i < menuItems[level].length; i++) {
				if (i == selected) {
					g.setColor(200, 0, 0);
				} else {
					g.setColor(0, 0, 0);
				}
				g.drawString(menuItems[level][i], getWidth() / 2, itemTop() + i * itemHeight(),
						Graphics.HCENTER | Graphics.TOP);
			}
		}
	}

	protected final void showNotify() {
		active = true;
	}

	protected final void hideNotify() {
		active = false;
	}

	protected final void keyPressed(int key) {
		if (phase == disclaimerPhase) {
			disclaimer.handleKey(key);
		} else {
			// Device key codes
			switch (key) {
			case -1:
				// Adding the length before subtracting keeps the modulo non-negative, so moving up
				// from item 0 of 5 wraps to 4.
				selected = (selected + menuItems[level].length - 1) % menuItems[level].length;
				break;
			case -2:
				selected = (selected + 1) % menuItems[level].length;
				break;
			case -5:
				choose(selected);
				break;
			}
		}
		repaint();
	}

	protected final void pointerPressed(int x, int y) {
		if (phase == disclaimerPhase) {
			disclaimer.handleTap(x, y);
		} else if (y < adImage.getHeight()) {
			openUrl(adUrl);
		} else if (y > getHeight() - bottomAdImage.getHeight()) {
			openUrl(bottomAdUrl);
		} else if (y >= itemTop() && (y - itemTop()) / itemHeight() < menuItems[level].length) {
			selected = (y - itemTop()) / itemHeight();
			choose(selected);
		}
		repaint();
	}

	private void openUrl(String url) {
		try {
			midlet.platformRequest(url);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	private void choose(int item) {
		switch (item) {
		case 0:
			midlet.gameCanvas.start();
			Display.getDisplay(midlet).setCurrent(midlet.gameCanvas);
			break;
		case 1:
			// The disclaimer takes over this canvas rather than a new screen, and later keys and
			// taps go to it.
			phase = disclaimerPhase;
			break;
		case 2:
			showText("Help", "Tap the insects: each one you kill scores 100. Spare the bees: "
					+ "each bee you tap costs one of your five lives. The back button or the "
					+ "right soft key returns to the menu.");
			break;
		case 3:
			showText("About", "Templet, a touch game: tap the insects, spare the bees.\n"
					+ "http://www.gamestudio.example/");
			break;
		case 4:
			Display.getDisplay(midlet).setCurrent(midlet.splashCanvas);
			midlet.splashCanvas.startLoading(false);
			break;
		}
	}

	private void showText(String title, String text) {
		Alert alert = new Alert(title, text, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		// The Alert stays until dismissed, and the display then returns to this menu.
		Display.getDisplay(midlet).setCurrent(alert, this);
	}
}
