/*
 * Empty public class with no fields, methods or behavior.
 */
package com.jalvanor.qgy.wxapi;

public class WXApiPlaceholder {
}
