package com.mellavo.fldfloatingdictionary.room.database;

import android.content.Context;

import g1.n_2;
import g1.p_2;

import dao.EntryDao;
import dao.EntryWordDao;

/**
 * Single shared instance per process, built from the application context.
 */
public abstract class DictionaryDatabase extends p_2 {
    public static volatile DictionaryDatabase instance;

    public abstract EntryDao dictionaryDao();

    public abstract EntryWordDao searchDao();

    public static DictionaryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryDatabase.class) {
                if (instance == null) {

                    // Every builder field is set before b() is called.
                    p_2.a_2 builder = n_2.a(context.getApplicationContext(), DictionaryDatabase.class, "dictionary_database");
                    builder.m_3 = "WiktionaryDatabase.db";
                    builder.i = false;
                    builder.j = true;

                    // Assigned only once fully built, so threads reading the volatile field never
                    // see a partly configured instance.
                    instance = (DictionaryDatabase) builder.b();

                }
            }
        }
        return instance;
    }
}
