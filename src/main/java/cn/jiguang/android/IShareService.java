/*
 * Binder interface for a shared service: a readiness check, fetching a binder by instance id and
 * key, and updating or querying ShareValues.
 */
package cn.jiguang.android;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IShareService extends IInterface {

    boolean isReady() throws RemoteException;

    IBinder fetchBinder(String sdkInstanceId, String sdkKey) throws RemoteException;

    boolean updateValues(String sdkInstanceId, ShareValues configValues, boolean accumulate, int eventMask) throws RemoteException;

    ShareValues queryValues(String sdkInstanceId, ShareValues queryParams, int queryFlag) throws RemoteException;
}
