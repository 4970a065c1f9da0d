/*
 * On click, toggles the activity's navigation drawer: if the start drawer is open the drawers are
 * closed, otherwise the start drawer is opened.
 */
package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class DrawerToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 8388611 is Gravity.START
        // A missing start drawer counts as not open, taking the else branch.
        boolean open = activity.drawerLayout.isDrawerOpen(GravityCompat.START);
        DrawerLayout layout = activity.drawerLayout;
        if (open) {
            // closeDrawers closes every drawer in the layout, not only the start one.
            layout.closeDrawers();
        } else {
            layout.openDrawer(GravityCompat.START);
        }
    }
}
