/*
 * Carries data as a bare list of Game, with code and message from BaseEntity.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_game_list and query_my_game.
 */
public class GameListEntity extends BaseEntity {
    private List<Game> data;

    public List<Game> getData() {
        return data;
    }
}
