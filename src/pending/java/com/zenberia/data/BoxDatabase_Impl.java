package com.zenberia.data;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.FrameworkSQLiteOpenHelper;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.RuleDao;
import unnamed.RuleDao_Impl;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

/**
 * Opens the database and checks that the stored `rule` table still matches the schema this code
 * expects.
 */
public final class BoxDatabase_Impl extends BoxDatabase {
    public static final int VERSION = 0;

    public volatile RuleDao_Impl ruleDao;

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the `rule` table is observed for changes. There are no shadow tables or views, so
        // both maps stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rule");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {
            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // Expected schema: every column is NOT NULL with no default, and only id is a
                // primary key (position 1). Any change to the entity must be matched here, or
                // validation fails.
                final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(5);
                _columnsRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRule.put("component", new TableInfo.Column("component", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRule = new HashSet<TableInfo.Index>(2);
                // Both indices are non-unique and ascending. Their names must match the stored
                // ones exactly for the tables to compare equal.
                _indicesRule.add(new TableInfo.Index("index_rule_pkg", false, Arrays.asList("pkg"), Arrays.asList("ASC")));
                _indicesRule.add(new TableInfo.Index("index_rule_userID", false, Arrays.asList("userID"), Arrays.asList("ASC")));
                final TableInfo _infoRule = new TableInfo(_columnsRule, _foreignKeysRule, _indicesRule);

                // Columns as currently present in the database
                final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                final Cursor _columnCursor = _db.query("PRAGMA table_info(`rule`)");
                try {
                    // An empty result leaves _existingColumns empty, so the comparison below fails
                    // against the five expected columns.
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _pkIndex = _columnCursor.getColumnIndex("pk");
                        final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                        while (_columnCursor.moveToNext()) {
                            final String _name = _columnCursor.getString(_nameIndex);
                            final String _type = _columnCursor.getString(_typeIndex);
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
                final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`rule`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // All column mappings are read up front; the loop below then walks the cursor
                    // again by position.
                    final ArrayList<TableInfo.ForeignKeyWithSequence> _mappings =
                            TableInfo.readForeignKeyFieldMappings(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        // SQLite returns one row per column of a foreign key. Only the seq 0 row
                        // is used, so each key is added once.
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final ArrayList<String> _columnNames = new ArrayList<String>();
                            final ArrayList<String> _referenceColumnNames = new ArrayList<String>();
                            // A key's columns come from every mapping whose ԩ equals that key's
                            // id.
                            for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                                if (_mapping.ԩ == _id) {
                                    _columnNames.add(_mapping.Ϳ);
                                    _referenceColumnNames.add(_mapping.Ԩ);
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
                    // If any needed column is missing from the index list, indices stay null
                    // instead of being compared.
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        _existingIndices = new HashSet<TableInfo.Index>();
                        while (_indexCursor.moveToNext()) {
                            // Only indices created with CREATE INDEX (origin "c") are compared.
                            // Indices from UNIQUE or PRIMARY KEY constraints are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final TableInfo.Index _index = TableInfo.readIndex(_db, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // If any index cannot be read, the whole set is dropped rather than
                            // kept partly filled.
                            if (_index == null) {
                                _existingIndices = null;
                                break;
                            }
                            _existingIndices.add(_index);
                        }
                    }
                } finally {
                    _indexCursor.close();
                }

                final TableInfo _existingRule = new TableInfo(_existingColumns, _existingForeignKeys, _existingIndices);
                // On a mismatch, the message shows both schemas so the differing column or index
                // can be spotted.
                if (!_infoRule.equals(_existingRule)) {
                    return new RoomOpenHelper.ValidationResult(false, "rule(com.zenberia.data.bean.db.RuleBean).\n"
                            + " Expected:\n" + _infoRule + "\n"
                            + " Found:\n" + _existingRule);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        });

        final Context context = configuration.context;
        // Fails early when the configuration has no context to open the database with.
        if (context == null) throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        return new FrameworkSQLiteOpenHelper(context, configuration.name, _openHelper, false);
    }

    @Override
    @NonNull
    public final List<Migration> ԫ() {
        // No migrations are supplied.
        return Arrays.asList();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // RuleDao needs no type converters.
        _typeConvertersMap.put(RuleDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RuleDao getRuleDao() {
        // Double-checked creation: after the first call, reading the volatile field skips the
        // lock. The locked recheck creates at most one RuleDao_Impl per database.
        if (ruleDao != null) return this.ruleDao;
        synchronized (this) {
            if (ruleDao == null) ruleDao = new RuleDao_Impl(this);
            return ruleDao;
        }
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }
}
