/*
 * Static helpers that empty this app's storage areas, measure the cache size and turn byte counts
 * into readable strings. The public clear methods call private per-area helpers that all end in
 * clearDirectory, which removes only the entries directly inside a folder. clearWebViewCache
 * instead uses deleteRecursively, which also removes nested contents and the folder itself.
 * getTotalCacheSize sums calculateSize over the internal cache and, when external storage is
 * mounted, the external cache, then passes the total to formatFileSize.
 */
package com.jalvanor.qgy.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

@SuppressLint("SdCardPath")
public class CacheCleaner {
	// 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
	private static void clearAppCache(Context context) {
		clearDirectory(context.getCacheDir());
	}

	// 清除本应用数据库
	// (/data/data/com.xxx.xxx/databases)
	private static void clearAppDatabases(Context context) {
		File dir = new File("/data/data/" + context.getPackageName()
				+ "/databases");
		CacheCleaner.clearDirectory(dir);
	}

	// 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs)
	private static void clearSharedPrefs(Context context) {
		File dir = new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs");
		CacheCleaner.clearDirectory(dir);
	}

	// 清除数据库
	public static void deleteDatabase(Context context, String databaseName) {
		context.deleteDatabase(databaseName);
	}

	// 清除/data/data/com.xxx.xxx/files下的内容
	private static void clearFilesDir(Context context) {
		clearDirectory(context.getFilesDir());
	}

	// 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache)
	private static void clearExternalCache(Context context) {
		// The external cache is touched only while storage is mounted; otherwise this call does
		// nothing.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			clearDirectory(context.getExternalCacheDir());
		}
	}

	// 清除自定义路径下的文件，使用该方法过程中需要赋于程序访问该目录的权限
	private static void clearPath(String path) {
		File dir = new File(path);
		clearDirectory(dir);
	}

	// 清除本应用所有的数据缓存
	/**
	 * @param context
	 * @param filePaths
	 *            (例如clearAllCaches(context,"/mnt/sdcard/.ddd"))
	 */
	public static void clearAllCaches(Context context, String... filePaths) {
		clearAppCache(context);
		clearExternalCache(context);
		clearAppDatabases(context);
		clearSharedPrefs(context);
		clearFilesDir(context);
		// Caller paths are cleared after the built-in areas; a null or empty array skips this
		// step.
		if (filePaths != null && filePaths.length != 0) {
			for (String path : filePaths) {
				clearPath(path);
			}
		}
	}

	// 清除本应用的数据缓存（保留SharedPreference）
	public static void clearCacheAndPaths(Context context, String... filePaths) {
		// Same steps as clearAllCaches except that shared_prefs is left alone, so saved settings
		// survive.
		clearAppCache(context);
		clearExternalCache(context);
		clearAppDatabases(context);
		clearFilesDir(context);
		if (filePaths != null && filePaths.length != 0) {
			for (String path : filePaths) {
				clearPath(path);
			}
		}
	}

	// 清除目录下的所有文件
	private static void clearDirectory(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length != 0) {
				for (File file : files) {
					// Each entry is deleted on its own and failures are not reported; File.delete
					// removes a directory only when it is empty, so non-empty subfolders and their
					// contents stay.
					file.delete();
				}
			}
		}
	}

	// 删除目录下指定名称的文件
	public static void deleteFilesNamed(File dir, String fileName) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length != 0) {
				for (File file : files) {
					// Only exact, case-sensitive name matches in this one folder are deleted;
					// subfolders are not searched.
					if (file.getName().equals(fileName)) {
						file.delete();
					}
				}
			}
		}
	}

	// 获取整个缓存大小（包括内部缓存和外部缓存）
	public static String getTotalCacheSize(Context context) throws Exception {
		long result = 0;
		File cacheDir = context.getCacheDir();
		result = calculateSize(cacheDir);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File cacheFile = context.getExternalCacheDir();
			result += calculateSize(cacheFile);
		}
		return formatFileSize(result);
	}

	// 清除内部和外部缓存目录及WebView数据库
	public static void clearWebViewCache(Context context) {
		File root = context.getCacheDir();
		// deleteRecursively removes the cache folder itself, not just its contents.
		deleteRecursively(root);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
			// 删除数据库
			context.deleteDatabase("webview.db");
			context.deleteDatabase("webviewCache.db");
		}
	}

	// 递归删除目录及其下所有文件
	private static boolean deleteRecursively(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			// Children are deleted depth first; the first failure returns false at once, leaving
			// the remaining children and this folder in place.
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// Reached for plain files and for folders whose children were all deleted; the result of
		// this delete is what callers get.
		return dir.delete();
	}

	// 计算文件的大小（包括文件夹）
	public static long calculateSize(File file) throws Exception {

		long size = 0;
		try {
			// For a plain file listFiles returns null, reading its length throws, and the catch
			// turns that into a size of 0; an error partway through the walk returns the partial
			// sum.
			File[] children = file.listFiles();
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory()) {
					size += calculateSize(children[i]);
				} else {
					size += children[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return size;
	}

	// 将字节数格式化为KB/MB/GB/TB字符串
	public static String formatFileSize(double size) {
		double kiloByte = size / 1024;
		double megaByte = kiloByte / 1024;
		// Units step by 1024: 1536 bytes gives 1.5 KB and about 0.0015 MB, so the result is
		// "1.50KB"; anything under 1 MB, even 512 bytes, is shown in KB as "0.50KB".
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}
}
