/*
 * Maps RealmMusicEntity onto one row of the Realm table "class_RealmMusicEntity": each accessor
 * override reads or writes a cell of the inherited row, using column positions that
 * RealmMusicEntityColumnInfo resolves once by name. initTable creates the 15-column table keyed
 * and indexed on MusicId, and validateTable checks an existing file against that same layout and
 * returns the column info every proxy constructor needs. Data enters from a JSONObject, a
 * JsonReader stream, or an unmanaged entity through copyOrUpdate, copy and update, and leaves
 * through createDetachedCopy. equals and hashCode rest on Realm path, table name and row index,
 * never on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.valrorel.arco.model.RealmMusicEntity;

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
 * Managed view of a RealmMusicEntity that keeps no field values of its own, only the column info;
 * it depends on the realm and row fields it inherits, which createOrUpdateUsingJsonObject and
 * copyOrUpdate assign directly after constructing it.
 */
public class RealmMusicEntityRealmProxy extends RealmMusicEntity
    implements RealmObjectProxy {

    /**
     * Column names in the order initTable adds them; the same fifteen names are spelled out again
     * in validateTable, RealmMusicEntityColumnInfo, both JSON readers, copy, update and toString,
     * so adding or renaming a field means changing every one of those places together.
     */
    private static final List<String> FIELD_NAMES;
    static {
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
        fieldNames.add("isMusicSelect");
        fieldNames.add("IsFree");
        fieldNames.add("RingtoneTrue");
        fieldNames.add("RingtoneAIS");
        fieldNames.add("RingtoneDtac");
        // Wrapped read-only so the list that getFieldNames hands out cannot be altered by callers;
        // add or remove calls on it throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions used by every getter and setter below to index the row; it is set once in
     * the constructor and never replaced.
     */
    private final RealmMusicEntityColumnInfo columnInfo;

    /**
     * The cast requires the RealmMusicEntityColumnInfo resolved for this class, which is what
     * callers pass from realm.schema.getColumnInfo(RealmMusicEntity.class); any other ColumnInfo
     * subclass fails here with a ClassCastException. The realm and row fields are still unset when
     * this returns, so no accessor may run until the caller assigns them.
     */
    RealmMusicEntityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmMusicEntityColumnInfo) columnInfo;
    }

    /**
     * Every accessor first asks the owning Realm to confirm it is still usable and only then
     * touches the row; a proxy whose realm field was never assigned fails at that first call.
     */
    @Override
    public int getMusicId() {
        realm.checkIfValid();
        // The column is an INTEGER held as a long, so the cast narrows it; values written through
        // setMusicId always fit, but a stored number outside the int range loses its high bits,
        // e.g. 4294967297 reads back as 1.
        return (int) row.getLong(columnInfo.MusicIdIndex);
    }

    @Override
    public void setMusicId(int value) {
        realm.checkIfValid();
        // This writes the primary-key column directly; copy and createOrUpdateUsingJsonObject call
        // it with the same value the row was created or found with.
        row.setLong(columnInfo.MusicIdIndex, (long) value);
    }

    @Override
    public String getMusicImage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicImageIndex);
    }

    @Override
    public void setMusicImage(String value) {
        realm.checkIfValid();
        // The string columns are created nullable in initTable and must be nullable to pass
        // validateTable, so a Java null is stored as a null cell instead of being rejected; every
        // String setter below follows this same shape.
        if (value == null) {
            row.setNull(columnInfo.MusicImageIndex);
            return;
        }
        row.setString(columnInfo.MusicImageIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicNameIndex, value);
    }

    @Override
    public String getArtist() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ArtistIndex);
    }

    @Override
    public void setArtist(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ArtistIndex);
            return;
        }
        row.setString(columnInfo.ArtistIndex, value);
    }

    @Override
    public String getMusicLenght() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.MusicLenghtIndex);
    }

    @Override
    public void setMusicLenght(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.MusicLenghtIndex);
            return;
        }
        row.setString(columnInfo.MusicLenghtIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicReleasedIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicFullLinkIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicDemoLinkIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicPathIndex, value);
    }

    @Override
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
        row.setString(columnInfo.MusicFileNameIndex, value);
    }

    @Override
    public boolean isMusicSelect() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isMusicSelectIndex);
    }

    @Override
    public void setIsMusicSelect(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isMusicSelectIndex, value);
    }

    @Override
    public Boolean getIsFree() {
        realm.checkIfValid();
        // IsFree is the only nullable boolean column; testing isNull first lets an empty cell come
        // back as a Java null, which getBoolean, returning a primitive, has no way to express.
        if (row.isNull(columnInfo.IsFreeIndex)) {
            return null;
        }
        return (boolean) row.getBoolean(columnInfo.IsFreeIndex);
    }

    @Override
    public void setIsFree(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.IsFreeIndex);
            return;
        }
        // value is known to be non-null here, so unboxing it for setBoolean cannot throw.
        row.setBoolean(columnInfo.IsFreeIndex, value);
    }

    @Override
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
        row.setString(columnInfo.RingtoneTrueIndex, value);
    }

    @Override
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
        row.setString(columnInfo.RingtoneAISIndex, value);
    }

    @Override
    public String getRingtoneDtac() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.RingtoneDtacIndex);
    }

    @Override
    public void setRingtoneDtac(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.RingtoneDtacIndex);
            return;
        }
        row.setString(columnInfo.RingtoneDtacIndex, value);
    }

    /**
     * Creates the RealmMusicEntity table on first use and returns it. The nullability flags chosen
     * here, false for MusicId and isMusicSelect and true for the rest, are exactly what
     * validateTable later demands, so changing one side without the other makes validateTable
     * reject the file with RealmMigrationNeededException.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned untouched below, without any schema check; comparing its
        // layout is left to validateTable.
        if (!transaction.hasTable("class_RealmMusicEntity")) {
            Table table = transaction.getTable("class_RealmMusicEntity");
            // Columns are added in FIELD_NAMES order, and the third argument marks whether the
            // column accepts null.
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
            // isMusicSelect is a non-nullable BOOLEAN to match its primitive accessors, while
            // IsFree on the next line is nullable to match the boxed Boolean ones.
            table.addColumn(RealmFieldType.BOOLEAN, "isMusicSelect", false);
            table.addColumn(RealmFieldType.BOOLEAN, "IsFree", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneTrue", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneAIS", true);
            table.addColumn(RealmFieldType.STRING, "RingtoneDtac", true);
            // validateTable rejects the table unless MusicId has both a search index and the
            // primary-key role; the findFirstLong lookups in createOrUpdateUsingJsonObject and
            // copyOrUpdate search the column that table.getPrimaryKey() names.
            table.addSearchIndex(table.getColumnIndex("MusicId"));
            table.setPrimaryKey("MusicId");
            return table;
        }
        return transaction.getTable("class_RealmMusicEntity");
    }

    /**
     * Confirms that an existing table matches this class and returns the resolved column info;
     * each mismatch becomes a RealmMigrationNeededException carrying the file path, and the first
     * failed check ends the method. Checks run in a fixed order: table presence, exact column
     * count, then for each field its presence, type and nullability, with MusicId also needing its
     * primary key and index.
     */
    public static RealmMusicEntityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMusicEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMusicEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMusicEntity");
        // The count must be exactly 15, so one extra column fails even when all expected fields
        // exist; a file with 16 columns reports "expected 15 but was 16".
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        // Name-to-type map over positions 0 to 14; the count check above means these are all the
        // columns, so the lookups by name below see the whole table whatever order its columns are
        // in.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are resolved by name here, before the per-field checks, because the
        // nullability tests below read positions such as columnInfo.MusicIdIndex.
        final RealmMusicEntityColumnInfo columnInfo = new RealmMusicEntityColumnInfo(transaction.getPath(), table);

        // containsKey separates a missing column from a wrong type; without it get would return
        // null, which differs from every type, and an absent field would be reported as having an
        // invalid type.
        if (!columnTypes.containsKey("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'MusicId' in existing Realm file.");
        }
        // MusicId backs a primitive int, so its column must reject nulls; a nullable column fails
        // here even when the type is right.
        if (table.isColumnNullable(columnInfo.MusicIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MusicId' does support null values in the existing Realm file. Use corresponding boxed type for field 'MusicId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column position, compared with the position of MusicId; a key
        // set on any other column gives a different position and fails the check.
        if (table.getPrimaryKey() != table.getColumnIndex("MusicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'MusicId' in existing Realm file. Add @PrimaryKey.");
        }
        // The index is tested apart from the key, so a table with MusicId as key but without a
        // search index on it is still rejected.
        if (!table.hasSearchIndex(table.getColumnIndex("MusicId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'MusicId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("MusicImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MusicImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MusicImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'MusicImage' in existing Realm file.");
        }
        // For String fields the rule is reversed: the column must accept nulls, matching setters
        // that store null cells, and a non-nullable string column is rejected.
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
        if (!columnTypes.containsKey("isMusicSelect")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isMusicSelect' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isMusicSelect") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isMusicSelect' in existing Realm file.");
        }
        // isMusicSelect follows the MusicId rule, a non-nullable column for a primitive boolean.
        if (table.isColumnNullable(columnInfo.isMusicSelectIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isMusicSelect' does support null values in the existing Realm file. Use corresponding boxed type for field 'isMusicSelect' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("IsFree")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'IsFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsFree") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'IsFree' in existing Realm file.");
        }
        // IsFree follows the String rule despite being boolean, because its accessors use the
        // boxed Boolean and may store null.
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
        // Reached only after all fifteen fields pass, so the returned positions each point at a
        // column of the expected type and nullability.
        return columnInfo;
    }

    /**
     * The same "class_"-prefixed name that initTable and validateTable spell out as a literal, so
     * a rename must change all three.
     */
    public static String getTableName() {
        return "class_RealmMusicEntity";
    }

    /**
     * Returns the shared unmodifiable list itself rather than a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns one JSONObject into a managed RealmMusicEntity. With update true and a non-null
     * MusicId matching a row, that row is reused; otherwise a new object is created. Only keys
     * present in the JSON are then written, so on an update every absent key keeps its stored
     * value: an existing row 7 given {"MusicId":7,"Artist":null} keeps every field but Artist,
     * which becomes null.
     */
    public static RealmMusicEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmMusicEntity obj = null;
        if (update) {
            Table table = realm.getTable(RealmMusicEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is also true for an absent key, so a missing MusicId skips the
            // lookup just like an explicit null and falls through to creation below.
            if (!json.isNull("MusicId")) {
                // Searches the primary-key column; findFirstLong yields -1 when no row holds the
                // value, and obj then stays null.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("MusicId"));
                if (rowIndex != -1L) {
                    // Wraps the found row instead of creating one; realm and row must both be
                    // assigned before any setter below runs on this proxy.
                    obj = new RealmMusicEntityRealmProxy(realm.schema.getColumnInfo(RealmMusicEntity.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when the JSON has no usable MusicId, or when no row
        // matched; the branches below choose how to create the object from whether MusicId is
        // present and whether it is null.
        if (obj == null) {
            if (json.has("MusicId")) {
                if (json.isNull("MusicId")) {
                    // A JSON null id is passed to createObject as a null key; if creation
                    // succeeds, the MusicId step below still throws IllegalArgumentException for
                    // that same null.
                    obj = realm.createObject(RealmMusicEntity.class, null);
                } else {
                    obj = realm.createObject(RealmMusicEntity.class, json.getInt("MusicId"));
                }
            } else {
                // With no MusicId key the key-less overload is used and the MusicId step below is
                // skipped, so no id from the JSON is written.
                obj = realm.createObject(RealmMusicEntity.class);
            }
        }
        // MusicId is written again even when the row was just found or created with it; a JSON
        // null throws because the column is non-nullable.
        if (json.has("MusicId")) {
            if (json.isNull("MusicId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
            } else {
                obj.setMusicId(json.getInt("MusicId"));
            }
        }
        // Each nullable field has this shape: an absent key leaves the field alone, an explicit
        // JSON null stores null, and any other value is read as a string.
        if (json.has("MusicImage")) {
            if (json.isNull("MusicImage")) {
                obj.setMusicImage(null);
            } else {
                obj.setMusicImage(json.getString("MusicImage"));
            }
        }
        if (json.has("MusicName")) {
            if (json.isNull("MusicName")) {
                obj.setMusicName(null);
            } else {
                obj.setMusicName(json.getString("MusicName"));
            }
        }
        if (json.has("Artist")) {
            if (json.isNull("Artist")) {
                obj.setArtist(null);
            } else {
                obj.setArtist(json.getString("Artist"));
            }
        }
        if (json.has("MusicLenght")) {
            if (json.isNull("MusicLenght")) {
                obj.setMusicLenght(null);
            } else {
                obj.setMusicLenght(json.getString("MusicLenght"));
            }
        }
        if (json.has("MusicReleased")) {
            if (json.isNull("MusicReleased")) {
                obj.setMusicReleased(null);
            } else {
                obj.setMusicReleased(json.getString("MusicReleased"));
            }
        }
        if (json.has("MusicFullLink")) {
            if (json.isNull("MusicFullLink")) {
                obj.setMusicFullLink(null);
            } else {
                obj.setMusicFullLink(json.getString("MusicFullLink"));
            }
        }
        if (json.has("MusicDemoLink")) {
            if (json.isNull("MusicDemoLink")) {
                obj.setMusicDemoLink(null);
            } else {
                obj.setMusicDemoLink(json.getString("MusicDemoLink"));
            }
        }
        if (json.has("MusicPath")) {
            if (json.isNull("MusicPath")) {
                obj.setMusicPath(null);
            } else {
                obj.setMusicPath(json.getString("MusicPath"));
            }
        }
        if (json.has("MusicFileName")) {
            if (json.isNull("MusicFileName")) {
                obj.setMusicFileName(null);
            } else {
                obj.setMusicFileName(json.getString("MusicFileName"));
            }
        }
        // isMusicSelect mirrors the MusicId rule: a present but null value throws
        // IllegalArgumentException instead of being stored, since the column cannot hold null.
        if (json.has("isMusicSelect")) {
            if (json.isNull("isMusicSelect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isMusicSelect to null.");
            } else {
                obj.setIsMusicSelect(json.getBoolean("isMusicSelect"));
            }
        }
        // IsFree, though boolean, takes an explicit null like the string fields; getBoolean reads
        // the non-null case.
        if (json.has("IsFree")) {
            if (json.isNull("IsFree")) {
                obj.setIsFree(null);
            } else {
                obj.setIsFree(json.getBoolean("IsFree"));
            }
        }
        if (json.has("RingtoneTrue")) {
            if (json.isNull("RingtoneTrue")) {
                obj.setRingtoneTrue(null);
            } else {
                obj.setRingtoneTrue(json.getString("RingtoneTrue"));
            }
        }
        if (json.has("RingtoneAIS")) {
            if (json.isNull("RingtoneAIS")) {
                obj.setRingtoneAIS(null);
            } else {
                obj.setRingtoneAIS(json.getString("RingtoneAIS"));
            }
        }
        if (json.has("RingtoneDtac")) {
            if (json.isNull("RingtoneDtac")) {
                obj.setRingtoneDtac(null);
            } else {
                obj.setRingtoneDtac(json.getString("RingtoneDtac"));
            }
        }
        // Keys other than these fifteen names are never read, so extra JSON content is ignored.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new managed RealmMusicEntity. It creates a fresh
     * object before reading anything, so unlike the JSONObject path it never looks up or updates
     * an existing row. Names may come in any order, and a repeated name is applied again, so its
     * last value wins.
     */
    public static RealmMusicEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created before any value is read and without a key; MusicId, if present, is only set
        // when its name comes up in the loop.
        RealmMusicEntity obj = realm.createObject(RealmMusicEntity.class);
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("MusicId")) {
                // peek inspects the next token without consuming it; on NULL the token is consumed
                // with skipValue before the throw, so the reader already stands past the value
                // when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field MusicId to null.");
                } else {
                    // nextInt consumes the number and throws NumberFormatException when the value
                    // cannot be read as an int.
                    obj.setMusicId(reader.nextInt());
                }
            } else if (name.equals("MusicImage")) {
                // The null token is skipped before storing null because the setter does not
                // advance the reader; without it the next nextName call would meet a value where
                // it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicImage(null);
                } else {
                    obj.setMusicImage(reader.nextString());
                }
            } else if (name.equals("MusicName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicName(null);
                } else {
                    obj.setMusicName(reader.nextString());
                }
            } else if (name.equals("Artist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArtist(null);
                } else {
                    obj.setArtist(reader.nextString());
                }
            } else if (name.equals("MusicLenght")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicLenght(null);
                } else {
                    obj.setMusicLenght(reader.nextString());
                }
            } else if (name.equals("MusicReleased")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicReleased(null);
                } else {
                    obj.setMusicReleased(reader.nextString());
                }
            } else if (name.equals("MusicFullLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicFullLink(null);
                } else {
                    obj.setMusicFullLink(reader.nextString());
                }
            } else if (name.equals("MusicDemoLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicDemoLink(null);
                } else {
                    obj.setMusicDemoLink(reader.nextString());
                }
            } else if (name.equals("MusicPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicPath(null);
                } else {
                    obj.setMusicPath(reader.nextString());
                }
            } else if (name.equals("MusicFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusicFileName(null);
                } else {
                    obj.setMusicFileName(reader.nextString());
                }
            } else if (name.equals("isMusicSelect")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isMusicSelect to null.");
                } else {
                    obj.setIsMusicSelect(reader.nextBoolean());
                }
            } else if (name.equals("IsFree")) {
                // IsFree accepts a null token like the strings, whereas isMusicSelect above throws
                // for one.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIsFree(null);
                } else {
                    obj.setIsFree(reader.nextBoolean());
                }
            } else if (name.equals("RingtoneTrue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneTrue(null);
                } else {
                    obj.setRingtoneTrue(reader.nextString());
                }
            } else if (name.equals("RingtoneAIS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneAIS(null);
                } else {
                    obj.setRingtoneAIS(reader.nextString());
                }
            } else if (name.equals("RingtoneDtac")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRingtoneDtac(null);
                } else {
                    obj.setRingtoneDtac(reader.nextString());
                }
            } else {
                // Unknown names have their values skipped, nested objects or arrays included, so
                // extra content does not derail the loop.
                reader.skipValue();
            }
        }
        // Consumes the closing brace and leaves the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an entity into this Realm. An object already managed by a Realm with the same path is
     * returned unchanged. Otherwise, with update true and a row holding the same MusicId, that row
     * is overwritten through update; in every other case copy inserts a new row. cache records,
     * for each source object, the managed proxy that now stands for it.
     */
    public static RealmMusicEntity copyOrUpdate(Realm realm, RealmMusicEntity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The test compares paths, so an object held by another Realm instance with the same path
        // also counts as already managed and is returned as it is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmMusicEntity realmObject = null;
        // canUpdate starts as update and drops to false when no row matches, so a single branch at
        // the end chooses between update and copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmMusicEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the key of the incoming object: an entity with id 7 finds the row keyed 7,
            // or -1 when none exists.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getMusicId());
            if (rowIndex != -1L) {
                realmObject = new RealmMusicEntityRealmProxy(realm.schema.getColumnInfo(RealmMusicEntity.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached against the wrapped row before update writes its
                // fields.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        // With update requested but no match, copy still receives update as true; only whether a
        // row exists decides between overwriting and inserting.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row keyed by newObject's MusicId and writes all fifteen fields into it,
     * caching the new proxy before any field is copied.
     */
    public static RealmMusicEntity copy(Realm realm, RealmMusicEntity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmMusicEntity realmObject = realm.createObject(RealmMusicEntity.class, newObject.getMusicId());
        // The cast assumes createObject hands back a RealmObjectProxy, as managed objects are
        // here.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Sets the key again to the value the row was created with; the remaining setters copy
        // each getter result straight across, nulls included.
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
        realmObject.setIsMusicSelect(newObject.isMusicSelect());
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Builds an unmanaged RealmMusicEntity holding the current values of a managed one. This class
     * links to no other objects, so the depth limits and cache only decide whether a copy is made
     * and whether an earlier copy is reused.
     */
    public static RealmMusicEntity createDetachedCopy(RealmMusicEntity realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // A null source and any depth beyond maxDepth both yield null: with maxDepth 0, a call at
        // depth 0 copies, while one at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and holds its copy together with the smallest
        // depth it was made at.
        final RealmObjectProxy.CacheData<RealmMusicEntity> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        RealmMusicEntity standaloneObject;
        if (cachedObject != null) {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmMusicEntity)cachedObject.object;
            }
            standaloneObject = (RealmMusicEntity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain instance from the base class constructor, not a proxy; its cache entry is
            // stored before the fields are filled.
            standaloneObject = new RealmMusicEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        // Each value is read through the source's getters, so when the source is a proxy every
        // read passes its Realm validity check first.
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
        standaloneObject.setIsMusicSelect(realmObject.isMusicSelect());
        standaloneObject.setIsFree(realmObject.getIsFree());
        standaloneObject.setRingtoneTrue(realmObject.getRingtoneTrue());
        standaloneObject.setRingtoneAIS(realmObject.getRingtoneAIS());
        standaloneObject.setRingtoneDtac(realmObject.getRingtoneDtac());
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values, field by field. MusicId is not
     * written, since copyOrUpdate found this row by that same key.
     */
    static RealmMusicEntity update(Realm realm, RealmMusicEntity realmObject, RealmMusicEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Every field is written, nulls included, so unlike the JSON path a null in newObject
        // clears the stored value instead of leaving it alone.
        realmObject.setMusicImage(newObject.getMusicImage());
        realmObject.setMusicName(newObject.getMusicName());
        realmObject.setArtist(newObject.getArtist());
        realmObject.setMusicLenght(newObject.getMusicLenght());
        realmObject.setMusicReleased(newObject.getMusicReleased());
        realmObject.setMusicFullLink(newObject.getMusicFullLink());
        realmObject.setMusicDemoLink(newObject.getMusicDemoLink());
        realmObject.setMusicPath(newObject.getMusicPath());
        realmObject.setMusicFileName(newObject.getMusicFileName());
        realmObject.setIsMusicSelect(newObject.isMusicSelect());
        realmObject.setIsFree(newObject.getIsFree());
        realmObject.setRingtoneTrue(newObject.getRingtoneTrue());
        realmObject.setRingtoneAIS(newObject.getRingtoneAIS());
        realmObject.setRingtoneDtac(newObject.getRingtoneDtac());
        return realmObject;
    }

    /**
     * Debug text listing every field by name; a row with MusicId 7 and no image gives text
     * starting "RealmMusicEntity = [{MusicId:7},{MusicImage:null},".
     */
    @Override
    public String toString() {
        // Testing isValid first keeps the getters below, each of which runs the validity check,
        // from being called on an unusable object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMusicEntity = [");
        stringBuilder.append("{MusicId:");
        stringBuilder.append(getMusicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MusicImage:");
        // Nullable fields call their getter twice, once for the test and once for the value, and a
        // null prints as the text null.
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
        stringBuilder.append("{isMusicSelect:");
        stringBuilder.append(isMusicSelect());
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
     * Derives the hash from the same three values equals compares: Realm path, table name and row
     * index. Two proxies for the same row therefore share a hash whatever their field values, and
     * changing a field never changes the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // The usual 17 and 31 combination; a null path or table name counts as 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves: index 5 stays 5, while
        // index 4294967297, with 1 in each half, folds to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in a Realm with the
     * same path; field values are never compared, so separate proxy instances made for one row,
     * such as those built in copyOrUpdate, compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged RealmMusicEntity never equals a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        RealmMusicEntityRealmProxy aRealmMusicEntity = (RealmMusicEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmMusicEntity.realm.getPath();
        // Null-safe: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMusicEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index alone does not identify a record, since the same index in another table or
        // file names a different one, hence the two checks above.
        if (row.getIndex() != aRealmMusicEntity.row.getIndex()) return false;

        return true;
    }

    /**
     * Resolves each field's column position by name once per table and keeps it in a final field,
     * so the accessors index rows without looking names up on every call.
     */
    static final class RealmMusicEntityColumnInfo extends ColumnInfo {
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
        public final long isMusicSelectIndex;
        public final long IsFreeIndex;
        public final long RingtoneTrueIndex;
        public final long RingtoneAISIndex;
        public final long RingtoneDtacIndex;

        RealmMusicEntityColumnInfo(String path, Table table) {
            // Sized for the fifteen columns it will hold.
            Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            // Each line assigns the final field and records the same position in the name map
            // within one expression; getValidColumnIndex receives path, table and class name along
            // with the field name.
            indicesMap.put("MusicId", (MusicIdIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicId")));
            indicesMap.put("MusicImage", (MusicImageIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicImage")));
            indicesMap.put("MusicName", (MusicNameIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicName")));
            indicesMap.put("Artist", (ArtistIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "Artist")));
            indicesMap.put("MusicLenght", (MusicLenghtIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicLenght")));
            indicesMap.put("MusicReleased", (MusicReleasedIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicReleased")));
            indicesMap.put("MusicFullLink", (MusicFullLinkIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicFullLink")));
            indicesMap.put("MusicDemoLink", (MusicDemoLinkIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicDemoLink")));
            indicesMap.put("MusicPath", (MusicPathIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicPath")));
            indicesMap.put("MusicFileName", (MusicFileNameIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "MusicFileName")));
            indicesMap.put("isMusicSelect", (isMusicSelectIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "isMusicSelect")));
            indicesMap.put("IsFree", (IsFreeIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "IsFree")));
            indicesMap.put("RingtoneTrue", (RingtoneTrueIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "RingtoneTrue")));
            indicesMap.put("RingtoneAIS", (RingtoneAISIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "RingtoneAIS")));
            indicesMap.put("RingtoneDtac", (RingtoneDtacIndex = getValidColumnIndex(path, table, "RealmMusicEntity", "RingtoneDtac")));

            // Passes the name-to-position map to the ColumnInfo base class once all fifteen
            // entries are in.
            setIndicesMap(indicesMap);
        }
    }
}
