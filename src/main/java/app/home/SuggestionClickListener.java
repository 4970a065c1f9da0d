/*
 * Opens the suggestion the user picks from the search box list, using the item's toString as the
 * word, then hides the soft keyboard from the search box. The adapter's items must render the
 * plain word through toString for showWord to find it.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import app.floating.dictionary.UiHelper;

public final class SuggestionClickListener implements AdapterView.OnItemClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final DictionaryFragment fragment = this.fragment;
        fragment.showWord(adapterView.getItemAtPosition(position).toString());
        UiHelper.hideKeyboard(fragment.requireContext(), fragment.searchBox);
    }

    public SuggestionClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
