/*
 * Maps a search reply whose data holds a game list; each entry gives a name, a description, a
 * small image link and a download count.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of search with keyType game.
 */
public class SearchGameResultEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameListBean> gameList;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public static class GameListBean {
            private String gameName;
            private String gameDesc;
            private String smallImgUrl;
            /**
             * downloadNum is parsed as an int, unlike the text fields beside it, and an absent
             * value reads as 0.
             */
            private int downloadNum;

            public String getGameName() {
                return gameName;
            }

            public String getGameDesc() {
                return gameDesc;
            }

            public String getSmallImgUrl() {
                return smallImgUrl;
            }

            public int getDownloadNum() {
                return downloadNum;
            }
        }
    }
}
