/*
 * Handles the result of an app update query. When an update is available and the immediate update
 * type is allowed, it starts the immediate update flow on the activity's update manager. Both the
 * check and the start are preceded by a guard that throws IllegalStateException naming each
 * required property whose bit is missing.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class AppUpdateListener implements OnSuccessListener {

    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object appUpdateInfo) {
        // The cast throws ClassCastException if this listener is attached to a task that yields
        // anything other than AppUpdateInfo.
        AppUpdateInfo info = (AppUpdateInfo) appUpdateInfo;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // required-property check of the update options; both are always set here
            byte checkFlags = (byte) ((byte) (0 | 1) | 2);
            if (checkFlags != 3) {
                StringBuilder builder = new StringBuilder();
                // Bit 1 stands for appUpdateType and bit 2 for allowAssetPackDeletion; each clear
                // bit adds its name to the message.
                if ((checkFlags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((checkFlags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            if (info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build())) {
                AppUpdateManager updateManager = activity.appUpdateManager;
                // OR-ing 1 and 2 gives 3, and OR-ing 2 again leaves 3, so the guard below appends
                // no names.
                byte startFlags = (byte) ((byte) ((byte) (0 | 1) | 2) | 2);
                if (startFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((startFlags & 1) == 0) {
                        builder.append(" appUpdateType");
                    }
                    if ((startFlags & 2) == 0) {
                        builder.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                }
                // The activity is passed as the host for the update flow's screens.
                updateManager.startUpdateFlow(info, activity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build());
            }
        }
    }
}
