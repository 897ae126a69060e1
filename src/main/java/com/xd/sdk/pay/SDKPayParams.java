/*
 * Payment parameters for one order: product, money, order ids, pay view URL, signature, currency,
 * timestamp and token, on top of the fields inherited from GameData. updateSDKPayParams merges
 * another instance into this one and overwrites only the fields the source actually filled, so
 * partial updates keep the earlier values. Most setters return this, so they can be chained, but
 * the setters for ad_callback, skuId, timestampSeconds and token return void.
 */
package com.xd.sdk.pay;

import com.xd.XUtils;
import com.xd.sdk.GameData;

public class SDKPayParams extends GameData {
    /**
     * updateSDKPayParams never copies this field, so it changes only through setAd_callback.
     */
    private int ad_callback;
    private String skuId;
    private String orderId;
    private String productId;
    private int money;
    private String cpOrderId;
    private String cpExpand;
    private String productName;
    private String productDesc;
    private String payViewBaseUrl;
    private String paySign;
    private String currency;
    private String timestampSeconds;
    private String token;

    public int getAd_callback() {
        return ad_callback;
    }

    public void setAd_callback(int ad_callback) {
        this.ad_callback = ad_callback;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getOrderId() {
        return orderId;
    }

    public SDKPayParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public SDKPayParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public int getMoney() {
        return money;
    }

    public SDKPayParams setMoney(int money) {
        this.money = money;
        return this;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public SDKPayParams setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public String getCpExpand() {
        return cpExpand;
    }

    public SDKPayParams setCpExpand(String cpExpand) {
        this.cpExpand = cpExpand;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public SDKPayParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public SDKPayParams setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public String getPayViewBaseUrl() {
        return payViewBaseUrl;
    }

    public SDKPayParams setPayViewBaseUrl(String payViewBaseUrl) {
        this.payViewBaseUrl = payViewBaseUrl;
        return this;
    }

    public String getPaySign() {
        return paySign;
    }

    public SDKPayParams setPaySign(String paySign) {
        this.paySign = paySign;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public SDKPayParams setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getTimestampSeconds() {
        return timestampSeconds;
    }

    public void setTimestampSeconds(String timestampSeconds) {
        this.timestampSeconds = timestampSeconds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Copies each string field only when XUtils.isNotEmpty accepts the source value, and copies
     * money only when it is nonzero. For example, with money 600 and orderId "A1", a source with
     * money 0 and orderId "B2" leaves money at 600 and sets orderId to "B2". sourceData must not
     * be null. ad_callback and the fields inherited from GameData are not merged.
     */
    public void updateSDKPayParams(SDKPayParams sourceData) {
        if (XUtils.isNotEmpty(sourceData.getSkuId())) {
            skuId = sourceData.getSkuId();
        }
        if (XUtils.isNotEmpty(sourceData.getOrderId())) {
            orderId = sourceData.getOrderId();
        }
        if (XUtils.isNotEmpty(sourceData.getCpOrderId())) {
            cpOrderId = sourceData.getCpOrderId();
        }
        if (XUtils.isNotEmpty(sourceData.getCpExpand())) {
            cpExpand = sourceData.getCpExpand();
        }
        if (XUtils.isNotEmpty(sourceData.getProductId())) {
            productId = sourceData.getProductId();
        }
        if (XUtils.isNotEmpty(sourceData.getProductName())) {
            productName = sourceData.getProductName();
        }
        // Because 0 means "not set", a merge can never bring money back to 0.
        if (sourceData.getMoney() != 0) {
            money = sourceData.getMoney();
        }
        if (XUtils.isNotEmpty(sourceData.getPayViewBaseUrl())) {
            payViewBaseUrl = sourceData.getPayViewBaseUrl();
        }
        if (XUtils.isNotEmpty(sourceData.getTimestampSeconds())) {
            timestampSeconds = sourceData.getTimestampSeconds();
        }
        if (XUtils.isNotEmpty(sourceData.getToken())) {
            token = sourceData.getToken();
        }
        if (XUtils.isNotEmpty(sourceData.getPaySign())) {
            paySign = sourceData.getPaySign();
        }
        if (XUtils.isNotEmpty(sourceData.getCurrency())) {
            currency = sourceData.getCurrency();
        }
        if (XUtils.isNotEmpty(sourceData.getProductDesc())) {
            productDesc = sourceData.getProductDesc();
        }
    }

}
