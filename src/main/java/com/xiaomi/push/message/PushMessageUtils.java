/*
 * Builds PushCommand and PushMessage objects from protocol data. It hands them to a new
 * MessageReceiver by calling its onReceive directly, with a RECEIVE_MESSAGE intent scoped to the
 * app's own package, instead of broadcasting. It also checks whether the app declares the
 * PushServiceReceiver component. That answer is cached in a static field, which getReceiverStatus
 * fills on first use and returns afterwards.
 */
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
   * 0 means not yet checked; getReceiverStatus replaces it with 1 or 2 and never checks again
   * while the value is nonzero.
   */
  private static int receiverStatus = 0;
  public static final int TARGET_ALIAS = 1;
  public static final int TARGET_TOPIC = 2;
  public static final int TARGET_UNSET = 4;
  public static final int TARGET_USER_ACCOUNT = 3;
  public static final int TYPE_COMMAND = 1;
  public static final int TYPE_MESSAGE = 2;

  /**
   * Copies each argument unchanged onto a fresh PushCommand, and no field is validated here.
   */
  public static PushCommand createCommand(String command, List<String> arguments, long resultCode, String reason, String category)
  {
    PushCommand pushCommand = new PushCommand();
    pushCommand.setCommand(command);
    pushCommand.setCommandArguments(arguments);
    pushCommand.setResultCode(resultCode);
    pushCommand.setReason(reason);
    pushCommand.setCategory(category);
    return pushCommand;
  }

  /**
   * messageInfo must be non-null because it is read unconditionally. notificationInfo may be null,
   * and then only messageInfo fields and the arrived flag are set.
   */
  public static PushMessage createMessage(MessageInfo messageInfo, NotificationInfo notificationInfo, boolean arrived)
  {
    PushMessage message = new PushMessage();
    message.setMessageId(messageInfo.getMessageId());
    // Target type follows the first non-empty of alias (1), topic (2) and user account (3). For
    // example, a message with both alias and topic is typed 1 and only its alias is copied; with
    // none set the type is 0.
    if (!TextUtils.isEmpty(messageInfo.getAlias()))
    {
      message.setTargetType(1);
      message.setAlias(messageInfo.getAlias());
    }
    else if (!TextUtils.isEmpty(messageInfo.getTopic()))
    {
      message.setTargetType(2);
      message.setTopic(messageInfo.getTopic());
    }
    else if (!TextUtils.isEmpty(messageInfo.getUserAccount()))
    {
      message.setTargetType(3);
      message.setUserAccount(messageInfo.getUserAccount());
    }
    else
    {
      message.setTargetType(0);
    }
    message.setCategory(messageInfo.getCategory());
    if (messageInfo.getMessage() != null)
      message.setContent(messageInfo.getMessage().getContent());
    // The notification fills the message id and topic only when messageInfo left them empty. Its
    // description, title, notify type, pass-through, notify id and extra always overwrite.
    if (notificationInfo != null)
    {
      if (TextUtils.isEmpty(message.getMessageId()))
        message.setMessageId(notificationInfo.getMessageId());
      if (TextUtils.isEmpty(message.getTopic()))
        message.setTopic(notificationInfo.getTopic());
      message.setDescription(notificationInfo.getDescription());
      message.setTitle(notificationInfo.getTitle());
      message.setNotifyType(notificationInfo.getNotifyType());
      message.setPassThrough(notificationInfo.getPassThrough());
      message.setNotifyId(notificationInfo.getNotifyId());
      message.setExtra(notificationInfo.getExtra());
    }
    message.setArrivedMessage(arrived);
    return message;
  }

  /**
   * Returns true when the package manager finds at least one receiver for the intent, and false
   * for a null or empty result.
   */
  private static boolean hasReceiver(Context context, Intent intent)
  {
    boolean bool = true;
    PackageManager packageManager = context.getPackageManager();
    try
    {
      List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 32);
      if ((receivers != null) && (!receivers.isEmpty()))
        return bool;
      bool = false;
    }
    catch (Exception e)
    {
      // a failed lookup leaves the result true
    }
    return bool;
  }

  /**
   * The command travels under message_type 3 and key_command. onReceive runs on the caller's
   * thread, so the receiver's work completes before this method returns.
   */
  public static void sendCommand(Context context, PushCommand command)
  {
    Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
    intent.setPackage(context.getPackageName());
    intent.putExtra("message_type", 3);
    intent.putExtra("key_command", command);
    new MessageReceiver().onReceive(context, intent);
  }

  private static void setReceiverStatus(int status)
  {
    receiverStatus = status;
  }

  /**
   * Sends only message_type 4, with no key_message payload, through the same direct onReceive call
   * as sendCommand.
   */
  public static void sendMessage(Context context){
	  Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
	    intent.setPackage(context.getPackageName());
	    intent.putExtra("message_type", TARGET_UNSET);
	    new MessageReceiver().onReceive(context, intent);

  }
  /**
   * A declared receiver yields 1, otherwise 2, and later calls return the cached value without
   * querying again.
   */
  public static int getReceiverStatus(Context context)
  {
    if (receiverStatus == 0)
      if (isReceiverDeclared(context))
        setReceiverStatus(TYPE_COMMAND);
      else
        setReceiverStatus(TYPE_MESSAGE);
    return receiverStatus;
  }

  public static boolean isReceiverDeclared(Context context){
    Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        // The explicit component name limits the lookup to that one class in this package, so
        // other receivers of the action do not count.
        intent.setClassName(context.getPackageName(), "com.xiaomi.mipush.sdk.PushServiceReceiver");
        return hasReceiver(context, intent);
  }
}
