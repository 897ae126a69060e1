/*
 * Catalogue of analytics scenes, each pairing a numeric id with a string key. Ids are grouped: 0
 * to 13 and 100 for SDK, role, recharge and general events, 1000s for overseas game start, 2000s
 * for login outcomes, 3000s for payment.
 */
package com.xd.sdk;

public enum AnalysisScene {
    SDK_INIT(0,"sdk_init"),
    SDK_INITED(100,"sdk_inited"),

    ROLE_REGIST(1,"role_regist"),
    ROLE_LOGIN(2,"role_login"),
    ROLE_SESSION(3,"role_session"),
    ROLE_LEVEL_UP(4,"role_level_up"),
    ROLE_COMBAT(4,"role_combat"),
    RECHARGE(5, "recharge"),
    RECHARGE_DRY_RUN(13, "recharge_dry_run"),
    SDK_REGIST(6,"sdk_regist"),
    SDK_LOGIN(7,"sdk_login"),
    ACTLOG(8,"actlog"),
    EXIT_GAME(9,"exit_game"),
    SELECT_ZONE(10,"select_zone"),
    SHOW_WEB_ACTIVITY(12,"show_WebActivity"),

    /*overseas*/
    GAME_START(1001,"game_start"),
    GAME_INITIALIZE(1002,"game_initialize"),

    LOGIN_SUCCESS(2001, "login_success"),
    LOGIN_FAIL(2002, "login_fail"),
    FACEBOOK_LOGIN_SUCCESS(2003, "facebook_login_success"),
    FACEBOOK_LOGIN_FAIL(2003, "facebook_login_fail"),
    GOOGLE_LOGIN_SUCCESS(2004, "google_login_success"),
    GOOGLE_LOGIN_FAIL(2005, "google_login_fail"),
    GUEST_LOGIN_SUCCESS(2006, "guest_login_success"),
    GUEST_LOGIN_FAIL(2007, "guest_login_fail"),
    AUTO_LOGIN_SUCCESS(2008, "auto_login_success"),
    AUTO_LOGIN_FAIL(2009, "auto_login_fail"),
    GAME_LOGOUT(2010, "game_logout"),

    PAYMENT_OPEN(3001, "payment_open"),
    PAYMENT_COMPLETE(3002, "payment_complete"),

    ;

    /**
     * Set only by the constructor and exposed through getters with no setters, so each constant's
     * id and key stay fixed.
     */
    private int id;
    private String key;
    AnalysisScene(int id,String key){
        this.id=id;
        this.key=key;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
