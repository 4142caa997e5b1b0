/*
 * Reports the details of a score submission. RANK_NONE, SCORE_NONE and TIMESTAMP_NONE are all -1.
 * The time span codes run 0 to 2, which is why NUM_TIME_SPANS is 3.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScoreDetails {
    int DISPLAY_TYPE_PUBLIC = 0;
    int DISPLAY_TYPE_SOCIAL = 1;
    int TIME_SPAN_DAILY = 0;
    int TIME_SPAN_WEEKLY = 1;
    int TIME_SPAN_ALL_TIME = 2;
    int NUM_TIME_SPANS = 3;
    int RANK_NONE = -1;
    int SCORE_NONE = -1;
    int TIMESTAMP_NONE = -1;

    String getSubmissionTag();

    int getSubmissionScore();

    long getSubmissionTimestamp();

    long getTimestamp();

    long getDetailTimestamp();

    int getSubmissionRank();

    String getTag();

    boolean isNewBest();
}
