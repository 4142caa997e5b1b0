/*
 * Exposes rows of a DataHolder as Achievement objects. Both get and getAchievement build a new
 * AchievementRef over the buffer's holder and row i on every call.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.internal.AchievementRef;
import com.google.android.gms.internal.DataHolder;

public final class AchievementBuffer extends DataBuffer {

    public AchievementBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public Object get(int i) {
        return getAchievement(i);
    }

    public Achievement getAchievement(int i) {
        return new AchievementRef(this.mDataHolder, i);
    }
}
