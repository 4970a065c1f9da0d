package app.floating.dictionary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Builds PendingIntents that start a service in the foreground.
 */
public final class PendingIntentFactory {

    /**
     * Creates a {@link PendingIntent} that starts the given intent as a foreground service.
     *
     * The PendingIntent uses request code 0 and the {@link PendingIntent#FLAG_IMMUTABLE}
     * and {@link PendingIntent#FLAG_UPDATE_CURRENT} flags.
     *
     * @param context The {@link Context} from which to create the PendingIntent.
     * @param intent The {@link Intent} to start the foreground service.
     * @return A {@link PendingIntent} configured for starting a foreground service.
     */
    public static PendingIntent getForegroundServicePendingIntent(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call for a matching intent reuse
        // one PendingIntent and replace its extras. FLAG_IMMUTABLE keeps senders from changing the
        // intent.
        return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
