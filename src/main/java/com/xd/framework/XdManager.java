/*
 * A process-wide singleton that loads xdConfig.properties into XdData and builds one service per
 * XdServiceType constant through XdServiceFactory. It hands each public call to the service that
 * does the work, looked up by type in the current ServiceContext. Calls that take an Activity
 * first store it in XAndroidManager as the current activity, and lifecycle callbacks go straight
 * to the context. Init has to come before any call that looks up a service, and xdData is null
 * until then.
 */
package com.xd.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;

import com.xd.XParam;
import com.xd.android.XAndroidManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceFactory;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.framework.module.advert.XdAdvertService;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.framework.module.login.XdBindListener;
import com.xd.framework.module.login.XdDeleteListener;
import com.xd.framework.module.login.XdLoginListener;
import com.xd.framework.module.login.XdLoginService;
import com.xd.framework.module.notification.XdNotificationService;
import com.xd.framework.module.notification.XdSubscribeListener;
import com.xd.framework.module.pay.XdPayListener;
import com.xd.framework.module.pay.XdPayService;
import com.xd.framework.module.pay.domain.XdPayParams;
import com.xd.framework.module.share.XdShareListener;
import com.xd.framework.module.share.XdShareService;
import com.xd.properties.PropertiesUtils;
import com.xd.sdk.AccountType;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.BehaviorData;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.share.ShareParams;
import com.xd.service.ServiceContext;

import java.util.Collections;
import java.util.List;

/**
 * The one place every facade call arrives: it runs the services of XdServiceType in a
 * ServiceContext and hands each call to the service that does it.
 */
public final class XdManager {
    private static final XdManager ins = new XdManager();
    /**
     * The parameter key under which the AccountType login overload passes the type's name to the
     * login service.
     */
    private static final String ACCOUNT_TYPE = "account_type";

    /**
     * Null until the first init; UrlKey reads the server URL from here, so building a game SDK URL
     * before init throws NullPointerException.
     */
    private XdData xdData;
    /**
     * Empty until init, so lifecycle calls before it reach no service.
     */
    private ServiceContext serviceContext = new ServiceContext();

    public static XdManager get() {
        return ins;
    }

    /**
     * Every service is added before any inits, since the SDK service reads the login service
     * during its init.
     */
    public void init(Activity activity, XdInitListener listener) {
        // Stored first, so the current activity is already set when any service initializes.
        XAndroidManager.getIns().setCurrActivity(activity);
        // Each init makes a new XdData, dropping any sdkChannelId and initData set on the old one.
        xdData = new XdData(PropertiesUtils.loadProperties(activity, "xdConfig.properties"));
        // A new context on each init, so services from an earlier init are no longer reached
        // through this manager.
        serviceContext = new ServiceContext();
        // One factory call per constant, in declaration order.
        for (XdServiceType type : XdServiceType.values()) {
            serviceContext.addService(XdServiceFactory.create(type));
        }
        serviceContext.init(listener);
    }

    public XdData getXdData() {
        return xdData;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    /**
     * Each caller picks T through an explicit type argument, as in
     * this.<XdLoginService>getService; nothing ties T to the type at compile time, so the argument
     * must match the service registered for that type.
     */
    private <T> T getService(XdServiceType type) {
        return serviceContext.getService(type);
    }

    public void login(Activity activity, XdLoginListener listener) {
        login(activity, AccountType.DEFAULT, listener);
    }

    public void login(Activity activity, AccountType accountType, XdLoginListener listener) {
        // Example: AccountType.DEFAULT becomes one XParam with key account_type and value
        // "DEFAULT", the constant's name(); singletonList is immutable, so the login service can't
        // add to the list.
        login(activity, Collections.singletonList(XParam.create(ACCOUNT_TYPE, accountType.name())), listener);
    }

    public void login(Activity activity, List<XParam> params, XdLoginListener listener) {
        // Sets the current activity before the service runs, as pay and share also do.
        XAndroidManager.getIns().setCurrActivity(activity);
        this.<XdLoginService>getService(XdServiceType.LOGIN).login(params, listener);
    }

    public void logout() {
        this.<XdLoginService>getService(XdServiceType.LOGIN).logout();
    }

    public void bindAccount(AccountType accountType, XdBindListener listener) {
        this.<XdLoginService>getService(XdServiceType.LOGIN).bindAccount(accountType, listener);
    }

    public void deleteAccount(XdDeleteListener listener) {
        this.<XdLoginService>getService(XdServiceType.LOGIN).deleteAccount(listener);
    }

    public void exitSDK(XdExitListener listener) {
        // Exit is handled by the login service rather than a service of its own.
        this.<XdLoginService>getService(XdServiceType.LOGIN).exitSDK(listener);
    }

    public void pay(Activity activity, XdPayParams params, XdPayListener listener) {
        XAndroidManager.getIns().setCurrActivity(activity);
        this.<XdPayService>getService(XdServiceType.PAY).pay(params, listener);
    }

    public boolean hasAdvert() {
        return this.<XdAdvertService>getService(XdServiceType.ADVERT).hasAdvert();
    }

    public void showAdvert(AdvertParams params, XdAdvertListener listener) {
        this.<XdAdvertService>getService(XdServiceType.ADVERT).showAdvert(params, listener);
    }

    public void hideAdvert(AdvertParams params) {
        this.<XdAdvertService>getService(XdServiceType.ADVERT).hideAdvert(params);
    }

    public void subscribePushTopic(String topic, XdSubscribeListener listener) {
        this.<XdNotificationService>getService(XdServiceType.NOTIFICATION).subscribeTopic(topic, listener);
    }

    public void unsubscribePushTopic(String topic, XdSubscribeListener listener) {
        this.<XdNotificationService>getService(XdServiceType.NOTIFICATION).unsubscribeTopic(topic, listener);
    }

    public void share(Activity activity, ShareParams params, XdShareListener listener) {
        XAndroidManager.getIns().setCurrActivity(activity);
        this.<XdShareService>getService(XdServiceType.SHARE).share(params, listener);
    }

    public String getChannelId() {
        // Comes from the SDK service rather than straight from XdData.
        return this.<XdSDKService>getService(XdServiceType.SDK).getChannelId();
    }

    public String getSdkChannelId() {
        return this.<XdSDKService>getService(XdServiceType.SDK).getSdkChannelId();
    }

    public void uploadData(AnalysisData data) {
        this.<XdSDKService>getService(XdServiceType.SDK).uploadData(data);
    }

    public void behaviorLog(BehaviorData data) {
        this.<XdSDKService>getService(XdServiceType.SDK).behaviorLog(data);
    }

    public void vibrate(long milliseconds) {
        // The activity last stored in XAndroidManager, which init, login, pay and share set; it
        // must be set before this call, and vibrating needs the VIBRATE permission.
        Activity activity = XAndroidManager.getIns().getCurrActivity();
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    /**
     * Destroys every service; init can then run again.
     */
    public void destroy() {
        // The field keeps the destroyed context until the next init replaces it, so later calls
        // still go to that context.
        serviceContext.destroy();
    }

    /**
     * Each lifecycle method forwards to whichever context is current, so calls made before init go
     * to the initial empty one.
     */
    public void onCreate(Bundle savedInstanceState) {
        serviceContext.onCreate(savedInstanceState);
    }

    public void onStart() {
        serviceContext.onStart();
    }

    public void onRestart() {
        serviceContext.onRestart();
    }

    public void onResume() {
        serviceContext.onResume();
    }

    public void onPause() {
        serviceContext.onPause();
    }

    public void onStop() {
        serviceContext.onStop();
    }

    public void onNewIntent(Intent intent) {
        serviceContext.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        serviceContext.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        serviceContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPressed() {
        serviceContext.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        serviceContext.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        serviceContext.onSaveInstanceState(outState);
    }

    /**
     * An activity calls attachBaseContext before its onCreate, so this reaches services only if
     * init ran earlier, for example from another activity.
     */
    public void attachBaseContext(Context base) {
        serviceContext.attachBaseContext(base);
    }
}
