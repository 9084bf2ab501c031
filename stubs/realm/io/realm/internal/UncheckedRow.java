// Stand-in for io.realm.internal.UncheckedRow (the Realm Java 0.8x library, which no registry serves): a row holding its cells.
package io.realm.internal;

/**
 * The handle stays the same while other rows come and go; once removed, it is detached and every
 * read or write of it throws.
 */
public class UncheckedRow implements Row {
    private final Table table;
    final Object[] cells;
    boolean attached = true;

    UncheckedRow(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    @Override
    public long getIndex() {
        return table.indexOf(this);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    private Object get(long columnIndex) {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        return cells[(int) columnIndex];
    }

    private void set(long columnIndex, Object value) {
        final int column = (int) columnIndex;
        final Object old = get(columnIndex);
        table.store.logUndo(() -> cells[column] = old);
        cells[column] = value;
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) get(columnIndex);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        set(columnIndex, value);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    @Override
    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public void setNull(long columnIndex) {
        set(columnIndex, null);
    }

    @Override
    public LinkView getLinkList(long columnIndex) {
        return (LinkView) get(columnIndex);
    }
}
