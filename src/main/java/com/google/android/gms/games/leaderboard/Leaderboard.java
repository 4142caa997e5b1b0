/*
 * Describes one leaderboard: its id, display name (returned or copied into a CharArrayBuffer),
 * icon, score order code (0 ascending, 1 descending) and its list of variants.
 */
package com.google.android.gms.games.leaderboard;

import android.database.CharArrayBuffer;
import android.net.Uri;

import java.util.ArrayList;

public interface Leaderboard {
    int SCORE_ORDER_ASCENDING = 0;
    int SCORE_ORDER_DESCENDING = 1;

    void copyDisplayName(CharArrayBuffer charArrayBuffer);

    String getDisplayName();

    Uri getIconImageUri();

    String getLeaderboardId();

    int getScoreOrder();

    ArrayList<LeaderboardScoreDetails> getVariants();
}
