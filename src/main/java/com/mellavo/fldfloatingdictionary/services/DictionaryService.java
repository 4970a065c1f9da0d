/*
 * Runs the floating dictionary as a foreground service. onCreate registers the notification
 * channel and goes foreground with a notification whose tap sends ACTION_STOP back to this
 * service. It then sets UiHelper's night flag from the current configuration and builds the popup.
 * onStartCommand stops the service when it receives that action, and onDestroy removes the popup's
 * root view from the window manager.
 */
package com.mellavo.fldfloatingdictionary.services;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.mellavo.fldfloatingdictionary.R;

import app.floating.dictionary.FloatingDictionaryPopup;
import app.floating.dictionary.PendingIntentFactory;
import app.floating.dictionary.UiHelper;

/**
 * Foreground service that shows the floating dictionary popup while it runs. Tapping its
 * notification stops it.
 */
public final class DictionaryService extends Service {

    /**
     * Action of the intent the notification sends. onStartCommand stops the service when it sees
     * this action.
     */
    public static final String ACTION_STOP = "com.mellavo.fldfloatingdictionary.services.STOP";
    public static final String CHANNEL_ID = "floating_dictionary";

    public FloatingDictionaryPopup popup;

    /**
     * startForegroundService requires the service to call startForeground shortly afterwards,
     * which onCreate does.
     */
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, DictionaryService.class));
    }

    /**
     * Returns true if any reported running service has exactly this class name. Integer.MAX_VALUE
     * asks for the whole list.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent stopIntent = new Intent(this, DictionaryService.class).setAction(ACTION_STOP);
        // Id 1 is the foreground notification's id, and startForeground requires it to be
        // non-zero.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Tap to close the floating dictionary")
                .setContentIntent(PendingIntentFactory.getForegroundServicePendingIntent(this, stopIntent))
                .build());
        // The popup picks its day or night layouts from this flag.
        UiHelper.isNightMode = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Built last, after the night flag is set, because the popup reads that flag to choose its
        // layouts.
        popup = new FloatingDictionaryPopup(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null on a system restart. START_NOT_STICKY keeps the service from
        // being restarted after it is killed.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        // rootView is still null if the popup was never built; that error is ignored too.
        try {
            popup.windowManager.removeView(popup.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
