// Stand-in for Play Services' Freezable, only as the type that the first commit's gms interfaces
// (plus/model/people/Person, games/leaderboard/LeaderboardScore) extend; Play Services is not served. No members are called.
package com.google.android.gms.common.data;

public interface Freezable<T> {
}
