/*
 * Drives the detail screen through its controls and checks what each one leaves behind. In "ring"
 * mode the id is one of the 52 ringtone ids; in "fav" mode it is a position in the stored
 * favourites. Tests click views and then check the title, picture and player source together, and
 * the icons of the play, previous, next and star buttons. They also check the toasts, the
 * favourites written on back, and the files, settings and wallpaper that share and set-as produce.
 */
package maruti.bhaktiringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import utils.Constants;
import utils.PreferenceUtil;

public class DescriptionActivityTest extends AppTestBase {
    static void click(DescriptionActivity detail, int viewId) {
        detail.findViewById(viewId).performClick();
    }

    /**
     * A ringtone counts as shown only when the title text, the main picture and the player source
     * all come from the same index of Constants' parallel arrays.
     */
    static void assertShows(DescriptionActivity detail, int ringtoneId) {
        assertEquals(Constants.titles[ringtoneId], ((TextView) detail.findViewById(R.id.desc_txt_ring_title)).getText().toString());
        assertEquals(Constants.images[ringtoneId], shownRes(detail, R.id.desc_img_main));
        assertEquals(Constants.ringtoneRes[ringtoneId], shadowOf(detail.player).getSourceResId());
    }

    @Test
    public void showsAndPlaysTheClipAndPlayPauseToggles() throws Exception {
        // Ringtone 5 is itself the stored favourite, so the star shows star0, which the star test
        // below shows to be the favourite state.
        DescriptionActivity detail = detail("ring", 5, "5-");
        assertShows(detail, 5);
        assertTrue(detail.player.isPlaying());
        assertEquals(R.drawable.puse, shownRes(detail, R.id.desc_play));
        assertEquals(R.drawable.star0, shownRes(detail, R.id.desc_img_fav));

        click(detail, R.id.desc_play);
        assertFalse(detail.player.isPlaying());
        assertEquals(R.drawable.play, shownRes(detail, R.id.desc_play));
        click(detail, R.id.desc_play);
        assertTrue(detail.player.isPlaying());
        assertEquals(R.drawable.puse, shownRes(detail, R.id.desc_play));

        // The clip ends; the progress thread rewinds it and posts the play icon.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The rewind and the icon change come from a separate thread that posts to the main
        // looper. The loop polls up to 100 times, 50 ms apart (five seconds at most), and drains
        // the looper after each sleep.
        for (int i = 0; i < 100 && shownRes(detail, R.id.desc_play) != R.drawable.play; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.drawable.play, shownRes(detail, R.id.desc_play));
        assertEquals(0, detail.player.getCurrentPosition());
    }

    @Test
    public void ringModeStepsThroughAllAndStopsAtBothEnds() {
        // Id 0 is the first ringtone in ring mode, so prev refuses with a toast and shows prev0;
        // one step forward restores the prev icon.
        DescriptionActivity detail = detail("ring", 0, null);
        click(detail, R.id.desc_prev);
        assertEquals("First Ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.prev0, shownRes(detail, R.id.desc_prev));
        click(detail, R.id.desc_next);
        assertShows(detail, 1);
        assertEquals(R.drawable.prev, shownRes(detail, R.id.desc_prev));

        // Id 51 is the last of the 52 ringtones, so next refuses and the screen stays on 51.
        detail = detail("ring", 51, null);
        click(detail, R.id.desc_next);
        assertEquals("Last Ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.next0, shownRes(detail, R.id.desc_next));
        assertShows(detail, 51);
        click(detail, R.id.desc_prev);
        assertShows(detail, 50);
        assertEquals(R.drawable.next, shownRes(detail, R.id.desc_next));
    }

    @Test
    public void favModeStepsThroughTheFavourites() {
        // In fav mode the id is a position in 3-7-, so position 0 shows ringtone 3.
        DescriptionActivity detail = detail("fav", 0, "3-7-");
        assertShows(detail, 3);
        click(detail, R.id.desc_next);
        assertShows(detail, 7);
        click(detail, R.id.desc_next);
        assertEquals("Last Ringtone", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.desc_prev);
        assertShows(detail, 3);
        click(detail, R.id.desc_prev);
        assertEquals("First Ringtone", ShadowToast.getTextOfLatestToast());
        assertShows(detail, 3);
    }

    @Test
    public void nextAfterRemovingTheShownFavouriteShowsTheOneThatMovedUp() {
        // Position 1 of 3-8-5- is ringtone 8. Removing it leaves 3-5-, and next lands on 5, the
        // entry after the removed one, without skipping it.
        DescriptionActivity detail = detail("fav", 1, "3-8-5-");
        assertShows(detail, 8);
        click(detail, R.id.desc_ll_fav);
        click(detail, R.id.desc_next);
        assertShows(detail, 5);
        assertEquals(R.drawable.star0, shownRes(detail, R.id.desc_img_fav));

        // Going back instead reaches 3 at position 0, and next from there reaches 5 at position 1
        // of the shortened list.
        detail = detail("fav", 1, "3-8-5-");
        click(detail, R.id.desc_ll_fav);
        click(detail, R.id.desc_prev);
        assertShows(detail, 3);
        click(detail, R.id.desc_next);
        assertShows(detail, 5);
    }

    @Test
    public void withOneFavouriteNextReplaysItOnceThenStops() {
        // With a single favourite at position 0, the first next reloads and plays that same
        // ringtone; only the second one refuses with the last-ringtone toast.
        DescriptionActivity detail = detail("fav", 0, "4-");
        click(detail, R.id.desc_next);
        assertShows(detail, 4);
        assertTrue(detail.player.isPlaying());
        click(detail, R.id.desc_next);
        assertEquals("Last Ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.next0, shownRes(detail, R.id.desc_next));
    }

    @Test
    public void starTogglesFavouriteAndBackWritesTheListForTheNextScreen() {
        // This is ring mode on ringtone 5 with 2- stored: star1 marks a ringtone that is not a
        // favourite, and star0 one that is.
        ActivityController<DescriptionActivity> controller = controller(DescriptionActivity.class, "ring", 5, "2-").setup();
        DescriptionActivity detail = controller.get();
        assertEquals(R.drawable.star1, shownRes(detail, R.id.desc_img_fav));
        click(detail, R.id.desc_ll_fav);
        assertEquals(R.drawable.star0, shownRes(detail, R.id.desc_img_fav));
        assertEquals("Added into Favorite", ShadowToast.getTextOfLatestToast());
        // Moving to ringtone 6 and clicking twice adds it and then removes it, so only 5 has been
        // added and back must write 2-5-.
        click(detail, R.id.desc_next);
        click(detail, R.id.desc_ll_fav);
        click(detail, R.id.desc_ll_fav);
        assertEquals(R.drawable.star1, shownRes(detail, R.id.desc_img_fav));
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());

        // Back saves the list, starts the list screen in the same mode, finishes, and stops the
        // player. Only destroying the activity releases the player, which Robolectric reports as
        // State.END.
        detail.onBackPressed();
        assertEquals("2-5-", PreferenceUtil.getData(detail));
        Intent next = started(detail);
        assertEquals(RingtoneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ring", next.getStringExtra("from"));
        assertTrue(detail.isFinishing());
        assertFalse(detail.player.isPlaying());
        // The player is held in a local so that its state can still be read after the controller
        // destroys the activity.
        MediaPlayer player = detail.player;
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void backInFavModeGoesHomeOnceNoFavouriteRemains() {
        // Removing the only favourite empties the list, which getData reports as null, and back
        // then goes to Home instead of to an empty list.
        DescriptionActivity detail = detail("fav", 0, "6-");
        click(detail, R.id.desc_ll_fav);
        detail.onBackPressed();
        assertNull(PreferenceUtil.getData(detail));
        assertEquals(HomeActivity.class.getName(), started(detail).getComponent().getClassName());

        // With one favourite still left after the removal, back returns to the list in fav mode.
        detail = detail("fav", 0, "6-9-");
        click(detail, R.id.desc_ll_fav);
        detail.onBackPressed();
        Intent next = started(detail);
        assertEquals(RingtoneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fav", next.getStringExtra("from"));
    }

    /**
     * Share and set-as copy a clip to this path: bhakti/<title>.mp3 under external storage.
     */
    static File copied(int ringtoneId) {
        return new File(Environment.getExternalStorageDirectory(), "bhakti/" + Constants.titles[ringtoneId] + ".mp3");
    }

    static void assertCopied(DescriptionActivity detail, int ringtoneId) throws Exception {
        // Compares the copy byte for byte with the raw resource it was made from.
        try (InputStream raw = detail.getResources().openRawResource(Constants.ringtoneRes[ringtoneId])) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copied(ringtoneId).toPath()));
        }
    }

    @Test
    public void shareCopiesTheMp3AndOffersItToASendChooser() throws Exception {
        DescriptionActivity detail = detail("ring", 51, null);
        click(detail, R.id.desc_share);
        assertCopied(detail, 51);
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the MP3 goes out as a file
        // URI of the copy.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals("Om sai", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(copied(51)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Opens the set-as dialog, taps one option and requires that the tap closes the dialog.
     */
    static Dialog setAs(DescriptionActivity detail, int optionId) {
        click(detail, R.id.desc_setas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(optionId).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void setAsRingtoneNotificationOrAlarmCopiesInsertsAndSetsThatSound() throws Exception {
        // These are parallel arrays: option i must copy ringtone 10 + i, write its URI to
        // settings[i] and show toasts[i]. Each pass uses a fresh screen and a different ringtone.
        int[] options = {R.id.dialog_ringtone, R.id.dialog_notification, R.id.dialog_alarm};
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        int[] toasts = {R.string.toast_ring, R.string.toast_notification, R.string.toast_alarm};
        for (int i = 0; i < options.length; i++) {
            DescriptionActivity detail = detail("ring", 10 + i, null);
            setAs(detail, options[i]);
            assertCopied(detail, 10 + i);
            // The setting holds a content URI; reading its TITLE column shows that the copy was
            // inserted into the media store under the ringtone's title.
            Uri sound = Uri.parse(Settings.System.getString(detail.getContentResolver(), settings[i]));
            try (Cursor row = detail.getContentResolver().query(sound, new String[] {MediaStore.MediaColumns.TITLE}, null, null, null)) {
                assertTrue(row.moveToFirst());
                assertEquals(Constants.titles[10 + i], row.getString(0));
            }
            assertEquals(detail.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void setAsSaveCopiesTheMp3AndWallpaperTakesTheShownPicture() throws Exception {
        DescriptionActivity detail = detail("ring", 20, null);
        setAs(detail, R.id.dialog_save);
        assertCopied(detail, 20);
        assertEquals(detail.getString(R.string.toast_save), ShadowToast.getTextOfLatestToast());

        setAs(detail, R.id.dialog_wallpaper);
        // The wallpaper must match the size of the laid-out picture view. Requiring a width above
        // zero first stops a view that was never laid out (0 by 0) from passing.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        View picture = detail.findViewById(R.id.desc_img_main);
        assertTrue(picture.getWidth() > 0);
        assertEquals(picture.getWidth(), wallpaper.getWidth());
        assertEquals(picture.getHeight(), wallpaper.getHeight());
        assertEquals(detail.getString(R.string.toast_wallpaper), ShadowToast.getTextOfLatestToast());
    }
}
