/*
 * Room database for bookmarks, exposed as one lazily built instance per process.
 */
package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.BookmarkDao;

public abstract class BookmarkDatabase extends RoomDatabase {
    public static volatile BookmarkDatabase instance;

    public abstract BookmarkDao bookmarkDao();

    public static BookmarkDatabase getInstance(Context context) {
        // Double-checked locking: the volatile read skips the lock once built, and the second
        // check stops two racing callers from building twice.
        if (instance == null) {
            synchronized (BookmarkDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity, and
                    // only the first caller's context is ever used.
                    instance = Room.databaseBuilder(context.getApplicationContext(), BookmarkDatabase.class, "bookmark_database")
                            .build();
                }
            }
        }
        return instance;
    }
}
