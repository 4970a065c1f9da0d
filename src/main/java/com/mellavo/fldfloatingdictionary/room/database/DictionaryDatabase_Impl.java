/*
 * Builds Room's SQLite layer behind DictionaryDatabase. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates three tables: two with the same twelve entry
 * columns, and entry_words with just an id and a word, each indexed on entry_word. The result goes
 * to the open-helper factory from the configuration. The invalidation tracker watches the same
 * three tables, and clearAllTables empties them in one transaction. The two DAO getters each
 * lazily build one implementation, shared by every caller through volatile fields and a lock on
 * this database.
 */
package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import dao.EntryDao;
import dao.EntryDao_Impl;
import dao.EntryWordDao;
import dao.EntryWordDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DictionaryDatabase_Impl extends DictionaryDatabase {
    /**
     * Null until dictionaryDao first runs. Volatile so the unlocked null check in dictionaryDao
     * never sees a half-built object.
     */
    public volatile EntryDao_Impl _entryDao;
    /**
     * Null until searchDao first runs. Volatile for the same reason as _entryDao.
     */
    public volatile EntryWordDao_Impl _entryWordDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate for schema version 3. RoomOpenHelper also receives the two hash strings passed
        // after this delegate and checks them against the hash stored in room_master_table to
        // decide whether to create, migrate or validate the file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this statement run against a file that already holds the
                // table without failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `entries_less_equal_to_L` (`entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_word` TEXT, `entry_plural` TEXT, `entry_part_of_speech` TEXT, `entry_tenses` TEXT, `entry_compare` TEXT, `entry_definitions` TEXT, `entry_synonyms` TEXT, `entry_antonyms` TEXT, `entry_hypernyms` TEXT, `entry_hyponyms` TEXT, `entry_homophones` TEXT)");
                // The name, column and ascending order of this index must match the Index that
                // onValidateSchema expects, or validation rejects the database.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_less_equal_to_L` ON `entries_less_equal_to_L` (`entry_word`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `entries_greater_than_L` (`entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_word` TEXT, `entry_plural` TEXT, `entry_part_of_speech` TEXT, `entry_tenses` TEXT, `entry_compare` TEXT, `entry_definitions` TEXT, `entry_synonyms` TEXT, `entry_antonyms` TEXT, `entry_hypernyms` TEXT, `entry_hyponyms` TEXT, `entry_homophones` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_greater_than_L` ON `entries_greater_than_L` (`entry_word`)");
                // The entry_words table has only id and word columns, with the same autoincrement
                // key as the two entry tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `entry_words` (`entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_word` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_entry_word` ON `entry_words` (`entry_word`)");
                // room_master_table keeps the schema identity. The hash inserted on the next line
                // must equal the identity hash handed to RoomOpenHelper, or the next open treats
                // the schema as changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91e2c19c3e09a6a9e3e88b0284e5eac3')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped. SQLite drops their indexes with them,
                // and room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `entries_less_equal_to_L`");
                db.execSQL("DROP TABLE IF EXISTS `entries_greater_than_L`");
                db.execSQL("DROP TABLE IF EXISTS `entry_words`");
                DictionaryDatabase_Impl dictionaryDatabase_Impl = DictionaryDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = dictionaryDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        dictionaryDatabase_Impl.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migrations run, so migration statements do
                // not fire them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                DictionaryDatabase_Impl dictionaryDatabase_Impl = DictionaryDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = dictionaryDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        dictionaryDatabase_Impl.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                DictionaryDatabase_Impl dictionaryDatabase_Impl = DictionaryDatabase_Impl.this;
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, so all of them see the open connection.
                dictionaryDatabase_Impl.mDatabase = supportSQLiteDatabase;
                dictionaryDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = dictionaryDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        dictionaryDatabase_Impl.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape of entries_less_equal_to_L. entry_id is the only column built
                // with different notNull and primary-key arguments, mirroring its INTEGER PRIMARY KEY NOT
                // NULL declaration. Every other column is nullable TEXT.
                HashMap hashMap = new HashMap(12);
                // entry_id is notNull with primary-key position 1. Every other column passes
                // notNull false and position 0, meaning it is not part of the key.
                hashMap.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 1, null, 1));
                hashMap.put("entry_word", new TableInfo.Column("entry_word", "TEXT", false, 0, null, 1));
                hashMap.put("entry_plural", new TableInfo.Column("entry_plural", "TEXT", false, 0, null, 1));
                hashMap.put("entry_part_of_speech", new TableInfo.Column("entry_part_of_speech", "TEXT", false, 0, null, 1));
                hashMap.put("entry_tenses", new TableInfo.Column("entry_tenses", "TEXT", false, 0, null, 1));
                hashMap.put("entry_compare", new TableInfo.Column("entry_compare", "TEXT", false, 0, null, 1));
                hashMap.put("entry_definitions", new TableInfo.Column("entry_definitions", "TEXT", false, 0, null, 1));
                hashMap.put("entry_synonyms", new TableInfo.Column("entry_synonyms", "TEXT", false, 0, null, 1));
                hashMap.put("entry_antonyms", new TableInfo.Column("entry_antonyms", "TEXT", false, 0, null, 1));
                hashMap.put("entry_hypernyms", new TableInfo.Column("entry_hypernyms", "TEXT", false, 0, null, 1));
                hashMap.put("entry_hyponyms", new TableInfo.Column("entry_hyponyms", "TEXT", false, 0, null, 1));
                hashMap.put("entry_homophones", new TableInfo.Column("entry_homophones", "TEXT", false, 0, null, 1));
                // Empty foreign-key set: none of these tables declares foreign keys, so any found
                // in the file fail the comparison.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_less_equal_to_L", false, Arrays.asList("entry_word"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("entries_less_equal_to_L", hashMap, hashSet, hashSet2);
                // Reads the table's actual columns, foreign keys and indexes from the open file.
                // equals compares all three against the expected TableInfo.
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "entries_less_equal_to_L");
                // The first mismatch ends validation with false and a message naming the entity
                // class plus the expected and found shapes. Later tables are then not checked.
                if (!tableInfo.equals(existingTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "entries_less_equal_to_L(com.mellavo.fldfloatingdictionary.room.entities.EntryLessEqualToL).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                // entries_greater_than_L must have exactly the same columns as
                // entries_less_equal_to_L. A column change to one entity table has to be mirrored
                // here and in createAllTables.
                HashMap hashMap2 = new HashMap(12);
                hashMap2.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("entry_word", new TableInfo.Column("entry_word", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_plural", new TableInfo.Column("entry_plural", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_part_of_speech", new TableInfo.Column("entry_part_of_speech", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_tenses", new TableInfo.Column("entry_tenses", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_compare", new TableInfo.Column("entry_compare", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_definitions", new TableInfo.Column("entry_definitions", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_synonyms", new TableInfo.Column("entry_synonyms", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_antonyms", new TableInfo.Column("entry_antonyms", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_hypernyms", new TableInfo.Column("entry_hypernyms", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_hyponyms", new TableInfo.Column("entry_hyponyms", "TEXT", false, 0, null, 1));
                hashMap2.put("entry_homophones", new TableInfo.Column("entry_homophones", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_greater_than_L", false, Arrays.asList("entry_word"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("entries_greater_than_L", hashMap2, hashSet3, hashSet4);
                TableInfo existingTableInfo2 = TableInfo.read(supportSQLiteDatabase, "entries_greater_than_L");
                if (!tableInfo2.equals(existingTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "entries_greater_than_L(com.mellavo.fldfloatingdictionary.room.entities.EntryGreaterThanL).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existingTableInfo2);
                }
                // Only two columns are expected, so an extra column in entry_words fails
                // validation.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("entry_word", new TableInfo.Column("entry_word", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_entry_word", false, Arrays.asList("entry_word"), Arrays.asList("ASC")));
                TableInfo tableInfo3 = new TableInfo("entry_words", hashMap3, hashSet5, hashSet6);
                TableInfo existingTableInfo3 = TableInfo.read(supportSQLiteDatabase, "entry_words");
                // The test is inverted for the last table: success is returned only here, after
                // all three tables have matched.
                if (tableInfo3.equals(existingTableInfo3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "entry_words(com.mellavo.fldfloatingdictionary.room.entities.EntryWords).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existingTableInfo3);
            }
        }, "91e2c19c3e09a6a9e3e88b0284e5eac3", "4a3b088b88a7a899ae2735c43cd10615");
        // Context and name are read from the Room configuration. A null context is rejected before
        // any helper is built.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        // The factory supplied through the configuration builds the helper that Room uses for
        // every connection. The RoomOpenHelper callback above is wired into it.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO maps to an empty list, so neither DAO requires a type converter.
        hashMap.put(EntryDao.class, Collections.emptyList());
        hashMap.put(EntryWordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Observers are notified
        // only about changes to these three table names.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "entries_less_equal_to_L", "entries_greater_than_L", "entry_words");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Refuses to run on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            db.execSQL("DELETE FROM `entries_less_equal_to_L`");
            db.execSQL("DELETE FROM `entries_greater_than_L`");
            db.execSQL("DELETE FROM `entry_words`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a delete throws, so the transaction is never left open.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If an outer transaction is still open,
            // the rows are deleted but the file is not compacted.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list: no automatic migrations are registered.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: no AutoMigrationSpec classes are required.
        return new HashSet<>();
    }

    @Override // com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase
    public final EntryDao dictionaryDao() {
        EntryDao_Impl dictionaryDao_Impl;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this._entryDao != null) {
            return this._entryDao;
        }
        synchronized (this) {
            // Re-checked under the lock. If two threads both saw null above, only the first
            // creates an EntryDao_Impl and the second reuses it.
            if (this._entryDao == null) {
                this._entryDao = new EntryDao_Impl(this);
            }
            // The value is read while still inside the lock, so the one shared instance is what
            // gets returned.
            dictionaryDao_Impl = this._entryDao;
        }
        return dictionaryDao_Impl;
    }

    @Override // com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase
    public final EntryWordDao searchDao() {
        EntryWordDao_Impl searchDao_Impl;
        // Same lazy, single-instance pattern as dictionaryDao, guarded by the same monitor.
        if (this._entryWordDao != null) {
            return this._entryWordDao;
        }
        synchronized (this) {
            // As in dictionaryDao, the re-check under the lock keeps EntryWordDao_Impl to a single
            // instance.
            if (this._entryWordDao == null) {
                this._entryWordDao = new EntryWordDao_Impl(this);
            }
            searchDao_Impl = this._entryWordDao;
        }
        return searchDao_Impl;
    }
}
