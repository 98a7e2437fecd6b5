package com.ld.phonestore.login.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Plain fragment of layout getLayoutId(): once the view exists, initView(), initData() and
 * getData() run in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initView();
            initData();
            getData();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** The page's title where a pager shows it in a tab; null when the page has none. */
    public String getTitle() {
        return null;
    }

    /** Clicks a subclass does not handle itself; the base page has no buttons of its own. */
    public void onClick(View v) {
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
