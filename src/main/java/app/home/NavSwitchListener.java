/*
 * Mirrors a drawer switch onto the main fragment's activate and deactivate radio buttons.
 */
package app.home;

import android.widget.CompoundButton;

/**
 * Checks the radio button that matches the drawer switch, so ActivateToggleListener does the work.
 */
public final class NavSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final MainFragment fragment;

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        final MainFragment fragment = this.fragment;
        (isChecked ? fragment.activateButton : fragment.deactivateButton).setChecked(true);
    }

    public NavSwitchListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
