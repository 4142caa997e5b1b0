/*
 * Subclasses Gson's TypeToken so getType returns PackagesEntity, the type
 * PackageDetailJsonListener parses its reply into.
 */
package com.jalvanor.qgy.ui.store;

import com.jalvanor.qgy.entity.PackagesEntity;
import com.google.gson.reflect.TypeToken;

class PackagesEntityTypeToken extends TypeToken<PackagesEntity> {
    final PackageDetailJsonListener outer;

    PackagesEntityTypeToken(PackageDetailJsonListener outer) {
        this.outer = outer;
    }
}
