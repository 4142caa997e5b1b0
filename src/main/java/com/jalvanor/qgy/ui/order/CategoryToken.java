/*
 * Gson TypeToken that supplies the CategoryEntity type to CategoryCallback's parsing; owner is
 * only stored.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.entity.CategoryEntity;
import com.google.gson.reflect.TypeToken;

class CategoryToken extends TypeToken<CategoryEntity> {
    final CategoryCallback owner;

    CategoryToken(CategoryCallback owner) {
        this.owner = owner;
    }
}
