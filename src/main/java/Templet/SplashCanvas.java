/*
 * Shows a splash screen with a loading text while an AdManager fetches an ad. It then either shows
 * the ad with Click plus Skip or Exit commands, or hands control back to ApplicationMidlet.
 * startLoading must be called to start the 500 ms SplashTimerTask and the request. The error
 * callback, an imageless ad, the timeout and the Skip and Exit commands each lead to continueApp
 * or exitApp, with skipAllowed choosing which.
 */
package Templet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

public final class SplashCanvas extends Canvas implements
		AdListener, CommandListener {
	private static AdManager adManager;
	private Image adImage = null;
	private int width;
	private int height;
	private Timer timer;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	int tickCount = 0;
	private String clickUrl;
	private Command exitCommand;
	private Command clickCommand;
	private Command skipCommand;
	ApplicationMidlet midlet;
	private String[] loadingTexts = { "Loading Data.", "Loading Data..",
			"Loading Data..." };
	boolean skipAllowed = true;

	public SplashCanvas(ApplicationMidlet midlet) {
		width = getWidth();
		height = getHeight();
		this.midlet = midlet;
		adManager = new AdManager(this.midlet, GameConstants.storeUrl, width,
				height, this, GameConstants.platformName, "true");
	}

	public final void sizeChanged(int w, int h) {
		height = h;
		width = w;
	}

	public final void startLoading(boolean skipAllowed) {
		tickCount = 0;
		width = getWidth();
		height = getHeight();
		this.skipAllowed = skipAllowed;
		// A timer is created only when none is running; stopTimer nulls the field so a later call
		// can start a fresh one.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new SplashTimerTask(this), 500, 500);
		}
		adManager.requestAds();
	}

	protected final void paint(Graphics g) {
		// On the nokia1 platform the colours are inverted: black text on white instead of white
		// text on black.
		if (GameConstants.platformName.equals("nokia1")) {
			g.setColor(255, 255, 255);
		} else {
			g.setColor(0, 0, 0);
		}
		g.fillRect(0, 0, width, height);
		g.setFont(font);
		if (GameConstants.platformName.equals("nokia1")) {
			g.setColor(0, 0, 0);
		} else {
			g.setColor(255, 255, 255);
		}
		if (adImage != null) {
			g.drawImage(adImage, width / 2, height / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		} else {
			// tickCount % 3 cycles the one-, two- and three-dot texts as the timer ticks.
			g.drawString(loadingTexts[tickCount % 3], width / 2, height / 2,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void adsReceived(Vector ads) {

		// The vector holds the ad image at index 0 and its click URL at index 1.
		adImage = (Image) ads.elementAt(0);

		clickUrl = (String) ads.elementAt(1);
		if (adImage != null) {
			repaint();
			serviceRepaints();
			// Old commands are removed before new ones are added, and any exception from the
			// removal is ignored.
			try {
				removeCommand(clickCommand);
				removeCommand(skipCommand);
				removeCommand(exitCommand);
			} catch (Exception e) {
			}
			clickCommand = new Command("Click", Command.OK, 1);
			skipCommand = new Command("Skip", Command.CANCEL, 2);
			exitCommand = new Command("Exit", Command.EXIT, 3);
			if (skipAllowed) {
				addCommand(clickCommand);
				addCommand(skipCommand);
			} else {
				addCommand(clickCommand);
				addCommand(exitCommand);
			}
			setCommandListener(this);

		} else {
			if (skipAllowed)
				midlet.continueApp();
			else
				midlet.exitApp();
		}
		// The timer is stopped whether or not an image arrived, ending the splash timeout.
		stopTimer();
	}

	public final void adsReceivedError(int error) {
		if (skipAllowed)
			midlet.continueApp();
		else
			midlet.exitApp();
		stopTimer();
	}

	public final void commandAction(Command com, Displayable displayable) {
		if (com == clickCommand) {
			try

			{
				midlet.platformRequest(clickUrl);

			} catch (ConnectionNotFoundException enfe) {
				enfe.printStackTrace();
			}
		}
		if (com == skipCommand) {
			midlet.continueApp();
		}
		if (com == exitCommand) {
			midlet.exitApp();
		}
	}
}
