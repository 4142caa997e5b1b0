/*
 * Helps with files on Android storage. It picks a storage root (external storage or the app's
 * internal files directory), creates directories and files, writes streams, bitmaps and copies,
 * measures and formats sizes, and sorts paths by extension. Instance methods build paths on
 * rootPath; static methods take full paths. getCachePath and getDownloadPath go through
 * getStorageRoot and then makeDirs. downloadVideo either reports a cached video at once or hands
 * the fetch to VideoDownloadCallback. Both routes send the Handler a Message whose Bundle holds
 * the path under "video".
 */
package com.jalvanor.qgy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.jalvanor.qgy.config.AppConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DecimalFormat;

public class FileUtil {
    private static String TAG = "FileUtil";
    /**
     * External storage root with a trailing slash; createFile and createDir prepend it, so their
     * arguments are relative names.
     */
    private String rootPath = Environment.getExternalStorageDirectory() + "/";
    
    public String getRootPath() {
    	return rootPath;
    }

    /**
     * createNewFile's result is ignored, so an existing file is returned unchanged; it throws
     * IOException when the parent directory is missing.
     */
    public File createFile(String filename) throws IOException {
        File file = new File(rootPath + filename);
        file.createNewFile();
        return file;
    }

    /**
     * path is concatenated directly, so it must end with a separator, e.g. "/a/" + "b.txt".
     */
    public static File createFileIn(String path, String filename) throws IOException {
        File file = new File(path + filename);
        file.createNewFile();
        return file;
    }

    /**
     * mkdir creates only the last segment, so the parent must already exist; its result is
     * ignored.
     */
    public File createDir(String dirName) {
        File dir = new File(rootPath + dirName);
        dir.mkdir();
        return dir;
    }

    /**
     * Writes to rootPath + path + fileName, so path needs a trailing slash, and the directory is
     * made first because createFile cannot create parents. Copies in 4 KB chunks and returns null
     * on any exception. The input stream is left open for the caller.
     */
    public File saveStream(String path, String fileName, InputStream is) {
        File file = null;
        OutputStream os = null;
        try {
            createDir(path);
            file = createFile(path + fileName);
            os = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while((len = is.read(buf)) != -1){
                os.write(buf, 0, len);
            }
            os.flush();

        } catch (Exception e) {
            e.printStackTrace();
            file = null;

        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/c.mp4" gives "c.mp4" and "a/b/" gives "".
     * With no slash the input is ignored and the current Timestamp's string form is returned.
     */
    public static String getFileName(String path){
        String fileName;
        int index = path.lastIndexOf("/");
        if (index != -1){
            fileName = path.substring(index+1,path.length());
        }
        else {
        	Timestamp ts = new Timestamp(System.currentTimeMillis()); 
        	fileName = ts.toString();
        }
        return fileName;
    }
    
    
    /**
     * 判断SDCard是否可用
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    
    /**
     * 获取数据库存本地标准路径
     */
    public static String getDatabasePath(Context context) {

        // Unlike the cache and download paths, this directory is not created here.
        return getStorageRoot(context) + File.separator + "sampleapp" + File.separator + "database";
    }
    
    /**
     * 获取缓存根目录
     */
    public static String getCachePath(Context context) {
        
        String path = getStorageRoot(context) + File.separator + "sampleapp" + File.separator + "cache";
        makeDirs(path);
        return path;
    }
    
    /**
     * 获取下载目录
     */
    public static String getDownloadPath(Context context) {
        
        // The segment appears twice, giving <root>/download/download.
        String path = getStorageRoot(context) + File.separator + "download" + File.separator + "download";
        makeDirs(path);
        return path;
    }
    
    /**
     * 根据文件绝对路径创建文件夹
     */
    public static void makeDirs(String filePath) {
        // Creates nothing for a path on external storage while it is not mounted. Paths on
        // internal storage are still created.
        if ( isSdCardMounted() == false && filePath != null
                && filePath.startsWith(Environment.getExternalStorageDirectory().getPath()))
            return;
        
        // Reached only for non-null paths on mounted or internal storage; the first check already
        // tolerates null.
        if (null == filePath)
            return;
        
        File file = new File(filePath);
        if (file.exists() == false) {
            // Splitting "/sdcard/app/cache" gives ["", "sdcard", "app", "cache"]. The empty first
            // segment restores the leading "/", so tempPath grows "/", "/sdcard/", "/sdcard/app/",
            // "/sdcard/app/cache/".
            String[] dirs = filePath.split(File.separator);
            String tempPath = "";
            for (String dir : dirs) {
                if (TextUtils.isEmpty(dir)) {
                    tempPath += File.separator;
                    continue;
                }
                
                tempPath += dir + File.separator;
                File tempDir = new File(tempPath);
                // An existing plain file in the way of a segment is deleted and replaced by a
                // directory, so later segments can be created under it.
                if (tempDir.exists() == true) {
                    if (tempDir.isDirectory() == false) {
                        tempDir.delete();
                        tempDir.mkdirs();
                    }
                    continue;
                }

                tempDir.mkdirs();
            }
        }
        else {
            // The full path exists but is a file, so it is replaced by a directory of the same
            // name.
            if (file.isDirectory() == false) {
                file.delete();
                file.mkdirs();
            }
        }
    }
    
    /**
     * 获取本地存储目录
     * 当 sdcard可用 且可用空间不少于5字节时使用sdcard，否则使用机身存储
     */
    public static String getStorageRoot(Context context) {
        // Chooses where the app stores data. Internal storage is used when the state is empty or
        // not mounted, or when neither space check passes.
        String sdcardState = Environment.getExternalStorageState();
        boolean sdcardExist = sdcardState.equals(Environment.MEDIA_MOUNTED);
        
        if (TextUtils.isEmpty(sdcardState)) {
            return context.getFilesDir().getAbsolutePath();    
        }
        else if(sdcardExist == false) {
            return context.getFilesDir().getAbsolutePath();
        }
        else {
            long sdcardSpace = 0;
            
            // A failure here leaves sdcardSpace at 0, so the choice falls to the phone-space
            // check.
            try {
                sdcardSpace = getSdCardAvailableSpace();    
            } catch (Exception e) {
                Log.d(TAG, "error1:" + e.getMessage());
            }
            
            try {
                // Both checks use a 5-byte threshold, so any mounted card with 5 or more bytes
                // free is chosen over internal storage.
                if (sdcardSpace >= 5) {
                    return getExternalStoragePath(context);
                }
                
                long phoneSpace = getPhoneAvailableSpace();
                if(phoneSpace >= 5) {
                    return context.getFilesDir().getAbsolutePath();
                }
                
                // Reached only when both spaces are under 5 bytes; the values are logged in whole
                // megabytes, e.g. 3 bytes logs 0.
                Log.d(TAG, String.format("get storage space, phone: %d, sdcard: %d", (int)(phoneSpace/1024/1024), (int)(sdcardSpace/1024/1024) ));
                
            } catch (Exception e) {
                Log.d(TAG, "error3:" + e.getMessage());
            }
       
            return context.getFilesDir().getAbsolutePath();
        }
    }
    
    /**
     * 获取机身可用空间
     */
    public static long getPhoneAvailableSpace()
    {
        // Free bytes on the data partition, computed as available blocks times block size in long
        // arithmetic.
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }
    
    /**
     * 获得sd卡可用空间，不带单位
     */
    public static long getSdCardAvailableSpace() {
        
        // Stays 0 when external storage is not mounted or its directory is null.
        long ret = 0;
        
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            if (sdcardDir != null) {
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long availCount = sf.getAvailableBlocks();
                
                ret = availCount * blockSize;
            }
        }
        
        return ret;
    }
    
    /**
     * get extenal sdcard path
     */
    public static String getExternalStoragePath(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        boolean sdcardExist = sdcardState.equals(Environment.MEDIA_MOUNTED);
        // An empty string when not mounted.
        return sdcardExist ? Environment.getExternalStorageDirectory().toString() : "";
    }
    
    /**
     * 根据文件大小长度来格式化
     */
    public static String formatSize(long fileLength) {
        // Steps by powers of 1024 with two decimals: 1023 gives "1023.00B", 1536 gives "1.50K",
        // 3145728 gives "3.00M".
        String fileLengthString = "0.00";
        double doubleValue = 0D;
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileLength < 1024) {
            fileLengthString = df.format((double) fileLength) + "B";
        } else if (fileLength < 1048576) {
            doubleValue = (double) fileLength / 1024;
            fileLengthString = df.format(doubleValue) + "K";
        } else if (fileLength < 1073741824) {
            doubleValue = (double) fileLength / 1048576;
            fileLengthString = df.format(doubleValue) + "M";
        } else {
            doubleValue = (double) fileLength / 1073741824;
            fileLengthString = df.format(doubleValue) + "G";
        }
        return fileLengthString;
    }

    /**
     * 获取文件百分比
     */
    public static String formatPercent(long size1, long size2) {
        String temp = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // Ratio times 100 with two decimals, e.g. 512 of 2048 gives "25.00%".
        temp = df.format(((double) size1 / size2)*100) + "%";
        return temp;
    }
    
    /**
     * attach size limit 2M
     * @return true when file exists, size is more than 0, and size is at most 2M when sizeLimit is set
     */
    public static boolean isValidAttach(String attachPath, boolean sizeLimit) {
        // 2097152 is 2 × 1024 × 1024 bytes. A missing or empty file fails whatever sizeLimit says;
        // the size limit applies only when sizeLimit is true.
        boolean ret = false;
        if(isFileExists(attachPath) && getFileSize(attachPath) != 0) {
            if (sizeLimit && getFileSize(attachPath) > 2097152) {
                Log.d(TAG, "file size is too large");
            }
            else {
                ret = true;
            }
        }
        else {
            Log.d(TAG, "isValidAttach: file is not exist, or size is 0");
        }
        
        return ret;
    }
    
    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String strFile) {
        try {
            if (!TextUtils.isEmpty(strFile)) {
                File f = new File(strFile);
                return f.exists();
            }
        } catch (Exception e) {
            Log.d(TAG, "the file is not exists file path is: " + strFile);
        }
    
        return false;
    }
    
    /**
     * 获取文件大小，失败则返回-1
     */
    public static int getFileSize(String strFilePath) {
        // For a missing file File.length returns 0, so -1 comes back only for a null or empty
        // path.
        int size = -1;
        try {
            if (!TextUtils.isEmpty(strFilePath)) {
                File f = new File(strFilePath);
                size = (int) f.length();
            }
        } catch (Exception e) {
            
        }
        return size;
    }
    
    /**
     * 删除临时文件
     */
    public static boolean deleteTempFile(String strFilePath) {
        boolean ret = false;
        try {
            // Removes only the sibling named path + ".temp", and returns true whenever that was a
            // regular file.
            File file = new File(strFilePath + ".temp");
            if (file.isFile() && file.exists()) {
                file.delete();
                ret = true;
            }
        } catch (Exception e) {
            
        }
        return ret;
    }
    
    /**
     * MediaPlayer reports milliseconds, and integer division truncates to whole seconds, e.g.
     * 65999 gives 65. The listed exceptions leave it at 0, and the player is released in every
     * case.
     */
    public static int getVideoDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        int duration = 0;
        try {
            player.reset();
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        duration /= 1000;
        
        return duration;
    }

    
    /**
     * 将bitmap保存到本地
     */
    public static boolean saveBitmap(Bitmap bmp, String path) {
        // Writes PNG, where the quality argument has no effect. The parent directory must already
        // exist for createNewFile to succeed.
        boolean bRet = false;
        if(bmp == null)
            return bRet;

        File file = new File(path);
        FileOutputStream out = null;
        try {
            file.createNewFile();

            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            bRet = true;
        } catch (Exception e) {
            bRet = false;
        } finally {
            if(out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bRet;
    }
    
    /** 
     * 拷贝文件 
     * @param srcFullPath 源文件路径 
     * @param dstFullPath 目标文件路径 
    */  
    public static void copy(String srcFullPath, String dstFullPath) {
        if (TextUtils.isEmpty(srcFullPath) || TextUtils.isEmpty(dstFullPath)) {
            return;
        }
        
        File dstFile = new File(dstFullPath);
        // Creates missing parent directories so the FileOutputStream can open the destination.
        if (dstFile.getParentFile().exists() == false) {
            dstFile.getParentFile().mkdirs();
        }
        
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(srcFullPath));
            out = new BufferedOutputStream(new FileOutputStream(dstFullPath));

            byte[] buffer = new byte[256];
            int len;

            // Read and write errors are logged and end the copy early, so a partly written
            // destination stays on disk; both streams are still closed in finally.
            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }

                out.flush();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

             if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }
    
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
     
        // The path is lower-cased before matching, so "A.JPG" matches ".jpg".
        String[] formate = {
                ".png",
                ".jpg",
                ".jpeg",
                ".bmp",
                ".gif",
        };
        
        filePath = filePath.toLowerCase();
        
        for (String str : formate) {
            if (filePath.endsWith(str))
                return true;
        }

        return false;
    }
    
    public static boolean isVideoFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
     
        String[] formate = {
                ".mp4",
                ".3gp",
        };
        
        // A path ending ".3gpp" does not end with ".3gp", so it is not a video here; isAudioFile
        // accepts it.
        filePath = filePath.toLowerCase();
        
        for (String str : formate) {
            if (filePath.endsWith(str))
                return true;
        }

        return false;
        
    }
    
    public static boolean isAudioFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
     
        String[] formate = {
                ".amr",
                ".ogg",
                ".mp3",
                ".aac",
                ".ape",
                ".flac",
                ".wma",
                ".wav",
                ".mp2",
                ".mid",
                ".3gpp",
        };
        
        filePath = filePath.toLowerCase();
        
        for (String str : formate) {
            if (filePath.endsWith(str))
                return true;
        }

        return false;
    }
    
    /**
     * new File(null) throws NullPointerException, so unlike isFileExists the caller must pass a
     * non-null name.
     */
    public static boolean isFilePresent(String fileName) {
	    File file = new File(fileName);
	    return file.exists();
    }
    
    public static void downloadVideo(Handler handler, String url) {
    	OSS oss = CommonUtils.createOssClient();
        // The object key is the URL with its fixed host prefix removed.
        GetObjectRequest get = new GetObjectRequest(AppConfig.OSS_BUCKET, url.replace("http://image.example/", ""));
        // The name keeps its leading slash, e.g. ".../v/clip.mp4" gives "/clip.mp4", which is
        // appended straight to CACHE_VIDEO_DIR.
        String fileName = url.substring(url.lastIndexOf("/"), url.length());
        // A cache hit sends the message at once, on the caller's thread; a miss starts an
        // asynchronous get, and only a successful download sends the same "video" message later. A
        // failed download sends nothing.
        if (isFilePresent(AppConfig.CACHE_VIDEO_DIR + fileName)) {
        	Message msg = new Message();
        	Bundle data = new Bundle();
        	data.putString("video", AppConfig.CACHE_VIDEO_DIR + fileName);
        	msg.setData(data);
        	handler.sendMessage(msg);
        } else {
        	oss.asyncGetObject(get, new VideoDownloadCallback(fileName, handler));
        }
    }
}
