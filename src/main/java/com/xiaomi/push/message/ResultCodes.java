/*
 * Integer result codes: 0 for success and 70000001 to 70000004 for errors.
 */
package com.xiaomi.push.message;

public class ResultCodes
{
  public static final int ERROR_INVALID_ARGUMENT = 70000002;
  public static final int ERROR_NOT_REGISTERED = 70000001;
  public static final int ERROR_SERVICE_UNAVAILABLE = 70000003;
  public static final int ERROR_TIMEOUT = 70000004;
  public static final int SUCCESS = 0;
}
