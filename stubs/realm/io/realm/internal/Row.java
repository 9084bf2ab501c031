// Stand-in for io.realm.internal.Row (the Realm Java 0.8x library, which no registry serves): one row of a table.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    boolean isAttached();

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    boolean isNull(long columnIndex);

    void setNull(long columnIndex);

    LinkView getLinkList(long columnIndex);
}
