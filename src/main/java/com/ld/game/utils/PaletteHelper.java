package com.ld.game.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the dominant colour of a picture (used to tint the header behind banners). The bitmap is
 * sampled on a small grid, colours are bucketed (4 bits per channel) and the fullest bucket's mean
 * is handed back on the main thread, slightly darkened so white text stays readable.
 */
public class PaletteHelper {

    public interface OnPaletteColorListener {
        void onColor(int rgb);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setPaletteColor(final Bitmap bitmap, final OnPaletteColorListener listener) {
        if (bitmap == null || listener == null || bitmap.isRecycled()) {
            return;
        }
        final int color = dominantColor(bitmap);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onColor(color);
        } else {
            MAIN.post(() -> listener.onColor(color));
        }
    }

    static int dominantColor(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 0 || h <= 0) {
            return Color.GRAY;
        }
        int step = Math.max(1, Math.max(w, h) / 48);
        Map<Integer, long[]> buckets = new HashMap<>();
        int bestKey = 0;
        long bestCount = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) < 128) {
                    continue;
                }
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                int key = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
                long[] sum = buckets.get(key);
                if (sum == null) {
                    sum = new long[4];
                    buckets.put(key, sum);
                }
                sum[0] += r;
                sum[1] += g;
                sum[2] += b;
                sum[3]++;
                if (sum[3] > bestCount) {
                    bestCount = sum[3];
                    bestKey = key;
                }
            }
        }
        long[] best = buckets.get(bestKey);
        if (best == null || best[3] == 0) {
            return Color.GRAY;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV((int) (best[0] / best[3]), (int) (best[1] / best[3]), (int) (best[2] / best[3]), hsv);
        hsv[2] = Math.min(hsv[2], 0.8f);
        return Color.HSVToColor(hsv);
    }
}
