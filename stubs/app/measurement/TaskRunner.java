// Stand-in for the analytics SDK's internals (not rebuilt here): its task runner, service and binder pieces.
package app.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import wrapper.ObjectHolder;

class TaskRunner {
    TaskService service;

    abstract class Task {
        long timestamp;

        Task() {
        }

        Task(boolean keep) {
        }

        abstract void run();

        protected void cancel() {
        }
    }
}

interface TaskService {
    void handleBundle(Bundle extras, BundleReceiver callback, long timestamp);

    void logMessage(int kind, String name, ObjectHolder first, ObjectHolder second, ObjectHolder third);
}

abstract class BinderStub extends Binder {
    /**
     * This stub ignores the descriptor, whereas a generated AIDL stub attaches itself under it, so
     * queryLocalInterface finds nothing here.
     */
    BinderStub(String descriptor) {
    }

    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransact(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}

interface BundleListener {
    void onBundle(Bundle bundle);
}

interface BundleReceiver {
    void send(Bundle bundle);
}

final class ParcelUtil {
    static <T extends Parcelable> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
