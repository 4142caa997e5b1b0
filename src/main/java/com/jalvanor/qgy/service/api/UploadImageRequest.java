/*
 * Builds a Volley POST to the upload_image path under AppConfig.INTERFACE_URL. getParams turns
 * each bitmap into JPEG text, passes the whole map through ApiParams signing and drops null
 * values. parseNetworkResponse decodes the reply bytes, and deliverResponse hands the text to the
 * same callback that the constructor also registers for errors.
 */
package com.jalvanor.qgy.service.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.UploadImage;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads images for a phone number as a signed form: phoneNum, then image0, image1, ... each a
 * Base64 JPEG. The reply body is handed to the callback as text.
 */
public class UploadImageRequest extends Request<String> {

    private final String phone;
    private final List<UploadImage> images;
    private final ResponseCallback<String> listener;

    public UploadImageRequest(String phone, List<UploadImage> images, ResponseCallback<String> listener) {
        // The callback goes to super as the Request error listener, so network and server failures
        // reach it too, not only deliverResponse.
        super(Method.POST, AppConfig.INTERFACE_URL + "upload_image", listener);
        this.phone = phone;
        this.images = images;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        ApiParams params = new ApiParams();
        params.put("phoneNum", phone);
        // Keys follow list order: three images give image0, image1 and image2. An empty list sends
        // only phoneNum.
        for (int i = 0; i < images.size(); i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality is 90 of 100, and the JPEG is written to memory.
            images.get(i).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            // NO_WRAP keeps the Base64 text on one line, with no newline characters inside the
            // form value.
            params.put("image" + i, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
        Map<String, String> signed = params.signedParams();
        // Volley refuses null values; the sign skipped them too (e.g. a missing channel).
        Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (entry.getValue() != null) {
                form.put(entry.getKey(), entry.getValue());
            }
        }
        return form;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset only if UTF-8 is reported as unsupported.
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
