/*
 * When called, returns the result of getAllBookmarks from the BookmarkDatabase DAO, using the
 * activity as the database context; the query runs on whatever thread calls it.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import java.util.concurrent.Callable;

public final class BookmarkCountCallable implements Callable {
    public final BookmarkActivity activity;

    public BookmarkCountCallable(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(){
        return BookmarkDatabase.getInstance(activity).bookmarkDao().getAllBookmarks();
    }
}
