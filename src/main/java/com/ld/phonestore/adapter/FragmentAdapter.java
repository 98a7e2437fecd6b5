/*
 * Supplies ViewPager2 pages from a list of fragment classes. setFragmentLis stores the list,
 * getItemCount reports its size (zero while it is null), and createFragment makes a new instance
 * of the class at the requested position by reflection.
 */
package com.ld.phonestore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    private List<Class> mFragmentLis;

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @Nullable Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            Class mClass = mFragmentLis.get(position);
            // If the class has no accessible no-argument constructor, is not a Fragment, or the
            // list is null, the exception is caught and null is returned.
            Object obj = mClass.newInstance();
            return (Fragment) obj;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mFragmentLis == null ? 0 : mFragmentLis.size();
    }


    /**
     * The list is stored as given, so later changes to it show through this adapter.
     */
    public void setFragmentLis(List<Class> fragmentLis) {
        try {
            mFragmentLis = fragmentLis;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
