/*
 * Reads dictionary entries from tables picked by EntryDao.tableOf, and clears rows that have no
 * word. lookUpWord passes its prefix query to EntryWordDao_Impl.words. getEntries maps each row
 * into an Entry by column position. cleanUp deletes from the two entry tables and entry_words
 * inside one transaction. Every read first checks that it is not inside a suspending transaction,
 * and releases its cursor and pooled statement in a finally block.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryDao_Impl implements EntryDao {
    /**
     * Room database shared by every query here; cleanUp also reaches its writable SQLite handle
     * through it.
     */
    private final RoomDatabase __db;

    public EntryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<String> lookUpWord(String prefix) {
        // Null or empty input returns an empty list before any table is chosen or any query runs.
        if (prefix == null || prefix.isEmpty()) {
            return Collections.emptyList();
        }
        // DISTINCT folds a word that has several entries into one suggestion, and LIKE with the
        // appended '%' keeps words that start with prefix, ten at most, in alphabetical order.
        return EntryWordDao_Impl.words(__db, "SELECT DISTINCT entry_word FROM `" + EntryDao.tableOf(prefix)
                + "` WHERE entry_word LIKE ? || '%' ORDER BY entry_word LIMIT 10", prefix);
    }

    @Override
    public List<Entry> getEntries(String word) {
        if (word == null) {
            return Collections.emptyList();
        }
        // Columns are read by position, in the order of createAllTables, which validation enforces.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `" + EntryDao.tableOf(word)
                + "` WHERE entry_word = ? ORDER BY entry_id", 1);
        _statement.bindString(1, word);
        __db.assertNotSuspendingTransaction();
        // false asks for no copied cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count, and ORDER BY entry_id keeps a word's entries in
            // id order.
            final List<Entry> _result = new ArrayList<Entry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Entry _item = new Entry();
                _item.entryId = _cursor.getInt(0);
                _item.entryWord = _cursor.getString(1);
                _item.entryPlural = _cursor.getString(2);
                _item.entryPartOfSpeech = _cursor.getString(3);
                _item.entryTenses = _cursor.getString(4);
                _item.entryCompare = _cursor.getString(5);
                _item.entryDefinitions = _cursor.getString(6);
                _item.entrySynonyms = _cursor.getString(7);
                _item.entryAntonyms = _cursor.getString(8);
                _item.entryHypernyms = _cursor.getString(9);
                _item.entryHyponyms = _cursor.getString(10);
                _item.entryHomophones = _cursor.getString(11);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the statement to Room's pool; this runs even when a column read throws.
            _statement.release();
        }
    }

    @Override
    public void cleanUp() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteDatabase _db = __db.getOpenHelper().getWritableDatabase();
        __db.beginTransaction();
        try {
            for (String _table : new String[] {"entries_less_equal_to_L", "entries_greater_than_L", "entry_words"}) {
                // The empty string is bound to the one parameter, so rows with a NULL or an empty
                // entry_word both go, table by table.
                _db.delete(_table, "entry_word IS NULL OR entry_word = ?", new Object[] {""});
            }
            // This is skipped if a delete throws, and endTransaction then rolls back all three
            // tables together.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
