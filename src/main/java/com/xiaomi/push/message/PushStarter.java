package com.xiaomi.push.message;

import android.content.Context;

import com.xiaomi.common.util.task.PushCallback;
import com.xiaomi.common.util.task.TaskScheduler;
import com.xiaomi.push.registration.RegistrationCallbackWrapper;
import com.xiaomi.push.registration.RegistrationJob;

/**
 * All state is static and process-wide; each setter stores its value, then re-selects the
 * scheduler callback.
 */
public class PushStarter
{
  private static boolean enabled = false;
  private static PushCallback listener = null;

  public static void disable(Context paramContext)
  {
    enabled = false;
    refreshRegistration(paramContext);
  }

  public static void enable(Context paramContext)
  {
    enabled = true;
    refreshRegistration(paramContext);
  }

  /**
   * Reads only the manifest's requested permissions, not whether they are granted; any lookup
   * failure returns false.
   */
  private static boolean hasStoragePermission(Context paramContext)
  {
    try
    {
      // 4096 asks the package manager for the requested permissions
      String[] arrayOfString = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 4096).requestedPermissions;
      if (arrayOfString != null)
      {
        for (String str : arrayOfString)
        {
          if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(str))
            return true;
        }
      }
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  /**
   * Exactly one callback is always set, first match wins: listener wrapping the job, job alone,
   * listener alone, then an empty wrapper.
   */
  private static void refreshRegistration(Context paramContext)
  {
    int i;
    if (listener != null)
      i = 1;
    else
      i = 0;
    RegistrationJob localRegistrationJob = new RegistrationJob(paramContext);
    // The job is only used while disabled and allowed to write external storage
    if ((!enabled) && (hasStoragePermission(paramContext)) && (i != 0))
      TaskScheduler.setCallback(new RegistrationCallbackWrapper(listener, localRegistrationJob));
    else if ((!enabled) && (hasStoragePermission(paramContext)))
      TaskScheduler.setCallback(localRegistrationJob);
    else if (i != 0)
      TaskScheduler.setCallback(listener);
    else
      TaskScheduler.setCallback(new RegistrationCallbackWrapper(null, null));
  }

  public static void setCallback(Context paramContext, PushCallback paramPushCallback)
  {
    listener = paramPushCallback;
    refreshRegistration(paramContext);
  }
}
