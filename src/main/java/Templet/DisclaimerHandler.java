/*
 * Shows a fixed disclaimer between the top and bottom ad banners, with a back button in the lower
 * right corner. Keys and taps either open the ad link or return the AdHolder canvas to its menu
 * phase. The constructor caches the canvas size and wraps the text once, so paint only draws the
 * stored lines.
 */
package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerHandler {
	public AdHolder canvas;
	int height;
	int width;
	int textX;
	int textY;
	String disclaimerText = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	String[] textLines ;
	int level = 0;
	Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public DisclaimerHandler(AdHolder adHolder) {
		canvas = adHolder;
		height = canvas.getHeight();
		width = canvas.getWidth();
		level = canvas.level;
		textX = 5;
		textY = AdHolder.font.getHeight() + 5;
		wrapText();


	}
	
	// splits the text into lines that fit the width
	private void wrapText() {
		// Greedy word wrap: words split on spaces are appended while the joined line fits the
		// width minus a textX margin on each side, and otherwise the line is stored and the word
		// starts a new one. A word wider than that room still gets a line of its own, and the last
		// line is added after the loop. With a width of 176 the room is 166 pixels.
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < disclaimerText.length()) {
			int end = disclaimerText.indexOf(' ', start);
			if (end < 0) {
				end = disclaimerText.length();
			}
			String word = disclaimerText.substring(start, end);
			if (line.length() == 0) {
				line = word;
			} else if (textFont.stringWidth(line + " " + word) > width - 2 * textX) {
				lines.addElement(line);
				line = word;
			} else {
				line = line + " " + word;
			}
			start = end + 1;
		}
		lines.addElement(line);
		textLines = new String[lines.size()];
		lines.copyInto(textLines);
	}

	// the text, the banners and the back button bottom right
	protected final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);
		g.drawImage(AdHolder.adImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(AdHolder.bottomAdImage, 0, height - AdHolder.bottomAdImage.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(ImageScaler.backButtonImage, width - ImageScaler.backButtonImage.getWidth(),
				height - ImageScaler.backButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		g.setFont(textFont);
		for (int i = 0; i < textLines.length; i++) {
			g.drawString(textLines[i], textX, textY + i * textFont.getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	protected final void handleKey(int key) {
		// Keys are ignored while the canvas is inactive. -7 returns to the menu phase and -5 opens
		// AdHolder.adUrl, and a failure there is only printed.
		if (canvas.active) {
			// Device key codes
			switch (key) {
			case -7:
				canvas.phase = canvas.menuPhase;
				break;
			case -6:
				break;
			case -5:
				try {
					canvas.midlet.platformRequest(AdHolder.adUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
				break;
			case -2:
				break;
			case -1:
				break;
			}
		}
		
	}
	protected final void handleTap(int x, int y) {
		if (canvas.active) {
			// A tap opens the ad if it falls in the bottom one-font-height strip outside the back
			// button or in the top strip of the same height. A tap in the corner covered by the
			// back button returns to the menu.
			if ((x > 0 && x < width
					&& y > (height - AdHolder.font.getHeight()) && y < (height - ImageScaler.backButtonImage
					.getHeight()))
					|| (x > 0
							&& x < (width - ImageScaler.backButtonImage.getWidth())
							&& y > (height - AdHolder.font.getHeight()) 
							&& y < (height))) {
				
				handleKey(-5);
				
			}else if(x > 0 && x < width && y > 0 && y < (AdHolder.font.getHeight())){
				handleKey(-5);
			}else if((x>(width-ImageScaler.backButtonImage.getWidth()) && y > (height-ImageScaler.backButtonImage.getHeight()))){
				canvas.phase = canvas.menuPhase;
			}
		}
	}
	
}
