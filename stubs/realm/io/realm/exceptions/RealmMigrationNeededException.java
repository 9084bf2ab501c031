// Stand-in for io.realm.exceptions.RealmMigrationNeededException (the Realm Java 0.8x library, which no registry serves).
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
