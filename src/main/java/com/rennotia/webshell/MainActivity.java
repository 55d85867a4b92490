/*
 * Hosts a web game inside an X5WebView and connects it to ZalvoFenSDK for authorization, login,
 * role reporting and payment. onCreate reads the asset settings (game URL, screen type, signing
 * key), builds the views, then asks the SDK to authorize; on success it registers a logout
 * callback and opens login 500 ms later. Each successful login creates a new web view and loads
 * the game URL with signed user parameters, and the loading layer gives way to the web layer once
 * a page finishes. Page script calls back through the YLH5Interface bridge, which moves work to
 * the UI thread and forwards it to the SDK. Account switch or logout destroys the web view, so the
 * next login starts from a fresh one.
 */
package com.rennotia.webshell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.shengpay.express.smc.utils.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebIconDatabase;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.x5web.lib.utils.X5WebView;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.model.params.ScreenType;
import com.rennotia.supersdk.model.params.UserInfo;
import com.rennotia.webshell.gif.GifView;
import com.rennotia.webshell.tool.Md5Util;
import com.rennotia.webshell.tool.ResUtils;
import com.rennotia.webshell.tool.ScreenUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Loading layer shown from login success until the first onPageFinished hides it.
	 */
	private RelativeLayout mLayoutLoad;
	private ImageView mIvLoad;
	private GifView mGifViewLoad;
	/**
	 * Shown whenever no game is on screen (after a switch or logout) and hidden on login success.
	 */
	private ImageView mIvBackground;
	/**
	 * Container for the web view, which is added at index 0 on each login and removed on teardown.
	 */
	private LinearLayout mLayoutWeb;
	/**
	 * Null before the first login and after deleteWebView or onDestroy, which is why every
	 * teardown path checks it first.
	 */
	private X5WebView mX5WebView;

	/**
	 * Read from the GameURL entry of H5Setting.ini; stays null if the file or entry is missing,
	 * and both the login URL and the host check in shouldOverrideUrlLoading rely on it.
	 */
	private String baseURL = null;
	/**
	 * Read from the PKey entry of yl_game_config.json and appended last to both MD5 inputs, the
	 * login URL signature and the payment check.
	 */
	private String key = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initParamsAndScreen calls setContentView, so it must run before
		// initView's findViewById calls, and auth comes last because its callbacks touch those
		// views.
		super.onCreate(savedInstanceState);
		// Desc : 必须首先调用
		ZalvoFenSDK.onCreate(this);
		// Desc : 读取配置文件
		initParamsAndScreen();
		// Desc : 初始化View
		initView();
		// Desc : 应用接入(初始化前运行调用)
		ZalvoFenSDK.auth(this, null, new YLAuthCallBack() {

			// The logout callback is registered before the first login so that logout events
			// during the session reach this activity.
			@Override
			public void onAuthSuccess() {

				// Desc : 注册SDK的登出回调，以下任意情况触发 ： 1.切换账号
				// 2.游戏调用注销账号的API 3.退出游戏调用SDK的退出提示框
				ZalvoFenSDK.registerLogoutCallBack(new YLLogoutCallBack() {

					// Only hides the game and destroys the web view; no login call is made here,
					// and the next onLoginSuccess builds a new view.
					@Override
					public void onSwitch() {

						// Desc : 此处为切换账号，游戏可以选择做回退数据处理或不做任何处理
						mIvBackground.setVisibility(View.VISIBLE);
						mLayoutWeb.setVisibility(View.GONE);
						deleteWebView();
					}

					// Shows the background, reopens the SDK login, then destroys the current web
					// view so a later onLoginSuccess starts from a fresh one.
					@Override
					public void onLogoutSuccess() {

						// Desc :
						// 游戏账号注销成功，此处游戏可以做回退到游戏登录界面或游戏主界面的相关处理，完成后重新调用登录接口显示登录界面。
						mIvBackground.setVisibility(View.VISIBLE);
						mLayoutWeb.setVisibility(View.GONE);
						ZalvoFenSDK.login(MainActivity.this, mYlLoginCallBack);
						deleteWebView();
					}

					@Override
					public void onLogoutFail() {

					}
				});
				// Desc : 初始化成功，执行登录逻辑
				mIvBackground.postDelayed(new Runnable() {

					@Override
					public void run() {

						// Posted through the background view's handler, so login runs on the UI
						// thread 500 ms after authorization succeeds.
						ZalvoFenSDK.login(MainActivity.this, mYlLoginCallBack);
					}
				}, 500);
			}

			@Override
			public void onAuthFailed() {
				// No retry is made here: the toast asks the user to restart the game.
				Toast.makeText(MainActivity.this, "应用初始化失败，请退出游戏后重新启动游戏", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Back is consumed only when ZalvoFenSDK.isAuth() is true, and the SDK exit prompt decides the
	 * rest; without authorization the default back handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		
		// 如果是返回键,退出
		if (keyCode == KeyEvent.KEYCODE_BACK && ZalvoFenSDK.isAuth()) {

			ZalvoFenSDK.exit(this, new YLExitCallBack() {

				@Override
				public void onExit() {

					System.out.println("游戏退出了");
					MainActivity.this.finish();
					// Desc : 建议：游戏退出时，自己为游戏进程作安全性退出处理
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			
			result = true;
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Each lifecycle callback below calls super first and then forwards the same event to the SDK.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		ZalvoFenSDK.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		ZalvoFenSDK.onResume(this);
	}

	@Override
	protected void onStart() {

		super.onStart();
		ZalvoFenSDK.onStart(this);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		ZalvoFenSDK.onRestart(this);
	}

	@Override
	protected void onStop() {

		super.onStop();
		ZalvoFenSDK.onStop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		ZalvoFenSDK.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		ZalvoFenSDK.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Stops and clears the web view and detaches it from mLayoutWeb before destroy(), then
		// drops the reference; cookies and cache files are left, unlike deleteCache.
		if (mX5WebView != null) {
			WebIconDatabase.getInstance().close();
            mX5WebView.setVisibility(View.GONE);
            mX5WebView.stopLoading();  
            mX5WebView.clearFormData();          
            mX5WebView.clearCache(true);  
            mX5WebView.clearHistory(); 
            mX5WebView.clearView();
            mX5WebView.removeAllViews();  
            mLayoutWeb.removeView(mX5WebView);
            mX5WebView.destroy();
            mX5WebView = null;
	     }
		ZalvoFenSDK.onDestroy(this);
	}

	/**
	 * Shared by the first login, the re-login after logout and the retry after a cancel.
	 */
	private YLLoginCallBack mYlLoginCallBack = new YLLoginCallBack() {

		@Override
		public void onLoginSuccess(UserInfo userInfo) {

			// A new web view is created on every successful login; it is wired up and inserted
			// before the URL load below.
			addwebView();

			mIvBackground.setVisibility(View.GONE);
			mLayoutWeb.setVisibility(View.GONE);
			// The loading layer stays on top until onPageFinished swaps it for mLayoutWeb.
			mLayoutLoad.setVisibility(View.VISIBLE);

			mX5WebView.loadUrl(getUserGameUrl(baseURL));
		}

		@Override
		public void onLoginFailed() {

			// Desc : 登录失败,根据实际需求做处理
		}

		@Override
		public void onLoginCanceled() {

			// A cancelled login is reopened after 250 ms, so the login prompt repeats until the
			// user logs in.
			mIvBackground.postDelayed(new Runnable() {

				@Override
				public void run() {

					ZalvoFenSDK.login(MainActivity.this, mYlLoginCallBack);
				}
			}, 250);
		}
	};

	private void initParamsAndScreen() {
		// read H5Setting.ini
		InputStream fis = null;
		try {
			Properties pp = new Properties();
			fis = this.getResources().getAssets().open("H5Setting.ini");
			pp.load(fis);
			// If GameURL is absent, get returns null and toString throws; the catch only logs,
			// leaving baseURL null.
			baseURL = pp.get("GameURL").toString();
		} catch (Exception e) {
			Logger.e(e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// read yl_game_config.json
		int screentype = ScreenType.SCREEN_LAND;
		InputStream is = null;
		try {
			is = this.getAssets().open("yl_game_config.json");
			// The whole asset is read in one call, using available() as its size, then decoded as
			// UTF-8.
			int size = is.available();		
			byte[] buffer = new byte[size];		
			is.read(buffer);		
			is.close();		
			String jsonStr = new String(buffer, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			// If ScreenType is absent, the exception skips PKey as well, leaving the landscape
			// default and a null key.
			screentype = jsonObject.getInt("ScreenType");
			key = jsonObject.getString("PKey");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Window features must be requested before setContentView, so this pair precedes the
		// layout inflation.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Activity上面的标题
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		setContentView(R.layout.main_layout);
		AndroidBug5497Workaround.assistActivity(MainActivity.this);
		// 横竖屏
		if (screentype == ScreenType.SCREEN_LAND) {
			// 横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			// Any ScreenType value other than SCREEN_LAND gives sensor portrait.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	private void initView() {

		// These lookups need the layout set in initParamsAndScreen.
		mLayoutLoad = (RelativeLayout) findViewById(R.id.layout_loading);
		mIvLoad = (ImageView) findViewById(R.id.iv_loading_background);
		mGifViewLoad = (GifView) findViewById(R.id.gif_loading);

		mIvLoad.setImageDrawable(ResUtils.getAssetsDrawable(this, "H5LoadBackground.jpg"));
		// The GIF is shown as a 46dp square, converted to pixels for this screen's density.
		int gifWidth = ScreenUtil.dip2px(this, 46);
		mGifViewLoad.setShowDimension(gifWidth, gifWidth);
		mGifViewLoad.setGifImage(ResUtils.getAssetsInputStream(this, "H5Loading.gif"));
		mIvBackground = (ImageView) findViewById(R.id.iv_background);
		mLayoutWeb = (LinearLayout) findViewById(R.id.layout_web);

		mIvBackground.setImageDrawable(ResUtils.getAssetsDrawable(this, "H5Background.png"));
		// The web container uses the same image as the loading screen, so the switch between
		// layers shows no blank frame.
		mLayoutWeb.setBackgroundDrawable(ResUtils.getAssetsDrawable(this, "H5LoadBackground.jpg"));
	}

	private String getUserGameUrl(String url) {

		String _userName = ZalvoFenSDK.getUserName();
		String _os = "android";
		// Seconds, not milliseconds, since the epoch.
		String _time = String.valueOf(System.currentTimeMillis() / 1000);
		String _token = ZalvoFenSDK.getToken();
		String _sign = Md5Util.MD5(_os + _time + _userName + key).toLowerCase();
		// If the URL already has a query part, the parameters are joined with "&" instead of "?".
		int index = url.lastIndexOf("?");
		String _url;
		if (index < 0) {
			_url = url + "?username=" + Uri.encode(_userName) + "&os=" + _os + "&time=" + _time + "&token=" + _token + "&sign=" + _sign;
		} else {
			_url = url + "&username=" + Uri.encode(_userName) + "&os=" + _os + "&time=" + _time + "&token=" + _token + "&sign=" + _sign;
		}
		return _url;
	}

	private boolean isPaySignVaild(String sign, String amount, String orderid, String orderTime, String username) {
		
		// Example: amount "6", orderid "A1", orderTime "T", username "u" must arrive with sign
		// equal to the lowercase MD5 of "6A1Tu"+key; a null sign makes equals return false.
		String paySign = Md5Util.MD5(amount + orderid + orderTime + username + key).toLowerCase();
		return paySign.equals(sign);
	}

	private void initWebSetting() {
		WebSettings webSetting = mX5WebView.getSettings();
		// ";H5toSDK" is appended to the engine's default user agent rather than replacing it.
		String userAgent = webSetting.getUserAgentString() + ";H5toSDK";
		
		webSetting.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUserAgentString(userAgent);

		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		// Cache, database and geolocation data live in app-private directories created by getDir.
		webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
		webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
		webSetting.setPluginState(PluginState.ON_DEMAND);
		webSetting.setAllowContentAccess(true);
		webSetting.setAllowFileAccessFromFileURLs(true);
		webSetting.setDatabaseEnabled(true);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void addwebView() {

		// Called from onLoginSuccess; the bridge and settings are attached before any URL is
		// loaded.
		mX5WebView = new X5WebView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mX5WebView.setLayoutParams(layoutParams);
		mLayoutWeb.addView(mX5WebView, 0);

		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView wv, String url) {

				// A null URL is left to the web view's default handling.
				if (url == null) {
					return false;
				}
				try {
					// app links, and any page outside the game's host, open outside the game view and its bridge
					if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
							|| !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(baseURL).getHost())) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return true;
				}
				// Same-host pages load in this view, keeping the YLH5Interface bridge available to
				// them.
				wv.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
				super.onPageStarted(webView, url, bitmap);
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);		
				// Runs after every finished page, not only the first, so the layers are set again
				// on each in-game navigation.
				mLayoutWeb.setVisibility(View.VISIBLE);
				mLayoutLoad.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				// Any certificate error cancels the load, so the page does not proceed.
				sslErrorHandler.cancel();
			}
		};
		mX5WebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView webView, int progress) {
				super.onProgressChanged(webView, progress);
			}
		});
		mX5WebView.setWebViewClient(webViewClient);
		// Page script reaches the bridge methods as the global object YLH5Interface.
		mX5WebView.addJavascriptInterface(new InJavaScriptYLH5Interface(), "YLH5Interface");

		initWebSetting();
	}

	/**
	 * Clears caches while the view still exists, then detaches it before destroy() and drops the
	 * reference.
	 */
	private void deleteWebView() {
		if (mX5WebView != null) {
			deleteCache();
			mLayoutWeb.removeView(mX5WebView);
			mX5WebView.destroy();
			mX5WebView = null;
		}
	}

	private void deleteCache() {
		if (mX5WebView != null) {
            // Stops loading and clears this view's form data, cache, history and children.
            mX5WebView.stopLoading();  
            mX5WebView.clearFormData();          
            mX5WebView.clearCache(true);  
            mX5WebView.clearHistory(); 
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            
            CookieSyncManager.createInstance(this);  
            CookieManager cookieManager = CookieManager.getInstance();  
            // Removes every cookie held by the cookie manager, not just those of the game host.
            cookieManager.removeAllCookie();
            
            WebIconDatabase.getInstance().close();
            // Deletes the direct children of the engine's cache folder, then the folder itself.
            File file = CacheManager.getCacheFileBaseDir();  
          	if (file != null && file.exists() && file.isDirectory()) {  
          		for (File item : file.listFiles()) {  
          			item.delete();  
          		}  
          		file.delete();  
          	}  
          	
          	// The two web view database files are removed by name from the app's database
          	// directory.
          	deleteDatabase("webview.db");  
          	deleteDatabase("webviewCache.db"); 
	     }
	}

	/**
	 * Bridge methods run on a thread other than the UI thread, so those touching views or the SDK
	 * post to runOnUiThread; the getters return directly.
	 */
	class InJavaScriptYLH5Interface {

		InJavaScriptYLH5Interface() {
		}

		@JavascriptInterface
		public void login() {

			// Both login and logout call logoutAccount, whose onLogoutSuccess callback then
			// reopens the login prompt.
			MainActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					ZalvoFenSDK.logoutAccount();
				}
			});
		}

		@JavascriptInterface
		public void logout() {

			MainActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					ZalvoFenSDK.logoutAccount();
				}
			});
		}

		@JavascriptInterface
		public String getToken() {

			// Returned on the bridge thread, so page script gets the token synchronously.
			return ZalvoFenSDK.getToken();
		}

		@JavascriptInterface
		public String getUserName() {

			return ZalvoFenSDK.getUserName();
		}

		@JavascriptInterface
		public void submitUserRole(final String username, final String rolenid, final String rolename, final String serverId, final String serverName, final String roleLevel) {

			MainActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Fields are checked in a fixed order and only the first empty one is
					// reported; the username argument is only checked here, since the SDK receives
					// getUserName().
					if (TextUtils.isEmpty(username)) {
						Toast.makeText(MainActivity.this, "角色采集账号不得为空", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(rolenid)) {
						Toast.makeText(MainActivity.this, "请输入正确的角色ID", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(rolename)) {
						Toast.makeText(MainActivity.this, "请输入正确的角色名称", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(serverName)) {
						Toast.makeText(MainActivity.this, "请输入正确的区服名称", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(serverId)) {
						Toast.makeText(MainActivity.this, "请输入正确的区服id", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(roleLevel)) {
						Toast.makeText(MainActivity.this, "请输入正确的等级信息", Toast.LENGTH_SHORT).show();
					} else {
						try {
							// Level is parsed once to reject non-integers with a toast, and parsed
							// again for the SDK call.
							Integer.parseInt(roleLevel);
						} catch (Exception e) {
							Toast.makeText(MainActivity.this, "等级信息必须为数字类型", Toast.LENGTH_SHORT).show();
							return;
						}
						ZalvoFenSDK.setUserGameRole(MainActivity.this, ZalvoFenSDK.getUserName(), serverId, serverName, rolename, rolenid, Integer.parseInt(roleLevel));
					}
				}
			});
		}

		@JavascriptInterface
		public void pay(final String username, final String amount, final String orderid, final String gamename, final String rolenid, final String rolename, final String serverId, final String serverName, final String productName, final String productDesc, final String orderTime, final String extra, final String sign) {

			MainActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Checks run in order: username, positive numeric amount, the remaining
					// required fields, then the signature; the first failure shows a toast and
					// stops.
					if (TextUtils.isEmpty(username)) {
						Toast.makeText(MainActivity.this, "支付账号不得为空", Toast.LENGTH_SHORT).show();
						return;
					}
					try {
						// "0", "-1" and an empty string fail the positivity check; "abc" throws
						// and hits the numeric-type toast.
						if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
							Toast.makeText(MainActivity.this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						Toast.makeText(MainActivity.this, "充值金额必须为数值类型", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(serverName)) {
						Toast.makeText(MainActivity.this, "请输入正确的服务器区服名称", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(serverId)) {
						Toast.makeText(MainActivity.this, "请输入正确的服务器区服id", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(rolename)) {
						Toast.makeText(MainActivity.this, "请输入正确的玩家游戏角色名", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(rolenid)) {
						Toast.makeText(MainActivity.this, "请输入正确的玩家游戏角色id", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(orderid)) {
						Toast.makeText(MainActivity.this, "请输入正确的订单号", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(productName)) {
						Toast.makeText(MainActivity.this, "请输入正确的商品名称", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(productDesc)) {
						Toast.makeText(MainActivity.this, "商品描述不得为空", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(extra)) {
						Toast.makeText(MainActivity.this, "扩展信息不得为空", Toast.LENGTH_SHORT).show();
					} else if (!isPaySignVaild(sign, amount, orderid, orderTime, username)) {
						Toast.makeText(MainActivity.this, "签名信息不合法, 取消支付", Toast.LENGTH_SHORT).show();
					} else {
						PayParams mPayParams = new PayParams();
						mPayParams.setUsername(username);
						mPayParams.setAmount(Double.parseDouble(amount));
						mPayParams.setOrderid(orderid);
						mPayParams.setRolename(rolename);
						mPayParams.setRolenid(rolenid);

						mPayParams.setProductname(productName);
						mPayParams.setProductDesc(productDesc);
						mPayParams.setGameServerName(serverName);
						mPayParams.setGameServerId(serverId);

						mPayParams.setExtra(extra);

						// The result callbacks only show toasts; no state in this activity changes
						// on payment outcome.
						ZalvoFenSDK.pay(MainActivity.this, mPayParams, new YLPayCallBack() {

							@Override
							public void onPaySuccess() {
								// 充值成功,根据实际需求做处理
								Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onPayFailed() {
								// 充值失败,根据实际需求做处理
								Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onPayCancel() {
								// 用户取消支付,根据实际需求做处理
								Toast.makeText(MainActivity.this, "退出支付", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onPayChecking() {
								// 正在检测支付结果,提示用户支付检查中
								Toast.makeText(MainActivity.this, "支付检查中", Toast.LENGTH_SHORT).show();
							}
						});

					}
				}
			});
		}
	}
}
