/*
 * Asks the bookmark database whether one word is bookmarked, on whatever thread calls it. It is a
 * Callable so that a Single can run the query on a background scheduler.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import java.util.concurrent.Callable;

public final class BookmarkCheckCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        return BookmarkDatabase.getInstance(this.fragment.requireContext()).bookmarkDao().isBookmarked(this.word);
    }

    public BookmarkCheckCallable(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
