/*
 * Names the game SDK's four services; GameSDKManager registers one of each, and GameSDK looks them
 * up by these constants.
 */
package com.galdelor.core.service;

import com.xd.service.IServiceType;

public enum GameSDKServiceType implements IServiceType {
    GAME("game"),
    LOGIN("game_login"),
    FLOAT("game_float"),
    VIEW("game_view"),
    ;

    private final String name;

    GameSDKServiceType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
