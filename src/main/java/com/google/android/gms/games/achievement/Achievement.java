/*
 * Declares what one achievement exposes. String fields are read through getters, or through copy
 * methods that fill a caller's CharArrayBuffer. State and type are int codes taken from the
 * constants below.
 */
package com.google.android.gms.games.achievement;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.games.Player;

public interface Achievement {
    /**
     * State codes run 0 to 2 and type codes run 0 to 1, so the two groups share numbers; compare
     * each value only against its own group.
     */
    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;
    int STATE_HIDDEN = 2;
    int TYPE_STANDARD = 0;
    int TYPE_INCREMENTAL = 1;

    void copyDescription(CharArrayBuffer charArrayBuffer);

    void copyFormattedCurrentSteps(CharArrayBuffer charArrayBuffer);

    void copyFormattedTotalSteps(CharArrayBuffer charArrayBuffer);

    void copyName(CharArrayBuffer charArrayBuffer);

    String getAchievementId();

    int getCurrentSteps();

    String getDescription();

    String getFormattedCurrentSteps();

    String getFormattedTotalSteps();

    long getLastUpdatedTimestamp();

    String getName();

    Uri getRevealedImageUri();

    int getState();

    int getTotalSteps();

    int getType();

    Uri getUnlockedImageUri();

    Player getPlayer();
}
