/*
 * Handles one of two results, chosen by kind, and target must match the kind. Kind 0 expects a
 * BookmarkActivity and a List of bookmarks; any other kind expects a MainFragment.
 */
package app.ui;

import adapter.BookmarkAdapter;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;

import app.home.MainFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result){
        switch (kind) {
            case 0:
                BookmarkActivity activity = (BookmarkActivity) target;
                // A new adapter is built for each result, and its listener is set before it is
                // attached to bookmarkList.
                BookmarkAdapter adapter = new BookmarkAdapter(activity, (List) result);
                adapter.listener = new BookmarkAdapterListener(activity);
                activity.bookmarkList.setAdapter(adapter);
                break;
            default:
                // on error the fragment is replaced by a fresh one
                MainFragment fragment = (MainFragment) target;
                ((MainActivity) fragment.requireActivity()).showFragment(new MainFragment(), true);
        }
    }
}
