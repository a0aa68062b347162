// Stand-in for Google Mobile Ads (an ad service, not served here): the callbacks that the app overrides.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {
    /**
     * No ad is served: the listener that an ad holds when the main thread gets to it hears of a
     * network error.
     */
    static void reportNoAd(final Supplier<AdListener> current) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = current.get();
                if (listener != null)
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
