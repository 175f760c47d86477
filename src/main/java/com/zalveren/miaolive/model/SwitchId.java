package com.zalveren.miaolive.model;

/**
 * The app switches the server configures, by name.
 */
public enum SwitchId {
    GAME_MIAO_FUN
}
