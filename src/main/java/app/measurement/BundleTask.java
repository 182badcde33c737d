/*
 * Runs a bundle request on the owner's service, passing the extras, the callback and the timestamp
 * inherited from TaskRunner.Task.
 */
package app.measurement;

import android.os.Bundle;

/**
 * Task with a Bundle callback.
 */
final class BundleTask extends TaskRunner.Task {
    private final TaskRunner owner;
    private final Bundle extras;
    private final BundleReceiver callback;

    BundleTask(TaskRunner owner, Bundle extras, BundleReceiver callback) {
        owner.super();
        this.owner = owner;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    final void run() {
        owner.service.handleBundle(extras, callback, timestamp);
    }

    @Override
    protected final void cancel() {
        callback.send(null);
    }
}
