/*
 * Base for SDK adapters: holds the SDK's type, its function list and extra parameters, and turns
 * the ISDK init/destroy contract into subInit/subDestroy hooks. init stores the listener and
 * copies the type's function list, then subInit must end by calling initSucceed or initFail, which
 * report through that stored listener. Each lifecycle callback and optional feature defaults to
 * doing nothing, so a subclass overrides only what it supports.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.XParam;
import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.log.XLog;
import com.xd.result.ErrorMsg;
import com.xd.sdk.upload.SDKUploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSDK implements ISDK, ILifeCycle {

    public long startTime;
    public long endTime;
    private SDKType type;
    private List<SDKFunctionType> functionTypes;
    private SDKInitListener sdkInitListener;
    private boolean inited;
    /**
     * Extra parameters keyed by XParam key; addExtra with a key already present replaces the
     * earlier entry.
     */
    private HashMap<String, XParam> extraMap = new HashMap<>();

    public BaseSDK(SDKType type) {
        this.type = type;
    }

    @Override
    public SDKType getType() {
        return this.type;
    }

    @Override
    public List<SDKFunctionType> getFunctionTypes() {
        return this.functionTypes;
    }

    @Override
    public boolean hasFunctionType(SDKFunctionType functionType) {
        return getFunctionTypes().contains(functionType);
    }

    @Override
    public void init(SDKInitListener sdkInitListener) {
        // A repeat init after success reports success at once to the new listener without
        // rerunning subInit or storing that listener.
        if (this.inited) {
            sdkInitListener.onSucceed();
            return;
        }
        this.sdkInitListener = sdkInitListener;
        // Copied into a new list, so clearing it in destroy leaves the SDKType's own list intact;
        // functionTypes stays null until this line runs, so hasFunctionType and destroy rely on
        // init having been called.
        this.functionTypes = new ArrayList<>(type.getFunctionTypes());
        subInit();
    }

    @Override
    public void destroy() {
        subDestroy();
        // After this, type and extraMap are null: getExtraValue and getObjectExtra then return
        // null, while hasExtra, getExtra and log throw.
        this.type = null;
        this.functionTypes.clear();
        this.functionTypes = null;
        this.sdkInitListener = null;
        this.inited = false;
        this.extraMap.clear();
        this.extraMap = null;
    }

    @Override
    public void addExtra(XParam param) {
        this.extraMap.put(param.getKey(), param);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }
    @Override
    public void attachBaseContext(Context base){
    }

    @Override
    public void onRestart() {
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onResume() {
    }
    @Override
    public void onPause() {
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected abstract void subInit();

    protected abstract void subDestroy();

    protected void initSucceed() {
        this.inited = true;
        sdkInitListener.onSucceed();
    }

    protected void initFail(ErrorMsg errorMsg) {
        this.inited = false;
        sdkInitListener.onFail(errorMsg);
    }

    protected boolean hasExtra(String key) {
        return extraMap.containsKey(key);
    }

    protected XParam getExtra(String key) {
        return extraMap.get(key);
    }

    protected String getExtraValue(DataType dataType){
        try {
            if (extraMap != null) {
                // A missing key makes get return null and the chained call throw; the catch turns
                // that into a null result with a printed stack trace.
                return extraMap.get(dataType.getKey()).getValue().toString();
            } else {
                log("getExtraValue extraMap is null!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Object getObjectExtra(DataType dataType){
        try {
            if (extraMap != null) {
                return extraMap.get(dataType.getKey()).getValue();
            } else {
                log("getObjectExtra extraMap is null!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void behaviorLog(BehaviorData data) {

    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getSdkChannelId() {
        return "";
    }

    @Override
    public void changeLanguage(LanguageType languageType) {

    }

    protected EnvMode getEnvMode(){
        // Unlike the getters above this has no catch: a missing ENV_MODE extra throws
        // NullPointerException, and a value whose text is not an EnvMode constant name makes
        // valueOf throw IllegalArgumentException.
        return EnvMode.valueOf(getExtra(DataType.ENV_MODE.getKey()).getValue().toString());
    }

    @Override
    public void uploadData(AnalysisData data, SDKUploadListener sdkUploadListener) {

    }

    @Override
    public void openUserCenter() {
    }

    @Override
    public void openExchange() {
    }

    @Override
    public void exitGame() {

    }

    protected void log(String msg) {
        // Tag is the type's name plus "SDK", e.g. a type named Foo logs under FooSDK.
        XLog.d(getType().getName() + "SDK", msg);
    }

    protected void showTips(String tips) {
        XAndroidUtils.showTips(getActivity(), tips);
    }

    protected Activity getActivity() {
        return XAndroidManager.getIns().getCurrActivity();
    }
}
