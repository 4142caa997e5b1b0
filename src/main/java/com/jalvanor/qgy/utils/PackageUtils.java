/*
 * Wrappers around PackageManager and ActivityManager that read version data from installed
 * packages and from APK files on disk, launch or install apps, and check the foreground task.
 * Methods that take a package name or APK path do nothing, or return null, 0 or false, when it is
 * empty. Lookup failures are caught inside each method instead of propagating. getMetaDataString
 * reads this app's own manifest meta-data and supplies the OSS keys used by
 * CommonUtils.createOssClient.
 */
package com.jalvanor.qgy.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;

import java.util.List;

public class PackageUtils {

    public static String getVersionName(Context context, String pkg)
    {
        // null is returned both for an empty name and for a package that is not installed; flag 0
        // requests no extra package details.
        String version = null;
        try {
            PackageManager pm = null;
            if (!TextUtils.isEmpty(pkg)) {
                pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                if (info != null) {
                    version = info.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context, String pkg)
    {
        // 0 also serves as the not-found result, so a caller cannot tell a missing package from a
        // real versionCode of 0.
        int versionCode = 0;

        try {
            PackageManager pm = null;
            if (!TextUtils.isEmpty(pkg)) {
                pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                if (info != null) {
                    versionCode = info.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getArchivePackageName(Context context ,String pkg_apk)
    {
        String ret = null;
        try {
            if (!TextUtils.isEmpty(pkg_apk)) {
                PackageManager pm = context.getPackageManager();
                // getPackageArchiveInfo parses the APK file at this path without installing it and
                // returns null if it cannot be parsed, which leaves ret null.
                PackageInfo info = pm.getPackageArchiveInfo(pkg_apk, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;

                    if (appInfo != null) {
                        ret = appInfo.packageName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getArchiveVersionCode(Context context ,String pkg_apk)
    {
        // Same archive parse as getArchivePackageName; 0 is returned for an empty path or an
        // unparsable file.
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(pkg_apk)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(pkg_apk, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    ret = info.versionCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getArchiveVersionName(Context context ,String pkg_apk)
    {
        String ret = null;
        try {
            if (!TextUtils.isEmpty(pkg_apk)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(pkg_apk, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    ret = info.versionName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void installApk(Context context ,String path)
    {
        try {
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void open(String pkg)
    {
        try {
            if (!TextUtils.isEmpty(pkg)) {
                // Uses the application instance instead of a caller context, which is why NEW_TASK
                // is added below. The method is synchronized on the class, so concurrent calls run
                // one at a time.
                Context ctx = MyApplication.instance;
                PackageManager pm = ctx.getPackageManager();
                // getLaunchIntentForPackage returns null for a package with no launcher activity;
                // the exception from addFlags is then caught below, and nothing is launched.
                Intent intent = pm.getLaunchIntentForPackage(pkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackageInstalled(Context context ,String pkg)
    {
        boolean ret = false;
        try {
            if (!TextUtils.isEmpty(pkg)) {
                PackageManager pm = context.getPackageManager();
                // Only whether the lookup returns matters: success sets ret, and
                // NameNotFoundException leaves it false. GET_UNINSTALLED_PACKAGES also matches
                // packages removed with their data kept.
                pm.getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                ret = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isPackageOnTop(Context ctx, String pkg)
    {
        try {
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }

            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            // Compares the package of the most recent task's top activity; any exception during
            // the lookup ends in false.
            if (tasks.size() > 0 && pkg.equals(tasks.get(0).topActivity.getPackageName())) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getMetaDataString(Context ctx ,String key) {
        String sval = null;
        try {
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and getString yields null
            // when the key's value is not a string.
            Bundle bundle = (info != null) ? info.metaData : null;
            if (bundle != null)
                sval = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) { }
        // A missing key, missing meta-data and a failed lookup all give null.
        return sval;
    }
}
