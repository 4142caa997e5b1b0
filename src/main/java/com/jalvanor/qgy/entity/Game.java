/*
 * Holds one game's descriptive strings, download link and counts, read-only through getters. Size,
 * version and version code are strings, not numbers, so comparing versions means parsing them
 * first. gameStar, downloadNum and gameRaidersCount are ints that read 0 unless set. bigImgUrl is
 * a list of URLs and smallImgUrl a single one, and the getter returns the list field itself.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * One game.
 */
public class Game {
    private String gameId;
    private String gameName;
    private String gameDesc;
    private String gameDetail;
    private String gameKind;
    private String gameSize;
    private int gameStar;
    private String gameVersion;
    private String gameVersionCode;
    private String gameUpdateDesc;
    private String gamePackageName;
    private String downloadLink;
    private int downloadNum;
    private int gameRaidersCount;
    /**
     * This list is null until set, so callers that iterate it should check first.
     */
    private List<String> bigImgUrl;
    private String smallImgUrl;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getGameDetail() {
        return gameDetail;
    }

    public String getGameKind() {
        return gameKind;
    }

    public String getGameSize() {
        return gameSize;
    }

    public int getGameStar() {
        return gameStar;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getGameVersionCode() {
        return gameVersionCode;
    }

    public String getGameUpdateDesc() {
        return gameUpdateDesc;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public int getGameRaidersCount() {
        return gameRaidersCount;
    }

    public List<String> getBigImgUrl() {
        return bigImgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }
}
