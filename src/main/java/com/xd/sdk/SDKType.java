/*
 * Catalogues each integrated SDK as a constant carrying a numeric id, a short name, a fully
 * qualified factory class name and the list of function types it provides. The constants are plain
 * data and hold no mutable state of their own. The four getters expose these values. `forId` maps
 * a numeric id back to a constant by scanning `values()` in declaration order. Because several ids
 * repeat, the position of a constant in the list decides which one an id lookup returns.
 */
package com.xd.sdk;

import com.xd.log.XLog;

import java.util.Arrays;
import java.util.List;

/**
 * 接入的SDK类型
 */
public enum SDKType {
    /**
     * A negative id of -999 keeps this entry apart from every other id in the table, none of which
     * is below -1.
     */
    DEMO(-999, "demo", "com.sdk.demo.XDemoSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    /**
     * NONE and DEFAULT both use -1, and NONE is declared first, so `forId(-1)` always returns NONE
     * and never DEFAULT.
     */
    NONE(-1, "none", "com.sdk.none.XNoneSDKFactory", new SDKFunctionType[]{}),
    DEFAULT(-1, "default", "com.sdk.default.XDefaultSDKFactory", new SDKFunctionType[]{}),

    XD_AD(30000, "xd_ad", "com.sdk.xdad.XAdSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),

    // xd
    XD_CN(20000, "xd_cn", "com.sdk.xdcn.XXdcnSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.GAME
    }),

    /**
     * XD_PUB shares id 20000 with XD_CN, which is declared above it, so `forId(20000)` returns
     * XD_CN and XD_PUB is reachable only by referencing the constant directly.
     */
    XD_PUB(20000, "xd_pub", "com.sdk.xdpub.XXdpubSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.GAME
    }),

    /**
     * XD_GAME also uses 20000 and comes after both XD_CN and XD_PUB, so an id lookup can never
     * produce it.
     */
    XD_GAME(20000, "xd_game", "com.sdk.galdelor.XGameSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.GAME
    }),
    /**
     * An empty function-type array makes `getFunctionTypes` return an empty list for this entry
     * rather than null.
     */
    XD(2, "xd", "com.sdk.galdelor.XdSDKFactory", new SDKFunctionType[]{}),
    XD_NONE(3, "xd_none", "com.sdk.galdelor.XNoneSDKFactory", new SDKFunctionType[]{}),
    XD_OVERSEAS(41002, "xd_overseas", "com.sdk.xdoverseas.XOverseasSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY,
            SDKFunctionType.DELIVER, SDKFunctionType.BIND, SDKFunctionType.DELETE
    }),

    DELE(20001, "dele", "com.sdk.dele.XDeleSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    HUAWEI(20005, "huawei", "com.sdk.huawei.XHuaweiSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.DELIVER
    }),
    XIAOMI(20006, "xiaomi", "com.sdk.xiaomi.XXiaomiSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    OPPO(20007, "oppo", "com.sdk.oppo.XOppoSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    VIVO(20008, "vivo", "com.sdk.vivo.XVivoSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.DELIVER
    }),

    QUICK(20009, "quick", "com.sdk.quick.XQuickSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    BYTEDANCE(20015, "bytedance", "com.sdk.bytedance.XBytedanceSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),


    SY(11, "sy", "com.sdk.sy.XSySDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    TAOMEE(12, "taomee", "com.sdk.taomee.XTaomeeSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    JZCLOUD(13, "jzcloud", "com.sdk.jzcloud.XJzCloudSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    HJY(14, "hjy", "com.sdk.hjy.XHjySDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    CHITU(20027, "chitu", "com.sdk.chitu.XChituSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    YSDK(20033, "ysdk", "com.sdk.ysdk.XYSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    JY(20034, "jy", "com.sdk.jy.XJySDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    BILIBILI(20035, "bilibili", "com.sdk.bilibili.XBilibiliSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    M4399(20039, "m4399", "com.sdk.m4399.XM4399SDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    X7(20040, "x7", "com.sdk.x7.XX7SDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    COOLPAD(20046, "coolpad", "com.sdk.coolpad.XCoolpadSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    LEIDIAN(20047, "leidian", "com.sdk.leidian.XLeidianSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    MENGZHONG(20048, "mengzhong", "com.sdk.mengzhong.XMengzhongSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    TAPTAP(20053, "taptap", "com.sdk.taptap.XTaptapSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY, SDKFunctionType.SHARE
    }),

    YXF(20058, "yxf", "com.sdk.yxf.XYxfSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    GUOPAN(20055, "guopan", "com.sdk.guopan.XGuopanSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    DANGLE(20057, "dangle", "com.sdk.dangle.XDangleSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    RONGYAO(20064, "rongyao", "com.sdk.rongyao.XRongyaoSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    MANGO(20087, "mango", "com.sdk.mango.XMangoSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    HTC(20088, "htc", "com.sdk.htc.XHtcSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    WANCMS(20106, "wancms", "com.sdk.wancms.XWancmsSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    ZHUOYI(20101, "zhuoyi", "com.sdk.zhuoyi.XZhuoyiSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    LEYUAN(20102, "leyuan", "com.sdk.leyuan.XLeyuanSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    BAIDU(20109, "baidu", "com.sdk.baidu.XBaiduSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    YFY(20111, "yfy", "com.sdk.yfy.XYfySDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    SW(20117, "sw", "com.sdk.sw.XSwSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),

    /**
     * Ids in the 10000 range are used here; each of these entries lists its own subset of LOGIN,
     * PAY, SHARE or NOTIFICATION.
     */
    XSOLLA(10000, "xsolla", "com.sdk.xsolla.XXsollaSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.PAY
    }),
    GOOGLE(10001, "google", "com.sdk.google.XGoogleSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.PAY
    }),
    FACEBOOK(10002, "facebook", "com.sdk.facebook.XFacebookSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.LOGIN, SDKFunctionType.SHARE
    }),
    FIREBASE(10003, "firebase", "com.sdk.firebase.XFirebaseSDKFactory", new SDKFunctionType[]{
            SDKFunctionType.NOTIFICATION
    }),

    /**
     * The entries with ids from 1000 through 1111 mostly declare no function types. The exceptions
     * declare ADVERT, so a check for LOGIN or PAY on any of them is false.
     */
    TOUTIAO(1000, "toutiao", "com.sdk.toutiao.XToutiaoSDKFactory", new SDKFunctionType[]{}),
    REYUN(1001, "reyun", "com.sdk.reyun.XReyunSDKFactory", new SDKFunctionType[]{}),
    GDT_ACTION(1002, "gdt_action", "com.sdk.gdt_action.XGDTActionSDKFactory", new SDKFunctionType[]{}),
    BAIDU_ACTION(1003, "baidu_action", "com.sdk.baidu_action.XBaiduActionSDKFactory", new SDKFunctionType[]{}),
    SOLAR_ENGINE(1111, "solar_engine", "com.sdk.solar_engine.XSolarEngineSDKFactory", new SDKFunctionType[]{}),
    XD_ANALYSIS(1004, "xd_analysis", "com.sdk.xd_analysis.XXdAnalysisSDKFactory", new SDKFunctionType[]{}),
    GISM(1005, "gism", "com.sdk.gism.XGismSDKFactory", new SDKFunctionType[]{}),
    GRAVITYENGINE(1099, "gravityengine", "com.sdk.gravityengine.XGravityEngineSDKFactory", new SDKFunctionType[]{}),


    ADMOD(1006, "admod", "com.sdk.admod.XAdmodSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),
    ADJUST(1007, "adjust", "com.sdk.adjust.XAdjustSDKFactory", new SDKFunctionType[]{}),

    KOCHAVA(1008, "kochava", "com.sdk.kochava.XKochavaSDKFactory", new SDKFunctionType[]{}),

    KUAISHOU(1009, "kuaishou", "com.sdk.kuaishou.XKuaishouSDKFactory", new SDKFunctionType[]{}),


    GROMORE(1010, "GroMore", "com.sdk.gromore.XGroMoreSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),

    UNITYADS(1011, "unityads", "com.sdk.unityads.XUnityadsSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),

    MINTEGRAL(1012, "mintegral", "com.sdk.mintegral.XMintegralSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),

    APPLOVIN(1013, "applovin", "com.sdk.applovin.XApplovinSDKFactory", new SDKFunctionType[]{SDKFunctionType.ADVERT}),

    /**
     * The entries with ids 2000 to 2003 each declare only DEVICEINFO.
     */
    OAID1025(2000, "oaid1025", "com.sdk.oaid1025.XOaid1025SDKFactory", new SDKFunctionType[]{SDKFunctionType.DEVICEINFO}),


    OAID200(2001, "oaid200", "com.sdk.oaid200.XOaid200SDKFactory", new SDKFunctionType[]{SDKFunctionType.DEVICEINFO}),

    // oaid 荣耀
    OAID_RONGYAO(2002, "oaid_rongyao", "com.sdk.oaid_rongyao.XOaidRongyaoSDKFactory", new SDKFunctionType[]{SDKFunctionType.DEVICEINFO}),

    // oaid 华为
    OAID_HUAWEI(2003, "oaid_huawei", "com.sdk.oaid_huawei.XOaidHuaweiSDKFactory", new SDKFunctionType[]{SDKFunctionType.DEVICEINFO}),
    /**
     * The lone semicolon ends the constant list. It is required because fields, a constructor and
     * methods follow.
     */
    ;

    /**
     * Not unique across constants: -1 and 20000 each appear more than once, so `id` cannot serve
     * as a one-to-one key.
     */
    private final int id;
    private final String name;
    /**
     * The factory is held as a class-name string, so this enum compiles without any of those
     * factory classes on the classpath.
     */
    private final String factoryName;
    /**
     * The array is shared by every caller of `getFunctionTypes` for this constant, because it is
     * stored as given and never copied.
     */
    private final SDKFunctionType[] functionTypes;

    /**
     * Enum constructors run once per constant during class initialisation. Each field is assigned
     * directly from the constant's argument list.
     */
    SDKType(int id, String name, String factoryName, SDKFunctionType[] functionTypes) {
        this.id = id;
        this.name = name;
        this.factoryName = factoryName;
        this.functionTypes = functionTypes;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getFactoryName() {
        return this.factoryName;
    }

    /**
     * `Arrays.asList` wraps the stored array in a fixed-size list, so `add` or `remove` throw
     * `UnsupportedOperationException`. Because the list is backed by the array, `set` writes
     * through to it and is seen by every later call. Callers that need a modifiable list must copy
     * it first.
     */
    public List<SDKFunctionType> getFunctionTypes() {
        return Arrays.asList(this.functionTypes);
    }

    /**
     * Linear scan over all constants, returning the first whose id matches. For example,
     * `forId(20005)` returns HUAWEI, `forId(20000)` returns XD_CN, and `forId(-1)` returns NONE.
     * Callers must handle a null result.
     */
    public static SDKType forId(int id) {
        for (SDKType type : SDKType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        // When no constant matches, the failure is logged with the missing id and null is returned
        // instead of an exception being thrown. For example, `forId(7)` logs the 7 and returns
        // null.
        XLog.e("SDKType", "不存在该枚举：" + id);
        return null;
    }
}
