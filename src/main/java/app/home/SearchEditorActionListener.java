package app.home;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final DictionaryFragment fragment;

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final DictionaryFragment fragment = this.fragment;
        // 3 is EditorInfo.IME_ACTION_SEARCH. Blank queries return false and are not consumed, so
        // the default editor handling applies.
        if (actionId == 3) {
            final String query = fragment.searchBox.getText().toString().trim();
            if (!query.isEmpty()) {
                new r6.b_2(new r6.d_2(new r6.c_2(new SearchCallable(fragment, query)).y(v6.a_2.a), j6.b_2.a()), new SearchResultConsumer(fragment, query)).v();
                return true;
            }
        }
        return false;
    }

    public SearchEditorActionListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
