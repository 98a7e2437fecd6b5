// Stand-in for RWidgetHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper): reads the library's XML
// attributes (background_normal, corner_radius, text_color_normal, ...) of a view. The app declares the attrs
// in its own res; they are looked up by name, so the stand-in needs no R class of its own.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class RAttrs {
    private static final String[] NAMES = {
            "background_normal", "background_pressed", "background_unable", "background_checked", "background_selected",
            "border_width_normal", "border_width_pressed", "border_width_unable", "border_width_checked", "border_width_selected",
            "border_color_normal", "border_color_pressed", "border_color_unable", "border_color_checked", "border_color_selected",
            "corner_radius", "corner_radius_top_left", "corner_radius_top_right", "corner_radius_bottom_left",
            "corner_radius_bottom_right", "gradient_orientation",
            "text_color_normal", "text_color_pressed", "text_color_unable", "text_color_checked", "text_color_selected",
            "icon_src_normal", "icon_src_pressed", "icon_src_unable", "icon_src_checked", "icon_src_selected",
            "icon_width", "icon_height", "icon_direction", "is_circle"};
    private static int[] sIds;
    private static final Map<String, Integer> sIndex = new HashMap<>();

    private final TypedArray array;
    private final Context context;

    RAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        int[] ids = ids(context);
        this.array = attrs == null || ids.length == 0 ? null : context.obtainStyledAttributes(attrs, ids);
    }

    private static synchronized int[] ids(Context context) {
        if (sIds != null) return sIds;
        int[][] pairs = new int[NAMES.length][];
        int n = 0;
        for (int i = 0; i < NAMES.length; i++) {
            int id = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (id != 0) pairs[n++] = new int[]{id, i};
        }
        int[][] found = Arrays.copyOf(pairs, n);
        Arrays.sort(found, (a, b) -> Integer.compare(a[0], b[0]));
        sIds = new int[n];
        for (int i = 0; i < n; i++) {
            sIds[i] = found[i][0];
            sIndex.put(NAMES[found[i][1]], i);
        }
        return sIds;
    }

    private int index(String name) {
        if (array == null) return -1;
        Integer i = sIndex.get(name);
        return i == null || !array.hasValue(i) ? -1 : i;
    }

    boolean has(String name) {
        return index(name) != -1;
    }

    /** A color attribute, or def. A reference to a drawable gives def too (see drawable()). */
    int color(String name, int def) {
        int i = index(name);
        if (i == -1) return def;
        TypedValue value = new TypedValue();
        array.getValue(i, value);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        try {
            return array.getColor(i, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    Drawable drawable(String name) {
        int i = index(name);
        if (i == -1) return null;
        TypedValue value = new TypedValue();
        array.getValue(i, value);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return null;
        try {
            return array.getDrawable(i);
        } catch (RuntimeException e) {
            return null;
        }
    }

    int dimen(String name, int def) {
        int i = index(name);
        return i == -1 ? def : array.getDimensionPixelSize(i, def);
    }

    float dimenF(String name, float def) {
        int i = index(name);
        return i == -1 ? def : array.getDimension(i, def);
    }

    int integer(String name, int def) {
        int i = index(name);
        return i == -1 ? def : array.getInt(i, def);
    }

    boolean bool(String name, boolean def) {
        int i = index(name);
        return i == -1 ? def : array.getBoolean(i, def);
    }

    void recycle() {
        if (array != null) array.recycle();
    }

    Context context() {
        return context;
    }
}
