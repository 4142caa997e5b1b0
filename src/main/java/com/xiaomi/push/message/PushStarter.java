/*
 * Keeps a static enabled flag and an optional PushCallback, and rebuilds the callback installed on
 * TaskScheduler after every change to either. enable, disable and setCallback each set their state
 * first and then call refreshRegistration. That method picks the listener, a RegistrationJob, a
 * wrapper of both, or an empty wrapper.
 */
package com.xiaomi.push.message;

import android.content.Context;

import com.xiaomi.common.util.task.PushCallback;
import com.xiaomi.common.util.task.TaskScheduler;
import com.xiaomi.push.registration.RegistrationCallbackWrapper;
import com.xiaomi.push.registration.RegistrationJob;

public class PushStarter
{
  private static boolean enabled = false;
  private static PushCallback listener = null;

  public static void disable(Context context)
  {
    enabled = false;
    refreshRegistration(context);
  }

  public static void enable(Context context)
  {
    enabled = true;
    refreshRegistration(context);
  }

  /**
   * Checks the permissions the manifest requests, not whether they were granted, and any lookup
   * failure counts as absent.
   */
  private static boolean hasStoragePermission(Context context)
  {
    try
    {
      // 4096 asks the package manager for the requested permissions
      String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
      if (permissions != null)
      {
        for (String permission : permissions)
        {
          if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission))
            return true;
        }
      }
    }
    catch (Exception e)
    {
    }
    return false;
  }

  private static void refreshRegistration(Context context)
  {
    int i;
    // i is 1 when a listener is set and 0 otherwise.
    if (listener != null)
      i = 1;
    else
      i = 0;
    RegistrationJob job = new RegistrationJob(context);
    // The job is only used while disabled and allowed to write external storage
    if ((!enabled) && (hasStoragePermission(context)) && (i != 0))
      TaskScheduler.setCallback(new RegistrationCallbackWrapper(listener, job));
    else if ((!enabled) && (hasStoragePermission(context)))
      TaskScheduler.setCallback(job);
    else if (i != 0)
      TaskScheduler.setCallback(listener);
    else
      TaskScheduler.setCallback(new RegistrationCallbackWrapper(null, null));
  }

  public static void setCallback(Context context, PushCallback callback)
  {
    listener = callback;
    refreshRegistration(context);
  }
}
