// Stand-in for io.realm.RealmAsyncTask (the Realm Java 0.8x library, which no registry serves): the handle of a finished write.
package io.realm;

public final class RealmAsyncTask {
    private volatile boolean cancelled;

    RealmAsyncTask() {
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
