/*
 * Shows a remote activity page in an X5 WebView and exposes a JavaScript bridge named "obj" to it.
 * initView configures the view, then calls initData, which loads the page and adds uid and token
 * query parameters when an account is logged in. A login-state observer skips its first delivery;
 * on every later change it rebuilds the address and loads it again. Bridge methods run on the
 * bridge's thread, not the UI thread. Each one checks onOwnHost, which onPageStarted updates on
 * every navigation, and does nothing or returns an empty string once the page has left the host of
 * url. mSourceUrl holds the last built address, and every reload uses it.
 */
package com.ld.phonestore.fragment.welfare;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ld.commonlib.utils.DeviceInfo;
import com.ld.commonlib.utils.DeviceUtils;
import com.ld.game.utils.ChannelUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.base.constant.PageConfig;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.base.BaseFragment;
import com.ld.phonestore.login.bean.LdUserInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.Pair;

public class WelfareFragment extends BaseFragment {

	private WebView mWebView;
	private String url = "https://activity.example/active/#/home";
	/**
	 * Address actually loaded. initData, the login observer and addUserInfo build it from url, and
	 * refreshFragment and the delayed reloads load it again.
	 */
	private String mSourceUrl = "";
	/**
	 * Lets the login observer ignore its first delivery, because initData has already loaded the
	 * page for the login state at that moment.
	 */
	private boolean isFirst = true;
	private boolean isInit = true;
	/** Whether the page shown is on the host of url: set on the UI thread, read on the bridge's thread. */
	private volatile boolean onOwnHost = true;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_welfare;
	}

	@Override
	protected void initView() {
		try {
			StatusBarUtil.setLightMode(getActivity());
			mWebView = (WebView) findViewById(R.id.webView);
			WebSettings settings = mWebView.getSettings();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// 2: 兼容模式，仅允许图片等被动混合内容
				settings.setMixedContentMode(2);
			}
			settings.setJavaScriptEnabled(true);
			// 将图片调整到适合webview的大小
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);  //将图片调整到适合webView的大小

			// 设置可以获取焦点
			mWebView.setFocusableInTouchMode(true);
			// 请求焦点
			mWebView.requestFocus();

			//支持与JS交互
			mWebView.addJavascriptInterface(new AndroidToJs(), "obj");
			//允许访问文件
			settings.setAllowFileAccess(true);


			settings.setSupportZoom(false); // 不支持缩放
			settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。
			settings.setDisplayZoomControls(false); //隐藏原生的缩放控件

			settings.setUseWideViewPort(true);
			settings.setSupportMultipleWindows(false);


			settings.setAppCacheEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setGeolocationEnabled(true);
			// 2: 不使用缓存
			settings.setCacheMode(2);

			//移除X5滚动条
			if (mWebView.getX5WebViewExtension() != null) {
				mWebView.getX5WebViewExtension()
						.setVerticalTrackDrawable(null);
			}
			WebView.setWebContentsDebuggingEnabled(false);


			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					return true;
				}
			});

			mWebView.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					try {
						super.onProgressChanged(view, newProgress);
					} catch (Throwable e) {
						MethodExceptionHandler.handleException(e);
					}
				}
			});

			// Returning true for every request stops the page from navigating on its own; other
			// pages open only through loadUrl or toPage.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					return true;
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
					try {
						super.onReceivedError(view, req, rerr);
					} catch (Throwable e) {
						MethodExceptionHandler.handleException(e);
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// Updated at the start of each navigation so bridge calls answer for the page
					// now shown; a page on another host makes all five bridge methods return
					// early.
					onOwnHost = isOwnHost(url);
					super.onPageStarted(view, url, favicon);
				}
			});

			// Runs only after mWebView is set above, since initData loads into it.
			initData();

			// Tied to this fragment's lifecycle, so changes are delivered only while the fragment
			// is active.
			LoginManager.getInstance().getUserInfoLiveData().observe(this, new Observer<LdUserInfo>() {
				@Override
				public void onChanged(LdUserInfo ldUserInfo) {
					try {
						if (isFirst) {
							isFirst = false;
							return;
						}
						// Rebuilt from url on every change, so a logout drops the parameters; they
						// are added again only while the user is logged in.
						mSourceUrl = url;
						if (ldUserInfo.isLogin) {
							if (!mSourceUrl.contains("uid") && !mSourceUrl.contains("token")) {
								mSourceUrl = url + "?uid=" + AccountApiImpl.getInstance().getUserId() + "&token=" + AccountApiImpl.getInstance().getUserToken();
							}
						}

						if (mWebView != null) {
							// Loads the address, then reloads it 500 ms later; if reload throws, a
							// fresh load of the same address is used instead.
							mWebView.loadUrl(mSourceUrl);
							mWebView.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										try {
											mWebView.reload();
										} catch (Exception e) {
											mWebView.loadUrl(mSourceUrl);
										}
									} catch (Throwable e) {
										MethodExceptionHandler.handleException(e);
									}
								}
							}, 500);
						}
					} catch (Throwable e) {
						MethodExceptionHandler.handleException(e);
					}
				}
			});
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	protected void initData() {
		try {
			// For example, user id 42 with token abc gives url + "?uid=42&token=abc".
			if (AccountApiImpl.getInstance().isLogin()) {
				mSourceUrl = url + "?uid=" + AccountApiImpl.getInstance().getUserId() + "&token=" + AccountApiImpl.getInstance().getUserToken();
			} else {
				mSourceUrl = url;
			}
			mWebView.loadUrl(mSourceUrl);
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	protected void getData() {
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			// Detaches the view from its parent, stops loading and scripts, clears it, then
			// destroys it.
			if (mWebView != null) {
				ViewParent parent = mWebView.getParent();
				if (parent != null) {
					((ViewGroup) parent).removeView(mWebView);
				}
				mWebView.stopLoading();
				mWebView.getSettings().setJavaScriptEnabled(false);
				mWebView.clearHistory();
				mWebView.clearView();
				mWebView.removeAllViews();
				mWebView.getSettings().setBuiltInZoomControls(false);
				mWebView.setVisibility(View.GONE);
				mWebView.destroy();
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			if (mWebView != null) {
				// Passes pause and resume on to the WebView so the page follows the fragment's
				// state.
				mWebView.onPause();
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			if (mWebView != null) {
				mWebView.onResume();
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}


	/**
	 * Appends credentials from LoginManager only when neither uid= nor token= is already present,
	 * so repeated calls do not stack parameters. With isNeedRefresh set, it loads the page on the
	 * UI thread at once and again 500 ms later.
	 */
	private void addUserInfo(boolean isNeedRefresh) {
		try {
			if (AccountApiImpl.getInstance().isLogin()) {
				if (!mSourceUrl.contains("uid=") && !mSourceUrl.contains("token=")) {
					String userId = LoginManager.getInstance().getUserId();
					String token = LoginManager.getInstance().getToken();
					mSourceUrl = mSourceUrl + "?uid=" + userId + "&token=" + token;
				}
			}
			if (isNeedRefresh) {
				// post moves loadUrl onto the UI thread, because onLogin reaches this method from
				// the bridge's thread.
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						try {
                            mWebView.loadUrl(mSourceUrl);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
				});

				//刷新页面
				mWebView.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
                            mWebView.loadUrl(mSourceUrl);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
				}, 500);
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	/**
	 * Loads mSourceUrl again after 500 ms; it does nothing until initView has set the WebView.
	 */
	public void refreshFragment() {
		try {
			if (mWebView != null) {
				mWebView.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
                            mWebView.loadUrl(mSourceUrl);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
				}, 500);
			}
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	@Override
	public String getTitle() {
		return null;
	}


	/** True when url is on the host of the welfare page (url). */
	private boolean isOwnHost(String url) {
		// Compares hosts only, ignoring scheme, port and path; a null host or a null argument
		// gives false.
		String host = Uri.parse(this.url).getHost();
		return host != null && url != null && host.equals(Uri.parse(url).getHost());
	}

	/** Each method answers only while the page shown is on the host of url (onOwnHost). */
	public class AndroidToJs {

		@JavascriptInterface
		public String getDeviceParams() {
			if (!onOwnHost) return "";
			// Builds a flat JSON object of string fields by joining strings; each value is
			// inserted as it is, between quotes.
			String deviceParams = "{\"versionName\":\"" + DeviceUtils.getVerName(getContext(), false) + "\","
					+ "\"versionCode\":\"" + DeviceUtils.getVerCode(getContext()) + "\","
					+ "\"OAID\":\"" + DeviceUtils.getOAID() + "\","
					+ "\"IMEI\":\"" + DeviceInfo.getImeiCode(getContext()) + "\","
					+ "\"AndroidID\":\"" + DeviceInfo.getAndroidId() + "\","
					+ "\"MAC\":\"" + DeviceInfo.getMacAddress(getContext()) + "\","
					+ "\"model\":\"" + DeviceInfo.getModel() + "\","
					+ "\"channel\":\"" + ChannelUtils.getChannelId() + "\","//渠道ID
					+ "\"channelName\":\"" + ChannelUtils.getChannelName(getContext()) + "\","//渠道名
					+ "\"sunChannel\":\"" + ChannelUtils.getSunChannelId() + "\"" +//子渠道ID
					"}";
			return deviceParams;
		}


		@JavascriptInterface
		public void toPage(String url, String title, int isType, int isLogin) {
			if (!onOwnHost) return;
			try {
				// Only type 0 opens anything. With isLogin 1, a logged-out user gets the phone
				// login page instead of the target; any other type does nothing.
				if (isType == 0) {
					if (isLogin == 1) {
						if (AccountApiImpl.getInstance().isLogin()) {
							Pair<String, String> titleOne = new Pair<>("title", title);
							Pair<String, String> urlOne = new Pair<>("url", url);
							WebActivity.jumpWebPage(mContext, title, url, false);
						} else {
							LoginManager.getInstance().jumpPhoneLoginPage(getActivity());
						}
					} else {
						Pair<String, String> titleOne = new Pair<>("title", title);
						Pair<String, String> urlOne = new Pair<>("url", url);
						WebActivity.jumpWebPage(mContext, title, url, false);
					}
				}
			} catch (Throwable e) {
				MethodExceptionHandler.handleException(e);
			}
		}


		@JavascriptInterface
		public void toPlan() {
			if (!onOwnHost) return;

			try {
				// 4300: 计划页面
				FragmentContainerActivity.jumpPage(getContext(), PageConfig.PLAN_PAGE_FRAGMENT);
			} catch (Throwable e) {
				MethodExceptionHandler.handleException(e);
			}
		}


		@JavascriptInterface
		public String getUserInfo() {
			if (!onOwnHost) return "";

			// Serialises the current session object with Gson, so the fields returned are whatever
			// that class holds.
			return new Gson().toJson(AccountApiImpl.getInstance().getCurSession());
		}

		/**
		 * 用于js拉起登录
		 */
		@JavascriptInterface
		public void onLogin() {
			if (!onOwnHost) return;
			try {
				// If logged in, appends the credentials and reloads; if not, opens the phone login
				// screen.
				if (AccountApiImpl.getInstance().isLogin()) {
					addUserInfo(true);
				} else {
					onPhoneLogin();
				}
			} catch (Throwable e) {
				MethodExceptionHandler.handleException(e);
			}
		}
	}

	/**
	 * Posting through the WebView makes the screen change run on the UI thread rather than on the
	 * bridge's thread.
	 */
	private void onPhoneLogin() {
		try {
			mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoginManager.getInstance().jumpPhoneLoginPage(getActivity());
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}
}
