/*
 * Encodes a string as a 500 by 500 QR code with ZXing and converts the module matrix into an
 * Android bitmap. It returns null if encoding throws WriterException.
 */
package com.jalvanor.qgy.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

	/**
	 * 将字符串生成二维码bitmap对象
	 * @param str
	 * @return
	 */
	public static Bitmap createQrCode(String str) {
		int width = 500;
		int height = 500;
		Bitmap bitmap = null;
		BitMatrix matrix = null;
		try {
			matrix = new QRCodeWriter().encode(str,
					BarcodeFormat.QR_CODE, width, height);
			bitmap = matrixToBitmap(matrix);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static Bitmap matrixToBitmap(BitMatrix matrix) {
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] rawData = new int[w * h];
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int color = Color.WHITE;
				if (matrix.get(i, j)) {
					color = Color.BLACK;
				}
				// i is the column and j the row, so the pixel goes at row-major index x + y * w,
				// matching the stride w passed to setPixels; set modules become black and all
				// others white.
				rawData[i + (j * w)] = color;
			}
		}

		Bitmap bit = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bit.setPixels(rawData, 0, w, 0, 0, w, h);
		return bit;

	}

}
