package Templet;

import javax.microedition.lcdui.Font;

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


	}
	
	protected final void handleKey(int key) {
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
