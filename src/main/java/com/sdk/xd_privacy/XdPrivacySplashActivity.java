/*
 * Splash activity that holds startup until the user accepts the privacy policy. onCreate reads an
 * agreement flag from the "yx_m_prefs" preferences: if it is set, the activity proceeds at once;
 * otherwise a policy dialog is shown, and cancelling it opens a second dialog that either shows
 * the policy again or finishes the activity. After agreement, goGranted reads two properties files
 * and may start an OAID SDK chosen by name; every path that completes calls oaidEnd, which posts a
 * delayed finish. The oaidFinish flag makes that finish run only once. Resources and the base
 * context are scaled through DisplayUtil by a static font scale.
 */
package com.sdk.xd_privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.sdk.xd_privacy.common.DisplayUtil;
import com.sdk.xd_privacy.utils.LogUtil;
import com.sdk.xd_privacy.utils.ResUtil;
import com.xd.XUtils;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.ISDK;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.SDKType;

import java.util.Properties;

public class XdPrivacySplashActivity extends Activity {

    /**
     * Preferences file that holds the agreement flag and the stored deny time.
     */
    private static final String YX_M_PREFS = "yx_m_prefs";
    private static final String AGREEMENT_PERMISSION = "agreement_permission";
    /**
     * Created while the activity is constructed, so its runnables run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by the first oaidEnd call, so later calls from other paths do not post a second finish.
     */
    boolean oaidFinish = false;

    /**
     * Delay before finishing, read from xdprivacy.properties in goGranted; it stays 0 when that
     * file or the OAID config is missing.
     */
    long delayMillis = 0;

    @Override
    public Resources getResources() {
        return DisplayUtil.getResources(this, super.getResources(), fontScale);
    }

    /**
     * Static, so a value set through any instance also applies to later instances.
     */
    static float  fontScale = 1f;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase,fontScale));
    }
    /**
     * The activity is recreated so that attachBaseContext and getResources pick up the new scale.
     */
    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
        DisplayUtil.recreate(this);
    }


    /**
     * 48 * 60 * 60 = 172800 seconds, the wait used by canRequestPermissions.
     */
    long TIME_48_HOURS_SECONDS = 48 * 60 * 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate 111");
        XAndroidManager.getIns().setCurrActivity(this);

        // Hides the navigation bar both through the window attributes and through the decor view
        // flags. The immersive sticky flag keeps the bars hidden after the user swipes them into
        // view.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(attributes);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//隐藏状态栏

        LogUtil.d("getPermission");

        // A finish from either branch is posted through the handler, so even with a delay of 0 it
        // runs after onCreate returns, and setContentView below still runs first.
        if(getPermission(XdPrivacySplashActivity.this)){
            LogUtil.d("goGranted!");
            goGranted();
        }else {
            LogUtil.d("showPrivacyDialog!");
            showPrivacyDialog();
        }



        // The layout id is looked up by its resource name.
        setContentView(ResUtil.getLayoutID("xdprivacy_splash",this));


    }

    /**
     * On agreement the flag is saved as true before goGranted, so the next launch skips the
     * dialog.
     */
    void showPrivacyDialog(){
        XdPrivacyPolicyDialog.getInstance().showDialog(this, new XdPrivacyPolicyDialog.PermissionTipListener() {
            @Override
            public void agreement() {
                setPermission(XdPrivacySplashActivity.this,true);
                goGranted();
            }

            @Override
            public void cancel() {
                showCancelDialog();
            }
        });
    }
    /**
     * Agreeing here reopens the policy dialog. Cancelling finishes the activity without saving the
     * flag, so the dialog shows again on the next launch.
     */
    void showCancelDialog(){
        XdPrivacyPolicyDialog.getInstance().showCanelDialog(this, new XdPrivacyPolicyDialog.PermissionTipListener() {
            @Override
            public void agreement() {
                showPrivacyDialog();
            }

            @Override
            public void cancel() {
                XdPrivacySplashActivity.this.finish();
            }
        });
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public boolean isgranted(String[] per) {
        for (String permission : per) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void finish() {
        super.finish();
    }



    private void goGranted() {
        LogUtil.d("goGranted! TurntoMainActivity!");
        LogUtil.d("check oaid function!");
        {
            // If either file is missing, OAID is skipped and oaidEnd runs at once with delayMillis
            // still 0.
            Properties oaidProperties = PropertiesUtils.loadProperties(this, "xdOaid.properties");
            Properties privacyProperties = PropertiesUtils.loadProperties(this, "xdprivacy.properties");

            if (oaidProperties == null) {
                LogUtil.d("没有xdOaid.properties配置，oaidEnd!");
                oaidEnd();
            } else if (privacyProperties == null) {
                LogUtil.d("没有xdprivacy.properties配置，oaidEnd!");
                oaidEnd();
            } else {
                LogUtil.d("check oaid function! get oaidType");
                String oaidType = oaidProperties.getProperty("oaidType");
                try {
                    // A missing key passes null to parseLong, which throws NumberFormatException,
                    // so both a missing and a non-numeric value give 0. For example, "1500" gives
                    // a delay of 1500 ms.
                    this.delayMillis = Long.parseLong(privacyProperties.getProperty("delayMillis"));
                    LogUtil.d("delayMillis:" + this.delayMillis);
                } catch (NumberFormatException e) {
                    this.delayMillis = 0;
                    LogUtil.d("没有delayMillis配置，delayMillis:0!");
                }
                // An empty oaidType or the value NONE ends the wait without loading any OAID SDK.
                if (XUtils.isEmpty(oaidType)) {
                    LogUtil.d("没有oaidType配置，oaidEnd!");
                    oaidEnd();
                } else if ("NONE".equals(oaidType)) {
                    LogUtil.d("oaidType配置为【NONE】，oaidEnd!");
                    oaidEnd();
                } else {
                    LogUtil.d("check oaid function! start get oaid!!!");
                    // oaidType must be the exact name of an SDKType constant, because valueOf
                    // throws IllegalArgumentException on any other text.
                    SDKType type = SDKType.valueOf(oaidType);
                    ISDK oaidSDK = XUtils.createSDK(type);
                    // In this branch only an error dialog is shown. oaidEnd is not called, so no
                    // finish is posted.
                    if (oaidSDK == null) {
                        LogUtil.d("缺乏oaid库：" + type.name());
                        XAndroidUtils.showErrorDialog(this, "缺乏oaid库：" + type.name());
                    } else {
                        LogUtil.d("check oaid function! oaid init!!!");
                        // Success and failure both end the wait, so an OAID failure does not block
                        // startup.
                        oaidSDK.init(new SDKInitListener() {
                            @Override
                            public void onSucceed() {
                                LogUtil.d("oaidSdk onSucceed!!");
                                oaidEnd();
                            }

                            @Override
                            public void onFail(ErrorMsg error) {
                                LogUtil.e("oaidSdk onFail!!");
                                oaidEnd();
                            }
                        });


                    }
                }
            }
        }
    }

    /**
     * The first call sets the flag and posts TurntoMainActivity after delayMillis; each later call
     * returns at once.
     */
    private void oaidEnd() {
        if(oaidFinish){
            LogUtil.d("oaidEnd! oaidFinish already finish!");
            return;
        }
        oaidFinish = true;
        LogUtil.d("oaidEnd! TurntoMainActivity delayMillis:"+delayMillis);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                XdPrivacySplashActivity.this.TurntoMainActivity();
            }
        },delayMillis);
    }


    /**
     * Returns true once at least 172800 seconds have passed since the stored deny time. Nothing
     * stored reads as 0, so elapsed equals the current epoch seconds and the result is true. For
     * example, a deny time of 1000 gives false at 173799 and true at 173800.
     */
    public boolean canRequestPermissions() {
        long denyTimeSeconds = getDenyTime(this);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;

        Log.d("SplashActivity", "canRequestPermissions: denyTimeSeconds->" + denyTimeSeconds);
        Log.d("SplashActivity", "canRequestPermissions: currentTimeSeconds->" + currentTimeSeconds);


        long realTime = currentTimeSeconds - denyTimeSeconds;
        Log.d("SplashActivity", "canRequestPermissions: currentTimeSeconds - denyTimeSeconds->" + realTime);
        Log.d("SplashActivity", "canRequestPermissions: TIME_48_HOURS_SECONDS->" + TIME_48_HOURS_SECONDS);

        if (realTime >= TIME_48_HOURS_SECONDS) {
            Log.d("SplashActivity", "canRequestPermissions: true");
            return true;
        }
        Log.d("SplashActivity", "canRequestPermissions: false");
        return false;
    }

    /**
     * commit writes synchronously, so the flag is on disk before goGranted runs.
     */
    public static void setPermission(Context context, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(YX_M_PREFS, MODE_PRIVATE).edit();
        edit.putBoolean(AGREEMENT_PERMISSION, value);
        edit.commit();
    }

    /**
     * The default is false, so the policy dialog shows on first launch.
     */
    public static  boolean getPermission(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(YX_M_PREFS, MODE_PRIVATE);
        return sharedPreferences.getBoolean(AGREEMENT_PERMISSION, false);
    }

    // 保存拒绝时间到首选项
    public static void setDenyTime(Context context, long timeSeconds) {
        // The value is stored in epoch seconds, the unit that canRequestPermissions subtracts from
        // the current time.
        SharedPreferences.Editor edit = context.getSharedPreferences(YX_M_PREFS, MODE_PRIVATE).edit();
        edit.putLong("deny_permission_time_seconds", timeSeconds);
        edit.commit();
    }

    // 从首选项中获取拒绝时间
    public static long getDenyTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(YX_M_PREFS, MODE_PRIVATE);
        return sharedPreferences.getLong("deny_permission_time_seconds", 0);
    }

    /**
     * Only finishes this splash activity; it is reached through the handler runnable that oaidEnd
     * posts.
     */
    public void TurntoMainActivity() {
        LogUtil.d("TurntoMainActivity finish!");
        finish();
    }

}
