/*
 * Static helpers for the ringtone files. They copy a raw resource to a bhakti folder on external
 * storage, register that copy with MediaStore and make it the default ringtone, notification or
 * alarm sound, and share it. Files are named after Constants.titles[id], so copyRawToStorage must
 * run for an id before shareMp3 or any setAs method, each of which expects that file to exist.
 * Every id-based method indexes the Constants arrays, so id must be 0 to 51. The other methods
 * check network and storage, share text, open a URI and read a raw text resource.
 */
package utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class MediaHelper {
    /**
     * Same rule as AdHelper.isNetworkAvailable: true when mobile or Wi-Fi is connected; a radio the
     * device lacks counts as not connected, and any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;

        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED)
                    && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED))
                return isAvailable;
            isAvailable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time instead of using a remembered default app.
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public static void shareMp3(Context context, int id) {
        String path = Environment.getExternalStorageDirectory() + "/bhakti/" + Constants.titles[id] + ".mp3";
        Uri uri = Uri.fromFile(new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_TEXT, Constants.titles[id]);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, "Share via"));

    }

    public static void copyRawToStorage(Activity activity, int id) {
        try {

            String path = Environment.getExternalStorageDirectory() + "/bhakti";
            File dir = new File(path);
            // If the folder cannot be made, the FileOutputStream below throws and the catch
            // absorbs the exception.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String name = Constants.titles[id] + ".mp3";
            LogUtil.e("name of file", name);

            InputStream inputStream = activity.getResources().openRawResource(Constants.ringtoneRes[id]);
            // FileOutputStream replaces any earlier copy with the same title.
            OutputStream outputStream = new FileOutputStream(path + File.separator + name);

            // The buffer is sized from available(), and the loop keeps copying in passes until
            // read reports no more bytes, so a stream larger than one buffer is written in pieces.
            byte[] buffer = new byte[inputStream.available()];
            int length = 0;
            while ((length = inputStream.read(buffer)) > 0)
                outputStream.write(buffer, 0, length);

            outputStream.flush();
            outputStream.close();
            inputStream.close();


        } catch (Exception e) {
            // Any failure is printed and absorbed here, so the caller is not told and the file may
            // be missing or partial.
            e.printStackTrace();
        }
    }

    public static void saveCoverImage(Activity activity, int id) {
        try {
            String path = Environment.getExternalStorageDirectory() + "/bhakti";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Decodes the drawable paired with the title; for example, id 0 gives img_vishnu,
            // saved as Hari om namo.jpg.
            Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), Constants.images[id]);
            String name = Constants.titles[id] + ".jpg";
            File file = new File(path, name);
            OutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAsRingtone(Activity activity, int id) {
        // This path must match the one copyRawToStorage wrote for the same id.
        String path = Environment.getExternalStorageDirectory() + "/bhakti/" + Constants.titles[id] + ".mp3";


        LogUtil.e("path", ">>>>>  path");

        File mp3File = new File(path);

        ContentResolver mCr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, Constants.titles[id]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // File.length gives 0 when the file does not exist.
        values.put(MediaStore.MediaColumns.SIZE, mp3File.length());
        // All three flags are set, so whichever setAs method inserts the row, it is offered as a
        // ringtone, a notification sound and an alarm sound.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);


        // Picks the internal or external audio table depending on where the path lies.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
        // If insert returns null, newUri.toString below throws inside the try and the error is
        // only printed.
        Uri newUri = mCr.insert(uri, values);

        try {


            // Sets the default through RingtoneManager and again directly in Settings.System. Both
            // need permission to write system settings, and a refusal is caught here.
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
            Settings.System.putString(mCr, Settings.System.RINGTONE, newUri.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged even when setting the default failed, because the catch above does not return.
        LogUtil.e("setMp3", ">>>>>  Rigtone has bean dset");
    }

    /**
     * Same steps as setAsRingtone, but the default that gets set is the notification sound.
     */
    public static void setAsNotificationSound(Activity activity, int id) {
        String path = Environment.getExternalStorageDirectory() + "/bhakti/" + Constants.titles[id] + ".mp3";


        LogUtil.e("path", ">>>>>  path");

        File mp3File = new File(path);

        ContentResolver mCr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, Constants.titles[id]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.SIZE, mp3File.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);


        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);

        try {


            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, newUri);
            Settings.System.putString(mCr, Settings.System.NOTIFICATION_SOUND, newUri.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("setMp3", ">>>>>  Rigtone has bean dset");
    }

    /**
     * Same steps as setAsRingtone, but the default that gets set is the alarm sound.
     */
    public static void setAsAlarmSound(Activity activity, int id) {
        String path = Environment.getExternalStorageDirectory() + "/bhakti/" + Constants.titles[id] + ".mp3";


        LogUtil.e("path", ">>>>>  path");

        File mp3File = new File(path);

        ContentResolver mCr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, Constants.titles[id]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.SIZE, mp3File.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);


        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);

        try {


            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, newUri);
            Settings.System.putString(mCr, Settings.System.ALARM_ALERT, newUri.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("setMp3", ">>>>>  Rigtone has bean dset");
    }

    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no activity can handle the URI, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public static String readRawResource(Context context, String fileName) throws IOException {
        String text = "";
        // getIdentifier turns a name such as "about" into its R.raw id, or returns 0 when no such
        // resource exists; openRawResource then throws Resources.NotFoundException.
        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(fileName, "raw", context.getPackageName()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = reader.readLine();
        while (line != null) {
            // Every line gains a trailing newline, the last included, so a file with lines a and b
            // reads back as "a\nb\n".
            text += line + "\n";
            line = reader.readLine();
        }
        inputStream.close();
        return text;
    }

    /**
     * Unlike copyRawToStorage, failures reach the caller, including a device that sets no
     * SECONDARY_STORAGE.
     */
    public static void copyRawToSecondaryStorage(Context context, int resId, String fileName) throws Exception {
        String storageDir = System.getenv("SECONDARY_STORAGE");
        if (storageDir == null)
            throw new IOException("SECONDARY_STORAGE is not set");
        // For fileName "Om sai" the copy lands at SECONDARY_STORAGE/bhakti/Om sai.mp3.
        String path = storageDir + "/bhakti";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = fileName + ".mp3";
        InputStream inputStream = context.getResources().openRawResource(resId);
        OutputStream outputStream = new FileOutputStream(path + File.separator + name);
        LogUtil.e("new path", "-->>" + path + File.separator + name);
        byte[] buffer = new byte[inputStream.available()];
        int length = 0;
        while ((length = inputStream.read(buffer)) > 0)
            outputStream.write(buffer, 0, length);

        outputStream.flush();
        outputStream.close();
        inputStream.close();

    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it gives false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isRawResourceMissing(Context context, String fileName) {
        // getIdentifier returns 0 when no raw resource has that name.
        return context.getResources().getIdentifier(fileName, "raw", context.getPackageName()) == 0;
    }

    public static String addMaruSuffix(String title) {
        // "Om" becomes "Ommaru".
        String result = title.concat("maru");
        return result;
    }
}
