// Stand-in for the LD cloud-phone streaming SDK's video view (com.ld.sdk_api, not served): a SurfaceView
// on which LdCloudRenderManager draws its placeholder frame.
package com.ld.sdk_api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class LdCloudSurfaceView extends SurfaceView {
    public LdCloudSurfaceView(Context context) {
        super(context);
    }

    public LdCloudSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LdCloudSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
