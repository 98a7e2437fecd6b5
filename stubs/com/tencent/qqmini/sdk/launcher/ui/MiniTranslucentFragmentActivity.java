// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the activity that hosts a running mini game.
package com.tencent.qqmini.sdk.launcher.ui;

import androidx.fragment.app.FragmentActivity;

public class MiniTranslucentFragmentActivity extends FragmentActivity {
}
