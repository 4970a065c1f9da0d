/*
 * Wraps a blocking database read of one word's entries in a Callable, so that it can be scheduled
 * off the main thread.
 */
package adapter;

import android.content.Context;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;
import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the entries of word for one page. EntryAdapter runs it off the main thread.
 */
public final class EntryLoader implements Callable<List<Entry>> {

    public final Context context;
    public final String word;

    public EntryLoader(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    @Override
    public final List<Entry> call() {
        // Blocks until the query returns. The entries come back in entry_id order, as EntryDao
        // states.
        return DictionaryDatabase.getInstance(context)
                .dictionaryDao().getEntries(word);
    }
}
