package Templet;

import javax.microedition.lcdui.Image;

public final class ImageScaler {
	// the back button of the menu's screens, set by AdHolder
	public static Image backButtonImage;

	// nearest-neighbour scaling; the alpha channel is kept
	public static final Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each target pixel takes the source pixel at the scaled position. Halving 100 to
				// 50 wide, x 49 reads source column 98. Width and height must be positive for
				// createRGBImage.
				pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth
						+ x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
