/* Stand-in for the ad SDK's listener (package unnamed), which can't be had here: the calls that
 * the SDK makes on the game's splash and banners. */
package unnamed;

import java.util.Vector;

public interface AdListener {
	// ads: the ad's Image, then its click URL
	void adsReceived(Vector ads);

	void adsReceivedError(int error);
}
