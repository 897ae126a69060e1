/*
 * Holds the result of a login: identity, phone flag, uid, token, session, register mark,
 * ad-callback flag, channel, account type and an auto-login flag. The constructor calls clear, so
 * the fields start as empty strings, zeros and AccountType.DEFAULT rather than null. Setters
 * return this, so they can be chained, and isGuest is worked out from the account type.
 */
package com.xd.sdk.login;

import com.xd.sdk.AccountType;

public abstract class BaseLoginResult {

    protected int identity;
    protected int havePhone;
    protected String uid;
    protected String token;
    protected String session;
    protected int regist_mark;
    protected int ad_callback;
    protected String channel;
    protected AccountType accountType;

    /**
     * clear never resets this flag, so it survives a reset of the other fields.
     */
    protected boolean isAutoLogin = false;

    public BaseLoginResult(){
        clear();
    };

    /**
     * Returns every field except isAutoLogin to its starting value; for example, a guest result
     * goes back to AccountType.DEFAULT, so isGuest becomes false.
     */
    public void clear(){
        identity = 0;
        havePhone = 0;
        uid = "";
        token = "";
        session = "";
        regist_mark = 0;
        ad_callback = 0;
        channel = "";
        accountType = AccountType.DEFAULT;
    }

    public int getIdentity() { return identity; }
    public int getHavePhone(){ return havePhone; }
    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getSession() { return session; }
    public int getRegist_mark() { return regist_mark; }
    public int getAd_callback() { return ad_callback; }
    public String getChannel() {
        return channel;
    }
    public AccountType getAccountType() { return accountType; }

    public BaseLoginResult setIdentity(int identity) {
        this.identity = identity;
        return this;
    }
    public BaseLoginResult setHavePhone(int havePhone) {
        this.havePhone = havePhone;
        return this;
    }
    public BaseLoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }
    public BaseLoginResult setToken(String token) {
        this.token = token;
        return this;
    }
    public BaseLoginResult setSession(String session) {
        this.session = session;
        return this;
    }
    public BaseLoginResult setAd_callback(int ad_callback) {
        this.ad_callback = ad_callback;
        return this;
    }

    public BaseLoginResult setRegist_mark(int regist_mark) {
        this.regist_mark = regist_mark;
        return this;
    }
    public BaseLoginResult setChannel(String channel) {
        this.channel = channel;
        return this;
    }
    public BaseLoginResult setAccountType(AccountType accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * Stores the value that isAutoLogin returns.
     */
    public void setIsLogin(boolean isLogin){
        isAutoLogin = isLogin;
    }

    public boolean isAutoLogin(){ return isAutoLogin; }

    public boolean isGuest(){
        return accountType == AccountType.GUEST;
    }
}
