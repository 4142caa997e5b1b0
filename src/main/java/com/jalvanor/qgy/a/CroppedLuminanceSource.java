/*
 * Presents a rectangle of a larger row-major greyscale byte buffer to ZXing as an image of its
 * own, without copying the buffer up front. Each row read and the full matrix read offset into the
 * shared array by top and left and step by the full data width. The crop can also be rendered as
 * an opaque grey ARGB bitmap.
 */
package com.jalvanor.qgy.a;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * A luminance source that exposes a cropped rectangle of a larger greyscale byte array.
 */
public final class CroppedLuminanceSource  extends LuminanceSource {
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CroppedLuminanceSource(byte[] source, int dataWidth, int dataHeight,
                                   int left, int top, int sourceWidth, int sourceHeight) {
        super(sourceWidth, sourceHeight);

        // Only the right and bottom edges are tested; with dataWidth 640, left 600 and width 50,
        // 650 exceeds 640 and construction throws.
        if (left + sourceWidth > dataWidth || top + sourceHeight > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        // The array is kept by reference, so later writes to it show through this source.
        this.data = source;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int row, byte[] inZeroCameraBytes) {
        if (row < 0 || row >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + row);
        }
        int width = getWidth();
        // A caller-supplied buffer is reused when long enough; a null or short one is replaced, so
        // callers must use the returned array.
        if (inZeroCameraBytes == null || inZeroCameraBytes.length < width) {
        	inZeroCameraBytes = new byte[width];
        }
        // Row 2 of a crop at top 10 and left 5 in 640-wide data starts at 12*640+5 = 7685.
        int offset = (row + top) * dataWidth + left;
        System.arraycopy(data, offset, inZeroCameraBytes, 0, width);
        return inZeroCameraBytes;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // When the crop covers the whole buffer, the backing array itself is returned rather than
        // a copy.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        if (width == dataWidth) {
            // If the width matches the full width of the underlying data, perform a
            // single copy.
            System.arraycopy(data, inputOffset, matrix, 0, area);
        } else {
            // Otherwise copy one cropped row at a time.
            byte[] sourceData = data;
            for (int y = 0; y < height; y++) {
                int outputOffset = y * width;
                System.arraycopy(sourceData, inputOffset, matrix, outputOffset, width);
                // Advancing by a full data row lands on the same left column one line down.
                inputOffset += dataWidth;
            }
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    /**
     * @return width of the whole underlying image data
     */
    public int getDataWidth() {
        return dataWidth;
    }

    /**
     * @return height of the whole underlying image data
     */
    public int getDataHeight() {
        return dataHeight;
    }
    
    public Bitmap toBitmap(){
    	int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		byte[] yuv = data;
		int inputOffset = this.top * dataWidth + this.left;
		

		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			for (int x = 0; x < width; x++) {
				int grey = yuv[inputOffset + x] & 0xff;
				// Multiplying by 0x010101 copies the grey byte into red, green and blue; e.g. 0x80
				// gives 0xFF808080.
				pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
			}
			inputOffset += dataWidth;
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Stride equals width because pixels holds the cropped rows back to back with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
    }
}
