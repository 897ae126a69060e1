/*
 * Contract for an SDK adapter: identity and supported functions, asynchronous init reporting
 * through SDKInitListener, teardown, extra parameters, and optional services such as behaviour
 * logging, data upload, user center, exchange and exit.
 */
package com.xd.sdk;

import com.xd.XParam;
import com.xd.sdk.upload.SDKUploadListener;

import java.util.List;

public interface ISDK {

    public SDKType getType();

    public List<SDKFunctionType> getFunctionTypes();

    public boolean hasFunctionType(SDKFunctionType functionType);

    /**
     * The outcome arrives through the listener rather than a return value.
     */
    public void init(SDKInitListener sdkInitListener);

    public void destroy();

    /**
     * 添加额外参数
     *
     * @param param
     */
    public void addExtra(XParam param);

    public void changeLanguage(LanguageType language);

    /**
     * 行为日志
     */
    public void behaviorLog(BehaviorData data);

    public String getChannelId();

    public String getSdkChannelId();

    /**
     * 上传数据
     *
     * @param data
     * @param sdkUploadListener
     */
    public void uploadData(AnalysisData data, SDKUploadListener sdkUploadListener);

    /**
     * 打开用户中心
     */
    public void openUserCenter();

    public void openExchange();

    public void exitGame();
}
