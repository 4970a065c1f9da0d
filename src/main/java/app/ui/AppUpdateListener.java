package app.ui;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

/**
 * The update flow is only considered when info.a equals 2.
 */
public final class AppUpdateListener implements r5.c_2 {

    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object appUpdateInfo) {
        g5.a_2 info = (g5.a_2) appUpdateInfo;
        if (info.a == 2) {
            // required-property check of the update options; both are always set here
            byte checkFlags = (byte) ((byte) (0 | 1) | 2);
            if (checkFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((checkFlags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((checkFlags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // The update starts only when info.a returns non-null for these options; the start
            // call passes true instead of false.
            if (info.a(new g5.p_2(1, false)) != null) {
                g5.b_2 updateManager = activity.appUpdateManager;
                // startFlags is also always 3, so this exception is never thrown.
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
                updateManager.a(info, activity, new g5.p_2(1, true));
            }
        }
    }
}
