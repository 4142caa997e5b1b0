/*
 * Gson TypeToken subclass whose getType() yields BaseEntity, the type
 * IntegralRecordResponseCallback parses its reply into.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class BaseEntityTypeToken extends TypeToken<BaseEntity> {
    final IntegralRecordResponseCallback callback;

    BaseEntityTypeToken(IntegralRecordResponseCallback callback1) {
        this.callback = callback1;
    }
}
