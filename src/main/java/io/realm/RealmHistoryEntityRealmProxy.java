/*
 * Backs a RealmHistoryEntity with one row of the Realm table "class_RealmHistoryEntity", so that
 * every getter and setter reads or writes a column of that row instead of a Java field. Column
 * positions are resolved by name once, in RealmHistoryEntityColumnInfo, and each proxy keeps that
 * object to look its columns up. initTable creates the fifteen-column table with MusicId as an
 * indexed integer primary key, and validateTable checks an existing table against the same layout
 * before returning the resolved indices. Data enters the Realm from a JSONObject, from a streaming
 * JsonReader, or by copying a standalone instance through copyOrUpdate, which calls update when a
 * row with the same MusicId exists and copy otherwise; createDetachedCopy moves data back out into
 * a plain object. Adding or renaming a field means changing initTable, the count of 15 and the
 * checks in validateTable, the column info, FIELD_NAMES, the JSON readers and every copy method
 * together.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass whose accessors override the model's and route through the inherited realm and
 * row fields, which it does not declare itself; those must be set, by the Realm or by the lookups
 * in this class, before any accessor is called.
 */
public class RealmHistoryEntityRealmProxy extends com.valrorel.arco.model.RealmHistoryEntity
    implements RealmObjectProxy {

    /**
     * Holds the table column index for each of the fifteen fields, resolved by column name so that
     * the physical column order in the file does not matter to the accessors.
     */
    static final class RealmHistoryEntityColumnInfo extends ColumnInfo {

        /**
         * Each index is final and fixed at construction; a proxy reuses these numbers for its
         * whole life, so they are only correct for the table they were read from.
         */
        public final long MusicIdIndex;
        public final long MusicImageIndex;
        public final long MusicNameIndex;
        public final long ArtistIndex;
        public final long MusicLenghtIndex;
        public final long MusicReleasedIndex;
        public final long MusicFullLinkIndex;
        public final long MusicDemoLinkIndex;
        public final long MusicPathIndex;
        public final long MusicFileNameIndex;
        public final long isOnlineIndex;
        public final long IsFreeIndex;
        public final long RingtoneTrueIndex;
        public final long RingtoneAISIndex;
        public final long RingtoneDtacIndex;

        /**
         * Looks up every column by name in the given table through getValidColumnIndex, keeping
         * the result both in a named field for the accessors and in a name-to-index map for the
         * base class; the initial map capacity of 15 matches the number of columns.
         */
        RealmHistoryEntityColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.MusicIdIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicId");
            indicesMap.put("MusicId", this.MusicIdIndex);

            this.MusicImageIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicImage");
            indicesMap.put("MusicImage", this.MusicImageIndex);

            this.MusicNameIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicName");
            indicesMap.put("MusicName", this.MusicNameIndex);

            this.ArtistIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "Artist");
            indicesMap.put("Artist", this.ArtistIndex);

            this.MusicLenghtIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicLenght");
            indicesMap.put("MusicLenght", this.MusicLenghtIndex);

            this.MusicReleasedIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicReleased");
            indicesMap.put("MusicReleased", this.MusicReleasedIndex);

            this.MusicFullLinkIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicFullLink");
            indicesMap.put("MusicFullLink", this.MusicFullLinkIndex);

            this.MusicDemoLinkIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicDemoLink");
            indicesMap.put("MusicDemoLink", this.MusicDemoLinkIndex);

            this.MusicPathIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicPath");
            indicesMap.put("MusicPath", this.MusicPathIndex);

            this.MusicFileNameIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "MusicFileName");
            indicesMap.put("MusicFileName", this.MusicFileNameIndex);

            this.isOnlineIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "isOnline");
            indicesMap.put("isOnline", this.isOnlineIndex);

            this.IsFreeIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "IsFree");
            indicesMap.put("IsFree", this.IsFreeIndex);

            this.RingtoneTrueIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "RingtoneTrue");
            indicesMap.put("RingtoneTrue", this.RingtoneTrueIndex);

            this.RingtoneAISIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "RingtoneAIS");
            indicesMap.put("RingtoneAIS", this.RingtoneAISIndex);

            this.RingtoneDtacIndex = getValidColumnIndex(path, table, "RealmHistoryEntity", "RingtoneDtac");
            indicesMap.put("RingtoneDtac", this.RingtoneDtacIndex);

            // Hands the name-to-index map to the ColumnInfo base class, so lookups by field name
            // and the named fields above return the same numbers.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Shared column positions for this proxy's table; cast once in the constructor so accessors
     * can use the named index fields directly.
     */
    private final RealmHistoryEntityColumnInfo columnInfo;
    /**
     * Field names in declaration order, exposed through getFieldNames; the static block wraps them
     * so callers cannot add or remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list holds the same fifteen names, in the same order, as the columns added in
        // initTable.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("MusicId");
        fieldNames.add("MusicImage");
        fieldNames.add("MusicName");
        fieldNames.add("Artist");
        fieldNames.add("MusicLenght");
        fieldNames.add("MusicReleased");
        fieldNames.add("MusicFullLink");
        fieldNames.add("MusicDemoLink");
        fieldNames.add("MusicPath");
        fieldNames.add("MusicFileName");
        fieldNames.add("isOnline");
        fieldNames.add("IsFree");
        fieldNames.add("RingtoneTrue");
        fieldNames.add("RingtoneAIS");
        fieldNames.add("RingtoneDtac");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Expects the column info produced for this class, as returned by validateTable or
     * realm.schema.getColumnInfo; a ColumnInfo of another subtype fails the cast here with a
     * ClassCastException.
     */
    RealmHistoryEntityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmHistoryEntityColumnInfo) columnInfo;
    }

    /**
     * The column is stored as a long; the narrowing cast keeps only the low 32 bits, which
     * round-trips exactly for anything written through setMusicId because that setter only accepts
     * an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getMusicId() {
        // Every accessor asks the owning Realm to check itself before touching the row, so the
        // check runs even for a plain read.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.MusicIdIndex);
    }

    /**
     * Writes the primary key column directly; the copy and JSON paths call this after the row has
     * already been created with that key.
     */
    @Override
    public void setMusicId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.MusicIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicImage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicImageIndex);
    }

    /**
     * The MusicImage column is created nullable in initTable, so a null value is stored as a real
     * null with setNull; passing null to setString is never attempted.
     */
    @Override
    public void setMusicImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicImageIndex);
            return;
        }
        row.setString(columnInfo.MusicImageIndex, (String) value);
    }

    /**
     * The string getter and setter pairs from here through RingtoneDtac repeat the MusicImage
     * pattern, each bound to its own index field; a pair copied without changing the index would
     * silently read or write another column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMusicName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicNameIndex);
    }

    @Override
    public void setMusicName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicNameIndex);
            return;
        }
        row.setString(columnInfo.MusicNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getArtist() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ArtistIndex);
    }

    /**
     * Same null-to-setNull rule as the other string setters; the Artist column is nullable in both
     * initTable and validateTable.
     */
    @Override
    public void setArtist(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ArtistIndex);
            return;
        }
        row.setString(columnInfo.ArtistIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicLenght() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicLenghtIndex);
    }

    /**
     * Name kept as spelled in the column and the model; renaming it here alone would no longer
     * match the column checked by validateTable.
     */
    @Override
    public void setMusicLenght(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicLenghtIndex);
            return;
        }
        row.setString(columnInfo.MusicLenghtIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicReleased() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicReleasedIndex);
    }

    @Override
    public void setMusicReleased(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicReleasedIndex);
            return;
        }
        row.setString(columnInfo.MusicReleasedIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicFullLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicFullLinkIndex);
    }

    @Override
    public void setMusicFullLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicFullLinkIndex);
            return;
        }
        row.setString(columnInfo.MusicFullLinkIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicDemoLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicDemoLinkIndex);
    }

    @Override
    public void setMusicDemoLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicDemoLinkIndex);
            return;
        }
        row.setString(columnInfo.MusicDemoLinkIndex, (String) value);
    }

    /**
     * Reads the stored path text as is; nothing here checks that it points to an existing file.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMusicPath() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicPathIndex);
    }

    @Override
    public void setMusicPath(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicPathIndex);
            return;
        }
        row.setString(columnInfo.MusicPathIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMusicFileName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicFileNameIndex);
    }

    @Override
    public void setMusicFileName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicFileNameIndex);
            return;
        }
        row.setString(columnInfo.MusicFileNameIndex, (String) value);
    }

    /**
     * isOnline is a non-nullable BOOLEAN column, so the getter returns the primitive directly with
     * no null check.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isOnline() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isOnlineIndex);
    }

    /**
     * Takes a primitive boolean, so there is no null branch; a null can never reach this column
     * through the setter.
     */
    @Override
    public void setIsOnline(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isOnlineIndex, (boolean) value);
    }

    /**
     * IsFree is a nullable BOOLEAN column, giving three states: null, true and false; the isNull
     * check comes first so a null cell is returned as null rather than as false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getIsFree() {
        realm.checkIfValid();
        return row.isNull(columnInfo.IsFreeIndex) ? null : (java.lang.Boolean) row.getBoolean(columnInfo.IsFreeIndex);
    }

    /**
     * A null Boolean becomes a null cell; any other value is unboxed before being written, so the
     * unboxing cast only ever sees a non-null value.
     */
    @Override
    public void setIsFree(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.IsFreeIndex);
            return;
        }
        row.setBoolean(columnInfo.IsFreeIndex, (boolean) value);
    }

    /**
     * The three Ringtone columns are ordinary nullable strings handled exactly like MusicImage.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRingtoneTrue() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneTrueIndex);
    }

    @Override
    public void setRingtoneTrue(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneTrueIndex);
            return;
        }
        row.setString(columnInfo.RingtoneTrueIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRingtoneAIS() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneAISIndex);
    }

    @Override
    public void setRingtoneAIS(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneAISIndex);
            return;
        }
        row.setString(columnInfo.RingtoneAISIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRingtoneDtac() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneDtacIndex);
    }

    /**
     * Last of the string setters; like the others it clears the cell with setNull when given null.
     */
    @Override
    public void setRingtoneDtac(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneDtacIndex);
            return;
        }
        row.setString(columnInfo.RingtoneDtacIndex, (String) value);
    }

    /**
     * Creates the table only when the transaction does not have it yet; an existing table is
     * returned as is, without checking its layout, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmHistoryEntity")) {
            // getTable is called here while hasTable is false, so the table's columns are added
            // right after it is obtained.
            Table table = transaction.getTable("class_RealmHistoryEntity");
            // MusicId and isOnline are the only columns created non-nullable, matching their
            // primitive Java types; every String column and the boxed IsFree are nullable.
            table.addColumn(RealmFieldType.INTEGER, "MusicId", false);
            table.addColumn(RealmFieldType.STRING, "MusicImage", true);
            table.addColumn(RealmFieldType.STRING, "MusicName", true);
            table.addColumn(RealmFieldType.STRING, "Artist", true);
            table.addColumn(RealmFieldType.STRING, "MusicLenght", true);
            table.addColumn(RealmFieldType.STRING, "MusicReleased", true);
            table.addColumn(RealmFieldType.STRING, "MusicFullLink", true);
            table.addColumn(RealmFieldType.STRING, "MusicDemoLink", true);
            table.addColumn(RealmFieldType.STRING, "MusicPath", true);
            table.addColumn(RealmFieldType.STRING, "MusicFileName", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isOnline", false);
            table.addColumn(RealmFieldType.BOOLEAN, "IsFree", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneTrue", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneAIS", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneDtac", true);
            // The search index on MusicId is added before the key is set; validateTable rejects a
            // table whose MusicId column lacks either the index or the primary key.
            table.addSearchIndex(table.getColumnIndex("MusicId"));
            table.setPrimaryKey("MusicId");
            return table;
        }
        return transaction.getTable("class_RealmHistoryEntity");
    }

    /**
     * Checks the stored table against the layout initTable would build and throws
     * RealmMigrationNeededException at the first mismatch: missing table, column count other than
     * 15, then per field a missing name, a wrong type or the wrong nullability, plus the primary
     * key and search index on MusicId. For example, a table holding 16 columns stops at the count
     * check with "expected 15 but was 16". On success the resolved column info is returned for
     * proxies to use.
     */
    public static RealmHistoryEntityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmHistoryEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmHistoryEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmHistoryEntity");
        // An exact count check; a file with an extra column fails here even if all fifteen
        // expected columns are present.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading columns 0 to 14 by position is within range only because the count check above
        // has confirmed exactly 15 columns.
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-field checks because the nullability checks below
        // look columns up through its indices.
        final RealmHistoryEntityColumnInfo columnInfo = new RealmHistoryEntityColumnInfo(transaction.getPath(), table);

        // Each field is checked in three steps in this order: the name exists, the type matches,
        // and nullability matches the Java type.
        if (!columnTypes.containsKey("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'MusicId' in existing Realm file.");
        }
        // MusicId maps to a primitive int, so the column must not allow nulls.
        if (table.isColumnNullable(columnInfo.MusicIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicId' does support null values in the existing Realm file. Use corresponding boxed type for field 'MusicId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column with the position of MusicId; any other key
        // column, or none, is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'MusicId' in existing Realm file. Add @PrimaryKey.");
        }
        // The index check comes after the key check, so a table missing both reports the primary
        // key problem first.
        if (!table.hasSearchIndex(table.getColumnIndex("MusicId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'MusicId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("MusicImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicImage' in existing Realm file.");
        }
        // String fields are not marked required in this model, so their columns must allow nulls;
        // a non-nullable string column is rejected.
        if (!table.isColumnNullable(columnInfo.MusicImageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicImage' is required. Either set @Required to field 'MusicImage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicName' is required. Either set @Required to field 'MusicName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("Artist")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Artist' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Artist") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Artist' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ArtistIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Artist' is required. Either set @Required to field 'Artist' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicLenght")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicLenght' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicLenght") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicLenght' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicLenghtIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicLenght' is required. Either set @Required to field 'MusicLenght' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicReleased")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicReleased' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicReleased") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicReleased' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicReleasedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicReleased' is required. Either set @Required to field 'MusicReleased' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicFullLink")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicFullLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicFullLink") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicFullLink' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicFullLinkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicFullLink' is required. Either set @Required to field 'MusicFullLink' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicDemoLink")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicDemoLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicDemoLink") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicDemoLink' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicDemoLinkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicDemoLink' is required. Either set @Required to field 'MusicDemoLink' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicPath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicPathIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicPath' is required. Either set @Required to field 'MusicPath' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("MusicFileName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicFileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicFileName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicFileName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MusicFileNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicFileName' is required. Either set @Required to field 'MusicFileName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // isOnline is a primitive boolean and must be non-nullable, the same rule as for MusicId.
        if (!columnTypes.containsKey("isOnline")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isOnline' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOnline") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isOnline' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isOnlineIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isOnline' does support null values in the existing Realm file. Use corresponding boxed type for field 'isOnline' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("IsFree")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IsFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsFree") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'IsFree' in existing Realm file.");
        }
        // IsFree is the boxed Boolean, so, unlike isOnline, its column must allow nulls.
        if (!table.isColumnNullable(columnInfo.IsFreeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'IsFree' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'IsFree' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("RingtoneTrue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'RingtoneTrue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RingtoneTrue") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'RingtoneTrue' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RingtoneTrueIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'RingtoneTrue' is required. Either set @Required to field 'RingtoneTrue' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("RingtoneAIS")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'RingtoneAIS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RingtoneAIS") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'RingtoneAIS' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RingtoneAISIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'RingtoneAIS' is required. Either set @Required to field 'RingtoneAIS' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("RingtoneDtac")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'RingtoneDtac' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RingtoneDtac") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'RingtoneDtac' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RingtoneDtacIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'RingtoneDtac' is required. Either set @Required to field 'RingtoneDtac' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // All fifteen fields passed; the returned info carries the indices each proxy of this
        // class will use.
        return columnInfo;
    }

    /**
     * Same name passed to hasTable and getTable in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RealmHistoryEntity";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, first tries to reuse the row whose primary key equals the JSON MusicId;
     * otherwise creates a new object. It then writes only the keys present in the JSON, so absent
     * keys leave existing values untouched. Example: update true, a row with MusicId 7 already
     * stored, and JSON {"MusicId":7,"Artist":null} reuses that row, sets MusicId to 7 and Artist
     * to null, and keeps every other column.
     */
    @SuppressWarnings("cast")
    public static com.valrorel.arco.model.RealmHistoryEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.valrorel.arco.model.RealmHistoryEntity obj = null;
        if (update) {
            Table table = realm.getTable(com.valrorel.arco.model.RealmHistoryEntity.class);
            // The primary key index is read from the table rather than from the column info, so
            // the lookup follows whatever key column the table declares.
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true when the key is absent, so a JSON object without
            // MusicId skips the lookup and falls through to creation.
            if (!json.isNull("MusicId")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("MusicId"));
                // findFirstLong returns -1 when no row holds that key, leaving obj null so the
                // creation branch below runs.
                if (rowIndex != -1L) {
                    // Wraps the found row in a new proxy by hand, setting realm and row directly
                    // instead of going through createObject, so no new row is added.
                    obj = new io.realm.RealmHistoryEntityRealmProxy(realm.schema.getColumnInfo(com.valrorel.arco.model.RealmHistoryEntity.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Three creation cases: MusicId present and null, present with a value used as the new
        // row's key, or absent so the object is created without a key argument.
        if (obj == null) {
            if (json.has("MusicId")) {
                if (json.isNull("MusicId")) {
                    obj = realm.createObject(com.valrorel.arco.model.RealmHistoryEntity.class, null);
                } else {
                    obj = realm.createObject(com.valrorel.arco.model.RealmHistoryEntity.class, json.getInt("MusicId"));
                }
            } else {
                obj = realm.createObject(com.valrorel.arco.model.RealmHistoryEntity.class);
            }
        }
        // Runs for both reused and new objects, so MusicId is written again even when it was just
        // used to find or create the row; an explicit null here raises IllegalArgumentException.
        if (json.has("MusicId")) {
            if (json.isNull("MusicId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
            } else {
                obj.setMusicId((int) json.getInt("MusicId"));
            }
        }
        if (json.has("MusicImage")) {
            if (json.isNull("MusicImage")) {
                obj.setMusicImage(null);
            } else {
                obj.setMusicImage((String) json.getString("MusicImage"));
            }
        }
        if (json.has("MusicName")) {
            if (json.isNull("MusicName")) {
                obj.setMusicName(null);
            } else {
                obj.setMusicName((String) json.getString("MusicName"));
            }
        }
        if (json.has("Artist")) {
            if (json.isNull("Artist")) {
                obj.setArtist(null);
            } else {
                obj.setArtist((String) json.getString("Artist"));
            }
        }
        if (json.has("MusicLenght")) {
            if (json.isNull("MusicLenght")) {
                obj.setMusicLenght(null);
            } else {
                obj.setMusicLenght((String) json.getString("MusicLenght"));
            }
        }
        if (json.has("MusicReleased")) {
            if (json.isNull("MusicReleased")) {
                obj.setMusicReleased(null);
            } else {
                obj.setMusicReleased((String) json.getString("MusicReleased"));
            }
        }
        if (json.has("MusicFullLink")) {
            if (json.isNull("MusicFullLink")) {
                obj.setMusicFullLink(null);
            } else {
                obj.setMusicFullLink((String) json.getString("MusicFullLink"));
            }
        }
        if (json.has("MusicDemoLink")) {
            if (json.isNull("MusicDemoLink")) {
                obj.setMusicDemoLink(null);
            } else {
                obj.setMusicDemoLink((String) json.getString("MusicDemoLink"));
            }
        }
        if (json.has("MusicPath")) {
            if (json.isNull("MusicPath")) {
                obj.setMusicPath(null);
            } else {
                obj.setMusicPath((String) json.getString("MusicPath"));
            }
        }
        if (json.has("MusicFileName")) {
            if (json.isNull("MusicFileName")) {
                obj.setMusicFileName(null);
            } else {
                obj.setMusicFileName((String) json.getString("MusicFileName"));
            }
        }
        // isOnline cannot hold null, so an explicit JSON null is rejected instead of being mapped
        // to false.
        if (json.has("isOnline")) {
            if (json.isNull("isOnline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isOnline to null.");
            } else {
                obj.setIsOnline((boolean) json.getBoolean("isOnline"));
            }
        }
        // IsFree accepts an explicit JSON null and stores it as a null cell.
        if (json.has("IsFree")) {
            if (json.isNull("IsFree")) {
                obj.setIsFree(null);
            } else {
                obj.setIsFree((boolean) json.getBoolean("IsFree"));
            }
        }
        if (json.has("RingtoneTrue")) {
            if (json.isNull("RingtoneTrue")) {
                obj.setRingtoneTrue(null);
            } else {
                obj.setRingtoneTrue((String) json.getString("RingtoneTrue"));
            }
        }
        if (json.has("RingtoneAIS")) {
            if (json.isNull("RingtoneAIS")) {
                obj.setRingtoneAIS(null);
            } else {
                obj.setRingtoneAIS((String) json.getString("RingtoneAIS"));
            }
        }
        if (json.has("RingtoneDtac")) {
            if (json.isNull("RingtoneDtac")) {
                obj.setRingtoneDtac(null);
            } else {
                obj.setRingtoneDtac((String) json.getString("RingtoneDtac"));
            }
        }
        // Fields are written one by one as above, so an exception part-way leaves the fields
        // before it already set on the object.
        return obj;
    }

    /**
     * Always creates a new object first, with no primary key argument and no lookup for an
     * existing row, then reads name-value pairs in stream order and applies each known field as it
     * arrives. A key that appears twice is applied twice, so the later value wins.
     */
    @SuppressWarnings("cast")
    public static com.valrorel.arco.model.RealmHistoryEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.valrorel.arco.model.RealmHistoryEntity obj = realm.createObject(com.valrorel.arco.model.RealmHistoryEntity.class);
        // The reader must be positioned at the start of a JSON object; beginObject fails
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("MusicId")) {
                // The null token is consumed with skipValue before throwing, so the reader has
                // moved past this value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
                } else {
                    obj.setMusicId((int) reader.nextInt());
                }
            } else if (name.equals("MusicImage")) {
                // For nullable fields a JSON null is consumed and stored as a null cell; any other
                // token is read as a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicImage(null);
                } else {
                    obj.setMusicImage((String) reader.nextString());
                }
            } else if (name.equals("MusicName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicName(null);
                } else {
                    obj.setMusicName((String) reader.nextString());
                }
            } else if (name.equals("Artist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArtist(null);
                } else {
                    obj.setArtist((String) reader.nextString());
                }
            } else if (name.equals("MusicLenght")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicLenght(null);
                } else {
                    obj.setMusicLenght((String) reader.nextString());
                }
            } else if (name.equals("MusicReleased")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicReleased(null);
                } else {
                    obj.setMusicReleased((String) reader.nextString());
                }
            } else if (name.equals("MusicFullLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicFullLink(null);
                } else {
                    obj.setMusicFullLink((String) reader.nextString());
                }
            } else if (name.equals("MusicDemoLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicDemoLink(null);
                } else {
                    obj.setMusicDemoLink((String) reader.nextString());
                }
            } else if (name.equals("MusicPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicPath(null);
                } else {
                    obj.setMusicPath((String) reader.nextString());
                }
            } else if (name.equals("MusicFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicFileName(null);
                } else {
                    obj.setMusicFileName((String) reader.nextString());
                }
            } else if (name.equals("isOnline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isOnline to null.");
                } else {
                    // nextBoolean requires an actual boolean token here; other token kinds make
                    // the reader throw.
                    obj.setIsOnline((boolean) reader.nextBoolean());
                }
            } else if (name.equals("IsFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIsFree(null);
                } else {
                    obj.setIsFree((boolean) reader.nextBoolean());
                }
            } else if (name.equals("RingtoneTrue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneTrue(null);
                } else {
                    obj.setRingtoneTrue((String) reader.nextString());
                }
            } else if (name.equals("RingtoneAIS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneAIS(null);
                } else {
                    obj.setRingtoneAIS((String) reader.nextString());
                }
            } else if (name.equals("RingtoneDtac")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneDtac(null);
                } else {
                    obj.setRingtoneDtac((String) reader.nextString());
                }
            } else {
                // Unknown property names have their value skipped, including nested objects or
                // arrays, so extra JSON properties are ignored instead of breaking the loop.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is left after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path; a
     * standalone object has a null realm and always goes on to update or copy. With update true
     * and a row holding the same MusicId, that row's fields are overwritten; in every other case a
     * new row is created.
     */
    public static com.valrorel.arco.model.RealmHistoryEntity copyOrUpdate(Realm realm, com.valrorel.arco.model.RealmHistoryEntity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.valrorel.arco.model.RealmHistoryEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.valrorel.arco.model.RealmHistoryEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Uses the plain object's MusicId as the lookup key, so update can only ever match on
            // the primary key.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getMusicId());
            if (rowIndex != -1L) {
                realmObject = new io.realm.RealmHistoryEntityRealmProxy(realm.schema.getColumnInfo(com.valrorel.arco.model.RealmHistoryEntity.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Maps the source object to its managed counterpart before its fields are copied.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this key, so the update path is abandoned and a new row is created
                // instead.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's original update flag, not canUpdate.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's MusicId as its key, records the mapping in the cache, then
     * copies all fifteen fields in declaration order, including MusicId again.
     */
    public static com.valrorel.arco.model.RealmHistoryEntity copy(Realm realm, com.valrorel.arco.model.RealmHistoryEntity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        com.valrorel.arco.model.RealmHistoryEntity realmObject = realm.createObject(com.valrorel.arco.model.RealmHistoryEntity.class, newObject.getMusicId());
        // Registered before the field copies, so the source is already mapped to this managed
        // object while the rest of the fields are written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setMusicId(newObject.getMusicId());
        realmObject.setMusicImage(newObject.getMusicImage());
        realmObject.setMusicName(newObject.getMusicName());
        realmObject.setArtist(newObject.getArtist());
        realmObject.setMusicLenght(newObject.getMusicLenght());
        realmObject.setMusicReleased(newObject.getMusicReleased());
        realmObject.setMusicFullLink(newObject.getMusicFullLink());
        realmObject.setMusicDemoLink(newObject.getMusicDemoLink());
        realmObject.setMusicPath(newObject.getMusicPath());
        realmObject.setMusicFileName(newObject.getMusicFileName());
        realmObject.setIsOnline(newObject.isOnline());
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Copies a managed object into a new plain RealmHistoryEntity that no longer reads from the
     * Realm. The cache maps each managed object to its copy and the shallowest depth it was
     * reached at. For example, if the object was cached at depth 1 and is reached again at depth
     * 2, the cached copy is returned unchanged; if it is reached at depth 0, the same copy is
     * refilled and its recorded depth lowered to 0.
     */
    public static com.valrorel.arco.model.RealmHistoryEntity createDetachedCopy(com.valrorel.arco.model.RealmHistoryEntity realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Verify parameters
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        com.valrorel.arco.model.RealmHistoryEntity standaloneObject;
        RealmObjectProxy.CacheData<com.valrorel.arco.model.RealmHistoryEntity> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object, or refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            }
            standaloneObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new plain object is cached together with the depth it was first reached at, before
            // its fields are filled.
            standaloneObject = new com.valrorel.arco.model.RealmHistoryEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // All fields are plain values with no links to other objects, so depth only decides
        // whether this object is copied at all.
        standaloneObject.setMusicId(realmObject.getMusicId());
        standaloneObject.setMusicImage(realmObject.getMusicImage());
        standaloneObject.setMusicName(realmObject.getMusicName());
        standaloneObject.setArtist(realmObject.getArtist());
        standaloneObject.setMusicLenght(realmObject.getMusicLenght());
        standaloneObject.setMusicReleased(realmObject.getMusicReleased());
        standaloneObject.setMusicFullLink(realmObject.getMusicFullLink());
        standaloneObject.setMusicDemoLink(realmObject.getMusicDemoLink());
        standaloneObject.setMusicPath(realmObject.getMusicPath());
        standaloneObject.setMusicFileName(realmObject.getMusicFileName());
        standaloneObject.setIsOnline(realmObject.isOnline());
        standaloneObject.setIsFree(realmObject.getIsFree());
        standaloneObject.setRingtoneTrue(realmObject.getRingtoneTrue());
        standaloneObject.setRingtoneAIS(realmObject.getRingtoneAIS());
        standaloneObject.setRingtoneDtac(realmObject.getRingtoneDtac());
        return standaloneObject;
    }

    /**
     * Overwrites every field of the found row except MusicId, which is left as is because the row
     * was matched on that value.
     */
    static com.valrorel.arco.model.RealmHistoryEntity update(Realm realm, com.valrorel.arco.model.RealmHistoryEntity realmObject, com.valrorel.arco.model.RealmHistoryEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setMusicImage(newObject.getMusicImage());
        realmObject.setMusicName(newObject.getMusicName());
        realmObject.setArtist(newObject.getArtist());
        realmObject.setMusicLenght(newObject.getMusicLenght());
        realmObject.setMusicReleased(newObject.getMusicReleased());
        realmObject.setMusicFullLink(newObject.getMusicFullLink());
        realmObject.setMusicDemoLink(newObject.getMusicDemoLink());
        realmObject.setMusicPath(newObject.getMusicPath());
        realmObject.setMusicFileName(newObject.getMusicFileName());
        realmObject.setIsOnline(newObject.isOnline());
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Builds a readable dump of all fields in declaration order, for example RealmHistoryEntity =
     * [{MusicId:7},{MusicImage:null},...]; an object that is no longer valid yields "Invalid
     * object" without reading any column.
     */
    @Override
    public String toString() {
        // Checked first so that no getter, each of which checks the Realm, runs on an unusable
        // object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmHistoryEntity = [");
        stringBuilder.append("{MusicId:");
        stringBuilder.append(getMusicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicImage:");
        // Null strings are printed as the text null; each getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append(getMusicImage() != null ? getMusicImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicName:");
        stringBuilder.append(getMusicName() != null ? getMusicName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Artist:");
        stringBuilder.append(getArtist() != null ? getArtist() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicLenght:");
        stringBuilder.append(getMusicLenght() != null ? getMusicLenght() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicReleased:");
        stringBuilder.append(getMusicReleased() != null ? getMusicReleased() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicFullLink:");
        stringBuilder.append(getMusicFullLink() != null ? getMusicFullLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicDemoLink:");
        stringBuilder.append(getMusicDemoLink() != null ? getMusicDemoLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicPath:");
        stringBuilder.append(getMusicPath() != null ? getMusicPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicFileName:");
        stringBuilder.append(getMusicFileName() != null ? getMusicFileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOnline:");
        stringBuilder.append(isOnline());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsFree:");
        // IsFree is boxed, so it takes the same null substitution as the strings; isOnline above
        // is primitive and needs none.
        stringBuilder.append(getIsFree() != null ? getIsFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RingtoneTrue:");
        stringBuilder.append(getRingtoneTrue() != null ? getRingtoneTrue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RingtoneAIS:");
        stringBuilder.append(getRingtoneAIS() != null ? getRingtoneAIS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RingtoneDtac:");
        stringBuilder.append(getRingtoneDtac() != null ? getRingtoneDtac() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its contents: Realm path, table name and row index,
     * combined with the usual 17 and 31 scheme. The row index is folded from 64 to 32 bits by XOR
     * of its halves; for index 5 with both names null, the result is 17 times 31 cubed plus 5,
     * which is 506452.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves lets both parts of the long affect the int hash before
        // the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row of the same table in a Realm with the
     * same path; field values are never compared, so two rows with identical contents are still
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a proxy never equals a plain RealmHistoryEntity, even one
        // copied from the same row.
        if (o == null || getClass() != o.getClass()) return false;

        RealmHistoryEntityRealmProxy aRealmHistoryEntity = (RealmHistoryEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmHistoryEntity.realm.getPath();
        // The null-safe comparison treats two null paths as equal and a null against a non-null
        // path as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmHistoryEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name, matching the three values
        // combined in hashCode so equal proxies hash alike.
        if (row.getIndex() != aRealmHistoryEntity.row.getIndex()) return false;

        return true;
    }

}
