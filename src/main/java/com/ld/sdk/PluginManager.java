package com.ld.sdk;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * The SDK's loaded plugin (its own assets, classes and resources), when the SDK pages run from a plugin
 * package. Nothing is loaded while the pages are built into the app: every getter answers null and the
 * pages use the app's own.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private AssetManager assetManager;
    private ClassLoader dexClassLoader;
    private Resources resources;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /** Sets the loaded plugin's parts (null to use the app's own). */
    public synchronized void setPlugin(AssetManager assets, ClassLoader classLoader, Resources res) {
        this.assetManager = assets;
        this.dexClassLoader = classLoader;
        this.resources = res;
    }

    public synchronized AssetManager getAssetManager() {
        return assetManager;
    }

    public synchronized ClassLoader getDexClassLoader() {
        return dexClassLoader;
    }

    public synchronized Resources getResources() {
        return resources;
    }
}
