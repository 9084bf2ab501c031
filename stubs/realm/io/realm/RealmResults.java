// Stand-in for io.realm.RealmResults (the Realm Java 0.8x library, which no registry serves): the rows a query found.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Rows removed after the query are left out.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    private List<Row> attachedRows() {
        return rows.stream().filter(Row::isAttached).collect(Collectors.toList());
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, attachedRows().get(location));
    }

    @Override
    public int size() {
        return attachedRows().size();
    }
}
