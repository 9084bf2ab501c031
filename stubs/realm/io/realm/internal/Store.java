// Stand-in for the storage engine under io.realm (the Realm Java 0.8x library, which no registry serves): the tables of one path, in memory.
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One thread writes at a time. Each change of a write logs how to undo it, for cancelWrite.
 */
public class Store {
    final String path;
    final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> undoSteps = new ArrayList<Runnable>();

    public Store(String path) {
        this.path = path;
    }

    public void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        writeLock.lock();
    }

    public void commitWrite() {
        checkWrite();
        undoSteps.clear();
        writeLock.unlock();
    }

    public void cancelWrite() {
        checkWrite();
        for (int i = undoSteps.size() - 1; i >= 0; i--) {
            undoSteps.get(i).run();
        }
        undoSteps.clear();
        writeLock.unlock();
    }

    /**
     * Called before each change, with the step that undoes it.
     */
    void logUndo(Runnable undoStep) {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        undoSteps.add(undoStep);
    }

    private void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Not in a transaction.");
        }
    }
}
