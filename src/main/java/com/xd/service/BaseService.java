/*
 * Base for services, giving them a guarded init and destroy cycle and empty lifecycle callbacks.
 * init saves the context and listener and runs subInit, then loads xdConfig.properties to set the
 * shared logShowToast flag. A subclass reports the outcome through initSucceed or initFail, which
 * set inited and forward to the listener. destroy runs subDestroy and then drops the references.
 * log writes to XLog under the service type's name, and also shows the message as a tip when
 * logShowToast is "true".
 */
package com.xd.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.log.XLog;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;

import java.util.Properties;

public abstract class BaseService implements IService, ILifeCycle {
    private IServiceType type;
    private ServiceInitListener listener;
    public long startTime;
    public long endTime;
    private boolean inited;

    protected ServiceContext serviceContext;

    public BaseService(IServiceType type) {
        this.type = type;
    }

    @Override
    public IServiceType getType() {
        return type;
    }

    /**
     * Returns early only after initSucceed has run. Until then, and after initFail or destroy,
     * each call runs subInit again.
     */
    void init(ServiceContext initContext, ServiceInitListener listener) {
        if (inited) {
            return;
        }
        this.serviceContext = initContext;
        this.listener = listener;
        subInit();
        // This load runs after subInit, so messages logged during subInit use the flag value from
        // before this load.
        Properties properties = PropertiesUtils.loadProperties(getActivity(), "xdConfig.properties");
        logShowToast = properties.getProperty("logShowToast");
    }

    abstract protected void subInit();

    void destroy() {
        subDestroy();
        listener = null;
        type = null;
        serviceContext = null;
        inited = false;
    }

    abstract protected void subDestroy();

    /**
     * Needs the listener that init set, so call it only after init.
     */
    protected void initSucceed() {
        inited = true;
        listener.onSucceed();
    }

    protected void initFail(ErrorMsg errorMsg) {
        inited = false;
        listener.onFail(errorMsg);
    }

    /**
     * Static, so one value is shared by every service and the last load wins. A missing property
     * gives null, which is not "true", so no tips are shown.
     */
    private static String logShowToast = "";

    protected void log(String msg) {
        XLog.d(getType().getName(), msg);
        if ("true".equals(logShowToast)) {
            XAndroidUtils.showTips(getActivity(), msg);
        }
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStop() {

    }

    /**
     * Looks up the current activity on each call instead of keeping one.
     */
    protected Activity getActivity() {
        return XAndroidManager.getIns().getCurrActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    protected boolean hasInited() {
        return inited;
    }
}
