/*
 * Hosts a web page inside the app. initViews reads the URL and options from the launching intent
 * or a deep-link query, requests share info for a banner or the URL, wires the toolbar, close
 * button and WebView callbacks, then calls loadPage. loadPage can check intranet reachability off
 * the main thread before loading, and it adds a user watermark overlay once. Event-bus code 15
 * updates shareInfo and newsTitle, which the share menu reads. File picking for the page starts in
 * openFileChooser and is answered in onActivityResult through filePathCallback.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.ShareInfoService;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.ShareInfo;
import com.didichuxing.internalapp.ui.callback.ShareResultListener;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.widget.CustomWebview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网页容器页面：加载链接、分享、水印及网页选图
 */

public class WebActivity extends BaseActivity {

	public final static String TAG = WebActivity.class.getSimpleName();
	@Bind(R.id.webview)    CustomWebview webView;
	@Bind(R.id.toolbar)    View mTopView;
	@Bind(R.id.loadingView) View loadingView;
	@Bind(R.id.ivClose)	View ivClosed;

	/**
	 * While this is null, the share menu falls back to app-level share strings.
	 */
	ShareInfo shareInfo;
	String newsTitle;
	private String url;
	/**
	 * When present, the page is loaded with these headers directly, with no intranet check.
	 */
	private HashMap<String, String> headers;
	/**
	 * Set when the intent carries a data URI. onDestroy then starts MainActivity, so leaving a
	 * deep-linked page lands in the app.
	 */
	private boolean openedByUri;
	private boolean allowShare;
	private boolean showWatermark;
	/**
	 * Keeps the watermark overlay from being added twice across repeated loadPage calls.
	 */
	private boolean watermarkAdded;
	/**
	 * -1 means the page was not opened from a banner. Any other value selects banner share info
	 * and sharing of shareInfo's own title and URL.
	 */
	private int bannerIndex;
	private String watermarkText = "";
	/**
	 * Cleared by onNewIntent, so after a new intent Back closes the screen instead of walking the
	 * web history.
	 */
	private boolean canGoBackInWeb = true;
	/**
	 * Pending answer to the page's file request. It is answered and cleared exactly once in
	 * onActivityResult, so the page can ask again.
	 */
	ValueCallback<Uri[]> filePathCallback;
	/**
	 * Output file handed to camera apps. It becomes the result when the chooser returns OK without
	 * intent data.
	 */
	Uri cameraImageUri;

    /**
     * When true and no headers are given, loadPage pings the intranet host before loading.
     */
    boolean isIntraWeb;

	/**
	 * Walks the watermark layout depth-first and writes watermarkText into every leaf. Each
	 * non-group child is cast to TextView, so the layout may contain only TextViews and view
	 * groups.
	 */
	private void setTextRecursively(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup) {
				setTextRecursively((ViewGroup) child);
			} else {
				TextView textView = (TextView) child;
				textView.setText(watermarkText);
			}
		}
	}

	// 打开选图界面：可拍照（存入相册目录）或从文件中选取图片
	static void openFileChooser(WebActivity activity) {
		// Photos go into a MyApp folder under the shared Pictures directory, which is created on
		// first use.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name comes from the current time in milliseconds, as IMG_<millis>.jpg, so each
		// chooser opening gets a new target.
		activity.cameraImageUri = Uri.fromFile(new File(dir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis())
				+ ".jpg"));
		List<Intent> cameraIntents = new ArrayList<>();
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// One explicit intent is built for each installed camera app, and each is told to write
		// into cameraImageUri.
		for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(captureIntent, 0)) {
			String activityName = resolveInfo.activityInfo.name;
			Intent cameraIntent = new Intent(captureIntent);
			cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
			cameraIntent.setPackage(activityName);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
			cameraIntents.add(cameraIntent);
		}
		Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
		galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
		galleryIntent.setType("image/*");
		// The gallery picker is the chooser's main target, and the camera intents are added as
		// extra initial entries.
		Intent chooser = Intent.createChooser(galleryIntent, "选择图片");
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
		// Request code 1 is the one onActivityResult matches before answering filePathCallback.
		activity.startActivityForResult(chooser, 1);
	}

	final void loadPage() {
		// A null or empty url does nothing here: no loading view, no page load and no watermark.
		if (!TextUtils.isEmpty(url)) {
			// 加载页面逻辑
			showLoading("");
			// Custom headers take precedence over the intranet branch.
			if (headers != null) {
				webView.loadUrl(url, headers);
			} else {
                if(isIntraWeb) {
                    // 内网页面先在后台 ping 内网主机（不阻塞主线程），通则加载页面，不通则展示 VPN 提示页
                    final String pageUrl = url;
                    // The ping runs on the io scheduler and its result is handled on the main
                    // thread. The subscription is registered through addSubscription.
                    addSubscription(Observable.fromCallable(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            // Sends two echo requests with a ten-second overall deadline to the
                            // host part of the resolved intranet address. waitFor blocks this io
                            // thread and returns ping's exit status.
                            return Runtime.getRuntime().exec("ping -c 2 -w 10 " + Uri.parse(ServerHost.resolve("http://intranet.example")).getHost()).waitFor();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer exitCode) {
                            // An exit status of 0 means ping succeeded, so the requested page
                            // loads. Any other status loads the VPN hint page instead.
                            if (exitCode == 0) {
                                webView.loadUrl(pageUrl);
                            } else {
                                webView.loadUrl("http://assistant.example/static/internalapp/page/vpn.html");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // If running ping throws, only the stack trace is printed and no page
                            // is loaded.
                            e.printStackTrace();
                        }
                    }));
                } else {
                    webView.loadUrl(url);
                }
			}

			// 加水印逻辑
			if (showWatermark && !watermarkAdded) {
				// The overlay is added to the activity's content root after the layout, so it sits
				// above the WebView.
				ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
				View watermarkRoot = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null);
				// Users with an email show name plus employee number. Others show name plus the
				// phone number from index 7 on, e.g. an 11-digit number gives its last four
				// digits.
				if (!TextUtils.isEmpty(App.getCurrentUser().email)) {
					watermarkText = App.getCurrentUser().name + " " + App.getCurrentUser().empNum;
				} else {
					watermarkText = App.getCurrentUser().name + " " + App.getCurrentUser().phone.substring(7);
				}
				setTextRecursively((ViewGroup) watermarkRoot);
				container.addView(watermarkRoot);
				// Set only after the overlay is attached, so a second loadPage (for example from
				// onNewIntent) adds nothing.
				watermarkAdded = true;
			}
			Logger.logDebug("url="+url);
		}
	}

	@Override
	public final boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected final View getLoadingTarget() {
		return loadingView;
	}

	@Override
	protected final void handleEvent(EventCenter eventCenter) {
		// Code 12 posts a WebReloadRunnable to the UI thread. Code 15 merges share data sent by
		// the page. Other codes are ignored.
		switch (eventCenter.getCode()) {
			case 12	:
				runOnUiThread(new WebReloadRunnable(this));
				break;
			case 15		:
				// A non-empty title replaces newsTitle even when shareInfo is null. Description
				// and icon only patch an existing shareInfo, and empty fields never overwrite.
				ShareInfo info = (ShareInfo) eventCenter.getData();
				if (info != null) {
					if (!TextUtils.isEmpty(info.title)) {
						newsTitle = info.title;
					}
					if (!TextUtils.isEmpty(info.description) && shareInfo != null) {
						shareInfo.description = info.description;
					}

					if (!TextUtils.isEmpty(info.wechatIcon) && shareInfo != null) {
						shareInfo.wechatIcon = info.wechatIcon;
					}
				}
				break;
			default:
				break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1, which comes from openFileChooser, is handled here.
        if (requestCode == 1) {
            if (filePathCallback != null) {
                if (intent != null && resultCode == RESULT_OK) {
                    Uri result = intent.getData();
                }
            }
            if (filePathCallback != null && requestCode == 1) {
                if (filePathCallback == null) return;
                Uri[] results = null;
                // OK with no intent means the camera wrote to cameraImageUri. With an intent, clip
                // data items are collected first, but a non-null data string replaces them with
                // that single URI.
                if (resultCode == RESULT_OK) {
                    if (intent == null) {
                        results = new Uri[]{cameraImageUri};
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // The callback is answered and cleared on every path, so the page is never left
                // waiting.
                if (results != null) {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else {
                    // 取消或未选到图片：交给网页空结果
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected final void initViews() {
		if (getIntent() != null) {
			// All options come from intent extras. Missing ones fall back to null, false or -1.
			url = getIntent().getStringExtra("key_url");
			bannerIndex = getIntent().getIntExtra("key_banner_index", -1);
			headers = (HashMap<String, String>) getIntent().getSerializableExtra("key_headers");
			allowShare = getIntent().getBooleanExtra("intent_key_is_allow_share", false);
            isIntraWeb = getIntent().getBooleanExtra("key_is_intra_web", false);
			newsTitle = getIntent().getStringExtra("intent_key_news_title");
			showWatermark = getIntent().getBooleanExtra("intent_key_is_show_watermark", false);
		}
		// A data URI marks a deep-link launch. Its url query parameter overrides key_url only when
		// it is non-empty.
		if (getIntent() != null && getIntent().getData() != null) {
			String uriUrl = getIntent().getData().getQueryParameter("url");
			if (!TextUtils.isEmpty(uriUrl)) {
				url = uriUrl;
			}
			openedByUri = true;
		}
		// Banner pages fetch share info by banner index, and other pages fetch it by page URL,
		// each with its own subscriber.
		if (bannerIndex != -1) {
			addSubscription(ApiService.INSTANCE.getApiService(ShareInfoService.class).getBannerShareInfo(String.valueOf(bannerIndex))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new WebShareInfoSubscriber(this))
			);
		} else {
			addSubscription(ApiService.INSTANCE.getApiService(ShareInfoService.class).getWebShareInfo(url)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new WebShareInfoLoader(this)));
		}
		if (!TextUtils.isEmpty(newsTitle)) {
			hideToolbar();
			setTitle(newsTitle);
		}

		setToolbarNavigationIcon(R.drawable.nav_back_selector);
		setNavigationClickListener(new WebBackClickListener(this));
		ivClosed.setVisibility(View.VISIBLE);
		ivClosed.setOnClickListener(new WebCloseClickListener(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.setDataCallBack(new WebDataCallbackImpl(this));

		// loadPage runs last, so the chrome client, data callback and close button are in place
		// before the first load.
		loadPage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share action appears only when the intent allowed sharing, but the menu is always
		// shown.
		if (allowShare) {
			getMenuInflater().inflate(R.menu.menu_share, menu);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is detached from its parent before destroy, and the field is nulled so
			// later calls see null.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		shareInfo = null;
		if (openedByUri) {
			AppUtils.startActivity(this, MainActivity.class);
		}
		App.clearShareCallback();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyEaten;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks the web history only while canGoBackInWeb is true, and otherwise closes
			// the screen. The Back key is always consumed.
			if (webView.canGoBack() && canGoBackInWeb) {
				webView.goBack();
			} else {
				finish();
			}
			keyEaten = true;
		} else {
			keyEaten = super.onKeyDown(keyCode, event);
		}
		return keyEaten;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before initViews, which reads getIntent. The whole setup, including
		// the share request and page load, then runs again for the new URL.
		setIntent(intent);
		canGoBackInWeb = false;
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_share	:
				// With share info, banner pages share shareInfo's own title and URL, and other
				// pages share newsTitle with the WebView's current URL. Without share info,
				// app-level share strings are used.
				if (shareInfo != null) {
                    if(bannerIndex != -1) {
                        App.share(shareInfo.title, shareInfo.description, shareInfo.wechatIcon, shareInfo.url, new ShareResultListener(this, false));
                    } else {
                        App.share(newsTitle, shareInfo.description, shareInfo.wechatIcon, webView.getUrl(), new ShareResultListener(this, false));
                    }
				} else {
					App.share(newsTitle, getString(R.string.app_share_title), getString(R.string.app_share_text), webView.getUrl(), new ShareResultListener(this, false));
					Logger.logDebug("url = "+webView.getUrl());
				}
				break;
			default:
                break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
