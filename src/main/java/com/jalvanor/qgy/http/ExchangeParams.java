/*
 * Extends the library's RequestParams so that String values are also kept in a plain map for
 * ApiClient's signing. Only put(String, String) records into the map. Every other put overload
 * passes straight to the superclass, so files, streams, Objects, ints and longs are sent but never
 * enter the signature.
 */
package com.jalvanor.qgy.http;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ExchangeParams extends RequestParams {
	/**
	 * Package-private so ApiClient can read it. A repeated key keeps its last value, and iteration
	 * order doesn't matter because the signer sorts keys.
	 */
	Map<String, String> map = new HashMap<>();

	@Override
	public void put(String key, String customFileName, File file) throws FileNotFoundException {
		super.put(key, customFileName, file);
	}

	@Override
	public void put(String key, String value) {
		// A null value is stored too; the signer then skips it as empty.
		map.put(key, value);
		super.put(key, value);
	}

	@Override
	public void put(String key, File file) throws FileNotFoundException {
		super.put(key, file);
	}

	@Override
	public void put(String key, File file, String contentType) throws FileNotFoundException {
		super.put(key, file, contentType);
	}

	@Override
	public void put(String key, File file, String contentType, String customFileName) throws FileNotFoundException {
		super.put(key, file, contentType, customFileName);
	}

	@Override
	public void put(String key, File[] files) throws FileNotFoundException {
		super.put(key, files);
	}

	@Override
	public void put(String key, File[] files, String contentType, String customFileName) throws FileNotFoundException {
		super.put(key, files, contentType, customFileName);
	}

	@Override
	public void put(String key, InputStream stream) {
		super.put(key, stream);
	}

	@Override
	public void put(String key, InputStream stream, String name) {
		super.put(key, stream, name);
	}

	@Override
	public void put(String key, InputStream stream, String name, String contentType) {
		super.put(key, stream, name, contentType);
	}

	@Override
	public void put(String key, InputStream stream, String name, String contentType, boolean autoClose) {
		super.put(key, stream, name, contentType, autoClose);
	}

	@Override
	public void put(String key, Object value) {
		// Numbers that must be signed have to be passed as String, since this overload and the int
		// and long ones bypass the map.
		super.put(key, value);
	}

	@Override
	public void put(String key, int value) {
		super.put(key, value);
	}

	@Override
	public void put(String key, long value) {
		super.put(key, value);
	}
}
