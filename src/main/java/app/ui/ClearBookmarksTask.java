/*
 * Deletes all bookmarks on a background thread, then has the activity reload its bookmark list.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

public final class ClearBookmarksTask implements Runnable {

    public final BookmarkActivity activity;

    public ClearBookmarksTask(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BookmarkDatabase.getInstance(activity).bookmarkDao().deleteAll();
        // Posted only after deleteAll returns, so the reload reads the emptied table;
        // runOnUiThread makes loadBookmarks run on the UI thread.
        activity.runOnUiThread(new RefreshBookmarksTask(activity));
    }
}
