// Stand-in for the MiPush SDK's internal scheduler callback type (not served); PushStarter only
// passes values of this type around, so it declares nothing.
package com.xiaomi.common.util.task;

public interface PushCallback {
}
