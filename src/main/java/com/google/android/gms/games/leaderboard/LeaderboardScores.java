/*
 * Holds one player's scores on a leaderboard: a status code, the leaderboard and player ids, and a
 * ScoreResult for each time span that has one. Values come either straight from a constructor or
 * from a DataHolder of three rows, one row per span.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.internal.DataHolder;
import com.google.android.gms.internal.Objects;
import com.google.android.gms.internal.Preconditions;
import com.google.android.gms.internal.TimeSpanFormatter;

import java.util.HashMap;

public final class LeaderboardScores {
    /**
     * The DataHolder constructor reads these by index 0 to 6, so reordering the array changes
     * which column each read uses.
     */
    private static final String[] COLUMN_NAMES;
    private int statusCode;
    private String leaderboardId;
    private String playerId;
    /**
     * Keyed by time span code; an absent key means that span has no result.
     */
    private HashMap<Integer, ScoreResult> scores;

    public static final class ScoreResult {
        public final String formattedScore;
        public final boolean newBest;
        public final long rawScore;

        public ScoreResult(long rawScore, String formattedScore, boolean newBest) {
            this.rawScore = rawScore;
            this.formattedScore = formattedScore;
            this.newBest = newBest;
        }

        @Override
        public String toString() {
            return Objects.toStringHelper(this).add("RawScore", Long.valueOf(this.rawScore)).add("FormattedScore", this.formattedScore).add("NewBest", Boolean.valueOf(this.newBest)).toString();
        }
    }

    static {
        String[] strArr = new String[7];
        strArr[0] = "leaderboardId";
        strArr[1] = "playerId";
        strArr[2] = "timeSpan";
        strArr[3] = "hasResult";
        strArr[4] = "rawScore";
        strArr[5] = "formattedScore";
        strArr[6] = "newBest";
        COLUMN_NAMES = strArr;
    }

    public LeaderboardScores(int statusCode, String leaderboardId, String playerId) {
        // The map starts empty and putScoreResult is private, so getScoreResult returns null for
        // every span.
        this(statusCode, leaderboardId, playerId, new HashMap<Integer, ScoreResult>());
    }

    public LeaderboardScores(int statusCode, String leaderboardId, String playerId, HashMap<Integer, ScoreResult> scores) {
        this.statusCode = statusCode;
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.scores = scores;
    }

    public LeaderboardScores(DataHolder dataHolder) {
        this.statusCode = dataHolder.getStatusCode();
        this.scores = new HashMap<Integer, ScoreResult>();
        int count = dataHolder.getCount();
        // one row per time span
        Preconditions.checkState(count == 3);
        for (int i = 0; i < count; i++) {
            // Each row can sit in a different window, so the row's window index is fetched before
            // any of its columns are read.
            int windowIndex = dataHolder.getWindowIndex(i);
            // The ids come from row 0 only; rows 1 and 2 are not read for them.
            if (i == 0) {
                this.leaderboardId = dataHolder.getString(COLUMN_NAMES[0], i, windowIndex);
                this.playerId = dataHolder.getString(COLUMN_NAMES[1], i, windowIndex);
            }
            // Example: if only the row with timeSpan 1 has hasResult true, the map holds key 1
            // alone and getScoreResult(0) returns null.
            if (dataHolder.getBoolean(COLUMN_NAMES[3], i, windowIndex)) {
                // The key is the row's timeSpan column, not the loop index, so row order does not
                // decide the span. A repeated timeSpan replaces the earlier entry.
                putScoreResult(new ScoreResult(dataHolder.getLong(COLUMN_NAMES[4], i, windowIndex), dataHolder.getString(COLUMN_NAMES[5], i, windowIndex), dataHolder.getBoolean(COLUMN_NAMES[6], i, windowIndex)), dataHolder.getInteger(COLUMN_NAMES[2], i, windowIndex));
            }
        }
    }

    private void putScoreResult(ScoreResult scoreResult, int i) {
        this.scores.put(Integer.valueOf(i), scoreResult);
    }

    public String getLeaderboardId() {
        return this.leaderboardId;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ScoreResult getScoreResult(int i) {
        return (ScoreResult) this.scores.get(Integer.valueOf(i));
    }

    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this).add("PlayerId", this.playerId).add("StatusCode", Integer.valueOf(this.statusCode));
        // The spans are fixed at 0 to 2. Each span adds a TimesSpan and Result pair, with the text
        // null where the span has no entry.
        for (int i = 0; i < 3; i++) {
            ScoreResult scoreResult = (ScoreResult) this.scores.get(Integer.valueOf(i));
            toStringHelper.add("TimesSpan", TimeSpanFormatter.format(i));
            toStringHelper.add("Result", scoreResult == null ? "null" : scoreResult.toString());
        }
        return toStringHelper.toString();
    }
}
