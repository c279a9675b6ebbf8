/*
 * Receives two post-message notifications over Binder. Stub.onTransact checks the interface token,
 * reads the callback binder and arguments in the order the caller wrote them, and then calls
 * onMessageChannelReady for transaction 2 or onPostMessage for transaction 3. Neither method
 * returns a value, so the reply carries only the no-exception header. Other codes are passed to
 * Binder's default handling.
 */
package customtabs.ipc;

import android.os.Binder;
import android.support.customtabs.ICustomTabsCallback;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IPostMessageService extends IInterface {

    public void onMessageChannelReady(final ICustomTabsCallback callback, final Bundle extras) throws RemoteException;

    public void onPostMessage(final ICustomTabsCallback callback, final String message, final Bundle extras) throws RemoteException;

    class _Parcel {

        /**
         * A leading int of 0 means the Bundle was sent as null; otherwise the Bundle follows it.
         * Only a reader exists here because no object goes back in a reply.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            T result = null;
            if (parcel.readInt() != 0) {
                result = creator.createFromParcel(parcel);
            }
            return result;
        }
    }

    public abstract class Stub extends Binder implements IPostMessageService {
        /**
         * Token the caller must write first, which is also returned for INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "android.support.customtabs.IPostMessageService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check applies only to call codes, so the system INTERFACE_TRANSACTION
            // query is answered without it.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 2: {
                    this.onMessageChannelReady(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), IPostMessageService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // break falls through to the shared return true, which tells Binder the code
                    // was handled.
                    break;
                }
                case 3: {
                    // The message string sits between the callback binder and the optional Bundle.
                    this.onPostMessage(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(),
                            IPostMessageService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
