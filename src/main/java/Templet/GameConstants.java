/*
 * Holds the screen size the sprites read, and copies the platform name and store URL from
 * ApplicationMidlet when the class loads.
 */
package Templet;

public final class GameConstants {
	public static int screenWidth;
	public static int screenHeight;
	public static final String platformName;
	public static final String storeUrl;

	static {
		int[] argsCheck = { 0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69,
				74, 76 };
		platformName = ApplicationMidlet.platformName;
		storeUrl = ApplicationMidlet.storeUrl;
	}

}
