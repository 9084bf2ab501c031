// Stand-in for io.realm.internal.ImplicitTransaction (the Realm Java 0.8x library, which no registry serves): the tables of a Store by name.
package io.realm.internal;

public class ImplicitTransaction {
    private final Store store;

    public ImplicitTransaction(Store store) {
        this.store = store;
    }

    public boolean hasTable(String name) {
        return store.tables.containsKey(name);
    }

    /**
     * Creates the table if it is absent.
     */
    public Table getTable(String name) {
        Table table = store.tables.get(name);
        if (table == null) {
            table = new Table(store, name);
            store.tables.put(name, table);
        }
        return table;
    }

    public String getPath() {
        return store.path;
    }
}
