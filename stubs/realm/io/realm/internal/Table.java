// Stand-in for io.realm.internal.Table (the Realm Java 0.8x library, which no registry serves): typed columns and rows in insertion order.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;

public class Table {

    private static class Column {
        final String name;
        final RealmFieldType type;
        final boolean nullable;
        final Table linkTarget;
        boolean indexed;

        Column(String name, RealmFieldType type, boolean nullable, Table linkTarget) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.linkTarget = linkTarget;
        }
    }

    final Store store;
    private final String name;
    private final List<Column> columns = new ArrayList<Column>();
    private final List<UncheckedRow> rows = new ArrayList<UncheckedRow>();
    private long primaryKey = -2;

    Table(Store store, String name) {
        this.store = store;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columns.add(new Column(name, type, isNullable, null));
        return columns.size() - 1;
    }

    public long addColumnLink(RealmFieldType type, String name, Table target) {
        columns.add(new Column(name, type, false, target));
        return columns.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        columns.get((int) columnIndex).indexed = true;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columns.get((int) columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    /**
     * The index of the primary key column, or -2 when there is none.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    /**
     * -1 when there is no such column.
     */
    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public Table getLinkTarget(long columnIndex) {
        return columns.get((int) columnIndex).linkTarget;
    }

    public boolean hasSameSchema(Table table) {
        if (table.columns.size() != columns.size()) {
            return false;
        }
        for (int i = 0; i < columns.size(); i++) {
            if (!table.getColumnName(i).equals(getColumnName(i)) || table.getColumnType(i) != getColumnType(i)) {
                return false;
            }
        }
        return true;
    }

    public long size() {
        return rows.size();
    }

    int indexOf(UncheckedRow row) {
        return rows.indexOf(row);
    }

    public UncheckedRow getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    /**
     * -1 when no row matches.
     */
    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isNull(columnIndex) && rows.get(i).getLong(columnIndex) == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * -1 when no row matches.
     */
    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).getString(columnIndex))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * New cells hold 0, false, "" or null (as the column allows), and an empty link list.
     */
    public UncheckedRow addEmptyRow() {
        Object[] cells = new Object[columns.size()];
        for (int i = 0; i < cells.length; i++) {
            Column column = columns.get(i);
            if (column.linkTarget != null) {
                cells[i] = new LinkView(column.linkTarget);
            } else if (!column.nullable) {
                cells[i] = column.type == RealmFieldType.INTEGER ? (Object) 0L : column.type == RealmFieldType.BOOLEAN ? (Object) false : "";
            }
        }
        final UncheckedRow row = new UncheckedRow(this, cells);
        store.logUndo(() -> {
            rows.remove(row);
            row.attached = false;
        });
        rows.add(row);
        return row;
    }

    /**
     * Throws when a row with the same key is stored already.
     */
    public UncheckedRow addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        boolean isString = getColumnType(primaryKey) == RealmFieldType.STRING;
        if (primaryKeyValue == null) {
            throw new IllegalArgumentException("Primary key value must not be null.");
        }
        if ((isString ? findFirstString(primaryKey, (String) primaryKeyValue)
                : findFirstLong(primaryKey, ((Number) primaryKeyValue).longValue())) != -1) {
            throw new RealmException("Primary key constraint broken. Value already exists: " + primaryKeyValue);
        }
        UncheckedRow row = addEmptyRow();
        row.cells[(int) primaryKey] = isString ? primaryKeyValue : (Object) ((Number) primaryKeyValue).longValue();
        return row;
    }

    /**
     * The other rows keep their order.
     */
    public void removeRow(Row row) {
        final int index = rows.indexOf(row);
        if (index == -1) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        final UncheckedRow removed = rows.get(index);
        store.logUndo(() -> {
            rows.add(index, removed);
            removed.attached = true;
        });
        // Realm deletes a row by moving the table's last row into its slot, so the order of the
        // rows changes. This stub removes the row from the list instead, and each later row shifts
        // down by one.
        rows.remove(index);
        removed.attached = false;
    }
}
