/*
 * Queues a logging call that carries a kind code, a name and three arguments to the owner's
 * service. The keep flag goes to TaskRunner.Task through the owner-bound super call. Each argument
 * is wrapped by ObjectHolder.wrap only when run executes.
 */
package app.measurement;

import wrapper.ObjectHolder;

/**
 * Task that passes a message and its wrapped arguments to the owner's service.
 */
final class ParamTask extends TaskRunner.Task {
    private final TaskRunner owner;
    private final Object first;
    private final Object second;
    private final Object third;
    private final String name;
    private final int kind;

    ParamTask(TaskRunner owner, boolean keep, int kind, String name, Object first, Object second, Object third) {
        owner.super(keep);
        this.owner = owner;
        this.kind = kind;
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    final void run() {
        owner.service.logMessage(kind, name, ObjectHolder.wrap(first), ObjectHolder.wrap(second), ObjectHolder.wrap(third));
    }
}
