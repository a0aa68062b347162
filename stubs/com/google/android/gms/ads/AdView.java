// Stand-in for Google Mobile Ads (an ad service, not served here): a banner view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener.reportNoAd(() -> adListener);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
