/*
 * Persists a list of integer ids as one dash-separated string through PreferenceUtil and parses it
 * back, and exposes the package name that SplashActivity records.
 */
package utils;

import android.app.Activity;

import java.util.ArrayList;

import maruti.bhaktiringtones.SplashActivity;

public class IdListUtils {
    public static void saveIdList(Activity activity, ArrayList<Integer> ids) {
        String data = "";
        for (int i = 0; i < ids.size(); i++) {
            // Each id is followed by a dash: [3, 7] is stored as "3-7-".
            data = data + ids.get(i) + "-";
        }
        PreferenceUtil.saveData(activity, data);
    }

    public static ArrayList<Integer> loadIdList(Activity activity) {
        String data = PreferenceUtil.getData(activity);
        LogUtil.e("data",">>>>>>>>>>>>>>  "+data);
        // split drops the trailing empty piece. Nothing stored gives the empty list.
        String[] dataArray = data == null ? new String[0] : data.split("-");
        ArrayList<Integer> intData = new ArrayList<>();
        for (int i = 0 ; i < dataArray.length ; i++){
            // "3-7-" splits to "3" and "7" and loads as [3, 7]; a piece that is not a number
            // throws NumberFormatException.
            intData.add(Integer.parseInt(dataArray[i]));
        }
        return intData;
    }

    public static String getAppPackageName(){
        return SplashActivity.getAppPackage();
    }
}
