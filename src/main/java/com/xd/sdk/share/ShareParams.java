/*
 * Describes one share: a way fixed at creation, plus a title, image URI, info text and URL that
 * default to empty strings and are set through chained setters.
 */
package com.xd.sdk.share;

public final class ShareParams {
    /**
     * Stores the enum constant name, which getWay turns back into the constant: TAPTAP becomes
     * "TAPTAP" and then ShareWay.TAPTAP again.
     */
    private String way;
    private String title = "";
    private String imageUri = "";
    private String info = "";
    private String url = "";

    /**
     * Private, so instances come only from create, which always sets way.
     */
    private ShareParams() {
    }

    public static ShareParams create(ShareWay shareWay) {
        ShareParams shareParams = new ShareParams();
        shareParams.way = shareWay.name();
        return shareParams;
    }

    public ShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareParams setImageUri(String imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public ShareParams setInfo(String info) {
        this.info = info;
        return this;
    }

    public ShareParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareWay getWay() {
        return ShareWay.valueOf(way);
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUri() {
        return imageUri;
    }
}
