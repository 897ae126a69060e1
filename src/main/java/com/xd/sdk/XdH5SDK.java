/*
 * Bridges an HTML5 game page in a WebView to the XdSDK/XdManager services and sends results back
 * into the page. init starts the SDK and, on success, registers this singleton as the JavaScript
 * object "XdSDK"; page calls then arrive on the @JavascriptInterface methods. Each method turns
 * its string arguments into SDK objects and passes the SDK call to
 * XAndroidManager.getIns().execute. Results come back through callback, which runs the page's
 * xdSdkJsGetMessage function with a JSON message. The hasInit and needCallLogin flags let a login
 * that arrives before init finishes be run once init succeeds.
 */
package com.xd.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xd.XUtils;
import com.xd.android.AndroidExecutor;
import com.xd.android.XAndroidManager;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.framework.module.h5.XdH5CallbackType;
import com.xd.framework.module.h5.XdH5InitResultedDTO;
import com.xd.framework.module.h5.dto.XdH5CallbackDTO;
import com.xd.framework.module.login.XdLoginListener;
import com.xd.framework.module.login.XdLoginResult;
import com.xd.framework.module.pay.XdPayListener;
import com.xd.framework.module.pay.domain.XdPayParams;
import com.xd.framework.module.share.XdShareListener;
import com.xd.result.ErrorMsg;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.AdvertType;
import com.xd.sdk.share.ShareParams;

public class XdH5SDK {


    private static final String TAG = "XdSDK_h5";
    private static XdH5SDK ins;

    private XdH5SDK() {
    }

    public static XdH5SDK getIns() {
        if (ins == null) {
            ins = new XdH5SDK();
        }
        return ins;
    }

    /**
     * Set only in the init success callback; login() checks it to decide whether to defer.
     */
    private boolean hasInit = false;
    /**
     * Set when login() runs before init succeeds; the init success callback clears it and runs
     * login() once, so several early calls give a single login.
     */
    private boolean needCallLogin = false; /// 是否需要调用登录，初始化后立即登录


    /**
     * Both the source of page calls and the target of callback messages; it stays null until init
     * is called.
     */
    private WebView cpWebView;

    public void init(final Activity activity, final WebView cpWebView, final XdInitListener listener) {
        this.cpWebView = cpWebView;
        XdSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                // Marked ready before the caller's listener runs, so a login that listener makes
                // runs at once instead of being deferred.
                hasInit = true;
                XAndroidManager.getIns().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Exposes this object to page script under the name "XdSDK"; only methods
                        // marked @JavascriptInterface are callable from the page.
                        XdH5SDK.this.cpWebView.addJavascriptInterface(XdH5SDK.this, "XdSDK");
                    }
                });
                listener.onSucceed();
                // Runs after the caller's onSucceed, so the caller's listener sees init finish
                // before any deferred login starts.
                if (needCallLogin) {
                    needCallLogin = false;
                    XdH5SDK.this.login();
                }
            }

            @Override
            public void onFail(ErrorMsg msg) {
                listener.onFail(msg);
            }
        });
    }

    private void callback(String json) {
        // XUtils.format puts the JSON text where {0} is, so the message reaches the page as an
        // object-literal argument to xdSdkJsGetMessage.
        final String callback = XUtils.format("javascript:xdSdkJsGetMessage({0})", json);
        // With no WebView there is nowhere to send the message, so it is logged and dropped.
        if (cpWebView == null) {
            Log.e(TAG, "cpWebView is null!!!");
            return;
        }
        Log.e(TAG, "callback:" + json);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // Loading a javascript: URL runs the built call in the page that is currently
                // loaded.
                cpWebView.loadUrl(callback);
            }
        });
    }

    @JavascriptInterface
    public void init() {
        // Unlike init(Activity, WebView, listener), this does not start the SDK; it replays the
        // stored init data to the page as an INITSUCCEECD message.
        Log.e(TAG, "init:" + XdManager.get().getXdData().getInitData());

        final XdH5InitResultedDTO h5InitResultedDTO = XUtils.fromJson(XdManager.get().getXdData().getInitData(), XdH5InitResultedDTO.class);
        XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                .setM(XdH5CallbackType.INITSUCCEECD.getName())
                .setData(h5InitResultedDTO);
        callback(XUtils.toJson(h5CallbackDTO));
    }

    @JavascriptInterface
    public void uploadData(String json) {
        Log.e(TAG, "uploadData:" + json);
        // Parsing happens on the thread the bridge call arrives on; only the upload is handed to
        // the executor.
        final AnalysisData data = XUtils.fromJson(json, AnalysisData.class);

        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().uploadData(data);
            }
        });

    }


    /**
     * Shared by both login overloads, so every login reports through the same page messages:
     * success carries the XdLoginResult and failure carries the ErrorMsg.
     */
    private final XdLoginListener loginListener = new XdLoginListener() {
        @Override
        public void loginSucceed(XdLoginResult result) {
            XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                    .setM(XdH5CallbackType.LOGINSUCCEECD.getName())
                    .setData(result);
            Log.e(TAG, "loginSucceed:" + XUtils.toJson(h5CallbackDTO));
            callback(XUtils.toJson(h5CallbackDTO));
        }

        @Override
        public void loginFail(ErrorMsg msg) {
            XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                    .setM(XdH5CallbackType.LOGINFAIL.getName())
                    .setData(msg);
            callback(XUtils.toJson(h5CallbackDTO));
        }

        @Override
        public void onLogout() {
            XAndroidManager.getIns().execute(new Runnable() {
                @Override
                public void run() {
                    // A logout reported by the SDK reloads the whole page, which resets the game's
                    // page state.
                    cpWebView.reload();
                }
            });
        }
    };

    private AndroidExecutor executor = new AndroidExecutor();

    @JavascriptInterface
    public void login() {
        Log.e(TAG, "login:" + hasInit);
        // If login is called before init succeeds, only the flag is set; the init success callback
        // calls this method again.
        if (!hasInit) {
            Log.e(TAG, "has not Init wait Init!");
            needCallLogin = true;
            return;
        }
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // The Activity is read from XAndroidManager when the task runs, not when the page
                // made the call.
                XdManager.get().login(XAndroidManager.getIns().getCurrActivity(), loginListener);
            }
        });
    }

    @JavascriptInterface
    public void login(String accountTypeStr) {
        // An empty or null argument falls back to the plain login, which also waits for init; the
        // typed path below does not check hasInit.
        if (XUtils.isEmpty(accountTypeStr)) {
            Log.e(TAG, "accountTypeStr 为空 直接调用通用登录");
            login();
            return;
        }
        // The argument is JSON that is read into AccountType, not a bare name.
        final AccountType accountType = XUtils.fromJson(accountTypeStr, AccountType.class);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().login(XAndroidManager.getIns().getCurrActivity(), accountType, loginListener);
            }
        });
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        Log.e(TAG, "openBrowser: " + url);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                final Activity activity = XAndroidManager.getIns().getCurrActivity();
                Log.e(TAG, "openBrowser: activity.getLocalClassName:" + activity.getLocalClassName());
                // This check runs inside the task, after the current Activity has already been
                // read and logged.
                if (XUtils.isEmpty(url)) {
                    Log.e(TAG, "openBrowser: URL is empty");
                    return;
                }

                String loadURL = url;
                if (!loadURL.startsWith("http://") && !loadURL.startsWith("https://")) {
                    loadURL = "http://" + loadURL;
                }
                Log.e(TAG, "openBrowser loadURL1: " + loadURL);
                final Uri uri = Uri.parse(loadURL);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the intent is started with whatever Activity is current and opens
                // the browser as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Log.e(TAG, "openBrowser resolveActivity");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "openBrowser catch ActivityNotFoundException！" + e.getMessage());
                    // When no app can handle the view intent, the user sees a dialog instead of
                    // the call failing silently.
                    handleNoBrowserFound(activity);
                }
            }
        });
    }

    /**
     * The positive button has no listener, so pressing it only closes the dialog.
     */
    private static void handleNoBrowserFound(Context activity) {
        new AlertDialog.Builder(activity)
                .setTitle("无法打开链接")
                .setMessage("未找到可用的浏览器应用")
                .setPositiveButton("确定", null)
                .show();
    }

    @JavascriptInterface
    public void logout() {
        Log.e(TAG, "logout:");
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().logout();
            }
        });
    }

    @JavascriptInterface
    public void exitSDK() {
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // Only the game-exit event is reported to the page, as a GAMEEXIT message with
                // empty data.
                XdManager.get().exitSDK(new XdExitListener() {
                    @Override
                    public void onGameExit() {
                        XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                                .setM(XdH5CallbackType.GAMEEXIT.getName())
                                .setData("");
                        callback(XUtils.toJson(h5CallbackDTO));
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void pay(final String payJson) {

        Log.e(TAG, "pay:" + payJson);
        // The pay JSON is parsed into XdPayParams before the task is queued.
        final XdPayParams xdPayParams = XUtils.fromJson(payJson, XdPayParams.class);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().pay(XAndroidManager.getIns().getCurrActivity(), xdPayParams, new XdPayListener() {
                    @Override
                    public void onSucceed() {
                        //支付结束
                        XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                                .setM(XdH5CallbackType.PAYEND.getName())
                                .setData("");
                        callback(XUtils.toJson(h5CallbackDTO));
                    }

                    // Failure sends the same PAYEND message as success with empty data, so the
                    // page learns only that payment ended, not how.
                    @Override
                    public void onFail(ErrorMsg msg) {

                        //支付结束
                        XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                                .setM(XdH5CallbackType.PAYEND.getName())
                                .setData("");
                        callback(XUtils.toJson(h5CallbackDTO));
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void share(String shareJson) {
        Log.e(TAG, "share:" + shareJson);
        final ShareParams params = XUtils.fromJson(shareJson, ShareParams.class);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // None of the three share outcomes sends a message back to the page.
                XdManager.get().share(XAndroidManager.getIns().getCurrActivity(), params, new XdShareListener() {
                    @Override
                    public void onCancel() {
                        //分享结束
                    }

                    @Override
                    public void onFail(ErrorMsg msg) {
                        //分享结束
                    }

                    @Override
                    public void onSucceed() {
                        //分享结束
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void showAdvert() {
        Log.e(TAG, "showAdvert:");
        // The page cannot choose an ad type; every call asks for a reward ad.
        final AdvertParams advertParams = AdvertParams.create(AdvertType.REWARD);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // Only a successful showing is reported, as SHOWADSUCCESS; clicks and failures
                // send nothing to the page.
                XdManager.get().showAdvert(advertParams, new XdAdvertListener() {
                    @Override
                    public void onSucceed() {
                        XdH5CallbackDTO h5CallbackDTO = new XdH5CallbackDTO()
                                .setM(XdH5CallbackType.SHOWADSUCCESS.getName())
                                .setData("");
                        callback(XUtils.toJson(h5CallbackDTO));
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onFail(ErrorMsg msg) {
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void vibrate(final String vibrateParams) {

        Log.e(TAG, "vibrate:" + vibrateParams);
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument must be a decimal number string, for example "200" becomes 200;
                    // null or non-numeric text throws, and the catch only logs it.
                    long ms = Long.parseLong(vibrateParams);
                    XdManager.get().vibrate(ms);
                } catch (Exception e) {
                    Log.e(TAG, "vibrate 参数错误:" + vibrateParams);
                    e.printStackTrace();
                }
            }
        });
    }

    public String getSdkChannelId() {
        return XdManager.get().getSdkChannelId();
    }

    /**
     * Lifecycle forwards go to XdSDK, which passes them straight to XdManager; the host Activity
     * must call them from its own callbacks.
     */
    public void onCreate(Bundle savedInstanceState) {
        XdSDK.onCreate(savedInstanceState);
    }

    public void onStart() {
        XdSDK.onStart();
    }

    public void onRestart() {
        XdSDK.onRestart();
    }

    public void onResume() {
        XdSDK.onResume();
    }

    public void onPause() {
        XdSDK.onPause();
    }

    public void onStop() {
        XdSDK.onStop();
    }

    public void onNewIntent(Intent intent) {
        XdSDK.onNewIntent(intent);
    }

    public void onDestroy() {
        XdSDK.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XdSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        XdSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These four are static, so the Activity can call them without getIns().
     */
    public static void onBackPressed() {
        XdSDK.onBackPressed();
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        XdSDK.onConfigurationChanged(newConfig);
    }

    public static void onSaveInstanceState(Bundle outState) {
        XdSDK.onSaveInstanceState(outState);
    }

    public static void attachBaseContext(Context base) {
        XdSDK.attachBaseContext(base);
    }

}
