/*
 * Static facade through which host code reaches XdManager.get(), the single manager behind every
 * method here. Each method logs under its tag and then forwards to XdManager. Calls that take
 * result listeners or start longer work, such as upload, login, bind, delete, exit, pay, advert
 * display, push topics and share, wrap the forward in a Runnable passed to
 * XAndroidManager.getIns().execute. init, hasAdvert, getChannelId and the Activity lifecycle hooks
 * call XdManager directly on the caller's thread. The class keeps no state of its own.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xd.XParam;
import com.xd.android.XAndroidManager;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.framework.module.login.XdBindListener;
import com.xd.framework.module.login.XdDeleteListener;
import com.xd.framework.module.login.XdLoginListener;
import com.xd.framework.module.notification.XdSubscribeListener;
import com.xd.framework.module.pay.XdPayListener;
import com.xd.framework.module.pay.domain.XdPayParams;
import com.xd.framework.module.share.XdShareListener;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.share.ShareParams;

import java.util.List;

/**
 * Description: 提供给SDK用户的使用类
 */
public final class XdSDK {

    /**
     * Every method logs at error level through Log.e, including routine calls.
     */
    private static final String TAG = "XdSDK";

    /**
     * init 在Activity中的onCreate方法内调用
     *
     * @param activity Activity
     * @param listener {@link XdInitListener} 初始化结果监听器
     */
    public static void init(final Activity activity, final XdInitListener listener) {
        Log.e(TAG, "init");
        // Not queued like most calls; XdH5SDK.init passes its own listener here and sets its ready
        // flag in that listener's onSucceed.
        XdManager.get().init(activity, listener);
    }


    /**
     * 上传登录注册行为数据
     *
     * @param data 上传的数据
     */
    public static void uploadData(final AnalysisData data) {
        Log.e(TAG, "uploadData");
        // The data object is passed to the manager as given; this class does no null or content
        // check.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().uploadData(data);
            }
        });
    }

    /**
     * 上传游戏行为log数据
     *
     * @param data 上传的数据
     */
    public static void behaviorLog(final BehaviorData data) {
        Log.e(TAG, "behaviorLog");
        // Follows the same queued path as uploadData but ends in the manager's behaviorLog.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().behaviorLog(data);
            }
        });
    }

    /**
     * login 通用登录
     *
     * @param activity Activity
     * @param listener XdLoginListener
     */
    public static void login(final Activity activity, final XdLoginListener listener) {
        Log.e(TAG, "login");
        // The Activity given here is captured when the call is made, whereas XdH5SDK reads the
        // current Activity inside its task.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().login(activity, listener);
            }
        });
    }

    /**
     * login 按账号类型登录
     *
     * @param activity    Activity
     * @param accountType AccountType
     * @param listener    XdLoginListener
     */
    public static void login(final Activity activity, final AccountType accountType, final XdLoginListener listener) {
        Log.e(TAG, "login");
        // XdH5SDK's login(String) reads its page JSON into the AccountType used by this overload.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().login(activity, accountType, listener);
            }
        });
    }

    /**
     * login 使用自定义参数登录
     *
     * @param activity    Activity
     * @param params loginParams 自定义参数
     * @param listener    XdLoginListener
     */
    public static void login(final Activity activity, final List<XParam> params, final XdLoginListener listener) {
        Log.e(TAG, "login");
        // A third login form in which a list of XParam goes to the manager as it is.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().login(activity, params, listener);
            }
        });
    }

    /**
     * logout 用户注销
     */
    public static void logout() {
        Log.e(TAG, "logout");
        // Takes no listener; in the H5 bridge the only reaction to logout is the login listener's
        // onLogout, which reloads the page.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().logout();
            }
        });
    }

    /**
     * bindAccount 游戏账号绑定
     *
     * @param accountType AccountType
     */
    public static void bindAccount(final AccountType accountType, final XdBindListener listener) {
        Log.e(TAG, "bindAccount");
        // Unlike login, binding is given no Activity; the manager decides which one to use.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().bindAccount(accountType, listener);
            }
        });
    }

    /**
     * deleteAccount 账号注销
     *
     * @param listener XdDeleteListener
     */
    public static void deleteAccount(final XdDeleteListener listener) {
        Log.e(TAG, "deleteAccount");
        // The listener is the only way the caller learns the outcome, since the work is queued and
        // the method returns nothing.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().deleteAccount(listener);
            }
        });
    }

    /**
     * exitSDK 退出SDK
     *
     * @param listener XdExitListener
     */
    public static void exitSDK(final XdExitListener listener) {
        Log.e(TAG, "exitSDK");
        // XdH5SDK calls XdManager.exitSDK directly from its own task instead of going through
        // here.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().exitSDK(listener);
            }
        });
    }

    /**
     * pay 支付
     *
     * @param activity  Activity
     * @param payParams XdPayParams
     * @param listener  XdPayListener
     */
    public static void pay(final Activity activity,final XdPayParams payParams, final XdPayListener listener) {
        Log.e(TAG, "pay");
        // The Activity, parameters and listener are all captured at call time and used when the
        // task runs.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().pay(activity, payParams, listener);
            }
        });
    }

    /**
     * hasAdvert 是否有广告
     */
    public static boolean hasAdvert() {
        Log.e(TAG, "hasAdvert");
        // Called directly, not queued, because a queued Runnable could not give back the boolean.
        return XdManager.get().hasAdvert();
    }

    /**
     * showAdvert 展示广告
     *
     * @param advertParams AdvertParams
     * @param listener     XdAdvertListener
     */
    public static void showAdvert(final AdvertParams advertParams, final XdAdvertListener listener) {
        Log.e(TAG, "showAdvert");
        // Uses the AdvertParams given; the H5 bridge always builds a reward-type one.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().showAdvert(advertParams, listener);
            }
        });
    }

    /**
     * hideAdvert 隐藏广告
     */
    public static void hideAdvert(final AdvertParams advertParams) {
        Log.e(TAG, "hideAdvert");
        // Takes the same AdvertParams type as showAdvert but no listener, so the caller gets no
        // result.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().hideAdvert(advertParams);
            }
        });
    }

    /**
     * getChannelId 获取渠道标识(接入渠道的标识)
     */
    public static String getChannelId() {
        Log.e(TAG, "getChannelId");
        // Returned directly; XdH5SDK.getSdkChannelId asks the manager a separate getSdkChannelId
        // question.
        return XdManager.get().getChannelId();
    }

    /**
     * subscribePushTopic 订阅推送
     *
     * @param topic 消息主题，同一个主题收同样的消息
     */
    public static void subscribePushTopic(final String topic, final XdSubscribeListener listener) {
        Log.e(TAG, "subscribePushTopic");
        // Subscribe and unsubscribe use the same listener type, so one listener can handle both.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().subscribePushTopic(topic, listener);
            }
        });
    }

    /**
     * unsubscribePushTopic 取消订阅推送
     *
     * @param topic 消息主题
     */
    public static void unsubscribePushTopic(final String topic, final XdSubscribeListener listener) {
        Log.e(TAG, "unsubscribePushTopic");
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().unsubscribePushTopic(topic, listener);
            }
        });
    }

    /**
     * share 分享
     *
     * @param activity    Activity
     * @param shareParams ShareParams
     * @param listener    XdShareListener
     */
    public static void share(final Activity activity, final ShareParams shareParams, final XdShareListener listener) {
        Log.e(TAG, "share");
        // The H5 bridge passes a listener whose callbacks are empty, so share results stop there.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                XdManager.get().share(activity, shareParams, listener);
            }
        });
    }


    /**
     * 封装Activity的onCreate
     *
     * @param savedInstanceState Bundle
     */
    public static void onCreate(Bundle savedInstanceState) {
        // Lifecycle forwards are not queued, so the manager sees each event inside the Activity's
        // own callback.
        Log.e(TAG, "onCreate");
        XdManager.get().onCreate(savedInstanceState);
    }

    public static void onStart() {
        Log.e(TAG, "onStart");
        XdManager.get().onStart();
    }

    public static void onRestart() {
        Log.e(TAG, "onRestart");
        XdManager.get().onRestart();
    }

    public static void onResume() {
        Log.e(TAG, "onResume");
        XdManager.get().onResume();
    }

    public static void onPause() {
        Log.e(TAG, "onPause");
        XdManager.get().onPause();
    }

    public static void onStop() {
        Log.e(TAG, "onStop");
        XdManager.get().onStop();
    }

    public static void onNewIntent(Intent intent) {
        Log.e(TAG, "onNewIntent");
        XdManager.get().onNewIntent(intent);
    }

    public static void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Forwards to the manager's destroy method.
        XdManager.get().destroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are logged before forwarding so results of started activities
        // can be traced.
        Log.e(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        XdManager.get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult requestCode:" + requestCode);
        // Permission results reach the manager only if the host Activity forwards its own callback
        // here.
        XdManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onBackPressed() {
        Log.e(TAG, "onBackPressed");
        // Forwarded only; the host Activity decides whether to also run its default back handling.
        XdManager.get().onBackPressed();
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged");
        XdManager.get().onConfigurationChanged(newConfig);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");
        XdManager.get().onSaveInstanceState(outState);
    }

    public static void attachBaseContext(Context newBase) {
        Log.e(TAG, "attachBaseContext");
        // Activity.attachBaseContext runs before onCreate, so this forward reaches the manager
        // before init, which its doc places in onCreate.
        XdManager.get().attachBaseContext(newBase);
    }
}
