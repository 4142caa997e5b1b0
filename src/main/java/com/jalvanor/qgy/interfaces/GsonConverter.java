/*
 * Implements ResponseParser with Gson. parseClass simply delegates to parse. parse returns null
 * for null input and otherwise lets parseValue handle bodies that count as empty before any Gson
 * call.
 */
package com.jalvanor.qgy.interfaces;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverter implements ResponseParser {
    @Override
    public <T> T parseClass(String data, Class<T> clazz) throws VolleyError {
        return parse(data, clazz);
    }

    @Override
    public <T> T parse(String data, Type type) throws VolleyError {
        Gson gson = new Gson();

        T result = null;
        if (data != null) {
            result = parseValue(gson, data, type);
        }

        return result;
    }

    private <T> T parseValue(Gson gson, String data, Type type) {
        // "", a quoted empty string, "{}" and "[]" all count as empty. For example, "{}" parsed
        // into any class other than EmptyModel returns null, not an empty object.
        if (TextUtils.isEmpty(data) || data.equals("\"\"") || data.equals("{}") || data.equals("[]")) {
            // The match is by exact class name, so a subclass of EmptyModel, or a generic Type,
            // gets null.
            if (type instanceof Class && ((Class<?>) type).getName().equals(EmptyModel.class.getName())) {
                return (T) new EmptyModel();
            } else {
                return null;
            }
        } else {
            return gson.fromJson(data, type);
        }
    }

    /**
     * A marker type that lets a caller get a non-null result from an empty body.
     */
    public static class EmptyModel {
    }
}
