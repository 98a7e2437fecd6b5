// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): AutoSizeCompat, the adaptation applied to a Resources
// object (for when the system resets the density, e.g. in getResources()).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isBaseOnWidth()) AutoSize.applyDensity(resources, config.getDesignWidthInDp(), true);
        else AutoSize.applyDensity(resources, config.getDesignHeightInDp(), false);
    }
}
