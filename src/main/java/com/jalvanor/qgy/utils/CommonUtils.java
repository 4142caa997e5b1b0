/*
 * Helpers for naming files, placing them on external storage, building the OSS upload client and
 * checking the foreground activity. generateFileName and createSdCardFile work together: a random
 * name with a type-based extension can be placed in AppConfig.TMP_DIR under external storage.
 * createOssClient reads its key pair from manifest meta-data through PackageUtils and builds the
 * client with MyApplication.instance and AppConfig.CDN_BASE_URL.
 */
package com.jalvanor.qgy.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;

import java.io.File;
import java.util.UUID;

public class CommonUtils {

	// 文件后缀分隔符
	private static final String FILE_EXT_SEPARATOR = ".";

	public static String generateFileName(AppConfig.FileType fileType) {
		// Each call starts from a new random UUID; a file type without a case below keeps the bare
		// UUID with no extension.
		String fileName = UUID.randomUUID().toString();
		switch (fileType) {
		case FILE_TYPE_IMAGE: {
			fileName = fileName.concat(FILE_EXT_SEPARATOR).concat(
					"png");
			break;
		}
		case FILE_TYPE_AUDIO: {
			fileName = fileName.concat(FILE_EXT_SEPARATOR).concat(
					"arm");
			break;
		}
		case FILE_TYPE_VIDEO: {
			fileName = fileName.concat(FILE_EXT_SEPARATOR).concat(
					"mp4");
			break;
		}
		case FILE_TYPE_TMP: {
			fileName = fileName.concat(FILE_EXT_SEPARATOR).concat(
					"tmp");
			break;
		}
		case FILE_TYPE_THUMBNAIL: {
			fileName = fileName.concat(FILE_EXT_SEPARATOR).concat(
					"thumbnail");
			break;
		}
		default:
			break;
		}
		return fileName;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static OSS createOssClient(){
		// getMetaDataString returns null when a key is absent from the manifest, and that value
		// goes to the credential provider as it is.
		String accessKey = PackageUtils.getMetaDataString(MyApplication.instance,"OSS_ACCESS_KEY");
		String secretKey = PackageUtils.getMetaDataString(MyApplication.instance,"OSS_SECRET_KEY");
		OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
		ClientConfiguration conf = new ClientConfiguration();
		// Connections and reads give up after 15 s; up to 5 requests run at once and a failed one
		// is retried at most twice.
		conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
		conf.setSocketTimeout(15 * 1000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
		return new OSSClient(MyApplication.instance, AppConfig.CDN_BASE_URL, credentialProvider, conf);
	}

	public static File createSdCardFile(String fileName) throws Exception {
		// Throws rather than returning null when storage is not mounted, so callers can tell this
		// case from a failed mkdirs.
		if (!CommonUtils.isExternalStorageMounted()) {
			Log.e("CommonUtils", "SD card did not mounted");
			throw new Exception("SD card did not mounted");
		}

		File dir = Environment.getExternalStorageDirectory();
		// Only a File object is built and the file itself is not created; null means the temp
		// directory could not be made.
		File tmpDir = new File(dir.getAbsolutePath().concat(
				File.separator).concat(AppConfig.TMP_DIR));
		if (!tmpDir.exists()) {
			if (tmpDir.mkdirs()) {
				return new File(tmpDir, fileName);
			} else {
				return null;
			}
		} else {
			return new File(tmpDir, fileName);
		}
	}

	public static boolean isTopActivity(Context context, String cmdName) {
		boolean isTop = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the most recent task; its top activity is compared by
		// full class name, so cmdName must be fully qualified.
		ComponentName cn = am.getRunningTasks(1).size() > 0?am.getRunningTasks(1).get(0).topActivity:null;
		if(cn == null){
			return isTop;
		}

		String name = cn.getClassName();
		return name.equals(cmdName);
	}

	public static String getTopActivityName(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Same lookup as isTopActivity, but returns the class name instead of comparing it.
		ComponentName cn = am.getRunningTasks(1).size() > 0?am.getRunningTasks(1).get(0).topActivity:null;
		return cn.getClassName();
	}
}
