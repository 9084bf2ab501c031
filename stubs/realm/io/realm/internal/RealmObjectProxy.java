// Stand-in for io.realm.internal.RealmObjectProxy (the Realm Java 0.8x library, which no registry serves): the mark of a generated proxy.
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
