// Stand-in for io.realm.RealmQuery (the Realm Java 0.8x library, which no registry serves): equality conditions over one table.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        // Realm resolves a dotted field name, such as one naming a field of a linked model,
        // through the link. This stub looks names up only among the table's own columns, so such a
        // name throws here.
        long columnIndex = table.getColumnIndex(fieldName);
        if (columnIndex == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        columns.add(columnIndex);
        values.add(value);
        return this;
    }

    private List<Row> find() {
        List<Row> found = new ArrayList<Row>();
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getUncheckedRow(i);
            boolean match = true;
            for (int c = 0; c < columns.size(); c++) {
                Object value = values.get(c);
                long column = columns.get(c);
                match &= value instanceof String ? value.equals(row.getString(column))
                        : !row.isNull(column) && row.getLong(column) == ((Number) value).longValue();
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public long count() {
        realm.checkIfValid();
        return find().size();
    }

    /**
     * Null when no row matches.
     */
    public E findFirst() {
        realm.checkIfValid();
        List<Row> found = find();
        return found.isEmpty() ? null : realm.get(clazz, found.get(0));
    }

    /**
     * The matching rows in insertion order.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<E>(realm, clazz, find());
    }
}
