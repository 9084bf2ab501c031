/*
 * Maps RealmAlbumObject onto rows of the Realm table "class_RealmAlbumObject": a required string
 * primary key AlbumId, three nullable strings, and a list of links to RealmMusicEntity rows.
 * Instance accessors read and write the inherited row through column indices that validateTable
 * resolves and hands to the constructor. A proxy only works once its realm and row fields are set,
 * which createOrUpdateUsingJsonObject and copyOrUpdate do right after construction. The static
 * methods create or check the schema, build managed rows from JSON or from standalone objects, and
 * make unmanaged copies up to a given depth. Identity caches keep shared linked objects from being
 * copied twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmMusicEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmAlbumObjectRealmProxy extends RealmAlbumObject
        implements RealmObjectProxy {

    /**
     * Looks up each field's column index once by name. The results are kept as final fields, and
     * are also put in a name-to-index map that is registered with the ColumnInfo base.
     */
    static final class RealmAlbumObjectColumnInfo extends ColumnInfo {

        public final long AlbumIdIndex;
        public final long AlbumNameIndex;
        public final long AlbumImageIndex;
        public final long AlbumDescIndex;
        public final long musicObjectsIndex;

        RealmAlbumObjectColumnInfo(String path, Table table) {
            // The capacity of 5 matches the five persisted fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.AlbumIdIndex = getValidColumnIndex(path, table, "RealmAlbumObject", "AlbumId");
            indicesMap.put("AlbumId", this.AlbumIdIndex);
            this.AlbumNameIndex = getValidColumnIndex(path, table, "RealmAlbumObject", "AlbumName");
            indicesMap.put("AlbumName", this.AlbumNameIndex);
            this.AlbumImageIndex = getValidColumnIndex(path, table, "RealmAlbumObject", "AlbumImage");
            indicesMap.put("AlbumImage", this.AlbumImageIndex);
            this.AlbumDescIndex = getValidColumnIndex(path, table, "RealmAlbumObject", "AlbumDesc");
            indicesMap.put("AlbumDesc", this.AlbumDescIndex);
            this.musicObjectsIndex = getValidColumnIndex(path, table, "RealmAlbumObject", "musicObjects");
            indicesMap.put("musicObjects", this.musicObjectsIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * The constructor casts whatever ColumnInfo it is given to this type, so passing column info
     * that belongs to another class fails with a ClassCastException.
     */
    private final RealmAlbumObjectColumnInfo columnInfo;
    /**
     * Lazily built by getMusicObjects and reused on later calls. setMusicObjects edits the row's
     * link column directly and never replaces this wrapper.
     */
    private RealmList<RealmMusicEntity> musicObjectsRealmList;

    RealmAlbumObjectRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmAlbumObjectColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getAlbumId() {
        // Lets the Realm reject the access before the row is read.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.AlbumIdIndex);
    }

    @Override
    public void setAlbumId(String value) {
        realm.checkIfValid();
        // AlbumId is created as a non-nullable column in initTable, so null is refused here with
        // an exception instead of being written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field AlbumId to null.");
        }
        row.setString(columnInfo.AlbumIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAlbumName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.AlbumNameIndex);
    }

    @Override
    public void setAlbumName(String value) {
        realm.checkIfValid();
        // AlbumName, AlbumImage and AlbumDesc are nullable columns, so null is stored with setNull
        // and the method returns early.
        if (value == null) {
            row.setNull(columnInfo.AlbumNameIndex);
            return;
        }
        row.setString(columnInfo.AlbumNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAlbumImage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.AlbumImageIndex);
    }

    @Override
    public void setAlbumImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.AlbumImageIndex);
            return;
        }
        row.setString(columnInfo.AlbumImageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAlbumDesc() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.AlbumDescIndex);
    }

    @Override
    public void setAlbumDesc(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.AlbumDescIndex);
            return;
        }
        row.setString(columnInfo.AlbumDescIndex, value);
    }

    @Override
    public RealmList<RealmMusicEntity> getMusicObjects() {
        realm.checkIfValid();
        // use the cached value if available
        if (musicObjectsRealmList != null) {
            return musicObjectsRealmList;
        } else {
            // The wrapper is built over the LinkView of the musicObjects column, so adds and
            // removes through it change the stored links.
            LinkView linkView = row.getLinkList(columnInfo.musicObjectsIndex);
            musicObjectsRealmList = new RealmList<RealmMusicEntity>(RealmMusicEntity.class, linkView, realm);
            return musicObjectsRealmList;
        }
    }

    @Override
    public void setMusicObjects(RealmList<RealmMusicEntity> value) {
        realm.checkIfValid();
        // The existing links are cleared before the input is checked. Passing null therefore
        // leaves an empty list, and an invalid element midway leaves the elements before it
        // already linked.
        LinkView links = row.getLinkList(columnInfo.musicObjectsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Only a row index is stored for each element. Each element must therefore be a valid
        // managed object of this same Realm; otherwise the index would point into the wrong table
        // or file.
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent; an existing table is returned untouched and
     * unchecked. The link column needs its target table, so RealmMusicEntity's table is created
     * first when it is missing. AlbumId gets a search index and becomes the primary key.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmAlbumObject")) {
            Table table = transaction.getTable("class_RealmAlbumObject");
            table.addColumn(RealmFieldType.STRING, "AlbumId", false);
            table.addColumn(RealmFieldType.STRING, "AlbumName", true);
            table.addColumn(RealmFieldType.STRING, "AlbumImage", true);
            table.addColumn(RealmFieldType.STRING, "AlbumDesc", true);
            if (!transaction.hasTable("class_RealmMusicEntity")) {
                RealmMusicEntityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "musicObjects", transaction.getTable("class_RealmMusicEntity"));
            table.addSearchIndex(table.getColumnIndex("AlbumId"));
            table.setPrimaryKey("AlbumId");
            return table;
        }
        return transaction.getTable("class_RealmAlbumObject");
    }

    /**
     * Checks an existing table against the expected schema, throwing RealmMigrationNeededException
     * at the first mismatch. On success it returns the column indices that proxies of this class
     * use.
     */
    public static RealmAlbumObjectColumnInfo validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmAlbumObject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAlbumObject class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAlbumObject");
        // The count must match exactly, so an extra column also calls for a migration, not only a
        // missing one.
        if(table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Records the name and type of each of the five columns, so every later check can look a
        // field up by name.
        for(long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the resolved
        // indices.
        final RealmAlbumObjectColumnInfo columnInfo = new RealmAlbumObjectColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("AlbumId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AlbumId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AlbumId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AlbumId' in existing Realm file.");
        }
        // The nullability rule is the reverse of the other strings: AlbumId must be non-nullable,
        // matching the false flag in initTable.
        if (table.isColumnNullable(columnInfo.AlbumIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AlbumId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'AlbumId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("AlbumId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'AlbumId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("AlbumId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'AlbumId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("AlbumName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AlbumName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AlbumName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AlbumName' in existing Realm file.");
        }
        // AlbumName, AlbumImage and AlbumDesc must all be nullable, matching the true flags used
        // in initTable.
        if (!table.isColumnNullable(columnInfo.AlbumNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AlbumName' is required. Either set @Required to field 'AlbumName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("AlbumImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AlbumImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AlbumImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AlbumImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.AlbumImageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AlbumImage' is required. Either set @Required to field 'AlbumImage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("AlbumDesc")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AlbumDesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AlbumDesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AlbumDesc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.AlbumDescIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AlbumDesc' is required. Either set @Required to field 'AlbumDesc' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("musicObjects")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'musicObjects'");
        }
        if (columnTypes.get("musicObjects") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmMusicEntity' for field 'musicObjects'");
        }
        if (!transaction.hasTable("class_RealmMusicEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmMusicEntity' for field 'musicObjects'");
        }
        Table table_3 = transaction.getTable("class_RealmMusicEntity");
        // Compares the table that the musicObjects column actually links to with the
        // RealmMusicEntity table found by name.
        if (!table.getLinkTarget(columnInfo.musicObjectsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'musicObjects': '" + table.getLinkTarget(columnInfo.musicObjectsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_RealmAlbumObject";
    }

    /**
     * Lists the fields in the same order the columns are added in initTable. It is wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("AlbumId");
        field_names.add("AlbumName");
        field_names.add("AlbumImage");
        field_names.add("AlbumDesc");
        field_names.add("musicObjects");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true it looks up an existing row by AlbumId and wraps it; otherwise, or when
     * no row is found, it creates a row keyed by the JSON's AlbumId. Only keys present in the JSON
     * are written, so absent keys keep their old values. Example: update=true with
     * {"AlbumId":"a1","AlbumName":null} and row a1 present sets AlbumName to null and leaves
     * AlbumImage and AlbumDesc as they were.
     */
    public static RealmAlbumObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        RealmAlbumObject obj = null;
        if (update) {
            Table table = realm.getTable(RealmAlbumObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("AlbumId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("AlbumId"));
                // findFirstString returns -1 when no row has this key, which leaves obj null and
                // falls through to creating a row.
                if (rowIndex != -1L) {
                    // A new proxy is made over the found row, and realm and row are assigned
                    // before any accessor is called.
                    obj = new RealmAlbumObjectRealmProxy(realm.schema.getColumnInfo(RealmAlbumObject.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("AlbumId")) {
                if (json.isNull("AlbumId")) {
                    obj = realm.createObject(RealmAlbumObject.class, null);
                } else {
                    obj = realm.createObject(RealmAlbumObject.class, json.getString("AlbumId"));
                }
            } else {
                obj = realm.createObject(RealmAlbumObject.class);
            }
        }
        // On a found row this writes the same key value again; on a new row it repeats the key
        // passed to createObject.
        if (json.has("AlbumId")) {
            if (json.isNull("AlbumId")) {
                obj.setAlbumId(null);
            } else {
                obj.setAlbumId(json.getString("AlbumId"));
            }
        }
        if (json.has("AlbumName")) {
            if (json.isNull("AlbumName")) {
                obj.setAlbumName(null);
            } else {
                obj.setAlbumName(json.getString("AlbumName"));
            }
        }
        if (json.has("AlbumImage")) {
            if (json.isNull("AlbumImage")) {
                obj.setAlbumImage(null);
            } else {
                obj.setAlbumImage(json.getString("AlbumImage"));
            }
        }
        if (json.has("AlbumDesc")) {
            if (json.isNull("AlbumDesc")) {
                obj.setAlbumDesc(null);
            } else {
                obj.setAlbumDesc(json.getString("AlbumDesc"));
            }
        }
        if (json.has("musicObjects")) {
            if (json.isNull("musicObjects")) {
                obj.setMusicObjects(null);
            } else {
                // The list is emptied and then rebuilt in JSON array order. Each element is
                // created or updated with the same update flag, so nested entities whose keys
                // match existing rows are updated, not duplicated.
                obj.getMusicObjects().clear();
                JSONArray array = json.getJSONArray("musicObjects");
                for (int i = 0; i < array.length(); i++) {
                    RealmMusicEntity item = RealmMusicEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getMusicObjects().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new row without looking up AlbumId, then reads fields in whatever order the
     * stream gives them. Each null token is consumed with skipValue so the reader is positioned at
     * the next name.
     */
    public static RealmAlbumObject createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        RealmAlbumObject obj = realm.createObject(RealmAlbumObject.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("AlbumId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlbumId(null);
                } else {
                    obj.setAlbumId(reader.nextString());
                }
            } else if (name.equals("AlbumName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlbumName(null);
                } else {
                    obj.setAlbumName(reader.nextString());
                }
            } else if (name.equals("AlbumImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlbumImage(null);
                } else {
                    obj.setAlbumImage(reader.nextString());
                }
            } else if (name.equals("AlbumDesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlbumDesc(null);
                } else {
                    obj.setAlbumDesc(reader.nextString());
                }
            } else if (name.equals("musicObjects")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicObjects(null);
                } else {
                    // Each array element is parsed as a nested object by RealmMusicEntity's stream
                    // reader and appended in the order it appears.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMusicEntity item = RealmMusicEntityRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getMusicObjects().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised names have their values skipped whole, keeping the reader in step
                // for the next field.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned as it is. With update, a
     * standalone object with a matching AlbumId updates that row; with no match, or without
     * update, a new row is copied in.
     */
    public static RealmAlbumObject copyOrUpdate(Realm realm, RealmAlbumObject object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmAlbumObject realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmAlbumObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            // An update needs a key to find the row, so a null AlbumId is refused before the
            // lookup.
            if (object.getAlbumId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getAlbumId());
            if (rowIndex != -1L) {
                realmObject = new RealmAlbumObjectRealmProxy(realm.schema.getColumnInfo(RealmAlbumObject.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The mapping is cached before update runs, so any nested reference back to this
                // object reuses the found row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no existing row the method falls back to copy, but the caller's update flag
                // is still passed on for the nested entities.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's AlbumId and caches it before the links are copied, so a
     * cycle that leads back here reuses this row. Each linked item is taken from the cache when it
     * is already copied; otherwise it goes through copyOrUpdate.
     */
    public static RealmAlbumObject copy(Realm realm, RealmAlbumObject newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmAlbumObject realmObject = realm.createObject(RealmAlbumObject.class, newObject.getAlbumId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setAlbumId(newObject.getAlbumId());
        realmObject.setAlbumName(newObject.getAlbumName());
        realmObject.setAlbumImage(newObject.getAlbumImage());
        realmObject.setAlbumDesc(newObject.getAlbumDesc());

        RealmList<RealmMusicEntity> musicObjectsList = newObject.getMusicObjects();
        // A standalone source may hold a null list. In that case no links are added, and the new
        // row keeps whatever list it was created with.
        if (musicObjectsList != null) {
            RealmList<RealmMusicEntity> musicObjectsRealmList = realmObject.getMusicObjects();
            for (int i = 0; i < musicObjectsList.size(); i++) {
                RealmMusicEntity musicObjectsItem = musicObjectsList.get(i);
                RealmMusicEntity cachemusicObjects = (RealmMusicEntity) cache.get(musicObjectsItem);
                if (cachemusicObjects != null) {
                    musicObjectsRealmList.add(cachemusicObjects);
                } else {
                    musicObjectsRealmList.add(RealmMusicEntityRealmProxy.copyOrUpdate(realm, musicObjectsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds unmanaged copies down to maxDepth. The cache records the shallowest depth each object
     * was copied at. A cached copy is reused when it was made at the same depth or shallower. If
     * it was made deeper, it is filled again from this depth so more of its links are included.
     * Example: maxDepth 2, an album first reached at depth 2 gets a null list; reached again at
     * depth 0, minDepth 2 is greater than 0, so it is refilled with copies down to depth 2.
     */
    @SuppressWarnings("unchecked")
    public static RealmAlbumObject createDetachedCopy(RealmAlbumObject realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        RealmAlbumObject standaloneObject;
        // A null input, or a depth past maxDepth, yields null.
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmAlbumObject> cachedObject = (CacheData<RealmAlbumObject>) (CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                if (currentDepth >= cachedObject.minDepth) {
                    return cachedObject.object;
                }
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                standaloneObject = new RealmAlbumObject();
                cache.put(realmObject, new CacheData<RealmObject>(currentDepth, standaloneObject));
            }
            standaloneObject.setAlbumId(realmObject.getAlbumId());
            standaloneObject.setAlbumName(realmObject.getAlbumName());
            standaloneObject.setAlbumImage(realmObject.getAlbumImage());
            standaloneObject.setAlbumDesc(realmObject.getAlbumDesc());

            // Deep copy of musicObjects
            if (currentDepth == maxDepth) {
                standaloneObject.setMusicObjects(null);
            } else {
                RealmList<RealmMusicEntity> managedmusicObjectsList = realmObject.getMusicObjects();
                RealmList<RealmMusicEntity> standalonemusicObjectsList = new RealmList<RealmMusicEntity>();
                // A fresh list is attached and then filled with copies of the linked entities made
                // at currentDepth + 1, sharing the same cache.
                standaloneObject.setMusicObjects(standalonemusicObjectsList);
                int nextDepth = currentDepth + 1;
                int size = managedmusicObjectsList.size();
                for (int i = 0; i < size; i++) {
                    RealmMusicEntity item = RealmMusicEntityRealmProxy.createDetachedCopy(managedmusicObjectsList.get(i), nextDepth, maxDepth, cache);
                    standalonemusicObjectsList.add(item);
                }
            }
            return standaloneObject;
        }
        return null;
    }

    /**
     * Overwrites an existing managed row from newObject. AlbumId is not written because the row
     * was found by that key.
     */
    static RealmAlbumObject update(Realm realm, RealmAlbumObject realmObject, RealmAlbumObject newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAlbumName(newObject.getAlbumName());
        realmObject.setAlbumImage(newObject.getAlbumImage());
        realmObject.setAlbumDesc(newObject.getAlbumDesc());
        RealmList<RealmMusicEntity> musicObjectsList = newObject.getMusicObjects();
        RealmList<RealmMusicEntity> musicObjectsRealmList = realmObject.getMusicObjects();
        // The list is cleared even when newObject's list is null, so in that case the row ends
        // with no links.
        musicObjectsRealmList.clear();
        if (musicObjectsList != null) {
            for (int i = 0; i < musicObjectsList.size(); i++) {
                RealmMusicEntity musicObjectsItem = musicObjectsList.get(i);
                RealmMusicEntity cachemusicObjects = (RealmMusicEntity) cache.get(musicObjectsItem);
                if (cachemusicObjects != null) {
                    musicObjectsRealmList.add(cachemusicObjects);
                } else {
                    // Nested entities are always copied with update true, so linked rows that
                    // share a key are updated in place.
                    musicObjectsRealmList.add(RealmMusicEntityRealmProxy.copyOrUpdate(realm, musicObjectsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A row that is no longer valid cannot be read, so a fixed text is returned instead.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAlbumObject = [");
        stringBuilder.append("{AlbumId:");
        stringBuilder.append(getAlbumId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AlbumName:");
        stringBuilder.append(getAlbumName() != null ? getAlbumName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AlbumImage:");
        stringBuilder.append(getAlbumImage() != null ? getAlbumImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AlbumDesc:");
        stringBuilder.append(getAlbumDesc() != null ? getAlbumDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicObjects:");
        // Only the list's size is printed, so the output does not walk into the linked rows.
        stringBuilder.append("RealmList<RealmMusicEntity>[").append(getMusicObjects().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, table name and row index, so it follows which row the
     * proxy points at, not the field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high and low halves; for rowIndex 5
        // the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a standalone RealmAlbumObject never equals a proxy, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmAlbumObjectRealmProxy aRealmAlbumObject = (RealmAlbumObjectRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmAlbumObject.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmAlbumObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmAlbumObject.row.getIndex()) return false;

        return true;
    }

}
