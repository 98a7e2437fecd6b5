// Stand-in for the LD .so module loader (com.brinonex.ld.loadso, an internal SDK that is not served; the first
// commit calls it by its obfuscated name b.c.a/c/d). Native modules (e.g. "im") are kept as files under the
// app's files dir; a module with no download address set is taken as built in (nothing to download).
package com.brinonex.ld.loadso;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SoModuleLoader {
    private static final Map<String, String> urls = new HashMap<>();

    /** Sets where a module's .so is downloaded from. */
    public static synchronized void setModuleUrl(String module, String url) {
        urls.put(module, url);
    }

    /** Download address of a module's .so; "" when it has none (built in). */
    public static synchronized String getModuleUrl(Context context, String module) {
        String url = urls.get(module);
        return url == null ? "" : url;
    }

    /** The file a module's .so is kept in. */
    public static File getModuleFile(Context context, String module) {
        File dir = new File(context.getFilesDir(), "so_modules");
        if (!dir.isDirectory()) dir.mkdirs();
        return new File(dir, "lib" + module + ".so");
    }

    /** Loads a downloaded module; false when it has no file (built in or not downloaded). */
    public static boolean loadModule(Context context, String module) {
        File f = getModuleFile(context, module);
        if (!f.isFile() || f.length() == 0) return false;
        System.load(f.getAbsolutePath());
        return true;
    }
}
