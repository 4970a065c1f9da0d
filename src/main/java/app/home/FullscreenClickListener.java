/*
 * Opens a fresh DictionaryFragment with no arguments through MainActivity.showFragment.
 */
package app.home;

import android.view.View;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class FullscreenClickListener implements View.OnClickListener
{
    public final MainFragment fragment;

    @Override
    public final void onClick(final View view) {
        // Without a word in its arguments the dictionary shows the initial words.
        ((MainActivity)this.fragment.requireActivity()).showFragment(new DictionaryFragment(), true);
    }

    public FullscreenClickListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
