/*
 * When a dropdown suggestion is picked, shows that word in the pager through showWord and hides
 * the keyboard. The item's toString is used as the word to show.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.hideKeyboard;

import android.view.View;
import android.widget.AdapterView;

public final class SuggestionClickListener implements AdapterView.OnItemClickListener {

    public final FloatingDictionaryPopup popup;

    public SuggestionClickListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, View view, int position, long id) {
        popup.showWord(adapterView.getItemAtPosition(position).toString());
        hideKeyboard(popup.context, popup.searchInput);
    }
}
