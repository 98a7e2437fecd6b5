/*
 * Shows two child pages in a swipeable pager with a tab strip: the welfare web page at index 0 and
 * the plan page at index 1, each created once per instance and handed to the pager adapter along
 * with matching titles. initView links the tabs to the pager, applies defaultTab and pads the root
 * below the status bar. selectTab works before or after initView: before, it only records the
 * wanted index, which initView applies later; after, it switches the tab directly. refreshFragment
 * passes a reload on to the web page. initView, onClick, onHiddenChanged, refreshFragment and
 * selectTab pass any throwable to MethodExceptionHandler instead of letting it propagate.
 */
package com.ld.phonestore.fragment.welfare;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.ld.phonestore.R;
import com.ld.phonestore.adapter.MyPagerAdapter;
import com.ld.phonestore.base.utils.ScreenUtil;
import com.ld.phonestore.base.utils.Utils;
import com.ld.phonestore.fragment.PlanPageFragment;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.ld.phonestore.login.base.BaseFragment;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.StatisticsUtils;
import com.ld.phonestore.widget.CustomSlidingTablayout;

public class TabWelfareFragment extends BaseFragment implements View.OnClickListener {

	private CustomSlidingTablayout mTabLayout;
	private ViewPager mViewPager;

	private PlanPageFragment mPlanPageFragment = new PlanPageFragment();
	private WelfareFragment mWebFragment = new WelfareFragment();

	/**
	 * Array positions are the tab indexes that selectTab uses (0 for the web page, 1 for the plan
	 * page), and they must line up with titles.
	 */
	private Fragment[] fragments = new Fragment[] {mWebFragment, mPlanPageFragment};
	private String[] titles = new String[] {"福利", "活动"};

	/**
	 * Tab chosen before the view exists; it starts at 0 and is read only in initView.
	 */
	private int defaultTab;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_tab_welfare;
	}

	@Override
	protected void initView() {
		try {
			mTabLayout = (CustomSlidingTablayout) findViewById(R.id.tabLayout);
			mViewPager = (ViewPager) findViewById(R.id.viewPager);

			findViewById(R.id.search_btn).setOnClickListener(this);
			findViewById(R.id.download_btn).setOnClickListener(this);
			LinearLayout root = (LinearLayout) findViewById(R.id.root);

			MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);

			mViewPager.setAdapter(pagerAdapter);

			mTabLayout.setViewPager(mViewPager);
			// Applies a selection that selectTab made before the tab layout existed.
			mTabLayout.setCurrentTab(defaultTab);

			int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());

			// A reported height under 30 px is replaced by 25 dp converted to pixels.
			if (statusBarHeight < 30) {
				statusBarHeight = Utils.dip2px(getActivity(), 25);
			}

			// Top padding is the bar height plus a third of it, so 60 px gives 60 + 20 = 80 px.
			root.setPadding(0, statusBarHeight + (statusBarHeight / 3), 0, 0);
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getData() {
	}

	@Override
	public void onClick(View v) {
		try {
			// The base handling runs first; this method then acts only on the download button and
			// does nothing extra for the search button.
			super.onClick(v);
            if (v.getId() == R.id.download_btn) {
                StatisticsUtils.onClick(getActivity(), "下载按钮");
                GameManagerActivity.jumpPage(getContext());
            }
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		try {
			super.onHiddenChanged(hidden);
			// Sets the light status bar only when the fragment becomes visible, not when it is
			// hidden.
			if (!hidden) {
				 StatusBarUtil.setLightMode(getActivity());
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}


	public void refreshFragment(String refrashType) {
		try {
			// Only the "web" type does anything; a null type throws inside the try and goes to the
			// handler.
			if (refrashType.equals("web")) {
				mWebFragment.refreshFragment();
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	public void selectTab(String target) {
		try {
			if ("welfare".equals(target)) {
				// mTabLayout stays null until initView runs, so the index is stored for initView
				// to apply; unknown targets change nothing.
				if (mTabLayout != null) {
					mTabLayout.setCurrentTab(0);
				} else {
					defaultTab = 0;
				}
			} else if ("activity".equals(target)) {
				if (mTabLayout != null) {
					mTabLayout.setCurrentTab(1);
				} else {
					defaultTab = 1;
				}
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

}
