/*
 * Backs a ViewPager2 with a fragment list supplied by the caller: getItemCount reports the list
 * size, or zero before any list is set, and createFragment returns the list's fragment for each
 * page position.
 */
package com.ld.phonestore.adapter.community;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {


    //! 存放fragment
    private List<Fragment> mFragmentLis;

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one; the pager asks only for
        // positions below getItemCount, so the index stays in range.
        return mFragmentLis.get(position);
    }


    //! 获取fragment集合
    public List<Fragment> getFragmentLis() {
        return mFragmentLis;
    }


    @Override
    public int getItemCount() {
        return mFragmentLis == null ? 0 : mFragmentLis.size();
    }


    //! 设置viewpager内容
    public void setFragmentLis(List<Fragment> fragmentList) {
        try {
            // Only assigns the list; nothing here asks the pager to refresh, so a list set after
            // the adapter is attached is not shown by this call alone.
            mFragmentLis = fragmentList;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


}
