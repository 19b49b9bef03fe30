/*
 * Builds a bee sprite from a seven-frame sheet scaled to the screen and places it just outside one
 * of the four screen edges. Each move() call walks it one pixel across the screen, and once it
 * passes the far side it respawns at a fresh random spot on its entry edge. The route picked in
 * the constructor fixes both the entry edge and the transform used while moving. paint shows
 * whatever frame the caller has stored in frame.
 */
package Templet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BeeSprite {
	private int screenHeight = GameConstants.screenHeight;
	private int screenWidth = GameConstants.screenWidth;
	public int x;
	public int y;
	Image image;
	public Sprite sprite;
	private boolean imagesLoaded = false;
	public int frame = 0;
	int route;
	private int startOffset;
	private int scaledWidth;
	private int scaledHeight;
	int scale = 7;
	private int heightStep = 1;
	private int startOffsetY;

	BeeSprite() {
		if (!imagesLoaded) {
			imagesLoaded = true;
			// A frame is about a sixth of the screen wide, trimmed to a multiple of scale and then
			// multiplied back to the full sheet width. With a 176-pixel screen, 29 becomes 28 and
			// the sheet is scaled to 196 pixels, seven 28-pixel frames.
			scaledWidth = (int) (screenWidth * 0.16666666666666663);
			scaledHeight = (int) (screenHeight * 0.09375);
			if (scaledWidth % scale != 0) {
				int i = scaledWidth % scale;
				scaledWidth -= i;
			}

			if (scaledHeight % heightStep != 0) {
				int i = scaledHeight % heightStep;
				scaledHeight -= i;
			}
			scaledWidth *= scale;
			try {
				image = ImageScaler.scale(Image.createImage("/res/insects/bee.png"),
						scaledWidth, scaledHeight);
				
				// create sprite
				sprite = new Sprite(image,scaledWidth / scale, scaledHeight);
				
			} catch (Exception e) {
				System.out.println("ERROR");
			}

		}
		// Routes 1 to 4 enter from the left, top, right and bottom, starting off-screen so the bee
		// slides in. On horizontal routes y stays clear of the one-font-height strips at the top
		// and bottom, shifted by GameCanvas.offsetY.
		route = randomInRange(1, 5);
		if (route == 1) {
			startOffset = randomInRange(image.getWidth() / scale, 2
					* image.getWidth() / scale);
			x = -1 * startOffset;
			y = randomInRange(AdHolder.font.getHeight() - GameCanvas.offsetY,
					screenHeight - image.getHeight()
							- AdHolder.font.getHeight() + GameCanvas.offsetY);
		} else if (route == 2) {
			x = randomInRange(0, screenWidth - image.getHeight());
			startOffsetY = randomInRange(image.getWidth() / scale, 100);
			y = -1 * startOffsetY;

		} else if (route == 3) {
			x = randomInRange(screenWidth, screenWidth + screenWidth / 4);
			y = randomInRange(AdHolder.font.getHeight() - GameCanvas.offsetY,
					screenHeight - image.getHeight()
							- AdHolder.font.getHeight() + GameCanvas.offsetY);
		} else if (route == 4) {
			x = randomInRange(0, screenWidth - image.getHeight());
			y = randomInRange(screenHeight, screenHeight + screenHeight / 5);
		}
	}

	final void move() {
		if (route == 1) {
			// Each branch either steps one pixel with the transform for its route or, once the bee
			// is past the far edge, respawns it using the constructor's ranges for that route.
			if (x >= screenWidth) {
				startOffset = randomInRange(image.getWidth() / scale, 2
						* image.getWidth() / scale);
				x = -1 * startOffset;
				y = randomInRange(AdHolder.font.getHeight()
						- GameCanvas.offsetY, screenHeight - image.getHeight()
						- AdHolder.font.getHeight() + GameCanvas.offsetY);
			} else {
				sprite.setTransform(Sprite.TRANS_NONE);
				x++;
			}
		} else if (route == 2) {
			if (y >= screenHeight) {
				x = randomInRange(0, screenWidth - image.getHeight());
				startOffsetY = randomInRange(image.getWidth() / scale, 100);
				y = -1 * startOffsetY;
			} else {
				sprite.setTransform(Sprite.TRANS_ROT90);
				y++;
			}
		} else if (route == 3) {
			if (x <= -image.getWidth() / scale) {
				x = randomInRange(screenWidth, screenWidth + screenWidth / 4);
				y = randomInRange(AdHolder.font.getHeight()
						- GameCanvas.offsetY, screenHeight - image.getHeight()
						- AdHolder.font.getHeight() + GameCanvas.offsetY);
			} else {
				sprite.setTransform(Sprite.TRANS_MIRROR);
				x--;
			}
		} else if (route == 4) {
			if (y > -image.getWidth() / scale) {
				sprite.setTransform(Sprite.TRANS_ROT270);
				y--;
			} else {
				x = randomInRange(0, screenWidth - image.getHeight());
				y = randomInRange(screenHeight, screenHeight + screenHeight / 5);
			}
		}
	}

	// draws the sprite at x, y on its current frame of the sheet
	final void paint(Graphics g) {
		sprite.setFrame(frame);
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	// One generator for all bees, so that bees made in the same millisecond differ
	private static final Random random = new Random();

	// Method To Generate Random Number
	private static int randomInRange(int aStart, int aEnd) {
		// Adds the absolute random int, reduced modulo the span, to aStart, so randomInRange(1, 5)
		// yields 1 to 4.
		int range = aEnd - aStart;
		int randomNumber = aStart + Math.abs(random.nextInt()) % range;
		return randomNumber;
	}
}
