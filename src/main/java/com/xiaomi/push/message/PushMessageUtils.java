package com.xiaomi.push.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.xiaomi.protocol.model.MessageInfo;
import com.xiaomi.protocol.model.NotificationInfo;

import java.util.List;

public class PushMessageUtils
{
  public static final String KEY_COMMAND = "key_command";
  public static final String KEY_MESSAGE = "key_message";
  public static final String MESSAGE_TYPE = "message_type";
  /**
   * Zero means not yet resolved; getReceiverStatus caches 1 or 2 here.
   */
  private static int receiverStatus = 0;
  public static final int TARGET_ALIAS = 1;
  public static final int TARGET_TOPIC = 2;
  public static final int TARGET_UNSET = 4;
  public static final int TARGET_USER_ACCOUNT = 3;
  public static final int TYPE_COMMAND = 1;
  public static final int TYPE_MESSAGE = 2;

  public static PushCommand createCommand(String paramString1, List<String> paramList, long paramLong, String paramString2, String paramString3)
  {
    PushCommand localPushCommand = new PushCommand();
    localPushCommand.setCommand(paramString1);
    localPushCommand.setCommandArguments(paramList);
    localPushCommand.setResultCode(paramLong);
    localPushCommand.setReason(paramString2);
    localPushCommand.setCategory(paramString3);
    return localPushCommand;
  }

  /**
   * Alias takes precedence over topic, then user account; with none set the target type stays 0.
   */
  public static PushMessage createMessage(MessageInfo paramMessageInfo, NotificationInfo paramNotificationInfo, boolean paramBoolean)
  {
    PushMessage localPushMessage = new PushMessage();
    localPushMessage.setMessageId(paramMessageInfo.getMessageId());
    if (!TextUtils.isEmpty(paramMessageInfo.getAlias()))
    {
      localPushMessage.setTargetType(1);
      localPushMessage.setAlias(paramMessageInfo.getAlias());
    }
    else if (!TextUtils.isEmpty(paramMessageInfo.getTopic()))
    {
      localPushMessage.setTargetType(2);
      localPushMessage.setTopic(paramMessageInfo.getTopic());
    }
    else if (!TextUtils.isEmpty(paramMessageInfo.getUserAccount()))
    {
      localPushMessage.setTargetType(3);
      localPushMessage.setUserAccount(paramMessageInfo.getUserAccount());
    }
    else
    {
      localPushMessage.setTargetType(0);
    }
    localPushMessage.setCategory(paramMessageInfo.getCategory());
    if (paramMessageInfo.getMessage() != null)
      localPushMessage.setContent(paramMessageInfo.getMessage().getContent());
    if (paramNotificationInfo != null)
    {
      // Message id and topic from the notification only fill gaps, so topic may be set even for
      // alias targets; the remaining notification fields always overwrite.
      if (TextUtils.isEmpty(localPushMessage.getMessageId()))
        localPushMessage.setMessageId(paramNotificationInfo.getMessageId());
      if (TextUtils.isEmpty(localPushMessage.getTopic()))
        localPushMessage.setTopic(paramNotificationInfo.getTopic());
      localPushMessage.setDescription(paramNotificationInfo.getDescription());
      localPushMessage.setTitle(paramNotificationInfo.getTitle());
      localPushMessage.setNotifyType(paramNotificationInfo.getNotifyType());
      localPushMessage.setPassThrough(paramNotificationInfo.getPassThrough());
      localPushMessage.setNotifyId(paramNotificationInfo.getNotifyId());
      localPushMessage.setExtra(paramNotificationInfo.getExtra());
    }
    localPushMessage.setArrivedMessage(paramBoolean);
    return localPushMessage;
  }

  /**
   * A null or empty query result means no receiver; an exception instead counts as present.
   */
  private static boolean hasReceiver(Context paramContext, Intent paramIntent)
  {
    boolean bool = true;
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      List<ResolveInfo> localList = localPackageManager.queryBroadcastReceivers(paramIntent, 32);
      if ((localList != null) && (!localList.isEmpty()))
        return bool;
      bool = false;
    }
    catch (Exception localException)
    {
      // a failed lookup leaves the result true
    }
    return bool;
  }

  /**
   * Calls the receiver directly on the calling thread rather than broadcasting, so onReceive
   * finishes before this method returns.
   */
  public static void sendCommand(Context paramContext, PushCommand paramPushCommand)
  {
    Intent localIntent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
    localIntent.setPackage(paramContext.getPackageName());
    localIntent.putExtra("message_type", 3);
    localIntent.putExtra("key_command", paramPushCommand);
    new MessageReceiver().onReceive(paramContext, localIntent);
  }

  private static void setReceiverStatus(int paramInt)
  {
    receiverStatus = paramInt;
  }

  /**
   * Carries only the type TARGET_UNSET (4), with no command or message extra.
   */
  public static void sendMessage(Context paramContext){
	  Intent localIntent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
	    localIntent.setPackage(paramContext.getPackageName());
	    localIntent.putExtra("message_type", TARGET_UNSET);
	    new MessageReceiver().onReceive(paramContext, localIntent);

  }
  /**
   * Resolved once per process: 1 when the receiver class is declared, 2 otherwise; a failed lookup
   * therefore caches 1.
   */
  public static int getReceiverStatus(Context paramContext)
  {
    if (receiverStatus == 0)
      if (isReceiverDeclared(paramContext))
        setReceiverStatus(TYPE_COMMAND);
      else
        setReceiverStatus(TYPE_MESSAGE);
    return receiverStatus;
  }

  /**
   * Targets the named receiver class inside the app's own package explicitly.
   */
  public static boolean isReceiverDeclared(Context context){
    Intent localIntent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        localIntent.setClassName(context.getPackageName(), "com.xiaomi.mipush.sdk.PushServiceReceiver");
        return hasReceiver(context, localIntent);
  }
}
