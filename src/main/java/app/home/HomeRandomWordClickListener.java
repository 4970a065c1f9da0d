/*
 * Opens the dictionary on whatever word the clicked text view shows. It passes that word as the
 * argument of a new DictionaryFragment, and onCreateView of that fragment reads it.
 */
package app.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class HomeRandomWordClickListener implements View.OnClickListener
{
    public final MainFragment fragment;

    @Override
    public final void onClick(final View view) {
        // Opens the dictionary on the word shown in the clicked view.
        final DictionaryFragment dictionaryFragment = new DictionaryFragment();
        final Bundle bundle = new Bundle();
        // The clicked view is cast to TextView, so the listener must be set on one. The key is the
        // one DictionaryFragment reads.
        bundle.putString("com.mellavo.fldfloatingdictionary.others.Word", ((TextView)view).getText().toString());
        dictionaryFragment.setArguments(bundle);
        ((MainActivity)this.fragment.requireActivity()).showFragment(dictionaryFragment, true);
    }

    public HomeRandomWordClickListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
