package com.zenberia.data;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.RuleDao;
import unnamed.RuleDao_Impl;

public final class BoxDatabase_Impl extends BoxDatabase {
    public static final int VERSION = 0;

    /**
     * Volatile so that the unlocked read in getRuleDao sees an instance fully published by another
     * thread; it stays null until the first request.
     */
    public volatile RuleDao_Impl ruleDao;

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // The invalidation tracker watches only the `rule` table; no shadow tables or views are
        // mapped, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rule");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Schema version 1 is passed to the delegate, and the two hash arguments below are
        // compared on open with the value that createAllTables writes into room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id autoincrements and every other column is NOT NULL, so each insert must supply
                // userID, type, pkg and component.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pkg` TEXT NOT NULL, `component` TEXT NOT NULL)");
                // These index names must match the ones expected in onValidateSchema, or
                // validation reports a mismatch.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_rule_pkg` ON `rule` (`pkg`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_rule_userID` ON `rule` (`userID`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; INSERT OR REPLACE keeps that single row if
                // creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c1adad5b92d94970bc8f660163b6421')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the rule table is dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `rule`");
            }

            // No seed rows or extra statements run after the tables are created.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stores the open connection on the database object, then lets the invalidation
                // tracker set up its observation of `rule` on that connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // Expected schema: five NOT NULL columns with no defaults, where id is at primary
                // key position 1 and every other column is at 0, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(5);
                _columnsRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("component", new TableInfo.Column("component", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
                // Both expected indexes are non-unique, single-column and ascending.
                final HashSet<TableInfo.Index> _indicesRule = new HashSet<TableInfo.Index>(2);
                _indicesRule.add(new TableInfo.Index("index_rule_pkg", false, Arrays.asList("pkg"), Arrays.asList("ASC")));
                _indicesRule.add(new TableInfo.Index("index_rule_userID", false, Arrays.asList("userID"), Arrays.asList("ASC")));
                final TableInfo _infoRule = new TableInfo("rule", _columnsRule, _foreignKeysRule, _indicesRule);

                // Columns as currently present in the database
                final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                final Cursor _columnCursor = _db.query("PRAGMA table_info(`rule`)");
                try {
                    // With no result columns, no column indexes are looked up and the map stays
                    // empty.
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _pkIndex = _columnCursor.getColumnIndex("pk");
                        final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                        while (_columnCursor.moveToNext()) {
                            final String _name = _columnCursor.getString(_nameIndex);
                            final String _type = _columnCursor.getString(_typeIndex);
                            // notnull is 0 or 1; pk is 0 for columns outside the key and the
                            // 1-based key position otherwise, for example 1 for id.
                            final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
                            final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                            _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition,
                                    _defaultValue, TableInfo.CREATED_FROM_DATABASE));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                // Foreign keys as currently present in the database
                final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                // The expected foreign key set is empty, so any foreign key found here makes
                // validation fail.
                final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`rule`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // Reading the mappings moves the cursor to its end, so the loop below
                    // repositions by absolute index instead of calling moveToNext.
                    final ArrayList<TableInfo.ForeignKeyWithSequence> _mappings =
                            readForeignKeyFieldMappings(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        // A multi-column key has one row per column; only its seq 0 row starts the
                        // key, so each key is added once.
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final ArrayList<String> _columnNames = new ArrayList<String>();
                            final ArrayList<String> _referenceColumnNames = new ArrayList<String>();
                            // A key's columns come from every mapping whose id equals that key's
                            // id.
                            for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                                if (_mapping.getId() == _id) {
                                    _columnNames.add(_mapping.getFrom());
                                    _referenceColumnNames.add(_mapping.getTo());
                                }
                            }
                            _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex), _foreignKeyCursor.getString(_onUpdateIndex),
                                    _columnNames, _referenceColumnNames));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // Indices as currently present in the database; null when they cannot be read
                HashSet<TableInfo.Index> _existingIndices = null;
                final Cursor _indexCursor = _db.query("PRAGMA index_list(`rule`)");
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        _existingIndices = new HashSet<TableInfo.Index>();
                        while (_indexCursor.moveToNext()) {
                            // Origin "c" marks indexes made by CREATE INDEX; those made for UNIQUE
                            // or PRIMARY KEY constraints are skipped, since the expected set holds
                            // only the two created indexes.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final TableInfo.Index _index = readIndex(_db, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            if (_index == null) {
                                // One unreadable index turns the whole found set to null instead
                                // of leaving a partial set.
                                _existingIndices = null;
                                break;
                            }
                            _existingIndices.add(_index);
                        }
                    }
                } finally {
                    _indexCursor.close();
                }

                // Compared as whole TableInfo values: table name, columns, foreign keys and
                // indices.
                final TableInfo _existingRule = new TableInfo("rule", _existingColumns, _existingForeignKeys, _existingIndices);
                if (!_infoRule.equals(_existingRule)) {
                    // The message names the entity class and prints the expected and found schemas
                    // for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, "rule(com.zenberia.data.bean.db.RuleBean).\n"
                            + " Expected:\n" + _infoRule + "\n"
                            + " Found:\n" + _existingRule);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7c1adad5b92d94970bc8f660163b6421", "7c1adad5b92d94970bc8f660163b6421");

        final Context context = configuration.context;
        // The configuration must carry a context; the factory then builds the platform helper from
        // the database name and this callback.
        if (context == null) throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(_openHelper).build());
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so the list is empty.
        return Arrays.asList();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // RuleDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(RuleDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Room checks the calling thread here unless main-thread queries were allowed for this
        // database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `rule`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction ends, so they happen
            // even if the delete throws; VACUUM is skipped while a transaction is still open,
            // because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** The rows of PRAGMA foreign_key_list, one per column of each foreign key, in key and column order. */
    private static ArrayList<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(final Cursor cursor) {
        final int idColumnIndex = cursor.getColumnIndex("id");
        final int seqColumnIndex = cursor.getColumnIndex("seq");
        // from and to name the local column and the referenced column of one part of a key.
        final int fromColumnIndex = cursor.getColumnIndex("from");
        final int toColumnIndex = cursor.getColumnIndex("to");
        final ArrayList<TableInfo.ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(idColumnIndex), cursor.getInt(seqColumnIndex),
                    cursor.getString(fromColumnIndex), cursor.getString(toColumnIndex)));
        }
        // Sorting orders mappings by id, then by seq, so a multi-column key lists its columns in
        // declared order.
        Collections.sort(result);
        return result;
    }

    /** The columns and orders of one index from PRAGMA index_xinfo, or null when they can't be read. */
    private static TableInfo.Index readIndex(final SupportSQLiteDatabase db, final String name, final boolean unique) {
        final Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            final int seqnoColumnIndex = cursor.getColumnIndex("seqno");
            final int cidColumnIndex = cursor.getColumnIndex("cid");
            final int nameColumnIndex = cursor.getColumnIndex("name");
            final int descColumnIndex = cursor.getColumnIndex("desc");
            // If any expected column is missing, the index counts as unreadable and null is
            // returned.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null;
            }
            // TreeMaps keyed by seqno put columns and orders in index-position order whatever
            // order the rows arrive in; rows with seqno 1 then 0 give [column0, column1].
            final TreeMap<Integer, String> columns = new TreeMap<>();
            final TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid -1 is the row id, which is no column of the index
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue;
                }
                final int seq = cursor.getInt(seqnoColumnIndex);
                columns.put(seq, cursor.getString(nameColumnIndex));
                // desc is 1 for a descending key part, and 0 maps to ASC as in the expected
                // indexes.
                orders.put(seq, cursor.getInt(descColumnIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final RuleDao getRuleDao() {
        // Double-checked locking: the unlocked read returns an existing DAO quickly, and the
        // synchronized recheck stops two threads from each creating one.
        if (ruleDao != null) return this.ruleDao;
        synchronized (this) {
            if (ruleDao == null) ruleDao = new RuleDao_Impl(this);
            return ruleDao;
        }
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so a new empty set is returned.
        return new HashSet<>();
    }
}
