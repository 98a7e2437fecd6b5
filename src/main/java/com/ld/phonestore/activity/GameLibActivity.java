package com.ld.phonestore.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jaeger.library.b;
import com.ld.game.fragment.RecommendPageFragment;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Hosts a single RecommendPageFragment inside R.id.container of activity_container. Any failure
 * during creation goes to MethodExceptionHandler instead of crashing.
 */
public class GameLibActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Runs before setContentView, so the status bar styling is in place when the layout is
            // attached.
            setStatusBar(true);
            setContentView(R.layout.activity_container);
            FragmentManager fm = getSupportFragmentManager();
            RecommendPageFragment fragment = new RecommendPageFragment();
            // commitAllowingStateLoss does not throw if the state has already been saved. The cost
            // is that the transaction may be lost on restore.
            fm.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    private void setStatusBar(Boolean status) {
        try {
            // From API 23 (M), the extra calls run only when status is true. Below 23, b.u always
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                b.j(this, getResources().getColor(R.color.white), 0);
                if (status){
                    b.H(this,0,null);
                    b.u(this);
                }
            } else {
                b.i(this, getResources().getColor(R.color.white));
                b.u(this);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
