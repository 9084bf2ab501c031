/*
 * Maps the RealmFavoriteMusic model onto a Realm table named class_RealmFavoriteMusic. Each proxy
 * instance reads and writes one table row through cached column indices instead of Java fields.
 * The static methods form the table lifecycle: initTable creates fourteen columns with MusicId as
 * an indexed primary key, and validateTable checks an existing file against that same layout and
 * returns the column-index holder the proxy constructor needs. Objects enter the Realm from a
 * JSONObject, a streaming JsonReader or an unmanaged instance through copyOrUpdate, while
 * createDetachedCopy turns a managed object back into a plain one. Column names, count, types and
 * nullability are repeated across FIELD_NAMES, the column-info class, initTable and validateTable,
 * and they must stay in step.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.valrorel.arco.model.RealmFavoriteMusic;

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
 * Managed form of RealmFavoriteMusic. Every accessor is overridden to go through the inherited
 * realm and row fields, so a proxy can only be used once both are set.
 * createOrUpdateUsingJsonObject and copyOrUpdate set both right after construction.
 */
public class RealmFavoriteMusicRealmProxy extends RealmFavoriteMusic
    implements RealmObjectProxy {

    /**
     * Holds the column index of every field, resolved by name once, so accessors can index the row
     * directly without a name lookup on each call. The proxies built in this file receive their
     * instance from realm.schema.getColumnInfo.
     */
    static final class RealmFavoriteMusicColumnInfo extends ColumnInfo {

        /**
         * Each index is final and assigned once in the constructor. The fourteen fields mirror the
         * fourteen columns that validateTable requires.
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
        /**
         * The only BOOLEAN column. Apart from MusicId, every other index points at a nullable
         * STRING column.
         */
        public final long IsFreeIndex;
        public final long RingtoneTrueIndex;
        public final long RingtoneAISIndex;
        public final long RingtoneDtacIndex;

        /**
         * Resolves every column by its name through getValidColumnIndex, so the indices stay
         * correct even if the file stores the columns in another order than initTable creates
         * them. The path and the class name are passed along to that lookup.
         */
        RealmFavoriteMusicColumnInfo(String path, Table table) {
            // Capacity 14 matches the column count. The same name-to-index pairs stored in the
            // fields are also collected here, so the base class can be given them by name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.MusicIdIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicId");
            indicesMap.put("MusicId", this.MusicIdIndex);
            this.MusicImageIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicImage");
            indicesMap.put("MusicImage", this.MusicImageIndex);
            this.MusicNameIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicName");
            indicesMap.put("MusicName", this.MusicNameIndex);
            this.ArtistIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "Artist");
            indicesMap.put("Artist", this.ArtistIndex);
            this.MusicLenghtIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicLenght");
            indicesMap.put("MusicLenght", this.MusicLenghtIndex);
            this.MusicReleasedIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicReleased");
            indicesMap.put("MusicReleased", this.MusicReleasedIndex);
            this.MusicFullLinkIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicFullLink");
            indicesMap.put("MusicFullLink", this.MusicFullLinkIndex);
            this.MusicDemoLinkIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicDemoLink");
            indicesMap.put("MusicDemoLink", this.MusicDemoLinkIndex);
            this.MusicPathIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicPath");
            indicesMap.put("MusicPath", this.MusicPathIndex);
            this.MusicFileNameIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "MusicFileName");
            indicesMap.put("MusicFileName", this.MusicFileNameIndex);
            this.IsFreeIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "IsFree");
            indicesMap.put("IsFree", this.IsFreeIndex);
            this.RingtoneTrueIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "RingtoneTrue");
            indicesMap.put("RingtoneTrue", this.RingtoneTrueIndex);
            this.RingtoneAISIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "RingtoneAIS");
            indicesMap.put("RingtoneAIS", this.RingtoneAISIndex);
            this.RingtoneDtacIndex = getValidColumnIndex(path, table, "RealmFavoriteMusic", "RingtoneDtac");
            indicesMap.put("RingtoneDtac", this.RingtoneDtacIndex);

            // Called last, after all fourteen indices are resolved, so the registered map is
            // complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once from the constructor argument. Every getter and setter takes its column index from
     * here.
     */
    private final RealmFavoriteMusicColumnInfo columnInfo;

    /**
     * Field names in the order initTable creates the columns. It is wrapped as unmodifiable, so
     * callers of getFieldNames can't change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Adding or renaming a field means changing this list, the column-info class, the columns
        // in initTable and the count of 14 in validateTable together. Otherwise validateTable
        // rejects the file, or lookups by name miss.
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
        fieldNames.add("IsFree");
        fieldNames.add("RingtoneTrue");
        fieldNames.add("RingtoneAIS");
        fieldNames.add("RingtoneDtac");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must really be a RealmFavoriteMusicColumnInfo, or the cast throws
     * ClassCastException. The new proxy has no realm or row yet, so its accessors can't be called
     * until the caller assigns both.
     */
    RealmFavoriteMusicRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmFavoriteMusicColumnInfo) columnInfo;
    }

    /**
     * Reads the INTEGER primary-key column as a long and narrows it to int. Values written through
     * setMusicId always fit, because that setter only widens an int.
     */
    @SuppressWarnings("cast")
    public int getMusicId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.MusicIdIndex);
    }

    /**
     * Writes the primary-key column directly. Changing it on a stored row changes the key that
     * copyOrUpdate and the JSON update path search for with findFirstLong.
     */
    public void setMusicId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.MusicIdIndex, (long) value);
    }

    /**
     * Returns null when the column holds null, since initTable makes this column nullable. The
     * cast to String has no effect at run time.
     */
    @SuppressWarnings("cast")
    public String getMusicImage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicImageIndex);
    }

    /**
     * A null value clears the column via setNull and returns early, so setString never receives
     * null. Any other value, including an empty string, is stored as given. Every String setter
     * below repeats this pattern.
     */
    public void setMusicImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicImageIndex);
            return;
        }
        row.setString(columnInfo.MusicImageIndex, (String) value);
    }

    /**
     * Runs the same validity check and then reads the MusicName column by its cached index. It can
     * return null.
     */
    @SuppressWarnings("cast")
    public String getMusicName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicNameIndex);
    }

    /**
     * Null clears the MusicName column; otherwise the string is written unchanged.
     */
    public void setMusicName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicNameIndex);
            return;
        }
        row.setString(columnInfo.MusicNameIndex, (String) value);
    }

    /**
     * Reads the Artist column. Like the other String getters, it returns null for a cleared
     * column.
     */
    @SuppressWarnings("cast")
    public String getArtist() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ArtistIndex);
    }

    /**
     * Null clears Artist; any other value overwrites it.
     */
    public void setArtist(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ArtistIndex);
            return;
        }
        row.setString(columnInfo.ArtistIndex, (String) value);
    }

    /**
     * MusicLenght is stored as a string column, so no numeric parsing or range check happens here.
     */
    @SuppressWarnings("cast")
    public String getMusicLenght() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicLenghtIndex);
    }

    /**
     * Stores the text as given or clears it on null. No format is enforced.
     */
    public void setMusicLenght(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicLenghtIndex);
            return;
        }
        row.setString(columnInfo.MusicLenghtIndex, (String) value);
    }

    /**
     * MusicReleased is a plain string column; no date parsing happens in the proxy.
     */
    @SuppressWarnings("cast")
    public String getMusicReleased() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicReleasedIndex);
    }

    /**
     * Null clears MusicReleased; any other value is stored unchanged.
     */
    public void setMusicReleased(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicReleasedIndex);
            return;
        }
        row.setString(columnInfo.MusicReleasedIndex, (String) value);
    }

    /**
     * Returns the stored MusicFullLink string, or null.
     */
    @SuppressWarnings("cast")
    public String getMusicFullLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicFullLinkIndex);
    }

    /**
     * The string is stored unchanged, with no URL validation. Null clears the column.
     */
    public void setMusicFullLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicFullLinkIndex);
            return;
        }
        row.setString(columnInfo.MusicFullLinkIndex, (String) value);
    }

    /**
     * Returns the stored MusicDemoLink string, or null.
     */
    @SuppressWarnings("cast")
    public String getMusicDemoLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicDemoLinkIndex);
    }

    /**
     * Null clears MusicDemoLink; any other string is stored as given.
     */
    public void setMusicDemoLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicDemoLinkIndex);
            return;
        }
        row.setString(columnInfo.MusicDemoLinkIndex, (String) value);
    }

    /**
     * Returns the stored MusicPath string, or null.
     */
    @SuppressWarnings("cast")
    public String getMusicPath() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicPathIndex);
    }

    /**
     * Null clears MusicPath; otherwise the value is written directly to the row.
     */
    public void setMusicPath(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicPathIndex);
            return;
        }
        row.setString(columnInfo.MusicPathIndex, (String) value);
    }

    /**
     * Returns the stored MusicFileName string, or null.
     */
    @SuppressWarnings("cast")
    public String getMusicFileName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicFileNameIndex);
    }

    /**
     * Null clears MusicFileName; any other value is stored as given.
     */
    public void setMusicFileName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicFileNameIndex);
            return;
        }
        row.setString(columnInfo.MusicFileNameIndex, (String) value);
    }

    /**
     * Checks isNull before getBoolean, because a primitive boolean can't carry the null state. The
     * result is one of null, Boolean.TRUE or Boolean.FALSE.
     */
    public Boolean getIsFree() {
        realm.checkIfValid();
        return (row.isNull(columnInfo.IsFreeIndex) ? null : Boolean.valueOf(row.getBoolean(columnInfo.IsFreeIndex)));
    }

    /**
     * A null Boolean must clear the column before the unboxing cast below, which would throw
     * NullPointerException on null.
     */
    public void setIsFree(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.IsFreeIndex);
            return;
        }
        row.setBoolean(columnInfo.IsFreeIndex, ((boolean) value));
    }

    /**
     * Returns the stored RingtoneTrue string, or null.
     */
    @SuppressWarnings("cast")
    public String getRingtoneTrue() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneTrueIndex);
    }

    /**
     * Null clears RingtoneTrue; otherwise the value is written directly.
     */
    public void setRingtoneTrue(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneTrueIndex);
            return;
        }
        row.setString(columnInfo.RingtoneTrueIndex, (String) value);
    }

    /**
     * Returns the stored RingtoneAIS string, or null.
     */
    @SuppressWarnings("cast")
    public String getRingtoneAIS() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneAISIndex);
    }

    /**
     * Null clears RingtoneAIS; any other string is stored unchanged.
     */
    public void setRingtoneAIS(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneAISIndex);
            return;
        }
        row.setString(columnInfo.RingtoneAISIndex, (String) value);
    }

    /**
     * Returns the stored RingtoneDtac string, or null.
     */
    @SuppressWarnings("cast")
    public String getRingtoneDtac() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneDtacIndex);
    }

    /**
     * Null clears RingtoneDtac; otherwise the value is written directly.
     */
    public void setRingtoneDtac(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneDtacIndex);
            return;
        }
        row.setString(columnInfo.RingtoneDtacIndex, (String) value);
    }

    /**
     * Creates the table and its columns only when the transaction has no such table yet. An
     * existing table is returned untouched, without checking its layout; validateTable does that
     * check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmFavoriteMusic")) {
            Table table = transaction.getTable("class_RealmFavoriteMusic");
            // MusicId is the only column created with nullable false. The third argument of every
            // other column is true, so those columns can hold null.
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
            table.addColumn(RealmFieldType.BOOLEAN, "IsFree", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneTrue", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneAIS", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneDtac", true);
            // The search index and primary key are both set on MusicId. validateTable rejects a
            // file lacking either one, and the findFirstLong lookups search this column.
            table.addSearchIndex(table.getColumnIndex("MusicId"));
            table.setPrimaryKey("MusicId");
            return table;
        }
        return transaction.getTable("class_RealmFavoriteMusic");
    }

    /**
     * Checks an existing file field by field and throws RealmMigrationNeededException at the first
     * mismatch. On success it returns the column-index holder that the proxy constructor expects.
     */
    public static RealmFavoriteMusicColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmFavoriteMusic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmFavoriteMusic class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmFavoriteMusic");
        // Exactly 14 columns are required, so an extra column fails here even when all expected
        // ones exist. For example, a file with 15 columns fails with "expected 14 but was 15".
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        // Maps each actual column name to its type, so each expected field can then be checked by
        // name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability checks below need the
        // resolved indices.
        final RealmFavoriteMusicColumnInfo columnInfo = new RealmFavoriteMusicColumnInfo(transaction.getPath(), table);

        // MusicId must exist, be a non-nullable INTEGER, be the primary key and carry a search
        // index, matching what initTable creates.
        if (!columnTypes.containsKey("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'MusicId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.MusicIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicId' does support null values in the existing Realm file. Use corresponding boxed type for field 'MusicId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey gives a column index, which is compared with the index of the column named
        // MusicId.
        if (table.getPrimaryKey() != table.getColumnIndex("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'MusicId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("MusicId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'MusicId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each String field must exist, have type STRING and be nullable. The same three checks
        // repeat for every String field below, in FIELD_NAMES order.
        if (!columnTypes.containsKey("MusicImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicImage' in existing Realm file.");
        }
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
        // IsFree gets the same three checks, but its type must be BOOLEAN, matching the boxed
        // Boolean accessors.
        if (!columnTypes.containsKey("IsFree")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IsFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsFree") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'IsFree' in existing Realm file.");
        }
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
        // Reached only when every one of the fourteen fields has passed.
        return columnInfo;
    }

    /**
     * The same name that initTable and validateTable use; the class_ prefix is part of the stored
     * table name.
     */
    public static String getTableName() {
        return "class_RealmFavoriteMusic";
    }

    /**
     * Returns the shared unmodifiable list itself; no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed object. With update true and a non-null MusicId, an
     * existing row with that key is wrapped and overwritten; otherwise a new object is created.
     * Only keys present in the JSON are written, so on update any absent key keeps its stored
     * value, while a key with JSON null clears its column.
     */
    @SuppressWarnings("cast")
    public static RealmFavoriteMusic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmFavoriteMusic obj = null;
        if (update) {
            Table table = realm.getTable(RealmFavoriteMusic.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or null MusicId skips the lookup. findFirstLong returns -1 when no row has
            // the key, and obj then stays null, so a new object is created below.
            if (!json.isNull("MusicId")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("MusicId"));
                if (rowIndex != -1L) {
                    obj = new RealmFavoriteMusicRealmProxy(realm.schema.getColumnInfo(RealmFavoriteMusic.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // There are three creation cases: with no MusicId key, createObject gets no key value;
        // with an explicit JSON null, it gets null; with a number, that int becomes the primary
        // key. For example, {"MusicId":7} with update false creates a row keyed 7.
        if (obj == null) {
            if (!json.has("MusicId")) {
                obj = (RealmFavoriteMusic) realm.createObject(RealmFavoriteMusic.class);
            } else {
                if (json.isNull("MusicId")) {
                    obj = (RealmFavoriteMusic) realm.createObject(RealmFavoriteMusic.class, null);
                } else {
                    obj = (RealmFavoriteMusic) realm.createObject(RealmFavoriteMusic.class, json.getInt("MusicId"));
                }
            }
        }
        // MusicId is written again even on a row just created with that value. A JSON null here
        // throws IllegalArgumentException, because the column is not nullable.
        if (json.has("MusicId")) {
            if (json.isNull("MusicId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
            } else {
                obj.setMusicId((int) json.getInt("MusicId"));
            }
        }
        // Each optional field follows the same rule: an absent key leaves the column alone, JSON
        // null stores null, and any other value goes through the setter.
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
        if (json.has("IsFree")) {
            if (json.isNull("IsFree")) {
                obj.setIsFree(null);
            } else {
                // The primitive from getBoolean is autoboxed for setIsFree, so this path never
                // stores null.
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
        // The returned object is managed, so its values are already in the row.
        return obj;
    }

    /**
     * Always creates a new object before reading any field, so it never looks up or updates an
     * existing row. Fields are applied in the order they appear in the stream, and a repeated key
     * overwrites the earlier value.
     */
    public static RealmFavoriteMusic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmFavoriteMusic obj = realm.createObject(RealmFavoriteMusic.class);
        // Consumes exactly one JSON object, so the reader must be positioned at its opening brace,
        // and endObject below requires its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("MusicId")) {
                // A null token is consumed with skipValue before throwing or setting null, so the
                // reader stays aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that isn't a whole number
                    // in int range, such as 3.5.
                    obj.setMusicId((int) reader.nextInt());
                }
            } else if (name.equals("MusicImage")) {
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
            } else if (name.equals("IsFree")) {
                // A null IsFree token clears the column; otherwise nextBoolean requires a JSON
                // true or false.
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
                // Any unknown name has its value skipped, including a nested object or array, so
                // extra keys are ignored.
                reader.skipValue();
            }
        }
        // Must match beginObject above, or the reader throws.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm. An object already managed by a Realm with the same path is
     * returned unchanged. With update true, an existing row with the same MusicId is reused and
     * overwritten by update. With no such row, or with update false, copy creates a new row. cache
     * records each source object with its managed counterpart.
     */
    public static RealmFavoriteMusic copyOrUpdate(Realm realm, RealmFavoriteMusic object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The check compares file paths, so an object from another Realm instance on the same file
        // also counts as already managed.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmFavoriteMusic realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmFavoriteMusic.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The int key widens to long for the search; -1 means that no row has this key.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getMusicId());
            if (rowIndex != -1L) {
                realmObject = new RealmFavoriteMusicRealmProxy(realm.schema.getColumnInfo(RealmFavoriteMusic.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is mapped to the managed row before update runs.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row, the code falls back to copy, which creates a new row keyed
                // by MusicId.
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
     * Creates the row with MusicId as its primary key, records it in cache, then copies all
     * fourteen values from the source getters into the managed setters. update is passed in but
     * not used here.
     */
    public static RealmFavoriteMusic copy(Realm realm, RealmFavoriteMusic newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmFavoriteMusic realmObject = realm.createObject(RealmFavoriteMusic.class, newObject.getMusicId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Rewrites the key the row was just created with; the value is unchanged.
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
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Builds a plain RealmFavoriteMusic that holds the current values and is not tied to any row.
     * It returns null when realmObject is null or currentDepth exceeds maxDepth; for example, with
     * maxDepth 0 a call at depth 0 copies, but a call at depth 1 returns null.
     */
    public static RealmFavoriteMusic createDetachedCopy(RealmFavoriteMusic realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        RealmFavoriteMusic standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps a managed object to its standalone copy and the smallest depth it was built
        // at. If the object is reached again at the same or a deeper level, that copy is returned
        // as is. If it is reached at a shallower level, for example depth 1 after an earlier visit
        // at depth 2, the same copy is refilled and minDepth drops to 1.
        RealmObjectProxy.CacheData<RealmFavoriteMusic> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmFavoriteMusic) cachedObject.object;
            }
            standaloneObject = (RealmFavoriteMusic) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new RealmFavoriteMusic();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        // All fourteen values are read through the managed getters, so each read runs checkIfValid
        // on the source Realm.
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
        standaloneObject.setIsFree(realmObject.getIsFree());
        standaloneObject.setRingtoneTrue(realmObject.getRingtoneTrue());
        standaloneObject.setRingtoneAIS(realmObject.getRingtoneAIS());
        standaloneObject.setRingtoneDtac(realmObject.getRingtoneDtac());
        return standaloneObject;
    }

    /**
     * Overwrites every field except MusicId on a row found by that key, so the key already matches
     * newObject. The realm and cache arguments are not used in this method.
     */
    static RealmFavoriteMusic update(Realm realm, RealmFavoriteMusic realmObject, RealmFavoriteMusic newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setMusicImage(newObject.getMusicImage());
        realmObject.setMusicName(newObject.getMusicName());
        realmObject.setArtist(newObject.getArtist());
        realmObject.setMusicLenght(newObject.getMusicLenght());
        realmObject.setMusicReleased(newObject.getMusicReleased());
        realmObject.setMusicFullLink(newObject.getMusicFullLink());
        realmObject.setMusicDemoLink(newObject.getMusicDemoLink());
        realmObject.setMusicPath(newObject.getMusicPath());
        realmObject.setMusicFileName(newObject.getMusicFileName());
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Returns a fixed text for an invalid object instead of reading its row. Otherwise it builds
     * text such as RealmFavoriteMusic = [{MusicId:7},{MusicImage:null},...] with fields in column
     * order, and a null field is written as the word null.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFavoriteMusic = [");
        stringBuilder.append("{MusicId:");
        stringBuilder.append(getMusicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicImage:");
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
        stringBuilder.append("{IsFree:");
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
     * Hashes identity rather than content: the Realm path, table name and row index, combined with
     * the 17 and 31 scheme. The long row index is folded into an int by XOR of its two halves, so
     * 5 stays 5, while 4294967297 becomes 4294967297 ^ 1 = 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, which matches hashCode; field values are never compared. Any other class, including a
     * plain RealmFavoriteMusic, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmFavoriteMusicRealmProxy aRealmFavoriteMusic = (RealmFavoriteMusicRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmFavoriteMusic.realm.getPath();
        // Two null paths count as equal, and a null path against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmFavoriteMusic.row.getTable().getName();
        // Table names use the same null-tolerant comparison as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last; equal path and table with a different row means different
        // objects even if all values match.
        if (row.getIndex() != aRealmFavoriteMusic.row.getIndex()) return false;

        return true;
    }

}
