/*
 * Reads the sdk_types setting from xdConfig.properties, builds one ISDK per distinct listed type,
 * and initializes them in a fixed order; the base service is told init succeeded once the SDKs'
 * success callbacks have reached the number of configured SDKs. After that the service fans calls
 * out to every SDK in the order the types were listed: analysis uploads, behavior events, and
 * Android lifecycle, activity-result and permission callbacks. Uploads and behavior events are
 * first stamped with the session and uid from the login service and merged into the shared
 * GameData. An SDK that asks for a server report gets a signed JSON post built by this class.
 */
package com.xd.framework.module;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.xd.XParam;
import com.xd.XUtils;
import com.xd.android.IActivityResult;
import com.xd.android.ILifeCycle;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdData;
import com.xd.framework.XdManager;
import com.xd.framework.common.XdUrlKey;
import com.xd.framework.module.login.XdLoginResult;
import com.xd.framework.module.login.XdLoginService;
import com.xd.framework.module.pay.XdPayService;
import com.xd.framework.module.pay.dto.XdPaySignDTO;
import com.xd.http.HttpUtils;
import com.xd.log.XLog;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BehaviorData;
import com.xd.sdk.DataType;
import com.xd.sdk.GameData;
import com.xd.sdk.ISDK;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.SDKType;
import com.xd.sdk.XdExtraType;
import com.xd.sdk.upload.SDKUploadListener;
import com.xd.sdk.upload.SDKUploadParams;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

import java.util.LinkedHashMap;
import java.util.Properties;

public class XdSDKService extends BaseService implements ILifeCycle, IActivityResult {

    /**
     * Keyed by SDK type; insertion order follows the sdk_types list, which sets the order within
     * each init group and of every forwarding loop below. subDestroy sets it to null.
     */
    private LinkedHashMap<SDKType, ISDK> sdkMap;

    /**
     * Number of SDK init successes so far; init is complete once it reaches the map size.
     */
    private int initedNum = 0;

    /**
     * Merges the data from every uploadData and behaviorLog call; getGameData hands out this same
     * instance.
     */
    private GameData gameData;

    private Handler mHandler = new Handler();

    public XdSDKService(IServiceType serviceType) {
        super(serviceType);
    }


    /**
     * The setting is a comma-separated list of SDKType constant names, such as "XD_CN,TOUTIAO".
     * NONE ends init at once with no SDKs. An empty value, or a type that XUtils.createSDK cannot
     * build, shows an error dialog and returns without calling either initSucceed or initFail.
     */
    @Override
    protected void subInit() {

        Log.e("sdk_update", "2026_2_9 version:0.13.4 sdkType xdSDKService");

        gameData = new GameData();

        sdkMap = new LinkedHashMap<>();

        Properties p = PropertiesUtils.loadProperties(XAndroidManager.getIns().getCurrActivity(), "xdConfig.properties");
        String ids = p.getProperty("sdk_types");
        Log.d("XdSDKService", "sdkTypes：" + ids);
        if (ids.equals(SDKType.NONE.name())) {
            XLog.d("XdSDKService", "SDKType:NONE skip sdk!");
            initSucceed();
            return;
        }
        if (ids.isEmpty()) {
            XAndroidUtils.showErrorDialog(getActivity(), "缺乏sdk配置，请查看xd_strings.xml");
            return;
        } else {
            for (String typeName : ids.split(",")) {
                // Enum valueOf throws IllegalArgumentException for any name that does not exactly
                // match a constant, so spaces around the commas are not allowed.
                SDKType sdkType = SDKType.valueOf(typeName);
                // Repeated names are skipped. Each type is therefore created once, and the success
                // target used later equals the number of distinct types.
                if (hasSDK(sdkType)) {
                    continue;
                }
                ISDK sdk = XUtils.createSDK(sdkType);
                if (sdk == null) {
                    XLog.d("XdSDKService", "缺乏sdk的库：" + sdkType.name());
                    XAndroidUtils.showErrorDialog(getActivity(), "缺乏sdk的库：" + sdkType.name());
                    // Returning here leaves the SDKs created so far in the map, none of them
                    // initialized.
                    return;
                }
                sdkMap.put(sdkType, sdk);

            }
        }

        continueInitSDK();

    }

    /**
     * 初始化sdk
     */
    private void continueInitSDK() {
        // Resulting order: GRAVITYENGINE, then TOUTIAO, then XD_GAME, XD_OVERSEAS and XD_CN, then
        // all remaining types, each group in map order. The channel-id exclusion in both loops
        // keeps the first two from being initialized twice.
        XdData xdData = XdManager.get().getXdData();
        if (hasSDK(SDKType.GRAVITYENGINE)) {
            doSdkInit(getSDK(SDKType.GRAVITYENGINE), xdData);
        }

        if (hasSDK(SDKType.TOUTIAO)) {
            doSdkInit(getSDK(SDKType.TOUTIAO), xdData);
        }


        // core sdks first, then the remaining ones; channel-id sdks were initialized above
        for (ISDK i : sdkMap.values()) {
            if (!isChannelIdSdk(i) && isCoreSdk(i)) {
                doSdkInit(i, xdData);
            }
        }

        for (ISDK i : sdkMap.values()) {
            if (!isChannelIdSdk(i) && !isCoreSdk(i)) {
                doSdkInit(i, xdData);
            }
        }

    }

    /**
     * True only for the two types that continueInitSDK initializes before its loops.
     */
    private boolean isChannelIdSdk(ISDK sdk) {
        if (sdk.getType() == SDKType.GRAVITYENGINE) {
            return true;
        }
        if (sdk.getType() == SDKType.TOUTIAO) {
            return true;
        }

        return false;
    }

    private boolean isCoreSdk(ISDK isdk) {
        if (isdk.getType() == SDKType.XD_GAME) {
            return true;
        }
        if (isdk.getType() == SDKType.XD_OVERSEAS) {
            return true;
        }
        if (isdk.getType() == SDKType.XD_CN) {
            return true;
        }
        return false;
    }

    /**
     * Logs an init-call behavior event for ADJUST, KOCHAVA, ADMOD and FIREBASE. It passes the env
     * mode as an extra before init and then starts init, with the result arriving through the
     * listener. The channel id read and the callback URL extra follow the init call itself, not
     * its success callback.
     */
    private void doSdkInit(ISDK sdk, XdData xdData) {
        if (sdk.getType() == SDKType.ADJUST) {
            behaviorLog(new BehaviorData("adjustSdkInitCall"));
        } else if (sdk.getType() == SDKType.KOCHAVA) {
            behaviorLog(new BehaviorData("kochavaSdkInitCall"));
        } else if (sdk.getType() == SDKType.ADMOD) {
            behaviorLog(new BehaviorData("admodSdkInitCall"));
        } else if (sdk.getType() == SDKType.FIREBASE) {
            behaviorLog(new BehaviorData("firebaseSdkInitCall"));
        }


        XLog.d("XdSDKService", sdk.getType().getName() + "：init");
        sdk.addExtra(XParam.create(DataType.ENV_MODE.getKey(), XdManager.get().getXdData().getEnvMode().name()));
        sdk.init(new SDKInitListener() {
            @Override
            public void onSucceed() {
                if (sdk.getType() == SDKType.ADJUST) {
                    behaviorLog(new BehaviorData("adjustSdkInitSuccess"));
                } else if (sdk.getType() == SDKType.KOCHAVA) {
                    behaviorLog(new BehaviorData("kochavaSdkInitSuccess"));
                } else if (sdk.getType() == SDKType.ADMOD) {
                    behaviorLog(new BehaviorData("admodSdkInitSuccess"));
                } else if (sdk.getType() == SDKType.FIREBASE) {
                    behaviorLog(new BehaviorData("firebaseSdkInitSuccess"));
                }

                // Counts successes across all SDKs. With three SDKs, the third success uploads the
                // SDK_INITED scene to every SDK and reports init success. A failing SDK is not
                // counted; it goes to initFail instead.
                initedNum++;
                if (initedNum >= sdkMap.size()) {
                    AnalysisData sceneData = new AnalysisData(AnalysisScene.SDK_INITED.getKey());
                    uploadData(sceneData);
                    initSucceed();
                }
                // Logs every configured SDK name followed by the running count, on each success.
                String sdks = "sdk init ";
                for (ISDK itr : sdkMap.values()) {
                    sdks += itr.getType().getName() + ", ";
                }
                XLog.d("XdSDKService", sdks + initedNum);
            }

            @Override
            public void onFail(ErrorMsg err) {
                initFail(err);
            }
        });

        String sdkChannelId = sdk.getSdkChannelId();
        XLog.d("XdSDKService", "setSdkChannelId：" + sdkChannelId);
        // Called for every SDK after init is called; an empty channel id keeps the stored one.
        if (XUtils.isNotEmpty(sdkChannelId)) {
            xdData.setSdkChannelId(sdkChannelId);
        }

        sdk.addExtra(XParam.create(DataType.CALLBACK_URL.getKey(), XdUrlKey.REPORT_ORDER.getUrl()));
    }

    @Override
    protected void subDestroy() {
        // Destroys each SDK, then drops the map and resets the counter and game data. Every public
        // method here reads sdkMap, so none may be used again until subInit has rebuilt it.
        for (ISDK sdk : sdkMap.values()) {
            sdk.destroy();
        }
        sdkMap.clear();
        sdkMap = null;
        initedNum = 0;
        gameData = null;
    }


    public boolean hasSDK(SDKType key) {
        return sdkMap.containsKey(key);
    }

    /**
     * Unchecked cast to whatever T the caller expects: a wrong T fails with ClassCastException at
     * the call site, and an unconfigured type returns null.
     */
    public <T extends ISDK> T getSDK(SDKType key) {
        return (T) sdkMap.get(key);
    }

    /**
     * Returns the first SDK in map order that offers the function, passing over the XD type even
     * when it does; returns null when no other SDK offers it.
     */
    public <T extends ISDK> T getSDK(SDKFunctionType type) {
        for (ISDK sdk : sdkMap.values()) {
            if (sdk.hasFunctionType(type)) {
                if (sdk.getType() == SDKType.XD) {
                    continue;
                }
                return (T) sdk;
            }
        }
        return null;
    }


    /**
     * Asks the SDKs again each time rather than reading the value doSdkInit stored in XdData,
     * returning the first non-empty id in map order or an empty string.
     */
    public String getSdkChannelId() {
        for (ISDK sdk : sdkMap.values()) {
            String channelId = sdk.getSdkChannelId();
            if (XUtils.isNotEmpty(channelId)) {
                log(sdk.getType().getName() + " channelId:" + channelId);
                return channelId;
            }
        }
        log("no sdk channelId has value!");
        return "";
    }

    /**
     * Comes from the shared XdData, where doSdkInit may have written an SDK channel id as well.
     */
    public String getChannelId() {
        return XdManager.get().getXdData().getChannelId();
    }

    /**
     * Adds the session and uid even when they are empty, unlike behaviorLog. The data is merged
     * into gameData before any SDK sees it.
     */
    public void uploadData(AnalysisData data) {
        XdLoginService loginService = serviceContext
                .getService(XdServiceType.LOGIN);
        XdLoginResult currResult = loginService.getLoginResult();
        data.addXdExtra(XdExtraType.SESSION.getName(), currResult.getSession());
        data.addXdExtra(XdExtraType.UID.getName(), currResult.getUid());

        {
            log("uploadData uid:" + data.getXdExtra(XdExtraType.UID.getName()));
            log("开始上传角色信息：" + data.getKey());
        }

        {
            log("uploadData updateGameData " + data.getKey() + " begin");
            gameData.updateGameData(data);
            gameData.showLog();
            log("uploadData updateGameData " + data.getKey() + " end");
        }

        // Each SDK decides for itself whether the data needs a server report. The ones that do
        // call needUploadServer, so one call here can post several times.
        for (ISDK sdk : sdkMap.values()) {
            log(sdk.getType().getName() + " sdkType:" + sdk.getType());
            sdk.uploadData(data, new SDKUploadListener() {
                @Override
                public void needUploadServer(SDKUploadParams params) {
                    doUploadServer(params);
                }
            });
        }
    }

    private void doUploadServer(SDKUploadParams params) {
        // Seconds since the epoch as text; 1234567 ms gives "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        XdPaySignDTO dto = XdPaySignDTO.create();
        for (XParam xp : params.getUploadParams()) {
            dto.addSignParam(xp.getKey(), xp.getValue());
        }
        // setSign comes last in the chain, after every SDK-supplied param, the cp-expand field and
        // the timestamp are in place.
        dto.setCpExpand().setTimestamp(timestamp).setSign();

        String url = XdUrlKey.CHR_REPORT.getUrl();
        log("doUploadServer_dto:" + XUtils.toJson(dto));
        // Only success or failure is logged; the response is otherwise ignored and nothing is
        // retried.
        HttpUtils.getIns().postJson(url, XUtils.toJson(dto), result -> {
            if (!result.isSuccessful()) {
                log("请求失败");
            } else {
                log("请求成功");
            }
        }, Object.class);
    }

    /**
     * The uid extra is added only when the login result has one, so events sent before login carry
     * just the session. The data is merged into gameData before it is forwarded to every SDK.
     */
    public void behaviorLog(BehaviorData data) {
        XdLoginService loginService = serviceContext
                .getService(XdServiceType.LOGIN);
        XdLoginResult currResult = loginService.getLoginResult();
        data.addXdExtra(XdExtraType.SESSION.getName(), currResult.getSession());
        String uid = currResult.getUid();
        log("behaviorLog uid:" + uid + " " + data.getKey());
        if (XUtils.isEmpty(currResult.getUid())) {
            log("uid isEmpty:" + uid);
        } else {
            log("uid isNotEmpty:" + uid);
            data.addXdExtra(XdExtraType.UID.getName(), currResult.getUid());
        }

        {
            log("behaviorLog begin");
            gameData.updateGameData(data);
            gameData.showLog();
            log("behaviorLog end");
        }

        for (ISDK sdk : sdkMap.values()) {
            log(sdk.getType().getName() + " sdkType:" + sdk.getType());
            sdk.behaviorLog(data);
        }
    }

    /**
     * Logs the current contents on each call and returns the live shared instance, which later
     * uploads keep changing.
     */
    public GameData getGameData() {
        log("getGameData");
        gameData.showLog();
        return gameData;
    }


    /**
     * Casts every SDK to ILifeCycle, so each configured ISDK must implement it or a
     * ClassCastException is thrown. Like onStart through onStop, this runs whether or not init has
     * finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle sdk = (ILifeCycle) getSDK(sdkType);
            if (sdk != null) {
                sdk.onStart();
            }
        }
    }

    @Override
    public void onRestart() {
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle sdk = (ILifeCycle) getSDK(sdkType);
            if (sdk != null) {
                sdk.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle sdk = (ILifeCycle) getSDK(sdkType);
            if (sdk != null) {
                sdk.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle sdk = (ILifeCycle) getSDK(sdkType);
            if (sdk != null) {
                sdk.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        for (SDKType sdkType : sdkMap.keySet()) {
            ILifeCycle sdk = (ILifeCycle) getSDK(sdkType);
            if (sdk != null) {
                sdk.onStop();
            }
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // This callback and the ones after it are dropped until the base service reports init
        // done, so an intent, result or permission answer arriving during SDK init reaches no SDK.
        if (!hasInited()) {
            log("onNewIntent !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onNewIntent(newIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!hasInited()) {
            log("onActivityResult !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (!hasInited()) {
            log("onRequestPermissionsResult !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (!hasInited()) {
            log("onBackPressed !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!hasInited()) {
            log("onConfigurationChanged !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!hasInited()) {
            log("onSaveInstanceState !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).onSaveInstanceState(outState);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (!hasInited()) {
            log("attachBaseContext !hasInited() skip!");
            return;
        }
        for (SDKType sdkType : sdkMap.keySet()) {
            ((ILifeCycle) getSDK(sdkType)).attachBaseContext(newBase);
        }
    }


    private XdLoginService getLoginService() {
        return XdManager.get().getServiceContext()
                .getService(XdServiceType.LOGIN);
    }

    private XdPayService getPayService() {
        return serviceContext
                .getService(XdServiceType.PAY);
    }
}
