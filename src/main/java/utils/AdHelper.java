/*
 * Drives the AdMob banner and interstitial ads for one activity. The banner methods need the
 * three-argument constructor, because they use bannerAd and view, which the one-argument form
 * leaves null. showInterstitialThen stores a target intent and either shows a loaded interstitial
 * or starts the target at once. After the ad closes, the onAdClosed listener installed by
 * setupInterstitial starts that stored intent and finishes the activity. loadInterstitialAd
 * instead shows the ad as soon as it loads. The pause, resume, destroy and listener helpers act
 * only while isNetworkAvailable reports a connection.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import maruti.bhaktiringtones.R;
import maruti.bhaktiringtones.DescriptionActivity;

public class AdHelper {
    Activity activity;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    AdView bannerAd;
    /**
     * Registered as a test device in the test-device request builders below, alongside the
     * emulator.
     */
    static final String DEVICE_ID = "26C16388D01FDFB9101127569257B114";
    /**
     * Target stored by showInterstitialThen; onAdClosed navigates only when it is non-null.
     */
    Intent intent = null;
    int height;
    View view;

    public AdHelper(Activity activity) {
        this.activity = activity;
        // Two density-independent pixels converted to physical pixels and truncated by the int
        // cast: at density 2.625 that is 5.25, stored as 5.
        height = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2, activity.getResources().getDisplayMetrics());
    }

    public AdHelper(Activity activity, AdView bannerAd, View view) {
        this.activity = activity;
        this.bannerAd = bannerAd;
        this.view = view;
        height = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2, activity.getResources().getDisplayMetrics());
    }

    /**
     * Unlike the clear and release listener methods below, this runs without a network check.
     */
    public void clearAdListeners() {
        if (bannerAd != null)
            bannerAd.setAdListener(null);
        if (interstitialAd != null)
            interstitialAd.setAdListener(null);

    }

    /**
     * Requires the three-argument constructor. Gives view the 2 dp height and places it directly
     * above the R.id.adsbar view.
     */
    public void showBannerAd() {
        bannerAd.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, height);
        params.addRule(RelativeLayout.ABOVE, R.id.adsbar);
        view.setLayoutParams(params);
    }

    /**
     * Installs the listener that completes showInterstitialThen; call it before that method so
     * that closing the ad moves on to the stored intent.
     */
    public void setupInterstitial() {
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(DEVICE_ID)
                .build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitialAd.loadAd(adRequest);
        // The local request shadows the field, so the field keeps the test-device request while
        // this second loadAd uses a plain one.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Without a stored intent, closing the ad leaves the user on the current activity.
                if (intent != null){
                    launchPendingIntent();
                    activity.finish();
                }

            }
        });
    }

    public void loadInterstitialAd() {
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(DEVICE_ID)
                .build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitialAd.loadAd(adRequest);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // This listener replaces any earlier one and has no onAdClosed, so closing the ad starts
        // no stored intent.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitialIfLoaded();
            }
        });
    }

    public void loadBannerAd() {
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(DEVICE_ID)
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On failure the view collapses to zero height at the parent's bottom and the
                // banner is hidden, freeing the space showBannerAd reserves.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(params);
                bannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerAd.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Reuses the existing interstitial and its listener, so setupInterstitial or
     * loadInterstitialAd must have run first; otherwise interstitialAd is null.
     */
    public void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICE_ID)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitialThen(Intent i) {
        intent = i;
        // A missing or still-loading ad skips straight to the target and finishes this activity; a
        // shown ad defers both steps to onAdClosed.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            activity.startActivity(intent);
            activity.finish();
        }

    }

    public void launchPendingIntent() {
        // Starts the stored intent without finishing; the onAdClosed listener finishes the
        // activity right after.
        activity.startActivity(intent);
    }

    public void showInterstitialIfLoaded() {
        // Needs interstitialAd created first; an ad that has not finished loading is simply not
        // shown.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    public static String addHindiSuffix(String title) {
        // Plain concatenation with no separator: "Om" becomes "Omhindi".
        String result = title.concat("hindi");
        return result;
    }

    public static String addRkandwiSuffix(String title) {
        // "Om" becomes "Omrkandwi".
        String result = title.concat("rkandwi");
        return result;
    }

    public static boolean isPackageMatch() {
        // Case-insensitive comparison against the package name SplashActivity records; before
        // SplashActivity.onCreate that name is null, which equalsIgnoreCase never matches.
        String key = DescriptionActivity.getEncodedKey();
        String packageName = IdListUtils.getAppPackageName();
        return key.equalsIgnoreCase(packageName);
    }

    public void resumeBanner(){
        // While offline, this and the other network-gated helpers below do nothing, so the banner
        // or listener is left as it was.
        if (isNetworkAvailable()){
            if (bannerAd != null)
                bannerAd.resume();
        }
    }

    public void pauseBanner(){
        if (isNetworkAvailable()){
            if (bannerAd != null)
                bannerAd.pause();
        }
    }

    public void destroyBanner(){
        if (isNetworkAvailable()){
            if (bannerAd != null)
                bannerAd.destroy();
        }
    }

    public void inspectInterstitialListener(){
        if (isNetworkAvailable()){
            if (interstitialAd != null)
                interstitialAd.getAdListener();
        }
    }

    public void fetchInterstitialListener(){
        if (isNetworkAvailable()){
            if (interstitialAd != null)
                interstitialAd.getAdListener();
        }
    }

    public void clearInterstitialListener(){
        if (isNetworkAvailable()){
            if (interstitialAd != null)
                interstitialAd.setAdListener(null);
        }
    }

    public void releaseInterstitialListener(){
        if (isNetworkAvailable()){
            if (interstitialAd != null)
                interstitialAd.setAdListener(null);
        }
    }

    public void clearBannerListener(){
        if (isNetworkAvailable()){
            if (bannerAd != null)
                bannerAd.setAdListener(null);
        }
    }

    public void detachInterstitialListener(){
        if (isNetworkAvailable()){
            if (interstitialAd != null)
                interstitialAd.setAdListener(null);
        }
    }

    /**
     * True when mobile or Wi-Fi is connected. A radio the device lacks (getNetworkInfo gives null)
     * counts as not connected; any exception yields false.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;

        try {
            ConnectivityManager conMan = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Returns false only when neither radio is connected. With Wi-Fi connected and no
            // mobile radio (null), the second clause fails, so the method goes on and returns
            // true.
            if ((mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED)
                    && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED))
                return isAvailable;
            isAvailable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }
}
