/*
 * Queues the game server calls. Each static method copies its string arguments into a fresh
 * ApiParams and wraps them in a request class for one path under AppConfig.INTERFACE_URL, with the
 * entity class to parse into. It then passes that request to NetworkRequests.addRequest. Results
 * arrive only through the listener. getGameList and getMyGames both deliver GameListEntity, but
 * through different request classes.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.entity.GameDetailEntity;
import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.entity.GameRaidersListEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * Holds no fields, so every call is independent and the class is only used through its static
 * methods.
 */
public class GameApi {
    /**
     * 获取游戏列表
     * @param type
     * @param uuid
     */
    public static void getGameList(String type, String uuid, BaseRequest.ResponseListener<GameListEntity> listener) {
        ApiParams params= new ApiParams();
        // type and uuid are sent exactly as passed; nothing here checks them for null or empty
        // values.
        params.put("type", type);
        params.put("uuid", uuid);
        NetworkRequests.addRequest(new GameListRequest(1, AppConfig.INTERFACE_URL + "query_game_list", GameListEntity.class,
                listener, params));
    }

    /**
     * 获取游戏详情
     * @param gameId
     */
    public static void getGameDetail(String gameId, BaseRequest.ResponseListener<GameDetailEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("gameId", gameId);
        NetworkRequests.addRequest(new GameDetailRequest(1, AppConfig.INTERFACE_URL + "query_game_list", GameDetailEntity.class,
                listener, params));
    }

    /**
     * 点击下载
     * @param gameId
     */
    public static void downloadGame(String gameId, BaseRequest.ResponseListener<BaseEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("gameId", gameId);
        // The reply is read as BaseEntity rather than a game-specific entity type.
        NetworkRequests.addRequest(new DownloadGameRequest(1, AppConfig.INTERFACE_URL + "download_game", BaseEntity.class,
                listener, params));
    }

    /**
     * 游戏攻略 游戏详情下的游戏攻略
     * @param gameId
     */
    public static void getGameRaiders(String gameId, BaseRequest.ResponseListener<GameRaidersListEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("gameId", gameId);
        // Strategy entries for one game are fetched by gameId alone, and the listener receives
        // GameRaidersListEntity.
        NetworkRequests.addRequest(new GameRaidersRequest(1, AppConfig.INTERFACE_URL + "query_game_raiders", GameRaidersListEntity.class,
                listener, params));
    }

    /**
     * 获取我的游戏列表
     * @param uuid
     * @param listener
     */
    public static void getMyGames(String uuid, BaseRequest.ResponseListener<GameListEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("uuid", uuid);
        // Reuses GameListEntity as the parse type, so the listener sees the same entity type as
        // getGameList, but the request goes through MyGameListRequest.
        NetworkRequests.addRequest(new MyGameListRequest(1, AppConfig.INTERFACE_URL + "query_my_game", GameListEntity.class,
                listener, params));
    }
}
