/*
 * Wraps a game's name and icon URL under data, with code and message from BaseEntity; both strings
 * are null until set.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of gamesdk/check_sdk.
 */
public class GameAppIDEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gameName;
        private String gameIconUrl;

        public String getGameName() {
            return gameName;
        }

        public String getGameIconUrl() {
            return gameIconUrl;
        }
    }
}
