/*
 * Carries data as a bare list of News items, next to code and message.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_game_raiders.
 */
public class GameRaidersListEntity extends BaseEntity {
    private List<News> data;

    public List<News> getData() {
        return data;
    }
}
