package maruti.bhaktiringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import utils.Constants;
import utils.PreferenceUtil;

/**
 * Covers the launch path and Home's buttons. Splash is the launcher activity: it shows the plash
 * picture, records the package name and starts Home after exactly four seconds. In these tests the
 * package check then refuses, so creating Home throws before its buttons are wired. The button
 * tests therefore create Home up to that throw and call its click-listener factory directly. They
 * check which screen each button opens and when the network or the stored favourites allow it.
 */
public class StartAndHomeTest extends AppTestBase {
    @Test
    public void launcherShowsSplashStoresPackageAndOpensHomeAfterFourSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("maruti.bhaktiringtones");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Only create runs here, so the delayed start of Home waits on the main looper until the
        // test advances the clock.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        ImageView picture = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.plash, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("maruti.bhaktiringtones", SplashActivity.getAppPackage());

        // At 3999 ms nothing has been started; one more millisecond reaches 4000 and starts Home.
        ShadowLooper.idleMainLooper(3999, TimeUnit.MILLISECONDS);
        assertNull(started(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void packageCheckRefusesAndHomeStopsBeforeItsButtons() {
        // Even after a full Splash setup, the package check still returns false.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(Constants.isPackageValid());
        HomeActivity home = homeBehindTheCheck();
        assertFalse(home.findViewById(R.id.home_ring).hasOnClickListeners());
    }

    /** Creates Home, which throws at the package check, leaving its layout and listener factory. */
    static HomeActivity homeBehindTheCheck() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // Creation must end in a NullPointerException; if it completes instead, Home got past the
        // check and the test fails.
        try {
            controller.create();
            fail("the package check let Home through");
        } catch (NullPointerException expected) {
        }
        return controller.get();
    }

    static void click(HomeActivity home, int id) {
        // Home's buttons have no listeners after the throw, so the factory's listener is invoked
        // with the button's view directly.
        home.createClickListener().onClick(home.findViewById(id));
    }

    @Test
    public void ringtonesButtonOpensRingListAndFinishesHome() {
        HomeActivity home = homeBehindTheCheck();
        click(home, R.id.home_ring);
        Intent next = started(home);
        assertEquals(RingtoneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ring", next.getStringExtra("from"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void favouritesButtonOpensFavListOnlyWhenFavouritesAreStored() {
        HomeActivity home = homeBehindTheCheck();
        // With nothing stored, the favourites button starts nothing and shows a toast; after 4- is
        // saved, it opens the list in fav mode and finishes Home.
        click(home, R.id.home_fav);
        assertNull(started(home));
        assertEquals("You hav not any Favorite", ShadowToast.getTextOfLatestToast());

        PreferenceUtil.saveData(home, "4-");
        click(home, R.id.home_fav);
        assertEquals("fav", started(home).getStringExtra("from"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateAndMoreAppsOpenMarketOnlyWhenOnline() {
        HomeActivity home = homeBehindTheCheck();
        click(home, R.id.home_rate);
        // Rate opens the market details page for the app's own package id.
        assertEquals("market://details?id=maruti.bhaktiringtones", started(home).getDataString());
        click(home, R.id.home_moreapp);
        assertEquals("market://search?q=pub:Sample+Studio", started(home).getDataString());

        // With the mobile network marked as disconnected, both market buttons start nothing, show
        // a toast and leave Home running.
        offline(home);
        click(home, R.id.home_rate);
        assertNull(started(home));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        click(home, R.id.home_moreapp);
        assertNull(started(home));
        assertFalse(home.isFinishing());

        // A device without a mobile radio, on Wi-Fi.
        ConnectivityManager manager = home.getSystemService(ConnectivityManager.class);
        // Removing the mobile entry and adding a connected Wi-Fi one shows that a Wi-Fi connection
        // on its own is enough for the market buttons.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        click(home, R.id.home_rate);
        assertEquals("market://details?id=maruti.bhaktiringtones", started(home).getDataString());
    }

    @Test
    public void homeTitleUsesTheEnglishFont() {
        TextView title = homeBehindTheCheck().findViewById(R.id.home_txt_title);
        assertEquals("fonts/english.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
    }
}
