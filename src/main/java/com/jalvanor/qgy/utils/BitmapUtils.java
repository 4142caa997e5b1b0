/*
 * Decodes, scales, rotates, compresses and saves bitmaps. File decoding first reads only the
 * bounds with inJustDecodeBounds, derives an inSampleSize from them, then decodes again with it;
 * scaleBitmap does the same on an in-memory JPEG copy of a bitmap. compressAndSaveBitmap and
 * compressImageFile pass such scaled decodes with a target path to NativeUtil.a. compressToSize
 * and compressBitmapToSize lower JPEG quality in steps of 10 toward a KB limit. Saving goes
 * through saveBitmap, which needs external storage mounted; saveBitmapToTempFile gets the file
 * name and file from CommonUtils.
 */
package com.jalvanor.qgy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.jalvanor.qgy.config.AppConfig;

import net.bither.util.NativeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

	private static final  String TAG = BitmapUtils.class.getSimpleName();
	
	
	/**
	 * Returns a new bitmap turned clockwise by angle degrees, with filtering. For 90 or 270, width
	 * and height swap.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * Maps the EXIF orientation to the clockwise turn that rotateBitmap can apply. A read failure,
	 * a missing tag, and flipped or transposed orientations all give 0.
	 */
	public static int getImageDegree(String filePath) {
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		if(exifInterface != null) {
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90: {
				return 90;
			}
			case ExifInterface.ORIENTATION_ROTATE_180: {
				return 180;
			}
			case ExifInterface.ORIENTATION_ROTATE_270: {
				return 270;
			}
			}
		}
		return 0;
	}
	
	/**
	 * Reads only the header, so no pixels are allocated. Returns "width*height", such as
	 * "4000*3000", or "-1*-1" when the file cannot be decoded.
	 */
	public static String getImageSize(String path) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options) ;  
		  
		final int height = options.outHeight ; 
		final int width = options.outWidth ;
		
		return new StringBuilder().append(width).append("*").append(height).toString();
		
	}
	 

	/**
	 * Full-pixel decode at 4 bytes per pixel. The decoder rounds a sample that is not a power of
	 * two down to one, and treats any value of 1 or less as 1.
	 */
	private  static BitmapFactory.Options  createDecodeOptions(int sample) {
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = false; 
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    options.inSampleSize = sample;
	    return options;
	}

	
	/**
	 * Scales raw through scaleBitmap and hands the result, path and true to NativeUtil.a.
	 * Exceptions from scaleBitmap, such as a null raw, reach the caller.
	 */
	public static void compressAndSaveBitmap(Bitmap raw, String path, float hight, float width) throws Exception {
		NativeUtil.a(compressBitmap(raw, hight, width), path, true);
	} 

	public static void compressImageFile(String path, String savePath, float hight, float width) { 
		// If the file cannot be decoded, the bitmap handed on here is null.
		NativeUtil.a(decodeImageFile(path, hight, width), savePath, true);
	}

	/**
	 * 图片按比例大小压缩方法（根据Bitmap图片压缩）
	 *
	 * @param image
	 * @param hight
	 * @param width
	 * @return
	 * @throws Exception
	 */
	public static Bitmap compressBitmap(Bitmap image, float hight, float width) throws Exception {
		// Only delegates to scaleBitmap; no JPEG quality is lowered here.
		return scaleBitmap(image,hight,width);
	}

	/**
	 * 图片按比例大小压缩方法（根据路径获取图片并压缩）
	 *
	 * @param pathName
	 * @param hight
	 * @param width
	 * @return
	 */
	public static Bitmap decodeImageFile(String pathName, float hight, float width) {
		// If either bound is zero or negative, both are reset: hight to 480 and width to 800.
		if (hight <= 0 || width <= 0) {
			hight = 480f;
			width = 800f;
		}
		return decodeSampledFile(pathName, hight, width);
	}

	public static Bitmap decodeSampledFile(String pathName, float hight, float width) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		final int decodedWidth = options.outWidth;
		final int decodedHeight = options.outHeight;
		// hight limits an image at least as wide as it is tall, and width limits a taller one; a
		// square image uses hight. With positive bounds, an undecodable file gives sizes of -1, so
		// be stays 1 and the final decode returns null.
		int be = 1;
		// A 3000x2000 image with bounds 480/800 gives be =
		// round(3000/480) = 6, which the decoder rounds down to the power of two 4.
		if (decodedWidth>= decodedHeight&&decodedWidth > hight) {
			be = Math.round((float) options.outWidth / hight);
		} else if (decodedWidth <= decodedHeight&&decodedHeight > width) {
			be = Math.round((float) options.outHeight / width);
		} else {
			be = 1;
		}

		// Reached only when called directly with a negative bound, which makes the rounded ratio
		// negative.
		if (be <= 0) {
			be = 1;
		}
		// Decode bitmap with inSampleSize set
		// 计算缩放比

		return BitmapFactory.decodeFile(pathName, createDecodeOptions(be));
	}

	/**
	 * The result is a new bitmap, and image itself is not changed. Because the copy passes through
	 * JPEG, any transparency is lost.
	 */
	public static Bitmap scaleBitmap(Bitmap image, float hight, float width) throws Exception {
		if (image == null) {
			throw new IllegalArgumentException("bitmap can not be empty.");
		}
		if (hight <= 0 || width <= 0) {
			hight = 480f;
			width = 800f;
		}
		Bitmap bitmap = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		ByteArrayInputStream bais = new ByteArrayInputStream(
				baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this returns null; only the out sizes in newOpts are used.
		bitmap = BitmapFactory.decodeStream(bais, null, newOpts);
		newOpts.inJustDecodeBounds = false;

		final int decodedWidth = newOpts.outWidth;
		final int decodedHeight = newOpts.outHeight;
		int be = 1;
		if (decodedWidth >= decodedHeight && decodedWidth > hight) {
			be = Math.round((float) newOpts.outWidth / hight);
		} else if (decodedWidth <= decodedHeight && decodedHeight > width) {
			be = Math.round((float) newOpts.outHeight / width);
		} else {
			be = 1;
		}
		if (be <= 0) {
			be = 1;
		}

		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inSampleSize = be;// 设置缩放比例
		// A fresh stream is needed because the bounds pass consumed the first one.
		bais = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(bais, null, newOpts);

		closeStream(bais);
		closeOutputStream(baos);
		return bitmap;
	}

	private static void closeStream(InputStream inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	private static void closeOutputStream(OutputStream outputStream) {
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	public static ByteArrayOutputStream compressToSize(Bitmap image, int maxSize) {
		// maxSize is in KB. The stream holding the last encoding is returned itself, so the caller
		// receives the bytes to write or close.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;

		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int baosLength = baos.toByteArray().length;
		if (baosLength / 1024 > maxSize) {
			// Size is measured in whole KB, so 1023 bytes counts as 0. The first pass repeats
			// quality 100, then drops by 10. If the target is never met, quality 0 is the last try.
			while (baos.toByteArray().length / 1024 > maxSize && options >= 0) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 10;

			}
		}
		return baos;
	}

	
	
	public static  Bitmap compressBitmapToSize(Bitmap image, int maxSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;

		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int baosLength = baos.toByteArray().length;
		if (baosLength / 1024 > maxSize) {
			// Unlike compressToSize, there is no floor on quality. If quality 0 is still too
			// large, the next compress gets -10, and Bitmap.compress throws
			// IllegalArgumentException.
			while (baos.toByteArray().length / 1024 > maxSize) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 10;

			}
			
			// Decodes the final JPEG bytes into a new bitmap that carries their quality loss.
			return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);

		} else {
			// Input already within the limit comes back as the same object the caller passed in.
			return image;
		}

	}
	

	/**
	 * 保存bitmap为文件
	 *
	 * @param b
	 * @param file
	 */
	public static void saveBitmap(Bitmap b, File file) {
		// Throws before the file is opened when storage is not mounted. PNG ignores the quality
		// value of 100.
		if (!CommonUtils.isExternalStorageMounted()) {
			throw new RuntimeException("sdcard is not available.");
		}
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);

			// A null b writes nothing. Only an IOException deletes the file.
			if (b != null && b.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
				fout.flush();
			}
		} catch (IOException ex) {
			file.delete();
			Log.e(TAG, ex.getMessage(), ex);
		} finally {
			// Runs on every path, including the one with a null bitmap.
			closeOutputStream(fout);
		}
	}
	
	public static String saveBitmapToTempFile(Bitmap bitmap) {
		String path = CommonUtils.generateFileName(AppConfig.FileType.FILE_TYPE_IMAGE);
		File tempFile = null;
		try {
			tempFile = CommonUtils.createSdCardFile(path);
			BitmapUtils.saveBitmap(bitmap, tempFile);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		// If createSdCardFile failed, tempFile is null. The assert throws when assertions are
		// enabled; otherwise getAbsolutePath throws NullPointerException.
		assert tempFile != null;
		return tempFile.getAbsolutePath();
	}
	

	
	public static Bitmap getVideoThumbnail(String videoPath) {
		// The result can be null if no frame can be read from the video.
		return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
	}

	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 *
	 * @param imagePath
	 *            图片的实际路径
	 * @return
	 */
	public static Bitmap decodeThumbnail(String imagePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	/**
	 * 根据计算出的inSampleSize，得到合适的值
	 *
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight) {
		// widthRatio holds the height ratio and heightRatio the width ratio, and the smaller one
		// is kept; above 5, 2 is added. For 3000x4000 against 480x800: 4000/800 = 5, and 3000/480
		// = 6.25 rounds to 6, so the result stays 5 and decodes as 4. For 4800x6400: 8 and 10 give
		// 8, plus 2 is 10, which decodes as 8. For 100x1000, round(0.21) = 0, which the decoder
		// treats as 1.
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int widthRatio = Math.round((float) height / (float) reqHeight);
			int heightRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
			if(inSampleSize > 5){
				inSampleSize += 2;
			}
		}
		
		return inSampleSize;

	}
	
	/**
	 * 按2的幂计算缩放比后解析图片
	 *
	 * @param imagePath
	 * @param hight
	 * @param width
	 * @return
	 */
	public static Bitmap decodeBitmapLimited(String imagePath, float hight,float width) {
		Bitmap bitmap = null;
		BitmapFactory.Options constrained = new BitmapFactory.Options();
		constrained.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, constrained);
		// Now constrained contains the width and height of the image
		constrained.inJustDecodeBounds = false;
		// With non-negative bounds, an undecodable file has sizes of -1, so the first branch picks
		// 1 and the final decode returns null.
		final int decodedWidth = constrained.outWidth;
		final int decodedHeight = constrained.outHeight;
		int be = 1;
		// width is a float, so the division is float. A
		// 4000x3000 image with width 800 gives 2^ceil(log2(5)) = 8, which is then halved to 4.
		if (decodedWidth<=width&&decodedHeight<=hight) {
			be = 1;
		} else if (decodedWidth >= decodedHeight) {
			be = (int) Math.pow(2.0d,Math.ceil((Math.log(decodedWidth / width) / Math.log(2.0d))));
		} else {
			be = (int) Math.pow(2.0d, Math.ceil((Math.log(decodedHeight / hight) / Math.log(2.0d))));
		}
		//如果inSampleSize大于6,就减半;
		constrained.inSampleSize = be>6? be/2:be;
		// The halving only applies from 8 upward, so 16 decodes at 8, while 4 or less stays
		// unchanged.
		bitmap = BitmapFactory.decodeFile(imagePath, constrained);
		return bitmap;
	}
	
}
