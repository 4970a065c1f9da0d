/*
 * Holds the BookmarkActivity and is set by ResultConsumer as the listener of each new
 * BookmarkAdapter.
 */
package app.ui;

import adapter.BookmarkAdapter;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class BookmarkAdapterListener implements BookmarkAdapter.BookmarkListener {
    public final BookmarkActivity activity;

    public BookmarkAdapterListener(BookmarkActivity activity) {
        this.activity = activity;
    }
}
