/*
 * Passes the bitmap to a new RoundedCornersTransform and returns whatever that transform produces.
 */
package view;

import android.graphics.Bitmap;

public class RoundedCornersImage {

    public static Bitmap getRoundedImageView(Bitmap bitmap){

        return new RoundedCornersTransform()
                .transform(bitmap);
    }

}
