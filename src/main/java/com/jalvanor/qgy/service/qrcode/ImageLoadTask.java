/*
 * Downloads an image on an AsyncTask background thread and decodes it into a Bitmap. The address
 * comes from the constructor. doInBackground delegates to downloadBitmap, which opens an
 * HttpURLConnection, reads the whole body with readStream and decodes it with BitmapFactory.
 */
package com.jalvanor.qgy.service.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	String imgUrl = "";
	Bitmap bmp = null;
	@Override
	protected Bitmap doInBackground(String... params) {
		return downloadBitmap(params);
	}
	
	public ImageLoadTask(String imgUrl){
		this.imgUrl = imgUrl;
	}

	/**
	 * Returns null when an IOException occurs or when BitmapFactory cannot decode the bytes. The
	 * stream is closed and the connection disconnected in either case.
	 */
	protected Bitmap downloadBitmap(String... params) {
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		try {
			URL imageUrl = new URL(imgUrl);
			conn = (HttpURLConnection) imageUrl.openConnection();
			conn.connect();
			inputStream = conn.getInputStream();
			byte[] b = readStream(inputStream);
			bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
			return bmp;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bmp;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
	}

	/**
	 * Copies the stream in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
	 * needs at least three reads.
	 */
	private byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		return outStream.toByteArray();
	}
}
