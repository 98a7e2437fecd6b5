/*
 * Supplies a reusable page shell for fragments. The first onCreateView inflates a common frame
 * holding a loading bar and an empty-state image, inflates the subclass layout from setLayoutId
 * into its content area, and keeps the result in mRoot. Each later onCreateView reuses that root
 * after detaching it from its previous parent, then runs initView before initData. Public setters
 * store page settings such as an about id, type, URL, list data and title callback. The jump
 * helpers start activities through mActivity, which onAttach sets, and most methods hand any
 * Throwable to MethodExceptionHandler.
 */
package com.ld.phonestore.base.common.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.commonlib.utils.ToastUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.base.utils.Utils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;

public abstract class BasePageFragment extends Fragment implements IUIOperationFg {

    /**
     * Set in onAttach and null before the first attach, so calls that depend on it are either
     * skipped or fail into the exception handler until then.
     */
    protected Activity mActivity;
    public TitleCallback mTitleCallback;
    /**
     * Cached root view; once inflated, it is reused by every later onCreateView call.
     */
    public View mRoot;
    public String mTitleString;
    public ArrayList mList;
    public String mUrl;
    public String mType;
    public int mAboutId;
    public int listname;
    public String mCardType;
    public String newAboutId;

    private ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Only assigned by showEmptyImageView, so hideEmptyImageView has no effect until that method
     * has run once.
     */
    private ImageView bkEmptyView;

    @Nullable
    public String getTitle() {
        // Returns null here, meaning the page reports no title.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shell is built only once. On a repeat call the cached root may still sit in its old
        // container, and a View that has a parent cannot be added to a new one without the
        // framework throwing, so it is detached first.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_base_layout, null);
            initContentView();
            Utils.findButtonAndSetOnClickListener(mRoot, this);
        } else {
            unbindWidthParent(mRoot);
        }
        // Runs on both paths, so initView and initData repeat each time the view is recreated,
        // working against the same cached root.
        initView();//findview before initData()
        initData();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    private void initContentView() {
        try {
            // The progress bar comes from the shared shell layout, while the subclass layout is
            // inflated separately and appended to content_layout. If that inflation fails, the
            // error goes to the handler and the page is left without content.
            progressBar = findView(R.id.loading_progress_bar);
            FrameLayout content_layout = findView(R.id.content_layout);
            View insideContentView = getLayoutInflater().inflate(setLayoutId(), null);
            content_layout.addView(insideContentView);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showLoadingView() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void hideLoadingView() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showToast(String text) {
        try {
            // Shows a toast only while the host is alive, so no toast is raised from a destroyed
            // or finishing activity.
            if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                ToastUtils.showToastShortGravity(mActivity, text);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    public void finishActivity() {
        try {
            // The same guard keeps finish from being called on an activity that is already
            // closing.
            if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Unchecked cast to whatever type the caller assigns to, so a wrong type surfaces as a
     * ClassCastException at the call site; mRoot must already be inflated or this throws
     * NullPointerException.
     */
    public <T> T findView(int id) {
        return (T) mRoot.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    @Override
    public void onClick(View v) {
        try {
            // Forwards each click to the two-argument onClick with the clicked view's id, so
            // handling can switch on the id.
            onClick(v, v.getId());
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showEmptyImageView(int resourceId) {
        try {
            // Looks the view up on every call and keeps it in bkEmptyView for hideEmptyImageView.
            bkEmptyView = findView(R.id.bkEmptyView);
            if (bkEmptyView != null) {
                bkEmptyView.setImageResource(resourceId);
                bkEmptyView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void hideEmptyImageView() {
        try {
            if (bkEmptyView != null) {
                bkEmptyView.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void unbindWidthParent(View view) {
        try {
            // A view with no parent is left alone; otherwise it is removed from its current
            // container.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void jumpPage(int typeId) {
        try {
            // Builds an explicit intent by class name inside this app's package, with typeId in
            // the common_page extra. If mActivity is null, getPackageName throws and the handler
            // receives the error instead of anything being started.
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.putExtra("common_page", typeId);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Same launch as jumpPage(int), plus a title and a numeric id under common_title and
     * common_id.
     */
    public void jumpPage(int typeId,String title, int id) {
        try {
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.putExtra("common_page", typeId);
            intent.putExtra("common_title", title);
            intent.putExtra("common_id", id);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Adds the string id under new_id on top of the page, title and numeric id extras.
     */
    public void jumpPage(int typeId, String title, int id, String newid) {
        try {
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.putExtra("common_page", typeId);
            intent.putExtra("common_title", title);
            intent.putExtra("common_id", id);
            intent.putExtra("new_id", newid);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Sends the page and a numeric id, with no title extra.
     */
    public void jumpPage(int typeId, int id) {
        try {
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.putExtra("common_page", typeId);
            intent.putExtra("common_id", id);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Passes the boolean under common_adjustPan alongside the page value.
     */
    public void jumpPage(int page, boolean isAdjustPan) {
        try {
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.putExtra("common_page", page);
            intent.putExtra("common_adjustPan", isAdjustPan);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void jumpVideoPage(int videoFragmentType, int commentId, int videoId, int videoCurrent) {
        try {
            ComponentName component = new ComponentName(mActivity.getPackageName(), "com.ld.phonestore.activity.FragmentContainerActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            // Uses a fixed page value of 2400 rather than a parameter, then adds the comment,
            // video, fragment-type and position values as extras.
            intent.putExtra("common_page", 2400);
            intent.putExtra("comment_id", commentId);
            intent.putExtra("video_id", videoId);
            intent.putExtra("video_fragment_type", videoFragmentType);
            intent.putExtra("video_current", videoCurrent);
            startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void jumpArticleDetailPageSlideToComment(String webview_url, String tag, boolean isShowEditBtn, String id) {
        try {
            // Delegates to the starter on ArticleDetailsActivity's companion object, passing
            // mActivity, the tag, a fixed title string, the edit-button flag and the id.
            ArticleDetailsActivity.Companion.startActivity(mActivity, tag, "活动详情", isShowEditBtn, id);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void jumpWebPage(String title, int statusBar, String url) {
        try {
            // Uses getContext rather than mActivity and passes null as the last argument; before
            // attach, getContext returns null.
            WebActivity.jumpWebPage(getContext(), title, statusBar, url, null);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAboutId(int aboutId) {
        try {
            // This setter and the ones after it only store values on public fields; none of them
            // refreshes the view, so a change takes effect only when code that reads the field
            // runs.
            mAboutId = aboutId;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setNewAboutId(String aboutId) {
        try {
            newAboutId = aboutId;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setCardType(String cardType) {
        try {
            this.mCardType = cardType;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAboutType(String aboutType) {
        try {
            mType = aboutType;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAboutUrl(String aboutUrl) {
        try {
            mUrl = aboutUrl;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setListData(ArrayList data) {
        try {
            mList = data;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setTitleString(String titleString) {
        try {
            mTitleString = titleString;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setTitleCallback(TitleCallback titleCallback) {
        try {
            mTitleCallback = titleCallback;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setTitle(String title) {
        try {
            // With no callback registered, the title is dropped without notice.
            if (mTitleCallback != null) {
                mTitleCallback.callTitle(title);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);
            // Requires the host to be an AppCompatActivity; any other Context makes the cast
            // throw, the handler receives the error, and mActivity keeps its previous value.
            mActivity = (AppCompatActivity) context;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Layout resource that initContentView inflates into content_layout; it is only requested
     * while mRoot is still null.
     */
    public abstract int setLayoutId();

}
