package app.ui;

import android.view.View;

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
        View drawer = activity.drawerLayout.e(8388611);
        // A missing start drawer counts as not open, taking the else branch.
        boolean open = drawer != null ? DrawerLayout.n(drawer) : false;
        DrawerLayout layout = activity.drawerLayout;
        // The branch depends only on the drawer's state at the moment of the click.
        if (open) {
            layout.c();
        } else {
            layout.r();
        }
    }
}
