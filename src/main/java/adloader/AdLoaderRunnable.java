/*
 * Holds a loader data object and an integer code, and on run passes the object to the static b
 * method of the banner, interstitial or rewarded ad loader.
 */
package adloader;

import com.ironsource.Bb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoaderRunnable implements Runnable {
    public final int type;
    public final Bb loader;

    public AdLoaderRunnable(Bb adLoaderData, int type) {

        this.type = type;
        this.loader = adLoaderData;

    }


    @Override
    public final void run() {
        // Code 0 picks banner and 1 picks interstitial. Any other value, including 2 and negative
        // numbers, falls to rewarded.
        switch (type) {
            case 0:
                BannerAdLoader.b(loader);
                break;
            case 1:
                InterstitialAdLoader.b(loader);
                break;
            default:
                RewardedAdLoader.b(loader);
                break;
        }
    }
}
