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
 * Binder contract. Each method maps to a transaction code in a_2.onTransact. Arguments are read in
 * the order the caller wrote them, so changing a parameter order breaks existing clients.
 */
public interface ICustomTabsService extends IInterface {
    boolean J(long value) throws RemoteException;

    boolean E(ICustomTabsCallback callback) throws RemoteException;

    boolean f0(ICustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException;

    Bundle D(String command, Bundle args) throws RemoteException;

    boolean v0(ICustomTabsCallback callback, Bundle extras) throws RemoteException;

    boolean j(ICustomTabsCallback callback, Uri uri) throws RemoteException;

    int k0(ICustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

    boolean w0(ICustomTabsCallback callback, int value, Uri uri, Bundle extras) throws RemoteException;

    boolean M(ICustomTabsCallback callback, Bundle extras) throws RemoteException;

    boolean p0(ICustomTabsCallback callback, Uri uri, int value, Bundle extras) throws RemoteException;

    boolean n0(ICustomTabsCallback callback, Uri uri, Bundle extras) throws RemoteException;

    /**
     * Receiving side of the Binder. A concrete subclass supplies the methods, and onTransact
     * unmarshals each call into them.
     */
    abstract class a_2 extends Binder implements ICustomTabsService {

        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

        public a_2() {
            // Registering the descriptor lets queryLocalInterface return this object for
            // same-process callers instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes (FIRST_CALL_TRANSACTION through LAST_CALL_TRANSACTION,
            // 0x00ffffff) carry the interface token. System codes such as INTERFACE_TRANSACTION
            // skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // INTERFACE_TRANSACTION: the caller asks which interface this binder implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 2: {
                    boolean result = J(data.readLong());
                    // Every successful reply starts with the no-exception header. The boolean then
                    // follows as int 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    boolean result = E(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 4: {
                    ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    // Java evaluates arguments left to right. The Uri, Bundle and Bundle list are
                    // therefore read in exactly the order the sender wrote them.
                    Uri uri = ICustomTabsService.b_3.c(data, Uri.CREATOR);
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    boolean result = f0(callback, uri, ICustomTabsService.b_3.c(data, creator),
                            data.createTypedArrayList(creator));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 5: {
                    Bundle bundle = D(data.readString(), ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // Writes 0 for a null bundle, otherwise 1 followed by the bundle. Flag 1 is
                    // PARCELABLE_WRITE_RETURN_VALUE.
                    ICustomTabsService.b_3.d(reply, bundle, 1);
                    return true;
                }
                case 6: {
                    boolean result = v0(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 7: {
                    boolean result = j(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService.b_3.c(data, Uri.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 8: {
                    int result = k0(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // The int result is written unchanged, with no boolean mapping.
                    reply.writeInt(result);
                    return true;
                }
                case 9: {
                    // Here the int comes before the Uri. Code 12 reads the Uri before the int, and
                    // each order must stay as it is.
                    boolean result = w0(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt(),
                            ICustomTabsService.b_3.c(data, Uri.CREATOR),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 10: {
                    boolean result = M(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 11: {
                    boolean result = n0(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService.b_3.c(data, Uri.CREATOR),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 12: {
                    boolean result = p0(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()),
                            ICustomTabsService.b_3.c(data, Uri.CREATOR), data.readInt(),
                            ICustomTabsService.b_3.c(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Codes not listed here fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class b_3 {

        /**
         * Reads a nullable parcelable. A leading int of 0 yields null. Any other value is followed
         * by the object itself, which creator then reads.
         */
        private static <T> T c(Parcel parcel, Parcelable.Creator<T> creator) {
            T result = null;
            if (parcel.readInt() != 0) {
                result = creator.createFromParcel(parcel);
            }
            return result;
        }

        /**
         * Inverse of c: a null is written as 0, otherwise 1 is written and then the object. n is
         * passed on as the writeToParcel flags.
         */
        private static <T extends Parcelable> void d(Parcel parcel, T parcelable, int n) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, n);
                return;
            }
            parcel.writeInt(0);
        }

    }
}
