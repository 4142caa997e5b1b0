/*
 * Supplies the ShoppingCarEntity type to Gson when CartDataCallback parses the cart response.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import com.jalvanor.qgy.entity.ShoppingCarEntity;
import com.google.gson.reflect.TypeToken;

class CartDataTypeToken extends TypeToken<ShoppingCarEntity> {
    final CartDataCallback owner;

    CartDataTypeToken(CartDataCallback callback) {
        owner = callback;
    }
}
