/*
 * Client side of IShareService that turns each call into a Binder transaction on the wrapped
 * remote object: code 1 queries values, 2 updates them, 3 checks readiness and 4 fetches a binder.
 * Each call writes the interface token and then its arguments in a fixed order, which
 * ShareServiceStub.onTransact reads back in the same order, so the two must change together. A
 * nullable ShareValues travels behind a presence int of 1 or 0. Parcels are obtained per call and
 * recycled in finally, so results are read before returning.
 */
package cn.jiguang.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ShareServiceProxy implements IShareService {

    /**
     * Must match the descriptor that ShareServiceStub attaches and enforces, or the server side
     * rejects every call.
     */
    private static final String DESCRIPTOR = decode("");

    private IBinder remote;

    ShareServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    @Override
    public final ShareValues queryValues(
            final String sdkInstanceId,
            final ShareValues requestValues,
            final int queryFlag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(sdkInstanceId);
            // Presence flag: 1 means a ShareValues parcel follows and 0 means null. The stub reads
            // this int before deciding whether to unparcel.
            if (requestValues != null) {
                data.writeInt(1);
                requestValues.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(queryFlag);
            // Flags of 0 make this a blocking call, so the reply is filled by the time transact
            // returns.
            remote.transact(1, data, reply, 0);

            // Rethrows any exception the server wrote into the reply, before any result is read.
            reply.readException();

            ShareValues requestValues2;
            // The result uses the same presence flag, and a 0 yields null.
            if (reply.readInt() != 0) {
                requestValues2 = ShareValues.CREATOR.createFromParcel(reply);
            } else {
                requestValues2 = null;
            }
            return requestValues2;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isReady() throws RemoteException {
        boolean ready = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(3, data, reply, 0);

            reply.readException();

            // Any nonzero int counts as ready; the stub writes 1 or 0.
            ready = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return ready;
    }

    @Override
    public final boolean updateValues(
            final String sdkInstanceId,
            final ShareValues configValues,
            final boolean append,
            final int updateFlag) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(sdkInstanceId);
            if (configValues != null) {
                data.writeInt(1);
                configValues.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The boolean travels as an int and is written before updateFlag, matching the order
            // the stub reads.
            data.writeInt(append ? 1 : 0);
            data.writeInt(updateFlag);
            remote.transact(2, data, reply, 0);

            reply.readException();

            result = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public final IBinder fetchBinder(String sdkInstanceId, String sdkKey)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(sdkInstanceId);
            data.writeString(sdkKey);
            remote.transact(4, data, reply, 0);
            reply.readException();
            // Returned inside try; the finally block still recycles both parcels after the binder
            // has been read out.
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
