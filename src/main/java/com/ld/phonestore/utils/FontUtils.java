package com.ld.phonestore.utils;

import android.graphics.Typeface;

import com.ld.phonestore.base.MyApplication;

/**
 * The app's number fonts, loaded once from assets by init(): typeface (titles and numbers) and
 * typeface2 (prices). A font that cannot be loaded falls back to the bold system font.
 */
public enum FontUtils {
    Instance;

    private Typeface typeface;
    private Typeface typeface2;

    public void init() {
        typeface = load("fonts/title_number.ttf");
        typeface2 = load("fonts/price_number.ttf");
    }

    public Typeface getTypeface() {
        if (typeface == null) init();
        return typeface;
    }

    public Typeface getTypeface2() {
        if (typeface2 == null) init();
        return typeface2;
    }

    private static Typeface load(String asset) {
        try {
            return Typeface.createFromAsset(MyApplication.getContext().getAssets(), asset);
        } catch (Throwable e) {
            return Typeface.DEFAULT_BOLD;
        }
    }
}
