package view;

import android.graphics.Bitmap;

public class RoundedCornersImage {

    /**
     * A new RoundedCornersTransform is created on every call.
     */
    public static Bitmap getRoundedImageView(Bitmap bitmap){

        Bitmap converetedBitmap = new RoundedCornersTransform()
                .transform(bitmap);

        return converetedBitmap;
    }

}
