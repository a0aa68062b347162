/*
 * Base for the app's Robolectric tests. A @Before hook sets the clip duration for the media player
 * shadow. Static helpers build a screen with the "from" and "id" extras it reads, write the
 * favourites it will find, and mark the mobile network as down. Others read back which drawable an
 * image view shows and which activity was started last.
 */
package maruti.bhaktiringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import utils.PreferenceUtil;

/** Shared set-up: every clip lasts one second, and screens start as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void registerClips() {
        // The second MediaInfo argument is a preparation delay of zero, so preparing a clip
        // completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, String from, int id, String favourites) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent().putExtra("from", from).putExtra("id", id));
        // The favourites are written before setup, so the activity already reads them while it is
        // created; null writes nothing.
        if (favourites != null)
            PreferenceUtil.saveData(controller.get(), favourites);
        return controller;
    }

    static DescriptionActivity detail(String from, int id, String favourites) {
        return controller(DescriptionActivity.class, from, id, favourites).setup().get();
    }

    static void offline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the mobile network as disconnected, so connectivity checks made through this
        // context see no connection.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
    }

    static int shownRes(Activity activity, int viewId) {
        // This is the resource id that Robolectric recorded when the ImageView's drawable was
        // created, which tells the tests which icon a view shows.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
