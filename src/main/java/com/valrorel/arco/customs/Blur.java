package com.valrorel.arco.customs;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {

    // Box-blurs a quarter-size copy of source; radius is in source pixels. Null gives null.
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
        int r = Math.max(1, radius / 4);
        int[] pix = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pix, 0, w, 0, 0, w, h);
        pix = blurRows(blurRows(pix, w, h, r), h, w, r);
        return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
    }

    // Averages each row of a w x h picture over 2r+1 pixels and returns it transposed (h x w),
    // so two calls blur both ways.
    private static int[] blurRows(int[] in, int w, int h, int r) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    int sum = 0;
                    for (int i = -r; i <= r; i++) {
                        sum += in[y * w + Math.min(w - 1, Math.max(0, x + i))] >>> shift & 0xff;
                    }
                    pixel |= sum / (2 * r + 1) << shift;
                }
                out[x * h + y] = pixel;
            }
        }
        return out;
    }
}
