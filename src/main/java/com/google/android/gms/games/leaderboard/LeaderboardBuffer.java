/*
 * Serves DataHolder rows through EntityBuffer and names external_leaderboard_id as the leaderboard
 * id column. getEntry passes both of its indices unchanged to getLeaderboard, which wraps them and
 * the holder in a new LeaderboardRef.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.internal.DataHolder;
import com.google.android.gms.internal.EntityBuffer;
import com.google.android.gms.internal.LeaderboardRef;

public final class LeaderboardBuffer extends EntityBuffer {

    public LeaderboardBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    protected Object getEntry(int i, int i2) {
        return getLeaderboard(i, i2);
    }

    @Override
    protected String getLeaderboardIdColumnName() {
        return "external_leaderboard_id";
    }

    protected Leaderboard getLeaderboard(int i, int i2) {
        return new LeaderboardRef(this.mDataHolder, i, i2);
    }
}
