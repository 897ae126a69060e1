package com.galdelor;

/**
 * What the game SDK learned during init: the activation answer as JSON.
 */
public class GameSDKData {
    /**
     * Empty, never null, until setInitData stores the activation answer.
     */
    private String initData = "";

    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }
}
