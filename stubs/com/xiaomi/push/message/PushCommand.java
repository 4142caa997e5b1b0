// Stand-in for the MiPush SDK's command result message (not served); only the setters
// PushMessageUtils.createCommand calls. Serializable, as PushMessageUtils puts it in an Intent.
package com.xiaomi.push.message;

import java.io.Serializable;
import java.util.List;

public class PushCommand implements Serializable {
    private String command, reason, category;
    private List<String> commandArguments;
    private long resultCode;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
