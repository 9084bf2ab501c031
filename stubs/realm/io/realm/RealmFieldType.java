// Stand-in for io.realm.RealmFieldType (the Realm Java 0.8x library, which no registry serves): the column types the models use.
package io.realm;

public enum RealmFieldType {
    STRING, INTEGER, BOOLEAN, LIST
}
