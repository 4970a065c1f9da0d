/*
 * Maps each drawer menu id to an action on the hosting MainActivity: swapping in the home or
 * dictionary fragment, opening bookmarks, toggling the activate switch, replaying the tutorial or
 * sharing the app.
 */
package navigation;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.home.DictionaryFragment;
import app.home.MainFragment;

import com.google.android.material.navigation.NavigationView;
import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;

/**
 * Runs the drawer menu's items; every item closes the drawer.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Home drops the word screens above it, so back then leaves the app.
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Runs after the pop, so the new home screen lands on an empty back stack; the
            // dictionary screen below passes true instead.
            activity.showFragment(new MainFragment(), false);
        } else if (id == R.id.nav_dictionary) {
            activity.showFragment(new DictionaryFragment(), true);
        } else if (id == R.id.nav_bookmarks) {
            activity.startActivity(new Intent(activity, BookmarkActivity.class));
        } else if (id == R.id.nav_activate) {
            // The switch's own listener does the work; a disabled switch stays as it is.
            if (activity.activateSwitch.isEnabled()) {
                activity.activateSwitch.toggle();
            }
        } else if (id == R.id.nav_tutorial) {
            activity.showTutorial();
        } else if (id == R.id.nav_share) {
            // The shared text ends with the running package name, so it follows whatever
            // application id is installed.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "A dictionary that floats over your apps: https://play.google.com/store/apps/details?id="
                            + activity.getPackageName());
            // A chooser is shown every time, so no default share target is used.
            activity.startActivity(Intent.createChooser(intent, "share using..."));
        }
        // Reached for every id, unknown ones included, so the drawer always closes.
        activity.drawerLayout.closeDrawers();
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }
}
