/*
 * When called, returns the bookmark DAO's getAllWords result; ShareBookmarksListener runs it on
 * the io scheduler so the query stays off the main thread.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import java.util.concurrent.Callable;

public final class BookmarkWordsCallable implements Callable {

    public final BookmarkActivity activity;


    public BookmarkWordsCallable(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(){
        return BookmarkDatabase.getInstance(activity).bookmarkDao().getAllWords();
    }
}
