/*
 * Builds an insect sprite from one of four seven-frame sheets chosen at random and places it off a
 * random screen edge as BeeSprite does, with a two-sprite-height margin at the bottom. move() is a
 * direction state machine driven by the public moving flags. The constructor leaves all of those
 * flags false, so the sprite stays put until some caller sets one. The private edge flags then
 * record a bounce.
 */
package Templet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class InsectSprite {
	private int screenHeight = GameConstants.screenHeight;
	private int screenWidth = GameConstants.screenWidth;
	public int x;
	public int y;
	private boolean initialized = false;
	private boolean atRightEdge = false;
	private boolean atLeftEdge = false;
	private boolean atBottomEdge = false;
	private boolean atTopEdge = false;
	public boolean movingDown = false;
	public boolean movingUp = false;
	public boolean movingLeft = false;
	public boolean movingRight = false;
	public int animFrame = 0;
	private int scaledWidth;
	private int scaledHeight;
	int scale = 7;
	private int heightStep = 1;
	private int startOffsetY;
	int variant;
	Image image;
	public Sprite sprite;
	private int startOffset;
	int route;

	InsectSprite() {

		// variant 0 to 3 selects image file 1.png to 4.png.
		variant = randomInRange(0, 4);
		if (!initialized) {
			initialized = true;
			// Sized as in BeeSprite: the width is trimmed to a multiple of scale, then multiplied
			// by it to give the seven-frame sheet.
			scaledWidth = (int) (screenWidth * 0.16666666666666663);
			scaledHeight = (int) (screenHeight * 0.09375);

			// Correction width
			if (scaledWidth % scale != 0) {
				int i = scaledWidth % scale;
				scaledWidth -= i;
			}
			// Correction height
			if (scaledHeight % heightStep != 0) {
				int i = scaledHeight % heightStep;
				scaledHeight -= i;
			}

			scaledWidth *= scale;
			try {

				image = ImageScaler.scale(Image.createImage("/res/insects/"
						+ (variant + 1) + ".png"), scaledWidth, scaledHeight);
				sprite = new Sprite(image, scaledWidth / scale, scaledHeight);
			} catch (Exception e) {
			}

		}

		route = randomInRange(1, 5);
		if (route == 1) {
			startOffset = randomInRange(image.getWidth() / scale, 2
					* image.getWidth() / scale);
			x = -1 * startOffset;
			y = randomInRange(AdHolder.font.getHeight() - GameCanvas.offsetY,
					screenHeight - 2 * image.getHeight()
							- AdHolder.font.getHeight() + GameCanvas.offsetY);
		} else if (route == 2) {
			x = randomInRange(0, screenWidth - 2 * image.getHeight());
			startOffsetY = randomInRange(image.getWidth() / scale, 100);
			y = -1 * startOffsetY;

		} else if (route == 3) {
			x = randomInRange(screenWidth, screenWidth + screenWidth / 4);
			y = randomInRange(AdHolder.font.getHeight() - GameCanvas.offsetY,
					screenHeight - 2 * image.getHeight()
							- AdHolder.font.getHeight() + GameCanvas.offsetY);
		} else if (route == 4) {
			x = randomInRange(0, screenWidth - 2 * image.getHeight());
			y = randomInRange(screenHeight, screenHeight + screenHeight / 5);
		}

	}



	public final void move() {
		// Branches are tried in order and at most one runs per call. The first four move along the
		// set flag until a limit is reached. Those limits are the right edge at screenWidth minus
		// a frame width, the bottom at screenHeight minus a frame width minus a font height plus
		// offsetY, the left edge at 0, and the top at font height minus offsetY.
		if (x < (screenWidth - (image.getWidth() / scale)) && movingRight && !atRightEdge) {    //   right movement
			sprite.setTransform(Sprite.TRANS_NONE);
			x++;
			if (x == screenWidth - (image.getWidth() / scale)) {
				atRightEdge = true;
			} else if (x == y) {

				movingRight = false;
				movingDown = false;
				movingUp = true;
				movingLeft = false;
			}
		} else if (y < (screenHeight - (image.getWidth() / scale)
				- AdHolder.font.getHeight() + GameCanvas.offsetY)
				&& movingDown && !atBottomEdge) {
			sprite.setTransform(Sprite.TRANS_ROT90);
			y++;
			if (y == screenHeight - (image.getWidth() / scale)
					- AdHolder.font.getHeight() + GameCanvas.offsetY) {
				atBottomEdge = true;
			} else if (y == x) {

				movingRight = false;
				movingDown = false;
				movingUp = false;
				movingLeft = true;
			}
		} else if (x > 0 && movingLeft && !atLeftEdge) {
			sprite.setTransform(Sprite.TRANS_MIRROR);
			x--;
			if (x == 0) {
				atLeftEdge = true;
			} else if (x == y) {
				movingRight = false;
				movingDown = true;
				movingUp = false;
				movingLeft = false;
			}
		}else if (y > AdHolder.font.getHeight() - GameCanvas.offsetY
				&& movingUp && !atTopEdge) {
			
			sprite.setTransform(Sprite.TRANS_ROT270);
			y--;
			if (y == AdHolder.font.getHeight() - GameCanvas.offsetY) {
				atTopEdge = true;
			} else if (x == y) {
				movingRight = true;
				movingDown = false;
				movingUp = false;
				movingLeft = false;
			}
		} else if (x > 0 && atRightEdge && movingRight) {
			
			sprite.setTransform(Sprite.TRANS_MIRROR);
			x--;
			if (x == 0) {
				atRightEdge = false;
			} else if (x == y) {
				movingRight = false;
				movingDown = true;
				movingUp = false;
				movingLeft = false;
			}
		} else if (y > AdHolder.font.getHeight() - GameCanvas.offsetY
				&& atBottomEdge && movingDown) {
			
			sprite.setTransform(Sprite.TRANS_ROT270);
			y--;
			if (y == AdHolder.font.getHeight() - GameCanvas.offsetY) {
				atBottomEdge = false;
			} else if (x == y) {
				movingRight = true;
				movingDown = false;
				movingUp = false;
				movingLeft = false;
			}
		} else if (x < (screenWidth - (image.getWidth() / scale))
				&& atLeftEdge && movingLeft) {
			
			sprite.setTransform(Sprite.TRANS_NONE);
			x++;
			if (x == (screenWidth - (image.getWidth() / scale))) {
				atLeftEdge = false;
			} else if (x == y) {
				movingRight = false;
				movingDown = false;
				movingUp = true;
				movingLeft = false;
			}
		}

		else if (y < (screenHeight - (image.getWidth() / scale)
				- AdHolder.font.getHeight() + GameCanvas.offsetY)
				&& atTopEdge && movingUp) {
			sprite.setTransform(Sprite.TRANS_ROT90);
			y++;
			if (y == screenHeight - (image.getWidth() / scale)
					- AdHolder.font.getHeight() + GameCanvas.offsetY) {
				atTopEdge = false;
			} else if (x == y) {
				movingRight = false;
				movingDown = false;
				movingUp = false;
				movingLeft = true;
			}
		}
	}

	// draws the sprite at x, y on its current frame of the sheet
	public final void paint(Graphics g) {
		sprite.setFrame(animFrame);
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	// One generator for all insects, so that insects made in the same millisecond differ
	private static final Random random = new Random();

	// Method To Generate Random Number
	private static int randomInRange(int aStart, int aEnd) {
		// Same scheme as BeeSprite, so randomInRange(0, 4) gives 0 to 3.
		int range = aEnd - aStart;
		int randomNumber = aStart + Math.abs(random.nextInt()) % range;
		return randomNumber;
	}
}
