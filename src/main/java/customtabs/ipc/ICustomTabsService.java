/*
 * Defines the server side of a Binder interface for custom tab sessions. A remote caller writes an
 * interface token and then the arguments in a fixed order, and Stub.onTransact checks the token,
 * reads the arguments back in that same order, calls the matching abstract method and writes the
 * outcome into the reply. Each transaction code from 2 to 12 maps to one method, and any other
 * code goes to Binder's default handling. Objects that may be null, such as a Uri or Bundle,
 * travel with a leading int that is 0 for null, which the _Parcel helpers read and write. Boolean
 * results are sent as the ints 1 and 0.
 */
package customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.support.customtabs.ICustomTabsCallback;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract. Each method maps to a transaction code in Stub.onTransact. Arguments are read in
 * the order the caller wrote them, so changing a parameter order breaks existing clients.
 */
public interface ICustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    /**
     * Transaction 4 reads the callback binder, a Uri, one Bundle and then a list of Bundles, in
     * that order. Both the Uri and the single Bundle may arrive as null.
     */
    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException;

    /**
     * Transaction 5 is the only one with an object result: the returned Bundle, possibly null, is
     * written back behind a presence marker.
     */
    Bundle extraCommand(String command, Bundle args) throws RemoteException;

    boolean updateVisuals(ICustomTabsCallback callback, Bundle extras) throws RemoteException;

    boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri uri) throws RemoteException;

    /**
     * Transaction 8 returns an int rather than a boolean, and that int is written to the reply
     * unchanged.
     */
    int postMessage(ICustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

    boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri uri, Bundle extras) throws RemoteException;

    boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) throws RemoteException;

    /**
     * Handled as transaction 12, while requestPostMessageChannelWithExtras below is 11, so
     * transaction codes do not follow declaration order here. The int purpose is read between the
     * Uri and the Bundle.
     */
    boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) throws RemoteException;

    boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri uri, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {

        /**
         * Interface token that callers must write first. enforceInterface compares incoming data
         * against it, and INTERFACE_TRANSACTION returns it so a client can ask which interface the
         * binder serves.
         */
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so a same-process lookup through
            // queryLocalInterface finds it directly instead of going through parcels.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only real call codes carry the token, so system codes such as INTERFACE_TRANSACTION
            // lie outside this range and skip the check. A mismatched token makes enforceInterface
            // throw before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 2: {
                    boolean result = warmup(data.readLong());
                    // The no-exception header goes before the result because the client reads that
                    // header first. If the implementation throws, control leaves onTransact before
                    // either is written.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    // asInterface wraps the received binder as the caller's callback, and gives
                    // null when the binder read is null.
                    boolean result = newSession(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 4: {
                    ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    Uri uri = ICustomTabsService._Parcel.readTypedObject(data, Uri.CREATOR);
                    // The same Bundle creator serves both the single extras, which is read behind
                    // a presence marker, and the list, which createTypedArrayList reads as a count
                    // followed by each element.
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    boolean result = mayLaunchUrl(callback, uri, ICustomTabsService._Parcel.readTypedObject(data, creator),
                            data.createTypedArrayList(creator));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 5: {
                    Bundle bundle = extraCommand(data.readString(), ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the Bundle
                    // as being written as a return value.
                    ICustomTabsService._Parcel.writeTypedObject(reply, bundle, 1);
                    return true;
                }
                case 6: {
                    boolean result = updateVisuals(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 7: {
                    boolean result = requestPostMessageChannel(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService._Parcel.readTypedObject(data, Uri.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 8: {
                    int result = postMessage(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 9: {
                    // The int relation is read before the Uri and the Bundle, matching the
                    // parameter order of validateRelationship.
                    boolean result = validateRelationship(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt(),
                            ICustomTabsService._Parcel.readTypedObject(data, Uri.CREATOR),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 10: {
                    boolean result = newSessionWithExtras(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 11: {
                    boolean result = requestPostMessageChannelWithExtras(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService._Parcel.readTypedObject(data, Uri.CREATOR),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 12: {
                    boolean result = receiveFile(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService._Parcel.readTypedObject(data, Uri.CREATOR), data.readInt(),
                            ICustomTabsService._Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Codes not matched above, including code 1, go to Binder, which answers its
                    // own system transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder object handed to clients.
            return this;
        }
    }

    class _Parcel {

        /**
         * Reads the int presence marker first. A 0 gives null and consumes nothing more, while any
         * other value makes the creator read the object that follows. For example, a caller
         * passing a null Uri writes just 0, so the next read starts at the following argument.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            T result = null;
            if (parcel.readInt() != 0) {
                result = creator.createFromParcel(parcel);
            }
            return result;
        }

        /**
         * Inverse of readTypedObject: a null is written as 0, otherwise 1 is written and then the
         * object. flags is passed on as the writeToParcel flags.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }

    }
}
