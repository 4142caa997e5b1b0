/*
 * Holds process-wide state: a lazily created instance with a settable Context, a
 * String-to-Activity map, and public static values that any code can read and write directly.
 */
package com.jalvanor.qgy.utils;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppManager {
	private static AppManager instance = null;
	public static Map<String, Activity> activityMap = null;

    /**
     * Starting values are flagA false and flagB true; the strings stay null and the ints 0 until
     * something assigns them.
     */
    public static boolean flagA = false;
    public static String sharedStringA;
    public static int sharedIntA;

    public static boolean flagB = true;
    public static String sharedStringB;
    public static int sharedIntB;
    public static String sharedStringC;
    public static String sharedStringD;

	public Context context = null;
	
	/**
	 * 获取AppManager实例
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
			// activityMap is null until the first getInstance call, since it is created together
			// with the instance.
			activityMap = new HashMap<String, Activity>();
		}
		return instance;
	}

	/**
	 * The Context is held in a public field for as long as this instance lives.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
