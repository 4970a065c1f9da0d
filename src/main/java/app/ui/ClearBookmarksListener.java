/*
 * On click, hands a ClearBookmarksTask to AsyncTask's background executor, so neither the delete
 * nor the reload that follows it blocks the click handler.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class ClearBookmarksListener implements View.OnClickListener {


    public final BookmarkActivity activity;

    public ClearBookmarksListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AsyncTask.execute(new ClearBookmarksTask(activity));
    }
}
