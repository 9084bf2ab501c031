// Stand-in for io.realm.RealmObject (the Realm Java 0.8x library, which no registry serves): the base of the stored models.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected Realm realm;
    protected Row row;

    public boolean isValid() {
        return row != null && row.isAttached();
    }

    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be removed.");
        }
        realm.checkIfValid();
        row.getTable().removeRow(row);
    }
}
