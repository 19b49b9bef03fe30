/* Stand-in for the ad SDK's AdManager (package unnamed), which can't be had here. There is no
 * ad network here: each request is answered on a thread of its own with adsReceivedError, as the
 * SDK does when no ad can be fetched, and no ad is ever delivered. */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AdManager {
	private AdListener listener;

	public AdManager(MIDlet midlet, String storeUrl, int width, int height,
			AdListener listener, String platformName, String option) {
		this.listener = listener;
	}

	public final void requestAds() {
		new Thread() {
			public void run() {
				listener.adsReceivedError(0);
			}
		}.start();
	}
}
