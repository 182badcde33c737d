/*
 * Receives a single Bundle over Binder. The constructor passes its interface descriptor to the
 * base stub, and transaction code 1 reads the Bundle from the request, hands it to onBundle and
 * writes a no-exception reply.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderStub implements BundleListener {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, reporting the transaction as not handled.
        if (code != 1) {
            return false;
        }
        onBundle(ParcelUtil.readParcelable(data, Bundle.CREATOR));
        reply.writeNoException();
        return true;
    }
}
