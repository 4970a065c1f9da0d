/*
 * Asks the hosting MainActivity to show its tutorial on any click.
 */
package app.home;

import android.view.View;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class NoteClickListener implements View.OnClickListener
{
    public final MainFragment fragment;

    @Override
    public final void onClick(final View view) {
        ((MainActivity)this.fragment.requireActivity()).showTutorial();
    }

    public NoteClickListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
