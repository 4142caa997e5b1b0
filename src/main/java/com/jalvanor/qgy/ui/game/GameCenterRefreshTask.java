/*
 * Requests the game list with code 547 and an empty last id; GameListCallback treats every code
 * except 546 as a replacement of the whole list.
 */
package com.jalvanor.qgy.ui.game;

class GameCenterRefreshTask implements Runnable {
    final GameCenterPtrHandler handler;

    GameCenterRefreshTask(GameCenterPtrHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.requestGameList(547, "");
    }
}
