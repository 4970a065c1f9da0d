package app.ui;

import android.view.View;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class ShareBookmarksListener implements View.OnClickListener {

    public final BookmarkActivity activity;

    public ShareBookmarksListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Builds a chain from BookmarkWordsCallable to ShareBookmarksConsumer, which turns the
        // word list into a share intent.
        BookmarkWordsCallable wordsCallable = new BookmarkWordsCallable(activity);
        r6.e_2 single = new r6.c_2<>(wordsCallable).y(v6.a_2.a);
        k6.a_2 mainScheduler = j6.b_2.a();
        r6.d_2 observed = new r6.d_2<>(single, mainScheduler);
        ShareBookmarksConsumer consumer = new ShareBookmarksConsumer(activity);
        new r6.b_2<>(observed, consumer).v();
    }
}
