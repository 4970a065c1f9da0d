/*
 * Looks up the stored bookmark row of one word inside a Callable, so it can run off the main
 * thread. It yields null when the word has no bookmark.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import java.util.concurrent.Callable;

public final class BookmarkFetchCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        // requireContext throws if the fragment has been detached by the time the call runs.
        return BookmarkDatabase.getInstance(this.fragment.requireContext()).bookmarkDao().getBookmark(this.word);
    }

    public BookmarkFetchCallable(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
