/*
 * On click, loads all bookmark words on the io scheduler and passes them to ShareBookmarksConsumer
 * on the main thread, which starts the share chooser. Each click runs a new query.
 */
package app.ui;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class ShareBookmarksListener implements View.OnClickListener {

    public final BookmarkActivity activity;

    public ShareBookmarksListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookmarkWordsCallable wordsCallable = new BookmarkWordsCallable(activity);
        ShareBookmarksConsumer consumer = new ShareBookmarksConsumer(activity);
        Single.fromCallable(wordsCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(consumer).subscribe();
    }
}
