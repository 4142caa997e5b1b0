/*
 * Runs a barcode decoding loop on its own thread. The constructor builds the ZXing decode hints,
 * and run() prepares a Looper, creates a DecodeHandler for the QrCodeActivity with those hints,
 * and then loops. getHandler blocks on a one-shot latch until run() has created the handler, so
 * start() must be called before getHandler or the caller waits indefinitely.
 */
package com.jalvanor.qgy.service.qrcode;

import android.os.Handler;
import android.os.Looper;

import com.jalvanor.qgy.account.BarcodeFormats;
import com.jalvanor.qgy.service.decode.DecodeHandler;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final public class DecodeThread extends Thread {

	public static final String BARCODE_BITMAP_KEY = "barcode_bitmap";

	private final QrCodeActivity activity;
	private final Hashtable<DecodeHintType, Object> decodeHints;
	private Handler handler;
	private final CountDownLatch handlerReady;

	/**
	 * Hashtable rejects null values, so characterSet is added only when it is non-null, and
	 * resultPointCallback must not be null.
	 */
	public DecodeThread(QrCodeActivity activity,Vector<BarcodeFormat> valiteToDecodeFormats, String characterSet,ResultPointCallback resultPointCallback) {
		this.activity = activity;
		handlerReady = new CountDownLatch(1);
		
		decodeHints = new Hashtable<DecodeHintType, Object>(3);

		Vector<BarcodeFormat> decodeFormats = valiteToDecodeFormats;

		// A null or empty format list falls back to every 1D, QR Code and Data Matrix format.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
			decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);
			decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
		}

		decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			decodeHints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,resultPointCallback);
	}

	public Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, decodeHints);
		handlerReady.countDown();
		Looper.loop();
	}

}
