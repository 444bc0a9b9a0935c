package bitmaps;

import android.graphics.Bitmap;

/** Bitmap sizes for the image memory cache. */
public final class BitmapSizes {
    private BitmapSizes() {
    }

    /**
     * The bytes the bitmap holds in memory. A recycled bitmap has no pixels left, so its size is
     * worked out from its dimensions and pixel format.
     */
    public static int sizeOf(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception ignored) {
                // falls through to the computed size
            }
        }
        return bitmap.getWidth() * bitmap.getHeight() * bytesPerPixel(bitmap.getConfig());
    }

    private static int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            return 2;
        }
        if (config == Bitmap.Config.RGBA_F16) {
            return 8;
        }
        return 4;
    }
}
