package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import g1.n_2;
import g1.p_2;

import dao.BookmarkDao;

/**
 * Single shared instance per process, built from the application context so it never holds an
 * activity.
 */
public abstract class BookmarkDatabase extends p_2 {
    public static volatile BookmarkDatabase instance;

    public abstract BookmarkDao bookmarkDao();

    public static BookmarkDatabase getInstance(Context context) {
        // Double-checked locking, where the volatile field makes the finished instance visible to
        // other threads.
        if (instance == null) {
            synchronized (BookmarkDatabase.class) {
                if (instance == null) {
                    instance = (BookmarkDatabase) n_2.a(context.getApplicationContext(), BookmarkDatabase.class, "bookmark_database")
                            .b();
                }
            }
        }
        return instance;
    }
}
