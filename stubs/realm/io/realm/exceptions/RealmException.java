// Stand-in for io.realm.exceptions.RealmException (the Realm Java 0.8x library, which no registry serves).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
