/*
 * Reloads the activity's bookmark list by calling loadBookmarks; ClearBookmarksTask posts it with
 * runOnUiThread after deleting all bookmarks.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class RefreshBookmarksTask implements Runnable {

    public final BookmarkActivity activity;

    public RefreshBookmarksTask(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBookmarks();
    }
}
