// Stand-in for io.realm.internal.ColumnInfo (the Realm Java 0.8x library, which no registry serves): the column indices of one model.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

public abstract class ColumnInfo {

    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long columnIndex = table.getColumnIndex(columnName);
        if (columnIndex == -1) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return columnIndex;
    }

    /**
     * Queries of this stand-in look columns up by name in the table, so the map is not kept.
     */
    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}
