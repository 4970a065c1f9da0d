/*
 * Concrete Room database for the bookmarks table at schema version 1. createOpenHelper wraps a
 * delegate that creates, drops and validates the table. On open, the delegate records the database
 * and starts the invalidation tracker. The configured factory then builds the SQLite helper from
 * that delegate. The remaining overrides clear the table, declare no migrations or converters, and
 * lazily build a single DAO.
 */
package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BookmarkDao;
import dao.BookmarkDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    /**
     * Volatile so the unlocked read in bookmarkDao sees a fully built DAO.
     */
    public volatile BookmarkDao_Impl bookmarkDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version RoomOpenHelper compares with the
        // file's version.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps ids from being reused after deletes; bookmark_word may be
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`bookmark_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmark_word` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash; RoomOpenHelper checks it on
                // later opens against the hash passed with this delegate.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f66bc683f9694580ed41fdd3b01cea9')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the bookmarks table is dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and the registered callbacks'
                // onOpen run, so both work on this open database.
                BookmarkDatabase_Impl.this.mDatabase = _db;
                BookmarkDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration; there are no FTS tables here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns: bookmark_id is INTEGER, not null and primary key position 1;
                // bookmark_word is nullable TEXT and not part of the key.
                final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(2);
                _columnsBookmarks.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 1, null, 1));
                _columnsBookmarks.put("bookmark_word", new TableInfo.Column("bookmark_word", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBookmarks = new HashSet(0);
                final HashSet _indicesBookmarks = new HashSet(0);
                final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
                // Reads the live table's shape so that any column, key or index difference is
                // caught.
                final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
                // On a mismatch the result carries both descriptions, and RoomOpenHelper then
                // refuses to open the database.
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.mellavo.fldfloatingdictionary.room.entities.BookMark).\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f66bc683f9694580ed41fdd3b01cea9", "fa714002bdc365821be0c76cd5089060");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails here before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches only bookmarks; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmarks");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached; otherwise
            // endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bookmarks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves write-ahead log contents into the main file first, so VACUUM
            // can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when no outer
            // transaction is open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist; schema changes need manual migrations.
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with no required type converters.
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BookmarkDao bookmarkDao() {
        // Same double-checked pattern as the database singleton: one DAO per database instance,
        // built on first use.
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized(this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao_Impl(this);
                }
                return bookmarkDao;
            }
        }
    }
}
