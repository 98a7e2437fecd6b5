// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): the ContentProvider that starts the push SDK with the app.
package com.tencent.qcloud.tim.push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class TIMPushEntry extends ContentProvider {
    private boolean started;

    @Override
    public boolean onCreate() {
        started = true;
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
