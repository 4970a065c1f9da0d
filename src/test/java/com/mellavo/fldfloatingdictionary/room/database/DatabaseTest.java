/*
 * Exercises the two Room databases through their DAOs on Robolectric's application context.
 * BookmarkDatabase is checked for inserting, finding, ordering and deleting bookmarks.
 * DictionaryDatabase is checked for word windows, suggestions, per-table entry lookup and removal
 * of rows with no word, and its assertions depend on its fixed built-in contents. call() and run()
 * block until a single worker thread has finished each DAO call, and tearDown stops that worker
 * and calls StartApp.reset().
 */
package com.mellavo.fldfloatingdictionary.room.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import com.mellavo.fldfloatingdictionary.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bookmarks.Bookmark;
import dao.BookmarkDao;
import dao.EntryDao;
import dao.EntryWordDao;

/** Room refuses queries on the main thread, so every DAO call runs on a worker thread. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The order matters: counts() returns one number per table in this order, and the cleanup test
     * reads index 0 as entries_less_equal_to_L.
     */
    private static final String[] TABLES = {"entries_less_equal_to_L", "entries_greater_than_L", "entry_words"};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * With only one thread, tasks run in the order they are submitted. JUnit creates a new test
     * instance for each test, so each test also gets a new executor.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * get() blocks until the task ends and rethrows any failure as an ExecutionException, so a
     * failing query fails the test instead of being lost on the worker.
     */
    private <T> T call(Callable<T> callable) throws Exception {
        return worker.submit(callable).get();
    }

    private void run(Runnable runnable) throws Exception {
        worker.submit(runnable).get();
    }

    @After
    public void tearDown() throws Exception {
        // shutdownNow interrupts anything still running, although every call has already been
        // waited on.
        worker.shutdownNow();
        StartApp.reset();
    }

    @Test
    public void bookmarksAreAddedFoundListedAndRemoved() throws Exception {
        BookmarkDatabase db = BookmarkDatabase.getInstance(context);
        BookmarkDao dao = db.bookmarkDao();
        // All three inserts run as one task, in the order zebra, apple, run, and the later list
        // assertions depend on that order.
        run(() -> { dao.insert(new Bookmark("zebra")); dao.insert(new Bookmark("apple")); dao.insert(new Bookmark("run")); });
        assertTrue(call(() -> dao.isBookmarked("apple")));
        assertFalse(call(() -> dao.isBookmarked("cat")));
        // A word that is not bookmarked gives null from getBookmark, not an exception.
        assertNull(call(() -> dao.getBookmark("cat")));
        Bookmark apple = call(() -> dao.getBookmark("apple"));
        assertEquals("apple", apple.bookmarkWord);
        // The expected list follows insertion order, not alphabetical order.
        assertEquals(Arrays.asList("zebra", "apple", "run"), call(dao::getAllWords));
        List<Bookmark> all = call(dao::getAllBookmarks);
        assertEquals("zebra", all.get(0).bookmarkWord);
        // The bookmark at index 1 has the same id as the one fetched by word, so both queries
        // return the same row.
        assertEquals(apple.bookmarkId, all.get(1).bookmarkId);

        run(() -> dao.delete(apple));
        assertEquals(Arrays.asList("zebra", "run"), call(dao::getAllWords));
        assertFalse(call(() -> dao.isBookmarked("apple")));
        run(dao::deleteAll);
        assertTrue(call(dao::getAllBookmarks).isEmpty());
        // A fresh row is added just before clearAllTables, so the following empty check shows that
        // clearAllTables removed it.
        run(() -> dao.insert(new Bookmark("sea")));
        run(db::clearAllTables);
        assertTrue(call(dao::getAllWords).isEmpty());
    }

    @Test
    public void assetDictionaryAnswersWordQueries() throws Exception {
        EntryWordDao dao = DictionaryDatabase.getInstance(context).searchDao();
        List<String> initial = call(dao::getInitialWords);
        // The initial list holds 20 words, in alphabetical order at least for the first three.
        assertEquals(20, initial.size());
        assertEquals(Arrays.asList("animal", "apple", "big"), initial.subList(0, 3));
        // "animal" is the first word, so the window has no words before it: the word itself plus
        // the 10 after it gives 11, the same as the first 11 initial words.
        List<String> first = call(() -> dao.getWordsAround("animal"));
        assertEquals(11, first.size());
        assertEquals(initial.subList(0, 11), first);
        // "zebra" is the last word, so the window is the 10 words before it plus itself, and it
        // ends at index 10.
        List<String> last = call(() -> dao.getWordsAround("zebra"));
        assertEquals(Arrays.asList("wet", "whale", "write", "zebra"), last.subList(7, 11));
        // A word in the middle gets the full window: 10 before, itself at index 10, and 10 after,
        // 21 words in all.
        List<String> around = call(() -> dao.getWordsAround("light"));
        assertEquals(21, around.size());
        assertEquals("light", around.get(10));
        assertEquals("large", around.get(9));
        assertEquals("mammal", around.get(11));
        assertTrue(call(() -> dao.wordExists("run")));
        assertFalse(call(() -> dao.wordExists("qwerty")));
        // A prefix returns its matches in alphabetical order.
        assertEquals(Arrays.asList("sad", "sea", "see", "slow", "small", "sun"), call(() -> dao.getSuggestions("s")));
        // An empty prefix still returns rows, exactly 10 of them, unlike lookUpWord("") further
        // down, which returns none.
        assertEquals(10, call(() -> dao.getSuggestions("")).size());
        String random = call(dao::getRandomWord);
        assertTrue(call(() -> dao.wordExists(random)));
    }

    @Test
    public void entriesComeFromTheirTableAndCleanUpDropsOnlyWordlessRows() throws Exception {
        DictionaryDatabase db = DictionaryDatabase.getInstance(context);
        EntryDao dao = db.dictionaryDao();
        // Words up to and including the letter L, shown here with a capital "Light", map to the
        // first table, and words from m onwards map to the second.
        assertEquals("entries_less_equal_to_L", EntryDao.tableOf("Light"));
        assertEquals("entries_greater_than_L", EntryDao.tableOf("mammal"));
        List<Entry> light = call(() -> dao.getEntries("light"));
        // "light" has two entries: the noun comes first and the second carries the comparative
        // forms.
        assertEquals(2, light.size());
        assertEquals("n", light.get(0).entryPartOfSpeech);
        assertEquals("lighter,lightest", light.get(1).entryCompare);
        List<Entry> run = call(() -> dao.getEntries("run"));
        assertEquals(Arrays.asList("v", "n"), Arrays.asList(run.get(0).entryPartOfSpeech, run.get(1).entryPartOfSpeech));
        assertEquals("runs,running,ran,run", run.get(0).entryTenses);
        // Definitions are stored as one string separated by '|', and "run" as a verb has four of
        // them.
        assertEquals(4, run.get(0).entryDefinitions.split("\\|").length);
        // An unknown word gives an empty list, not null.
        assertTrue(call(() -> dao.getEntries("unknown")).isEmpty());
        assertEquals(Arrays.asList("dark", "day", "dog"), call(() -> dao.lookUpWord("d")));
        assertEquals(Arrays.asList("walk", "water"), call(() -> dao.lookUpWord("wa")));
        assertTrue(call(() -> dao.lookUpWord("")).isEmpty());

        // Each table gets two extra rows, one whose entry_word is null and one whose entry_word is
        // empty. Only the first table's count is checked to have risen by 2. After cleanUp all
        // three counts must match the starting ones exactly, so cleanUp removes those rows and
        // nothing else, and "apple" keeps its single entry.
        List<Long> before = call(() -> counts(db));
        run(() -> {
            for (String table : TABLES) {
                db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `" + table + "` (entry_word) VALUES (?), (?)", new Object[] {null, ""});
            }
        });
        assertEquals(before.get(0) + 2, (long) call(() -> counts(db)).get(0));
        run(dao::cleanUp);
        assertEquals(before, call(() -> counts(db)));
        assertEquals(1, call(() -> dao.getEntries("apple")).size());
    }

    /**
     * COUNT(*) always returns one row, so moveToFirst always finds a row. Try-with-resources
     * closes each cursor before the next table is counted.
     */
    private static List<Long> counts(DictionaryDatabase db) {
        List<Long> counts = new ArrayList<>();
        for (String table : TABLES) {
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM `" + table + "`", null)) {
                cursor.moveToFirst();
                counts.add(cursor.getLong(0));
            }
        }
        return counts;
    }
}
