// Stand-in for Google's ad SDK, which is not served here: the listener that InterstitialAd tells
// when its ad is closed.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the real listener also has load and failure callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
