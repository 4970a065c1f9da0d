/*
 * Receives the Bookmark fetched for the current word on the main thread and queues its deletion on
 * AsyncTask's executor. It switches the fragment to the unbookmarked icon and state without
 * waiting for the delete to finish.
 */
package app.home;

import android.os.AsyncTask;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import app.bookmarks.Bookmark;

import io.reactivex.rxjava3.functions.Consumer;

public final class BookmarkRemoveConsumer implements Consumer
{
    public final DictionaryFragment fragment;

    @Override
    public final void accept(final Object o) {
        final DictionaryFragment fragment = this.fragment;
        // The Single's value must be a Bookmark, or this cast throws ClassCastException.
        final Bookmark bookmark = (Bookmark)o;
        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                BookmarkDatabase.getInstance(fragment.requireContext()).bookmarkDao().delete(bookmark);
            }
        });
        fragment.bookmarkImage.setImageResource(R.drawable.ic_unbookmark);
        fragment.isBookmarked = false;
    }

    public BookmarkRemoveConsumer(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
