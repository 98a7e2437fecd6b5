/*
 * A view-pager adapter that pages through a list of fragments with matching tab titles, both held
 * by reference from the constructor. addTab grows both lists and setPageTitle swaps the titles,
 * each followed by notifyDataSetChanged so the pager refreshes.
 */
package com.ld.cloud.sdk.drive.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class PhonePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> title;

    public PhonePageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> title) {
        // Only the visible page's fragment is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.title = title;
    }

    public void addTab(String title, Fragment fragment) {
        try {
            // Both lists grow at the same index, so position n keeps its title; if either add
            // throws, the handler swallows it.
            fragmentList.add(fragment);
            this.title.add(title);
            notifyDataSetChanged();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }


    public void setPageTitle(List<String> title) {
        try {
            // An empty list is ignored and the old titles stay; a null one throws into the
            // handler.
            if (title.size() > 0) {
                this.title = title;
                notifyDataSetChanged();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
