package maruti.bhaktiringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import utils.Constants;
import utils.IdListUtils;
import utils.MediaHelper;
import utils.PreferenceUtil;
import view.EnglishTextView;
import view.RoundedCornersImage;

/**
 * Checks the helpers in utils and view on bare activities. Favourites are stored as a
 * dash-separated id string. The tests also cover the rounded bitmap copy and the English font. The
 * media helpers read raw clips, copy them to storage, test the storage state and share text.
 */
public class HelpersTest extends AppTestBase {
    @Test
    public void favouritesRoundTripAndAnEmptyListCountsAsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A fresh activity has no favourites stored, so getData returns null.
        assertNull(PreferenceUtil.getData(activity));
        IdListUtils.saveIdList(activity, new ArrayList<>(Arrays.asList(3, 7)));
        // Each id is followed by a dash, so [3, 7] is stored as 3-7-.
        assertEquals("3-7-", PreferenceUtil.getData(activity));
        assertEquals(Arrays.asList(3, 7), IdListUtils.loadIdList(activity));
        // Saving an empty list leaves getData null, just as if nothing had been saved, and loading
        // then gives an empty list.
        IdListUtils.saveIdList(activity, new ArrayList<Integer>());
        assertNull(PreferenceUtil.getData(activity));
        assertTrue(IdListUtils.loadIdList(activity).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCopyIsTransparentAtTheCornersAndKeepsTheMiddle() {
        // The corner pixels (0,0) and (39,39) must be fully transparent, while the centre and the
        // middle of the top edge keep the opaque red. The source's own corner is still red, so the
        // rounding went into a new bitmap.
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap rounded = RoundedCornersImage.getRoundedImageView(source);
        assertEquals(40, rounded.getWidth());
        assertEquals(40, rounded.getHeight());
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(39, 39)));
        assertEquals(Color.RED, rounded.getPixel(20, 20));
        assertEquals(Color.RED, rounded.getPixel(20, 0));
        assertEquals(Color.RED, source.getPixel(0, 0));
    }

    @Test
    public void englishTextViewUsesTheEnglishFont() {
        EnglishTextView text = new EnglishTextView(Robolectric.buildActivity(Activity.class).get());
        assertEquals("fonts/english.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void mediaHelpersReadSaveAndShare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Clips are looked up by raw resource name, and the check returns true for a name that has
        // no resource.
        assertFalse(MediaHelper.isRawResourceMissing(activity, "om_sai"));
        assertTrue(MediaHelper.isRawResourceMissing(activity, "no_such_clip"));
        assertFalse(MediaHelper.readRawResource(activity, "om_sai").isEmpty());

        // The copy goes under the folder named by the SECONDARY_STORAGE environment variable as
        // bhakti/copy.mp3. Its length must equal the raw stream's available() count.
        MediaHelper.copyRawToSecondaryStorage(activity, R.raw.om_sai, "copy");
        assertEquals(activity.getResources().openRawResource(R.raw.om_sai).available(),
                new File(System.getenv("SECONDARY_STORAGE"), "bhakti/copy.mp3").length());
        // The cover image for ringtone 51 is written as bhakti/<title>.jpg under external storage
        // and must not be empty.
        MediaHelper.saveCoverImage(activity, 51);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "bhakti/" + Constants.titles[51] + ".jpg").length() > 0);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(MediaHelper.isExternalStorageMounted());
        // Only MEDIA_MOUNTED counts as mounted; a read-only mount does not.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(MediaHelper.isExternalStorageMounted());

        MediaHelper.shareText(activity, "Om");
        // shareText starts a chooser, and the plain-text send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Om", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
