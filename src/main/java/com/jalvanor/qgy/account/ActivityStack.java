/*
 * Keeps one process-wide stack of live activities so callers can finish the top one, every
 * instance of one class, or all of them, and can end the whole process. push creates the backing
 * Stack on first use. peek, finishTop and the finish methods therefore need at least one earlier
 * push, or they throw.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * 职能说明：
 * 1、按照LIFO规则保留当前存在的所有Activity
 * 2、提供结束单个Activity、结束某个特定类的Activity方法
 * 3、提供重启应用程序方法
 */

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * The stack is static, so every caller shares it, whatever the singleton instance.
     */
    private static Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity peek() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty, so this never
        // returns null for an empty stack.
        return activityStack.lastElement();
    }

    public void finishTop() {
        finishActivity(activityStack.lastElement());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish, so the stack no longer holds it once it is
            // finished.
            activityStack.remove(activity);
            activity.finish();
        }

    }

    public void finishActivities(Class<?> cls) {
        // 倒序遍历，避免边遍历边移除时出错
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    private void finishAll() {
        // The size is read once before the loop, and clear runs only after every activity has been
        // told to finish.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    //结束所有Activity，进程不退出
    public void exit() {
        finishAll();
    }

    //完全退出应用程序
    public void restartApp(Context context) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Every activity is finished first, then the package restart is requested and
            // System.exit(0) ends the process; any exception on the way is swallowed.
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
