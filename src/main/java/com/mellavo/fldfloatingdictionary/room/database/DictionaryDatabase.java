/*
 * Room database for dictionary data, built once per process from a bundled asset and exposing two
 * DAOs.
 */
package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.EntryDao;
import dao.EntryWordDao;

public abstract class DictionaryDatabase extends RoomDatabase {
    public static volatile DictionaryDatabase instance;

    public abstract EntryDao dictionaryDao();

    public abstract EntryWordDao searchDao();

    public static DictionaryDatabase getInstance(Context context) {
        // The volatile field plus a second check under the class lock ensure only one racing
        // caller builds the database.
        if (instance == null) {
            synchronized (DictionaryDatabase.class) {
                if (instance == null) {

                    RoomDatabase.Builder<DictionaryDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), DictionaryDatabase.class, "dictionary_database");
                    // The asset file seeds the database the first time it is created. Destructive
                    // migration drops and recreates the database on a version change without a
                    // migration, instead of failing to open.
                    builder.createFromAsset("WiktionaryDatabase.db").fallbackToDestructiveMigration();

                    instance = builder.build();

                }
            }
        }
        return instance;
    }
}
