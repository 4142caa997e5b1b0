/*
 * Three constant format sets used to configure the decoder. The private constructor keeps the
 * class from being instantiated.
 */
package com.jalvanor.qgy.account;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode format groups DecodeThread falls back to when no format list is given: the 1D product
 * and industrial codes, QR codes and Data Matrix.
 */
public final class BarcodeFormats {

	/**
	 * EnumSet iterates in the enum's declaration order, not in the order listed here.
	 */
	public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
			BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF);

	public static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

	public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

	private BarcodeFormats() {
	}
}
