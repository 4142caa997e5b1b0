/*
 * Wraps one Game object under data, the same Game type that GameListEntity lists.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of query_game_list with a gameId.
 */
public class GameDetailEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Game game;

        public Game getGame() {
            return game;
        }
    }
}
