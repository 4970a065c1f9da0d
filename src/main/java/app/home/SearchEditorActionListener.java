/*
 * Handles the search key on the search box. A non-blank query is checked on the io scheduler by
 * SearchWordCallable, and WordFoundConsumer then shows the word or a not-found toast on the main
 * thread.
 */
package app.home;

import android.view.KeyEvent;
import android.widget.TextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final DictionaryFragment fragment;

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final DictionaryFragment fragment = this.fragment;
        // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions, and queries that are empty after
        // trimming, return false so the editor's default handling runs.
        if (actionId == 3) {
            final String query = fragment.searchBox.getText().toString().trim();
            if (!query.isEmpty()) {
                Single.fromCallable(new SearchWordCallable(fragment, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new WordFoundConsumer(fragment, query)).subscribe();
                return true;
            }
        }
        return false;
    }

    public SearchEditorActionListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
