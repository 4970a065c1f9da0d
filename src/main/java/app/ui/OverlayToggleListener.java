/*
 * Starts or stops DictionaryService when the activity's switch changes, and after each action sets
 * the switch to whether the service is actually running. Starting needs overlay permission;
 * without it the activity asks for that permission instead.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public OverlayToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (Settings.canDrawOverlays(activity)) {
                DictionaryService.start(activity);
                // setChecked calls this listener again only when the reported state differs from
                // the switch's current value.
                activity.activateSwitch.setChecked(DictionaryService.isServiceRunning(activity, DictionaryService.class));
            } else {
                activity.requestOverlayPermission();
            }
        } else {
            try {
                activity.stopService(new Intent(activity, DictionaryService.class));
                activity.activateSwitch.setChecked(DictionaryService.isServiceRunning(activity, DictionaryService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
