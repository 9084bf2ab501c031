// Stand-in for io.realm.RealmSchema (the Realm Java 0.8x library, which no registry serves): the column indices of each model.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Realm's RealmSchema also creates, removes and renames schemas; this stub only maps models to
 * column infos.
 */
class RealmSchema {
    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmObject>, ColumnInfo>();

    RealmSchema(DefaultRealmModuleMediator mediator, ImplicitTransaction transaction) {
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            columnInfos.put(clazz, mediator.validateTable(clazz, transaction));
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
        return columnInfo;
    }
}
