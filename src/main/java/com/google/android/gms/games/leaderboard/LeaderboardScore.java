/*
 * Describes one leaderboard entry: rank, raw and display score, tag, timestamp, and the holder's
 * player, name and images. The name, display score and tag can also be copied into a
 * CharArrayBuffer. The interface extends Freezable typed on itself.
 */
package com.google.android.gms.games.leaderboard;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.games.Player;

public interface LeaderboardScore extends Freezable<LeaderboardScore> {

    void copyDisplayScore(CharArrayBuffer charArrayBuffer);

    void copyScoreHolderName(CharArrayBuffer charArrayBuffer);

    void copyScoreTag(CharArrayBuffer charArrayBuffer);

    String getDisplayScore();

    long getRank();

    long getRawScore();

    Player getScoreHolder();

    Uri getScoreHolderHiResImageUri();

    Uri getScoreHolderIconUri();

    String getScoreHolderName();

    String getScoreTag();

    long getTimestampMillis();
}
