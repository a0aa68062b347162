/*
 * Shows the splash layout, records the package name in a static field for other classes to read,
 * and after a fixed delay opens HomeActivity and closes itself.
 */
package maruti.bhaktiringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
    /**
     * Stays null until onCreate runs; IdListUtils.getAppPackageName reads it through
     * getAppPackage.
     */
    private static String appPackage;
    /**
     * Delay in milliseconds: 4000 is four seconds.
     */
    int time = 4000;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.plash);
        appPackage = getPackageName();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));

                // Finishing removes the splash from the back stack, so Back in HomeActivity does
                // not return here.
                SplashActivity.this.finish();
            }
        }, time);
    }

    /**
     * Leaving before the delay, with Back, cancels the start of HomeActivity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static String getAppPackage() {
        return appPackage;
    }
}
