/*
 * Checks storage space and runtime permissions before camera, media, location or call features are
 * used. The storage-dependent checks first require at least 5242880 free bytes from getFreeSpace
 * and otherwise show the kjbz toast. The permission checks collect ungranted permissions in a
 * shared static list, which is cleared at the start of every check. On API 23 and later they
 * request the missing ones from the activity and return false. A false result after a request
 * means the answer comes later, through the activity's permission-result callback with the given
 * request code.
 */
package com.jalvanor.qgy.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionUtil {

    /**
     * Order matters, because getCamera uses index 0 and getRead uses index 1.
     */
    private static String[] VIDEO_PERMISSION = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This one list is shared by every check and emptied at the start of each, so it only holds
     * the most recent result.
     */
    private static List<String> NO_VIDEO_PERMISSION = new ArrayList<>();

    /**
     * Returns true only if there is enough space and all four entries of VIDEO_PERMISSION are
     * granted.
     */
    public static boolean getPermissions(Context context, Integer permission_code) {
        boolean isPermiiton;
        long free_space = getFreeSpace();
        // The threshold is compared against bytes, since getFreeSpace multiplies the block count
        // by the block size.
        if (free_space >= 5242880) {
            isPermiiton = checkOtherPermission(context, permission_code);
        } else {
            Toast.makeText(MyApplication.context, R.string.kjbz, Toast.LENGTH_SHORT).show();
            isPermiiton = false;
        }
        return isPermiiton;
    }

    public static boolean getCamera(Context context, Integer permission_code) {
        boolean isPermiiton;
        long free_space = getFreeSpace();
        if (free_space >= 5242880) {
            isPermiiton = checkSinglePermission(context, permission_code, VIDEO_PERMISSION[0]);
        } else {
            Toast.makeText(MyApplication.context, R.string.kjbz, Toast.LENGTH_SHORT).show();
            isPermiiton = false;
        }
        return isPermiiton;
    }

    /**
     * Unlike the camera and read checks, this does not require free space.
     */
    public static boolean getLocation(Context context, Integer permission_code) {
        return checkSinglePermission(context, permission_code, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkCallPhonePermission(Context context, Integer permission_code) {
        return checkSinglePermission(context, permission_code, Manifest.permission.CALL_PHONE);
    }

    private static boolean checkLocationPermission() {
        return false;
    }

    public static boolean getRead(Context context, Integer permission_code) {
        boolean isPermiiton;
        long free_space = getFreeSpace();
        if (free_space >= 5242880) {
            isPermiiton = checkSinglePermission(context, permission_code, VIDEO_PERMISSION[1]);
        } else {
            Toast.makeText(MyApplication.context, R.string.kjbz, Toast.LENGTH_SHORT).show();
            isPermiiton = false;
        }
        return isPermiiton;
    }

    /*判断单个权限是否开启*/
    private static boolean checkSinglePermission(Context context, Integer permission_code, String permission) {
        NO_VIDEO_PERMISSION.clear();
        boolean isPermiiton = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                NO_VIDEO_PERMISSION.add(permission);
            }
            if (NO_VIDEO_PERMISSION.size() != 0) {
                ActivityCompat.requestPermissions((Activity) context, NO_VIDEO_PERMISSION.toArray(new String[NO_VIDEO_PERMISSION.size()]), permission_code);
                isPermiiton = false;
            }
        }
        return isPermiiton;
    }

    /**
     * Only the missing permissions are requested. For example, if the camera is granted and the
     * other three are not, the request carries three permissions under permission_code.
     */
    private static boolean checkOtherPermission(Context context, Integer permission_code) {
        NO_VIDEO_PERMISSION.clear();
        boolean isPermiiton;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < VIDEO_PERMISSION.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, VIDEO_PERMISSION[i]) != PackageManager.PERMISSION_GRANTED) {
                    NO_VIDEO_PERMISSION.add(VIDEO_PERMISSION[i]);
                }
            }
            if (NO_VIDEO_PERMISSION.size() == 0) {
                //如果全部权限都打开了
                isPermiiton = true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, NO_VIDEO_PERMISSION.toArray(new String[NO_VIDEO_PERMISSION.size()]), permission_code);
                isPermiiton = false;
            }
        } else {
            isPermiiton = true;
        }
        return isPermiiton;
    }

    /**
     * Measures space on the external storage root. The result is the number of blocks available to
     * the app times the block size, in bytes.
     */
    public static long getFreeSpace() {
        long reVal;
        long blockSize;
        long blockCoun;
        long availableBlock;
        //SD卡路径
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        //获取sd卡信息
        StatFs statFs = new StatFs(sdcard);

        // The long getters exist from API 18. Older devices use the int getters, whose values
        // widen to long, so the product below is computed in long arithmetic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCoun = statFs.getBlockCountLong();
            availableBlock = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCoun = statFs.getBlockCount();
            availableBlock = statFs.getAvailableBlocks();
        }
        //空闲空间 = 可用block * blcok尺寸大小
        reVal = availableBlock * blockSize;
        // For example, 1000 available blocks of 4096 bytes give 4096000, which is below 5242880,
        // so the storage-dependent checks fail.
        return reVal;
    }
}
