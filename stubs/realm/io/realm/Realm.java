// Stand-in for io.realm.Realm (the Realm Java 0.8x library, which no registry serves): a small in-memory store.
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per thread and path; every instance of a path shares its Store. Writes happen only
 * between beginTransaction and commitTransaction (or cancelTransaction, which undoes them).
 */
public final class Realm {
    private static final DefaultRealmModuleMediator mediator = new DefaultRealmModuleMediator();
    private static final Map<String, Store> stores = new HashMap<String, Store>();
    private static final ThreadLocal<Map<String, Realm>> instances = ThreadLocal.withInitial(HashMap::new);

    private final Store store;
    private final ImplicitTransaction transaction;
    private final Thread thread = Thread.currentThread();
    final RealmSchema schema;

    private Realm(Store store) {
        this.store = store;
        transaction = new ImplicitTransaction(store);
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            mediator.createTable(clazz, transaction);
        }
        schema = new RealmSchema(mediator, transaction);
    }

    public static synchronized Realm getInstance(Context context) {
        String path = context.getFilesDir() + "/default.realm";
        Realm realm = instances.get().get(path);
        if (realm == null) {
            Store store = stores.get(path);
            if (store == null) {
                store = new Store(path);
                stores.put(path, store);
            }
            realm = new Realm(store);
            instances.get().put(path, realm);
        }
        return realm;
    }

    public String getPath() {
        return transaction.getPath();
    }

    void checkIfValid() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        store.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commitWrite();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancelWrite();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        return mediator.copyOrUpdate(this, object, false, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /**
     * Runs the write at once on the calling thread, then calls back: onSuccess after the commit, or
     * onError after the write is rolled back.
     */
    public RealmAsyncTask executeTransaction(Transaction transaction, Transaction.Callback callback) {
        // Unlike Realm, whose executeTransaction with a callback runs the write on a background
        // thread and calls back later on the caller's looper, this stub has finished the write and
        // the callback before it returns.
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            if (callback != null) {
                callback.onError(e);
            }
            return new RealmAsyncTask();
        }
        if (callback != null) {
            callback.onSuccess();
        }
        return new RealmAsyncTask();
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        return transaction.getTable(mediator.getTableName(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue));
    }

    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object = mediator.newInstance(clazz, schema.getColumnInfo(clazz));
        object.realm = this;
        object.row = row;
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);

        class Callback {
            public void onSuccess() {
            }

            public void onError(Exception e) {
            }
        }
    }
}
