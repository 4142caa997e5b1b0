/*
 * Checks runtime permissions for camera, storage, audio and location, and from Android 6.0 (M) on
 * requests the missing ones. The camera, storage-read and combined entry points first require at
 * least 5 MiB of free external storage; audio and location skip that check. Every check goes
 * through two private helpers. These fill a shared static list with missing permissions and, if
 * any are missing, ask the Activity to request them and return false.
 */
package com.hyphenate.easeui.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要权限的工具类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionsUtil {
    //需要申请的权限
    private static String[] PERMISSION = {
            //获取相机权限
            Manifest.permission.CAMERA,
            //获取读取文件的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //录音
            Manifest.permission.RECORD_AUDIO,
            //写入文件的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };

    
    //尚未授予的权限
    private static List<String> NO_VIDEO_PERMISSION = new ArrayList<>();

    /**
     * 添加权限
     * @param activity
     * @return
     */
    public static boolean getPermissions(Context activity,Integer requestCode) {
        //判断剩余存储空间是否满足条件
        long available = getFreeSpace();
        boolean hasPermission = false;
        // 5 * 1024 * 1024 = 5,242,880 bytes; with less free space no request is made and false is
        // returned.
        if (available >= 5 * 1024 * 1024) {
            hasPermission= checkOtherPermission(activity, requestCode);
        }
        return hasPermission;
    }

    /**
     * 获取相机权限
     * @return
     */
    public static boolean getCamera(Context activity ,Integer requestCode){
        //判断剩余存储空间是否满足条件
        long available = getFreeSpace();
        boolean hasPermission = false;
        if (available >= 5 * 1024 * 1024) {
            hasPermission= checkSinglePermission(activity, requestCode, PERMISSION[0]);
        }
        return hasPermission;
    }

    /**
     * 获取录音权限
     * @return
     */
    public static boolean getVoice(Context activity,Integer requestCode){
        // Unlike getCamera and getRead, this has no free-space check.
        return checkSinglePermission(activity, requestCode, PERMISSION[2]);
    }

    /**
     * 获取定位权限
     * @return
     */
    public static boolean getLocation(Context activity,Integer requestCode){
        return checkSinglePermission(activity, requestCode, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 定位权限
     * @return
     */
    private static boolean checkLocationPermission(){
        return false;
    }



    /**
     * 获取读取权限
     * @return
     */
    public static boolean getRead(Context activity,Integer requestCode){
        //判断剩余存储空间是否满足条件
        long available = getFreeSpace();
        boolean hasPermission = false;
        if (available >= 5 * 1024 * 1024) {
            hasPermission= checkSinglePermission(activity, requestCode, PERMISSION[1]);
        }
        return hasPermission;
    }

    /**
     * 申请单个权限
     * @param requestCode
     *            请求码
     * @param permission
     *            需要申请的权限
     * @return
     */
    private static boolean checkSinglePermission(Context activity ,Integer requestCode, String permission) {
        // Starts true, so devices below M report success without any check, since permissions
        // there are granted at install.
        boolean hasPermission = true;
        // Both helpers share this list, and it is cleared on each call so only this call's missing
        // permission is requested.
        NO_VIDEO_PERMISSION.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否有当前权限
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                NO_VIDEO_PERMISSION.add(permission);
            }

            if (NO_VIDEO_PERMISSION.size() != 0) {
                // The context must be an Activity or this cast throws. The user's answer arrives
                // later in that Activity's onRequestPermissionsResult with requestCode.
                ActivityCompat.requestPermissions((Activity) activity,
                        NO_VIDEO_PERMISSION
                                .toArray(new String[NO_VIDEO_PERMISSION.size()]),
                        requestCode);
                // False here means a request is pending, not that the permission was refused.
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    /**
     * 检查权限
     *
     * @param requestCode
     * @return false:权限申请没有通过,true:权限申请通过
     */
    private static boolean checkOtherPermission(Context activity ,Integer requestCode) {
        boolean hasPermission = false;
        // 6.0以上需要检查运行时权限
        NO_VIDEO_PERMISSION.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects every entry of PERMISSION not yet granted, so one requestPermissions call
            // covers all the missing ones.
            for (int i = 0; i < PERMISSION.length; i++) {
                if (ActivityCompat.checkSelfPermission(activity,
                        PERMISSION[i]) != PackageManager.PERMISSION_GRANTED) {
                    NO_VIDEO_PERMISSION.add(PERMISSION[i]);
                }
            }
            if (NO_VIDEO_PERMISSION.size() != 0) {
                hasPermission = false;
                ActivityCompat.requestPermissions((Activity) activity,
                        NO_VIDEO_PERMISSION
                                .toArray(new String[NO_VIDEO_PERMISSION.size()]),
                        requestCode);

            } else {
                hasPermission = true;
            }

        } else {
            // Below M, runtime checks are skipped and access is assumed.
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * 获取剩余空间
     * @return
     */
    public static long getFreeSpace() {
        // Measures available bytes on the external storage volume, not the app's internal storage.
        StatFs stat = new StatFs(Environment
                .getExternalStorageDirectory().getPath());
        long blockSize, availableBlocks;
        // API 18 added the long getters; older releases use the int ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            stat.getBlockCountLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            stat.getBlockCount();
            availableBlocks = stat.getAvailableBlocks();
        }
        // For example, 1,500 available blocks of 4,096 bytes give 6,144,000 bytes, which passes
        // the 5 MiB check.
        return availableBlocks * blockSize;
    }

}
