/*
 * Toggles the bookmark for the word on the dictionary page being shown. Removal first fetches the
 * stored Bookmark on the io scheduler, then BookmarkRemoveConsumer deletes it and flips the icon
 * on the main thread. Adding inserts in the background but updates the icon and flag at once.
 * Either way, a toast reports the change.
 */
package app.home;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.mellavo.fldfloatingdictionary.R;

import app.bookmarks.Bookmark;
import app.floating.dictionary.UiHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BookmarkClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        // The words list and the pager share indices, so the current page position picks its word.
        final String word = fragment.words.get(fragment.viewPager.getCurrentItem());
        Context context;
        String message;
        if (fragment.isBookmarked) {
            Single.fromCallable(new BookmarkFetchCallable(fragment, word)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new BookmarkRemoveConsumer(fragment)).subscribe();
            context = fragment.requireContext();
            message = "bookmark removed";
        }
        else {
            final Bookmark bookmark = new Bookmark(word);
            AsyncTask.execute(new AddBookmarkRunnable(fragment, bookmark));
            fragment.bookmarkImage.setImageResource(R.drawable.ic_bookmark);
            // Set here rather than after the insert, so a second tap right away takes the removal
            // path.
            fragment.isBookmarked = true;
            context = fragment.requireContext();
            message = "bookmark added";
        }
        UiHelper.showToast(context, message);
    }

    public BookmarkClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
