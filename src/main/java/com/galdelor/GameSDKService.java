/*
 * Activates the device with the backend when the service starts, keeps the game's analytics in one
 * shared GameData, and reports role register, login and session events to the backend. After an
 * activation request succeeds, the service passes the returned URLs to the float service and
 * stores the init data, and only then reports init success. uploadData chooses a request by the
 * scene key. A role login also starts a heartbeat loop, once per instance, that posts role_session
 * at most every FREQUENCY_TIME seconds along with an online counter. Session responses update the
 * login result. A failure response may show a dialog and log out, and onResume and onPause decide
 * whether the counter advances.
 */
package com.galdelor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sagegame.util.SdkUtil;
import com.xd.XUtils;
import com.xd.android.IDialogBtnInfo;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdInitListener;
import com.xd.framework.common.BaseRoleDTO;
import com.xd.http.HttpListener;
import com.xd.http.HttpResult;
import com.xd.http.HttpUtils;
import com.xd.loop.HandlerLoopUtils;
import com.xd.loop.LoopUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.GameData;
import com.xd.sdk.SDKType;
import com.xd.sdk.XdExtraType;
import com.xd.service.BaseService;
import com.galdelor.common.UrlKey;
import com.galdelor.core.service.GameSDKServiceType;
import com.galdelor.core.view.ViewService;
import com.galdelor.module.activate.dto.ActivateDTO;
import com.galdelor.module.activate.dto.ActivateResultDTO;
import com.galdelor.module.analysis.dto.BaseRoleResultDTO;
import com.galdelor.module.analysis.dto.RoleLoginDTO;
import com.galdelor.module.analysis.dto.RoleRegistDTO;
import com.galdelor.module.analysis.dto.RoleSessionDTO;
import com.galdelor.module.analysis.dto.RoleSessionResultDTO;
import com.galdelor.module.floatView.FloatService;
import com.galdelor.module.login.LoginResult;
import com.galdelor.module.login.LoginService;

public class GameSDKService extends BaseService {
    /**
     * Taken from the SESSION extra of the latest analysis data and normalised to "" when that
     * extra is missing, so request DTOs never receive the text "null".
     */
    private String session;
    /**
     * Created in subInit and updated on each upload, then read by doRoleSession and by callers of
     * getGameData.
     */
    private GameData gameData;
    /**
     * One DTO is created in subInit and reused for every session post, and each doRoleSession call
     * overwrites its fields before signing it.
     */
    private RoleSessionDTO roleSessionDTO;
    private String uid;
    /**
     * Advances on each loop run while isOnline is true and returns to 0 only after a successful
     * session post, so the next post reports the runs counted since the last success.
     */
    private int onLineCount;
    /**
     * Measured in seconds, because it is compared with the difference of two timestamps taken as
     * currentTimeMillis / 1000.
     */
    private int FREQUENCY_TIME = 60;//频率
    /**
     * Starts at 0, so the first loop run always sends, since any current time minus 0 is at least
     * 60.
     */
    private long lastRoleSessionTimeStamp;//上一次发送role_session接口的时间点
    /**
     * Once this is false, the loop removes itself on its next run; subDestroy and an identity of 0
     * both clear it.
     */
    private boolean needRoleSession = false;
    private boolean isOnline = false;
    /**
     * Only startLoopRoleSession sets this, and nothing in this class clears it, so the heartbeat
     * can start at most once per instance.
     */
    private boolean hasStartLoopRoleSession = false;

    public GameSDKService(GameSDKServiceType serviceType) {
        super(serviceType);
    }

    /**
     * The service becomes inited only after the device activation request succeeds. A failed
     * activation calls initFail.
     */
    @Override
    protected void subInit() {
        // The activity is read before activation starts and is then passed to SdkUtil.
        Activity activity = XAndroidManager.getIns().getCurrActivity();
        gameData = new GameData();
        roleSessionDTO = RoleSessionDTO.create();
        uid = "";
        session = "";

        activateDevice(new XdInitListener() {
            @Override
            public void onSucceed() {
                initSucceed();
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                initFail(errorMsg);
            }
        });

        // This runs right after the activation request is issued, not in its callback, so it does
        // not wait for the result.
        SdkUtil.getInstance().init(activity);
    }

    @Override
    protected void subDestroy() {
        // Stops the heartbeat: the loop sees the flag on its next run and removes itself.
        needRoleSession = false;
    }

    /**
     * The data is merged into gameData before roleAnalysis reads it, and roleAnalysis merges it
     * once more.
     */
    public void uploadData(AnalysisData analysisData) {
        gameData.updateGameData(analysisData);

        roleAnalysis(analysisData);
    }

    public String getChannelId() {
        return getChannelIdByMeta();
    }

    public GameData getGameData() {
        return gameData;
    }

    @Override
    public void onResume() {
        isOnline = true;
    }

    @Override
    public void onPause() {
        isOnline = false;
    }

    /**
     * Reads the integer meta-data "galdelorChannelId" and appends it to an empty string, so 1001
     * gives "1001". When the key is absent, Bundle.getInt returns 0, which gives "0". When the
     * package is not found, the result is "".
     */
    private String getChannelIdByMeta() {
        String channelId = "";
        Activity activity = XAndroidManager.getIns().getCurrActivity();
        try {
            String packageName = activity.getPackageName();
            PackageManager packageManager = activity.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            channelId = channelId + appInfo.metaData.getInt("galdelorChannelId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    private void activateDevice(XdInitListener listener) {
        // The timestamp is in seconds, for example 1700000000123 ms becomes "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Activity activity = getActivity();
        String activate = UrlKey.ACTIVATE_PATH.getUrl();
        ActivateDTO activateDTO = ActivateDTO.create();

        activateDTO.setBaseValue(activity).setTimestamp(timestamp).setSign();
        HttpUtils.getIns().postJson(activate, XUtils.toJson(activateDTO), objectResult -> {
            if (!objectResult.isSuccessful()) {
                log("请求失败");
                listener.onFail(ErrorMsg.create(objectResult.getCode(), objectResult.getMsg()));
            } else {
                log("请求成功:");

                // A device id that is already stored in shared preferences and is not empty gets
                // written back.
                String sharedPreferencesDeviceId = XAndroidUtils.getSharedPreferencesDeviceId(activity);
                if (XUtils.isNotEmpty(sharedPreferencesDeviceId)) {
                    log("更新sharedPreferencesDeviceId:" + sharedPreferencesDeviceId);
                    XAndroidUtils.setSharedPreferencesDeviceId(activity, sharedPreferencesDeviceId);
                }

                ActivateResultDTO activateResultDTO = objectResult.getData();
                if (activateResultDTO != null) {
                    long newestVersionCode = activateResultDTO.getVersion_code();
                    log("更新后台最新版本号 强更逻辑 newestVersionCode:" + newestVersionCode);
                    XAndroidUtils.setNewestVersionCode(activity, newestVersionCode);
                }

                log("activateResultDTO:" + XUtils.toJson(activateResultDTO));
                // The result is stored as JSON for later readers of the SDK data.
                GameSDKManager.get().getGameSDKData().setInitData(XUtils.toJson(activateResultDTO));

                if (activateResultDTO != null) {
                    String language = activateResultDTO.getLanguage_version();
                    String forgetPasswordUrl = activateResultDTO.getWv_forget();
                    String protocolUrl = activateResultDTO.getWv_protocol();
                    // Only a value of 1 counts as true; this flag is logged and not used further
                    // here.
                    boolean ad_callback = activateResultDTO.getAd_callback() ==1;
                    log("language:" + language);
                    log("foregePasswordUrl:" + forgetPasswordUrl);
                    log("protocolUrl:" + protocolUrl);
                    log("ad_callback:" + ad_callback);

                    // The float service gets the forget-password and protocol URLs only when the
                    // response carried data.
                    FloatService floatService = getFloatService();
                    floatService.setForgetPasswordUrl(forgetPasswordUrl);
                    floatService.setProtocolUrl(protocolUrl);
                }
                // Success is reported only on a successful response.
                listener.onSucceed();
            }
        }, ActivateResultDTO.class);
    }


    private FloatService getFloatService() {
        return serviceContext.getService(GameSDKServiceType.FLOAT);
    }

    private LoginService getLoginService() {
        return serviceContext.getService(GameSDKServiceType.LOGIN);
    }

    private ViewService getViewService() {
        return serviceContext.getService(GameSDKServiceType.VIEW);
    }

    /**
     * Chooses a request by scene key. ROLE_REGIST and ROLE_LOGIN build a signed DTO and post it.
     * ROLE_SESSION sends a session post at once. Any other key sends nothing. uid and session are
     * refreshed first, so every branch, including the session post, uses the values from this
     * upload.
     */
    private void roleAnalysis(AnalysisData analysisData) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Activity activity = getActivity();
        String url = UrlKey.ROLE_LOGIN.getUrl();
        BaseRoleDTO baseRoleDTO = null;

        gameData.updateGameData(analysisData);

        // String.valueOf turns a missing uid or session into "null", which is normalised to empty.
        uid = String.valueOf(analysisData.getXdExtra(XdExtraType.UID.getName()));
        if (uid.equals("null")) {
            uid = "";
        }
        session = String.valueOf(analysisData.getXdExtra(XdExtraType.SESSION.getName()));
        if (session.equals("null")) {
            session = "";
        }

        if (AnalysisScene.ROLE_REGIST.getKey().equals(analysisData.getKey())) {
            url = UrlKey.ROLE_REGIST.getUrl();
            baseRoleDTO = RoleRegistDTO.create();
            baseRoleDTO.setUid(uid);
            baseRoleDTO.update(analysisData).setBaseValue(activity).setTimestamp(timestamp).setSign();
        } else if (AnalysisScene.ROLE_LOGIN.getKey().equals(analysisData.getKey())) {
            url = UrlKey.ROLE_LOGIN.getUrl();
            baseRoleDTO = RoleLoginDTO.create();
            baseRoleDTO.setUid(uid);
            baseRoleDTO.update(analysisData).setBaseValue(activity).setTimestamp(timestamp).setSign();

            // A login also starts the heartbeat; later logins find it already running and leave it
            // alone.
            startLoopRoleSession();
        } else if (AnalysisScene.ROLE_SESSION.getKey().equals(analysisData.getKey())) {
            // A manual session post does not update lastRoleSessionTimeStamp, so the loop keeps to
            // its own schedule.
            long curTimeStamp = System.currentTimeMillis() / 1000;
            doRoleSession(curTimeStamp);
            return;
        }
        // Reached for scene keys that match none of the three branches.
        if (baseRoleDTO == null) {
            return;
        }
        HttpUtils.getIns().postJson(url, XUtils.toJson(baseRoleDTO), new HttpListener<BaseRoleResultDTO>() {
            @Override
            public void onFinishRequest(HttpResult<BaseRoleResultDTO> objectResult) {
                if (!objectResult.isSuccessful()) {
                    log("请求失败");
                } else {
                    log("请求成功:");
                    BaseRoleResultDTO roleBaseResultDTO = objectResult.getData();
                    if (roleBaseResultDTO == null) {
                        return;
                    }
                    log("adcallback:" + roleBaseResultDTO.getAd_callback());
                    // The response is only logged here, and only for the register scene when
                    // ad_callback is true.
                    if (roleBaseResultDTO.getAd_callback()) {
                        if (AnalysisScene.ROLE_REGIST.getKey().equals(analysisData.getKey())) {
                            log("create_role_success:userid=" + getUid() + ",deviceid=" + XAndroidUtils.getDeviceMark(getActivity()));
                        }
                    }

                }
            }
        }, BaseRoleResultDTO.class);
    }

    private void startLoopRoleSession() {
        if (hasStartLoopRoleSession) {
            return;
        }
        hasStartLoopRoleSession = true;
        needRoleSession = true;
        // Marks the user online at once, because the loop may start without an onResume call
        // having set the flag.
        isOnline = true;
        onLineCount = 0;
        Runnable curRoleSessionRun = new Runnable() {
            @Override
            public void run() {
                if (!needRoleSession) {
                    HandlerLoopUtils.removeLoop(this);
                    return;
                }
                if (isOnline) {
                    onLineCount++;
                }
                long curTimeStamp = System.currentTimeMillis() / 1000;
                // For example, with a last send at 1000 s, a run at 1059 s skips (59 < 60) and a
                // run at 1060 s sends and moves the mark to 1060.
                if (curTimeStamp - lastRoleSessionTimeStamp >= FREQUENCY_TIME) {
                    lastRoleSessionTimeStamp = curTimeStamp;
                    log("setOnline_time");
                    doRoleSession(curTimeStamp);
                }
            }
        };
        // The loop is registered with a period argument of 1000, and the final true is passed to
        // LoopUtils unchanged.
        LoopUtils.addLoop(curRoleSessionRun, 1000, true);
    }

    private void doRoleSession(long curTimeStamp) {
        ViewService viewService = getViewService();
        // The login result is fetched before the request, so the callback updates this object with
        // the new identity and session.
        LoginResult loginResult = getLoginService().getLoginResult();
        roleSessionDTO.setOnline_time(onLineCount).setSession(session).setUid(uid).update(gameData).setBaseValue(getActivity()).setTimestamp(String.valueOf(curTimeStamp)).setSign();
        HttpUtils.getIns().postJson(UrlKey.ROLE_SESSION.getUrl(), XUtils.toJson(roleSessionDTO),
                new HttpListener<RoleSessionResultDTO>() {
                    @Override
                    public void onFinishRequest(HttpResult<RoleSessionResultDTO> objectResult) {
                        if (!objectResult.isSuccessful()) {
                            log("请求失败");
                            // After a failure onLineCount keeps growing, so the next successful
                            // post reports the combined count.
                            checkSessionTips(ErrorMsg.create(objectResult.getCode(), objectResult.getMsg()));
                        } else {
                            log("请求成功:");
                            onLineCount = 0;
                            RoleSessionResultDTO roleSessionResultDTO = objectResult.getData();
                            if (roleSessionResultDTO == null) {
                                return;
                            }

                            int identity = roleSessionResultDTO.getIdentity();
                            String realSession = roleSessionResultDTO.getSession();

                            log("identity:" + roleSessionResultDTO.getIdentity());
                            log("session:" + roleSessionResultDTO.getSession());
                            loginResult.setIdentity(identity).setSession(realSession);

                            // An identity of 0 stops any further polling and shows the real-name
                            // view. The loop removes itself on its next run.
                            if (identity==0) {
                                needRoleSession = false;
                                viewService.showRealNameView();
                            }
                        }
                    }
                }, RoleSessionResultDTO.class);
    }


    /**
     * Shows a dialog for codes 215, 216 and 206 only, and other codes show nothing. Codes 215 and
     * 216 use the title "healthy gaming notice", while 206 uses "notice". The OK button logs out
     * for 215 and 206, and for 216 it only closes. Code 215 is skipped entirely when the last
     * login type was TAPTAP.
     */
    private void checkSessionTips(ErrorMsg errorMsg) {
        int code = errorMsg.getCode();
        SDKType lastLogintype = XAndroidUtils.getLastLogintype(getActivity());

        log("checkSessionTips code:" + code);
        log("checkSessionTips curLoginSdkType:" + lastLogintype);

        if (code == 215 && lastLogintype.equals(SDKType.TAPTAP)) {
            log("================");
            log("================");
            log("code == 215 && curLoginSdkType TAPTAP skip checkSessionTips!!");
            log("================");
            log("================");
            return;
        }

        String message = errorMsg.getMsg();
        String title = code == 215 || code == 216 ? "健康游戏提示" : "提示";
        if (code == 215 || code == 216 || code == 206) {//215、206 确定后登出，216 仅提示
            XAndroidUtils.showDialog(getActivity(), message, false, new IDialogBtnInfo() {
                @Override
                public void onClick() {
                    if (code == 215 || code == 206) {
                        getLoginService().logout();
                    }
                }

                @Override
                public String getDesc() {
                    return "确定";
                }
            }, title);
        }
    }

    public String getUid() {
        return uid;
    }


    /**
     * These lifecycle callbacks do nothing in this service.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStop() {

    }
}
