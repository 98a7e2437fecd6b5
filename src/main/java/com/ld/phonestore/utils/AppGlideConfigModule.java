/*
 * Glide's app-level configuration: it turns off manifest module parsing and registers one
 * BitmapMonitor as a global request listener, so each image load Glide completes is checked by it.
 */
package com.ld.phonestore.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.ld.phonestore.network.method.MethodExceptionHandler;

@GlideModule
public class AppGlideConfigModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips the legacy search of the manifest for Glide modules.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        try {
            super.applyOptions(context, builder);
            builder.addGlobalRequestListener(new BitmapMonitor());
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
