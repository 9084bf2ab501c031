// What Realm's annotation processor would generate for the four models: it hands each call to the model's proxy.
package io.realm;

import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.model.RealmMusicEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Maps each of the four Realm model classes to its proxy: every method tests the class against the
 * same four in the same order and calls the matching proxy's static method, throwing for any other
 * class. A new model must be added to MODEL_CLASSES and to every chain.
 */
class DefaultRealmModuleMediator {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws, and every caller of
     * getModelClasses gets this one shared instance.
     */
    private static final List<Class<? extends RealmObject>> MODEL_CLASSES = Arrays.<Class<? extends RealmObject>>asList(
            RealmAlbumObject.class, RealmFavoriteMusic.class, RealmHistoryEntity.class, RealmMusicEntity.class);

    public List<Class<? extends RealmObject>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * equals matches the exact class, so a proxy class passed here falls through to the exception;
     * only copyOrUpdate unwraps proxies first.
     */
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        if (clazz.equals(RealmAlbumObject.class)) {
            return RealmAlbumObjectRealmProxy.initTable(transaction);
        } else if (clazz.equals(RealmFavoriteMusic.class)) {
            return RealmFavoriteMusicRealmProxy.initTable(transaction);
        } else if (clazz.equals(RealmHistoryEntity.class)) {
            return RealmHistoryEntityRealmProxy.initTable(transaction);
        } else if (clazz.equals(RealmMusicEntity.class)) {
            return RealmMusicEntityRealmProxy.initTable(transaction);
        }
        throw missingProxy(clazz);
    }

    /**
     * Checks the stored table against the model and returns its ColumnInfo, the type newInstance
     * takes to build a proxy.
     */
    public ColumnInfo validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        if (clazz.equals(RealmAlbumObject.class)) {
            return RealmAlbumObjectRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RealmFavoriteMusic.class)) {
            return RealmFavoriteMusicRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RealmHistoryEntity.class)) {
            return RealmHistoryEntityRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RealmMusicEntity.class)) {
            return RealmMusicEntityRealmProxy.validateTable(transaction);
        }
        throw missingProxy(clazz);
    }

    public String getTableName(Class<? extends RealmObject> clazz) {
        if (clazz.equals(RealmAlbumObject.class)) {
            return RealmAlbumObjectRealmProxy.getTableName();
        } else if (clazz.equals(RealmFavoriteMusic.class)) {
            return RealmFavoriteMusicRealmProxy.getTableName();
        } else if (clazz.equals(RealmHistoryEntity.class)) {
            return RealmHistoryEntityRealmProxy.getTableName();
        } else if (clazz.equals(RealmMusicEntity.class)) {
            return RealmMusicEntityRealmProxy.getTableName();
        }
        throw missingProxy(clazz);
    }

    /**
     * The unchecked cast holds because each branch builds the proxy of exactly the class tested,
     * and a proxy's superclass is its model.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        if (clazz.equals(RealmAlbumObject.class)) {
            return (E) new RealmAlbumObjectRealmProxy(columnInfo);
        } else if (clazz.equals(RealmFavoriteMusic.class)) {
            return (E) new RealmFavoriteMusicRealmProxy(columnInfo);
        } else if (clazz.equals(RealmHistoryEntity.class)) {
            return (E) new RealmHistoryEntityRealmProxy(columnInfo);
        } else if (clazz.equals(RealmMusicEntity.class)) {
            return (E) new RealmMusicEntityRealmProxy(columnInfo);
        }
        throw missingProxy(clazz);
    }

    /**
     * A proxy object is dispatched by its model class, the proxy's superclass.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object implementing RealmObjectProxy has its proxy as runtime class, so its
        // superclass is the model; any other object is taken as the model itself. A
        // RealmMusicEntityRealmProxy thus resolves to RealmMusicEntity and takes the fourth
        // branch.
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        if (clazz.equals(RealmAlbumObject.class)) {
            return (E) RealmAlbumObjectRealmProxy.copyOrUpdate(realm, (RealmAlbumObject) object, update, cache);
        } else if (clazz.equals(RealmFavoriteMusic.class)) {
            return (E) RealmFavoriteMusicRealmProxy.copyOrUpdate(realm, (RealmFavoriteMusic) object, update, cache);
        } else if (clazz.equals(RealmHistoryEntity.class)) {
            return (E) RealmHistoryEntityRealmProxy.copyOrUpdate(realm, (RealmHistoryEntity) object, update, cache);
        } else if (clazz.equals(RealmMusicEntity.class)) {
            return (E) RealmMusicEntityRealmProxy.copyOrUpdate(realm, (RealmMusicEntity) object, update, cache);
        }
        throw missingProxy(clazz);
    }

    /**
     * Builds the exception rather than throwing it, so each caller writes throw
     * missingProxy(clazz) and the compiler sees its method end in a throw.
     */
    private static IllegalArgumentException missingProxy(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
