/*
 * Copies the bitmap by drawing it through a clamped bitmap shader into a new bitmap of the same
 * size in ARGB_8888, filling only a rounded rectangle. Pixels outside the corners stay
 * transparent, and the source is only read.
 */
package view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Copies a bitmap with its corners rounded off; outside the rounded rectangle it is transparent.
 */
public class RoundedCornersTransform {
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The radius is a quarter of the shorter side, so a 40 by 30 source gets a radius of 7.5.
        float radius = Math.min(width, height) / 4f;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }
}
