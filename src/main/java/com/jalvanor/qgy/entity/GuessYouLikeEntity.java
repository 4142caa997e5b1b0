/*
 * Adds a list payload to BaseEntity; data stays null until setData stores the given list.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class GuessYouLikeEntity extends BaseEntity {
    private List<GuessYouLike> data;

    public List<GuessYouLike> getData() {
        return data;
    }
    public void setData(List<GuessYouLike> data) {
        this.data = data;
    }
}
