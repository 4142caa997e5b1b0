/*
 * Exposes rows of a DataHolder as LeaderboardScore objects, building a new LeaderboardScoreRef for
 * each get call. The constructor builds one LeaderboardScoreBufferHeader from the holder's
 * metadata.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.internal.DataHolder;
import com.google.android.gms.internal.LeaderboardScoreBufferHeader;
import com.google.android.gms.internal.LeaderboardScoreRef;

public final class LeaderboardScoreBuffer extends DataBuffer {
    private final LeaderboardScoreBufferHeader rankingHelper;

    public LeaderboardScoreBuffer(DataHolder dataHolder) {
        super(dataHolder);
        // Built once here, so every getRankingHelper call returns this same header object.
        this.rankingHelper = new LeaderboardScoreBufferHeader(dataHolder.getMetadata());
    }

    public LeaderboardScoreBufferHeader getRankingHelper() {
        return this.rankingHelper;
    }

    @Override
    public Object get(int i) {
        return getLeaderboardScore(i);
    }

    public LeaderboardScore getLeaderboardScore(int i) {
        return new LeaderboardScoreRef(this.mDataHolder, i);
    }
}
