/*
 * WorkManager job that picks a random dictionary word and posts a notification suggesting it.
 * Tapping the notification starts MainActivity with the word as an extra. doWork runs on
 * WorkManager's background thread, which is why the blocking database read is made there directly.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

/**
 * The "SuggestionWork": posts a notification suggesting a random word; its tap opens that word.
 */
public final class SuggestionWorker extends Worker {

    public SuggestionWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String word = DictionaryDatabase.getInstance(context).searchDao().getRandomWord();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating one again with the same id leaves
        // the existing channel in place, so this can run on every execution.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("suggestion", "Word suggestions",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("com.mellavo.fldfloatingdictionary.others.Extra", word);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every run reuse the same pending intent
        // and overwrite its extra with the latest word. FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 2 makes each run replace the previous suggestion instead of stacking
        // notifications. It also differs from the service's foreground id 1.
        manager.notify(2, new NotificationCompat.Builder(context, "suggestion")
                .setSmallIcon(R.drawable.ic_random)
                .setContentTitle("Word of the day: " + word)
                .setContentText("Tap to look up \"" + word + "\".")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
        // Always reports success, so WorkManager never retries the run.
        return Result.success();
    }
}
