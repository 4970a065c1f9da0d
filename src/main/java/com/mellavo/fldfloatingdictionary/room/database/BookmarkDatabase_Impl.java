package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import g1.j_2;
import g1.q;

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
    public volatile BookmarkDao_Impl bookmarkDao;

    @Override
    public final k1.c_2 e(g1.d_2 configuration) {
        // The open callback creates, drops, validates and opens the bookmarks schema.
        q _openCallback = new q(configuration, new q.a_2(1) {
            @Override
            public final void a(l1.a_2 _db) {
                // Ids autoincrement, so a deleted bookmark's id is not reused.
                _db.e("CREATE TABLE IF NOT EXISTS `bookmarks` (`bookmark_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmark_word` TEXT)");
                _db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is the same string as the first hash passed to q below, so a
                // schema change must update both together.
                _db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f66bc683f9694580ed41fdd3b01cea9')");
            }

            @Override
            public final void b(l1.a_2 _db) {
                // This discards every stored bookmark.
                _db.e("DROP TABLE IF EXISTS `bookmarks`");
                if (BookmarkDatabase_Impl.this.f != null) {
                    int _size = BookmarkDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                if (BookmarkDatabase_Impl.this.f != null) {
                    int _size = BookmarkDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(l1.a_2 _db) {
                // The handle is stored before j(_db) and the registered callbacks are invoked.
                BookmarkDatabase_Impl.this.a = _db;
                BookmarkDatabase_Impl.this.j(_db);
                if (BookmarkDatabase_Impl.this.f != null) {
                    int _size = BookmarkDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void f(l1.a_2 _db) {
                i1.c_2.a(_db);
            }

            @Override
            public final void e() {
            }

            @Override
            public final q.b_2 g(l1.a_2 _db) {
                // These must match the CREATE TABLE above, with bookmark_id non-null and
                // bookmark_word nullable, or validation fails.
                final HashMap<String, i1.d_2.a_2> _columnsBookmarks = new HashMap<String, i1.d_2.a_2>(2);
                _columnsBookmarks.put("bookmark_id", new i1.d_2.a_2(1, 1, "bookmark_id", "INTEGER", null, true));
                _columnsBookmarks.put("bookmark_word", new i1.d_2.a_2(0, 1, "bookmark_word", "TEXT", null, false));
                final HashSet _foreignKeysBookmarks = new HashSet(0);
                final HashSet _indicesBookmarks = new HashSet(0);
                final i1.d_2 _infoBookmarks = new i1.d_2("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
                final i1.d_2 _existingBookmarks = i1.d_2.a(_db, "bookmarks");
                // A mismatch with the table on disk returns false, with both descriptions in the
                // message.
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    return new q.b_2("bookmarks(com.mellavo.fldfloatingdictionary.room.entities.BookMark).\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks, false);
                }
                return new q.b_2(null, true);
            }
        }, "3f66bc683f9694580ed41fdd3b01cea9", "fa714002bdc365821be0c76cd5089060");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected here, before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final k1.c_2.b_2 _sqliteConfig = new k1.c_2.b_2(context, name, _openCallback, false);
        final k1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final j_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, bookmarks is the only table passed.
        return new j_2(this, _shadowTablesMap, _viewTables, "bookmarks");
    }

    @Override
    public final List f() {
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends h1.a_2>> g() {
        return new HashSet<Class<? extends h1.a_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BookmarkDao is registered with an empty converter list.
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BookmarkDao bookmarkDao() {
        // Lazily created under the instance lock, so at most one DAO exists per database object.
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
