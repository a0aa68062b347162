package utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontClass {
    /**
     * The English font, loaded from the app's assets.
     */
    public static Typeface english(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/english.ttf");
    }
}
