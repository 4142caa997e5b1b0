/*
 * Runnable that, when run, calls loadGames on its ListPtrHandler's handler with the code 547 and
 * an empty string.
 */
package com.jalvanor.qgy.ui.gamecenter;

class StoreFirstLoadTask implements Runnable{
    final ListPtrHandler loader;

    StoreFirstLoadTask(ListPtrHandler loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.handler.loadGames(547, "");

    }
}
