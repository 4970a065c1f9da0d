/*
 * Inserts one bookmark into the bookmark database. BookmarkClickListener runs it through
 * AsyncTask.execute, so the write stays off the main thread.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import app.bookmarks.Bookmark;

public final class AddBookmarkRunnable implements Runnable
{
    public final Bookmark bookmark;
    public final DictionaryFragment fragment;

    @Override
    public final void run() {
        final DictionaryFragment fragment = this.fragment;
        final Bookmark bookmark = this.bookmark;
        // The context is taken when the task runs, so requireContext throws if the fragment has
        // been detached by then.
        BookmarkDatabase.getInstance(fragment.requireContext()).bookmarkDao().insert(bookmark);
    }

    public AddBookmarkRunnable(final DictionaryFragment fragment, final Bookmark bookmark) {
        this.fragment = fragment;
        this.bookmark = bookmark;
    }
}
