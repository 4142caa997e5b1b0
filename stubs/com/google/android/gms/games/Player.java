// Stand-in for Play Services' games Player, only as the return type named by the first commit's
// games/achievement/Achievement and games/leaderboard/LeaderboardScore; Play Services is not served. No members are called.
package com.google.android.gms.games;

public interface Player {
}
