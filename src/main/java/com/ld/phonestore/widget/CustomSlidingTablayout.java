package com.ld.phonestore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip bound to a ViewPager (tab titles from the pager's page titles).
 */
public class CustomSlidingTablayout extends TabLayout {
    public CustomSlidingTablayout(Context context) {
        super(context);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    public void setCurrentTab(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) tab.select();
    }
}
