/*
 * Callback taking an int and a string when an achievement updates.
 */
package com.google.android.gms.games.achievement;

public interface AchievementUpdateListener {

    void onAchievementUpdated(int i, String str);
}
