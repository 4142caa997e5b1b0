/*
 * Server side of IShareService: subclasses implement the four calls, and this Binder unpacks
 * incoming transactions, invokes them and packs the results. asInterface gives callers the local
 * object when the binder lives in the same process, and otherwise a ShareServiceProxy that sends
 * each call through transact. onTransact reads arguments in the order ShareServiceProxy writes
 * them and replies with a no-exception marker followed by the result.
 */
package cn.jiguang.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class ShareServiceStub extends Binder implements IShareService {

    private static final String DESCRIPTOR =
            decode("");

    public ShareServiceStub() {
        // Registers this object under DESCRIPTOR so queryLocalInterface returns it for callers in
        // the same process, which lets asInterface skip the proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 75;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * A null binder yields null. The instanceof check keeps a local interface of some other type,
     * attached under the same descriptor, from being cast.
     */
    public static IShareService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
        if ((iface != null) && (iface instanceof IShareService)) {
            return (IShareService)iface;
        }
        return new ShareServiceProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(final int code,
                              final Parcel data,
                              final Parcel reply,
                              final int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            // Standard descriptor query, answered by writing DESCRIPTOR without enforcing a token.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                break;
            }

            case 1: {
                // Throws if the caller did not write this same descriptor token first.
                data.enforceInterface(DESCRIPTOR);
                String sdkInstanceId = data.readString();
                ShareValues queryParams = null;
                if (data.readInt() != 0) {
                    queryParams = ShareValues.CREATOR.createFromParcel(data);
                }
                // The queryFlag int follows the optional ShareValues, so it is read only after the
                // presence flag and the values.
                ShareValues configValues = queryValues(sdkInstanceId, queryParams, data.readInt());

                reply.writeNoException();

                if (configValues != null) {
                    reply.writeInt(1);
                    // The flag marks the values as a return value being written into the reply.
                    configValues.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                break;
            }

            case 2: {
                data.enforceInterface(DESCRIPTOR);
                String sdkInstanceId = data.readString();
                ShareValues configValues = null;
                if (data.readInt() != 0) {
                    configValues = ShareValues.CREATOR.createFromParcel(data);
                }
                // Java evaluates arguments left to right, so the append int is read before
                // updateFlag, matching the proxy's write order.
                boolean isUpdated = updateValues(sdkInstanceId, configValues, data.readInt() != 0, data.readInt());

                reply.writeNoException();
                reply.writeInt(isUpdated ? 1 : 0);
                break;
            }

            case 3: {
                data.enforceInterface(DESCRIPTOR);
                boolean serviceReady = isReady();

                reply.writeNoException();
                reply.writeInt(serviceReady ? 1 : 0);
                break;
            }

            case 4: {
                data.enforceInterface(DESCRIPTOR);
                // Both strings are read left to right: instance id first, then key.
                IBinder binder = fetchBinder(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                break;
            }

            default: {
                // Any other code goes to the base Binder, and its return value becomes the result.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
