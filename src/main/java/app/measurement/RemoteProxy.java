/*
 * Base for Binder client proxies. newParcel starts a request with the interface token, and
 * transact or transactAndRead sends it to the remote object with flags 0 and rethrows any
 * exception the remote side wrote back.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Returns the reply for the caller to read and recycle. The request parcel is always recycled,
     * and on a RuntimeException the reply is recycled too.
     */
    protected final Parcel transactAndRead(int op, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(op, parcel, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException error) {
                reply.recycle();
                throw error;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * For calls with no result, both parcels are recycled once the remote exception check is done.
     */
    protected final void transact(int op, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(op, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
