/*
 * Answers the word-list queries on entry_words, each as one SQL statement passed to the static
 * words helper. That helper binds the arguments, runs the query and collects the first column as
 * strings. EntryDao_Impl calls the same helper, so binding and cursor cleanup live in one place.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class EntryWordDao_Impl implements EntryWordDao {
    private final RoomDatabase __db;

    public EntryWordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<String> getInitialWords() {
        return words(__db, "SELECT entry_word FROM entry_words ORDER BY entry_word LIMIT 20");
    }

    /**
     * A stored word with 3 words before it gives 3 + 1 + 10 = 14 words, with the word at index 3;
     * a word that is not stored leaves out the middle part. The three ? are separate parameters,
     * so word is bound three times.
     */
    @Override
    public List<String> getWordsAround(String word) {
        // The 10 words before are taken in descending order; the outer ORDER BY restores the
        // alphabetical order of the whole list.
        return words(__db, "SELECT entry_word FROM (SELECT entry_word FROM entry_words WHERE entry_word < ? ORDER BY entry_word DESC LIMIT 10)"
                + " UNION ALL SELECT entry_word FROM (SELECT entry_word FROM entry_words WHERE entry_word = ? LIMIT 1)"
                + " UNION ALL SELECT entry_word FROM (SELECT entry_word FROM entry_words WHERE entry_word > ? ORDER BY entry_word LIMIT 10)"
                + " ORDER BY entry_word", word, word, word);
    }

    @Override
    public Boolean wordExists(String word) {
        // LIMIT 1 stops at the first match, and the result is never null.
        return !words(__db, "SELECT entry_word FROM entry_words WHERE entry_word = ? LIMIT 1", word).isEmpty();
    }

    @Override
    public List<String> getSuggestions(String prefix) {
        // A null prefix is bound as NULL, which makes the pattern NULL, so no row matches and the
        // list is empty.
        return words(__db, "SELECT entry_word FROM entry_words WHERE entry_word LIKE ? || '%' ORDER BY entry_word LIMIT 10", prefix);
    }

    @Override
    public String getRandomWord() {
        final List<String> _result = words(__db, "SELECT entry_word FROM entry_words ORDER BY RANDOM() LIMIT 1");
        return _result.isEmpty() ? null : _result.get(0);
    }

    /** Runs sql with args bound in order and returns its first column; the other DAOs use it too. */
    static List<String> words(RoomDatabase __db, String sql, String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int _i = 0; _i < args.length; _i++) {
            // Parameter indices start at 1, and a null argument becomes SQL NULL instead of a
            // bindString call.
            if (args[_i] == null) _statement.bindNull(_i + 1); else _statement.bindString(_i + 1, args[_i]);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
