/*
 * Base for form requests that Volley sends. The subclass supplies the parameter map, getBody
 * encodes it, and parseNetworkResponse turns the UTF-8 reply into the given type through
 * GsonConverter. The listener then gets either the entity or the error; errors first post the HTTP
 * status to a main-thread handler for a toast. One listener object serves as both the success and
 * the error callback.
 */
package com.jalvanor.qgy.service.api;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvanor.qgy.interfaces.GsonConverter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Base of every signed form request: POSTs the subclass's parameters and hands the reply, parsed
 * with Gson into the type given, to the listener.
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Secret that ApiParams and ApiClient put at both ends of the sign string. It is shared
     * with the server; set it with -Dqgy.signSecret=... (the backend stand-in reads the same setting).
     */
    public static final String SIGN_KEY = System.getProperty("qgy.signSecret", "local-stand-in-secret");
    /**
     * Holds the same string as SIGN_KEY, fixed when the class loads; ApiParams reads it under this
     * name.
     */
    public static final String signSecret = SIGN_KEY;

    /**
     * A Type rather than a Class, so a generic reply type can also be given.
     */
    private final Type type;
    private final ResponseListener<T> listener;

    public BaseRequest(int method, String url, Type type, ResponseListener<T> listener) {
        super(method, url, listener);
        this.type = type;
        // The listener is kept here for deliverResponse; super also stores it as the Volley error
        // listener.
        this.listener = listener;
    }

    /**
     * Subclasses give their form either as getParams() or as buildParams(); Volley asks
     * getParams(), which falls through to buildParams() when not overridden.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return buildParams();
    }

    protected Map<String, String> buildParams() throws AuthFailureError {
        // Returning null makes getBody send no body at all.
        return null;
    }

    /**
     * Form-encodes the parameters, leaving out null keys and values (ApiParams may hold a null
     * channel); the sign skips them as well.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // An empty map gives no body either, the same as null.
        if (params == null || params.isEmpty()) {
            return null;
        }
        String encoding = getParamsEncoding();
        StringBuilder body = new StringBuilder();
        try {
            // HashMap iteration order is not fixed, so the pair order in the body can vary;
            // ApiParams' sign does not depend on it because it sorts the keys.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Skipped pairs leave no trace: {a:"x y", b:null} gives a=x+y, since URLEncoder
                // turns a space into +.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // The & goes before every pair except the first one written, so skipped entries
                // never leave a doubled or leading &.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), encoding));
                body.append('=');
                body.append(URLEncoder.encode(entry.getValue(), encoding));
            }
            return body.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply bytes are always decoded as UTF-8, whatever charset the response headers
            // name.
            String json = new String(response.data, "UTF-8");
            T entity = new GsonConverter().parse(json, type);
            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, including a Gson type mismatch, becomes a ParseError, which Volley
            // passes to deliverError instead of onResponse.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Toasts the HTTP status (599 = illegal operation, anything else = server error), then tells
     * the listener.
     */
    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // With no network response, as on a timeout or a lost connection, the status is 0.
        int status = networkResponse == null ? 0 : networkResponse.statusCode;
        // The status is sent as the message's what value to ToastCallback on the main looper, so
        // the toast runs on the UI thread even when this method runs elsewhere.
        new Handler(Looper.getMainLooper(), new ToastCallback(this)).sendEmptyMessage(status);
        // super.deliverError then hands the error to the listener given in the constructor.
        super.deliverError(error);
    }

    /**
     * Extending Response.ErrorListener lets one object be passed to super as the error listener
     * and also be kept for success.
     */
    public interface ResponseListener<T> extends Response.ErrorListener {
        void onResponse(T response);

        @Override
        void onErrorResponse(VolleyError error);
    }
}
