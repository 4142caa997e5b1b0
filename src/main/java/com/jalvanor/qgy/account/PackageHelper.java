/*
 * Answers package questions through PackageManager. The static getters read the version name and
 * code of this app's own package through the shared getPackageInfo lookup. The instance methods
 * use MyApplication.instance to check whether a package is installed or an archive path is
 * accepted.
 */
package com.jalvanor.qgy.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalvanor.qgy.application.MyApplication;

public class PackageHelper
{


    /**
     * Reads versionName from this app's own package, via the lookup in getPackageInfo.
     */
    public static String getVersionName(Context context)
    {
        return getPackageInfo(context).versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context)
    {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context)
    {

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;

        try
        {
            // A failed lookup is printed, and null is handed back to the version getters.
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return info;
    }


    /**
     * NameNotFoundException means not installed. GET_UNINSTALLED_PACKAGES also matches packages
     * that were uninstalled but kept their data. Null or empty names return false.
     */
    public boolean isAppInstalled(String packageName) {
        if(packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = MyApplication.instance.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isArchiveValid(String path) {
        if(path == null || "".equals(path))
            return false;
        String pkgPath = "file://" + path;
        PackageManager pm = MyApplication.instance.getPackageManager();
        // the result of the archive lookup is not checked
        pm.getPackageArchiveInfo(pkgPath, PackageManager.GET_ACTIVITIES);
        return true;
    }
}
