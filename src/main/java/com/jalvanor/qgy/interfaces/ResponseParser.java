/*
 * Converts a raw response string into an object of a reflective Type or a Class. Failures surface
 * as VolleyError.
 */
package com.jalvanor.qgy.interfaces;

import com.android.volley.VolleyError;

import java.lang.reflect.Type;

public interface ResponseParser {
    /**
     * 解析接口返回结果为指定类型对象
     */
    <T> T parse(String rawData, Type type) throws VolleyError;


    /**
     * 解析接口返回结果为指定类型对象
     */
    <T> T parseClass(String rawData, Class<T> cls) throws VolleyError;
}
