/*
 * Hosts a single RecommendPageFragment full screen. onCreate styles the status bar, inflates the
 * container layout and swaps the fragment into R.id.container. Any failure in these steps is
 * passed to MethodExceptionHandler instead of propagating out of onCreate.
 */
package com.ld.phonestore.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jaeger.library.StatusBarUtil;
import com.ld.game.fragment.RecommendPageFragment;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameLibActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Styling runs after super.onCreate but before setContentView; true selects the
            // translucent, light-mode variant on API 23 and above.
            setStatusBar(true);
            setContentView(R.layout.activity_container);
            FragmentManager fm = getSupportFragmentManager();
            RecommendPageFragment fragment = new RecommendPageFragment();
            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved; on recreation a new fragment replaces whatever the container held.
            fm.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    private void setStatusBar(Boolean status) {
        try {
            // Both branches paint the bar white and switch to light mode; only on API 23+ with
            // status true is it also made translucent over the content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                if (status){
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                    StatusBarUtil.setLightMode(this);
                }
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
                StatusBarUtil.setLightMode(this);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
