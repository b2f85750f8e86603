/*
 * Drives radio playback from intents sent to this started service, acting on the MediaPlayer held
 * in the shared application object. Each action handled in onStartCommand changes the player and
 * then rebuilds one ongoing foreground notification. The start-foreground and play actions show
 * Pause and Close buttons, and the pause action shows Play and Close. Every button sends an intent
 * back to this same service, so the notification loops control through onStartCommand. The station
 * travels as the "radio" parcelable extra on every intent, so each rebuild can redraw the station
 * name and subtitle.
 */
package com.garronia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioStation;
import com.garronia.single_theme.SplashActivity;

public class RadioOnlineService extends Service implements MediaPlayer.OnPreparedListener {

    /**
     * Set in onCreate and read by every branch below to reach the shared player; it is not owned
     * by this service.
     */
    private MyApplication app;

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not offered, so only intents passed to startService reach this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (MyApplication) getApplication();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts the application's shared player, not the player argument, so it only acts as
        // expected when this listener is registered on that same instance.
        app.mediaPlayer.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service may be restarted by the system without an intent
        if (intent == null || intent.getAction() == null) {
            // Returning START_STICKY here keeps the service eligible for further restarts without
            // touching the player or the notification.
            return START_STICKY;
        }

        // A null action has already returned above, so none of the equals calls in this chain can
        // meet a null action.
        if (intent.getAction().equals("com.garronia.service.action.startforeground")) {
            RadioStation station = intent.getExtras().getParcelable("radio");
            // With no station there is nothing to show, so no notification is posted and the
            // system is told not to restart the service for this command.
            if (station == null) return START_NOT_STICKY;
            Intent notificationIntent = new Intent(this, SplashActivity.class);
            notificationIntent.putExtra("radio", station);
            notificationIntent.setAction("com.garronia.service.action.main");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // CLEAR_TASK, available from API 11, makes a tap on the notification open the
                // splash screen in a fresh task; older devices only get NEW_TASK.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
            // rebuild and swaps in the current station extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent pauseIntent = new Intent(this, RadioOnlineService.class);
            pauseIntent.putExtra("radio", station);
            pauseIntent.setAction("com.garronia.service.action.pause");
            // Pause and close both target this service with request code 0. They stay
            // distinct PendingIntents only because their actions differ, since extras are not
            // compared. An existing match has its extras replaced with the current ones.
            PendingIntent pPauseIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent closeIntent = new Intent(this, RadioOnlineService.class);
            closeIntent.putExtra("radio", station);
            closeIntent.setAction("com.garronia.service.action.close");
            PendingIntent pCloseIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The icon is decoded on every rebuild and scaled to 128 by 128 pixels without
            // filtering for the large icon.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(station.name)
                    .setTicker(station.name)
                    .setContentText(station.subtitle)
                    .setSmallIcon(R.drawable.icon)
                    .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .addAction(android.R.drawable.ic_media_pause, "Pause", pPauseIntent)
                    .addAction(android.R.drawable.ic_delete, "Close", pCloseIntent);
            // Priority is applied only from Jelly Bean, the level checked here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
            Notification notification = notificationBuilder.build();

            // Every branch posts under id 101, so each rebuild replaces the same notification
            // instead of adding a new one.
            startForeground(101, notification);
        } else if (intent.getAction().equals("com.garronia.service.action.prev")) {
            // not handled
        } else if (intent.getAction().equals("com.garronia.service.action.play")) {
            RadioStation station = intent.getExtras().getParcelable("radio");
            // Same contract as the start-foreground branch: the station extra is required before
            // anything is changed.
            if (station == null) return START_NOT_STICKY;
            // Play stream
            if (!app.mediaPlayer.isPlaying()) {
                try {
                    app.mediaPlayer.start();
                } catch (Exception e) {
                    stopForeground(true);
                    stopSelf();
                    e.printStackTrace();
                }
            }
            // The notification is rebuilt exactly as in the start-foreground branch, with Pause
            // and Close buttons.
            Intent notificationIntent = new Intent(this, SplashActivity.class);
            notificationIntent.putExtra("radio", station);
            notificationIntent.setAction("com.garronia.service.action.main");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent closeIntent = new Intent(this, RadioOnlineService.class);
            closeIntent.putExtra("radio", station);
            closeIntent.setAction("com.garronia.service.action.close");
            PendingIntent pCloseIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent pauseIntent = new Intent(this, RadioOnlineService.class);
            pauseIntent.putExtra("radio", station);
            pauseIntent.setAction("com.garronia.service.action.pause");
            PendingIntent pPauseIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(station.name)
                    .setTicker(station.name)
                    .setContentText(station.subtitle)
                    .setSmallIcon(R.drawable.icon)
                    .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .addAction(android.R.drawable.ic_media_pause, "Pause", pPauseIntent)
                    .addAction(android.R.drawable.ic_delete, "Close", pCloseIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
            Notification notification = notificationBuilder.build();

            startForeground(101, notification);

        } else if (intent.getAction().equals("com.garronia.service.action.pause")) {
            Log.i("RadioOnlineService", "Clicked Pause");

            RadioStation station = intent.getExtras().getParcelable("radio");
            if (station == null) return START_NOT_STICKY;

            // Pause is only called while the player is running, so a repeated pause tap is
            // ignored.
            if (app.mediaPlayer.isPlaying()) {
                app.mediaPlayer.pause();
            }

            Intent notificationIntent = new Intent(this, SplashActivity.class);
            notificationIntent.putExtra("radio", station);
            notificationIntent.setAction("com.garronia.service.action.main");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent pauseIntent = new Intent(this, RadioOnlineService.class);
            pauseIntent.putExtra("radio", station);
            // Despite the variable name, this intent carries the play action, so the button shown
            // after pausing resumes playback.
            pauseIntent.setAction("com.garronia.service.action.play");
            PendingIntent pPauseIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent closeIntent = new Intent(this, RadioOnlineService.class);
            closeIntent.putExtra("radio", station);
            closeIntent.setAction("com.garronia.service.action.close");
            PendingIntent pCloseIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(station.name)
                    .setTicker(station.name)
                    .setContentText(station.subtitle)
                    .setSmallIcon(R.drawable.icon)
                    .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .addAction(android.R.drawable.ic_media_play, "Play", pPauseIntent)
                    .addAction(android.R.drawable.ic_delete, "Close", pCloseIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
            Notification notification = notificationBuilder.build();
            startForeground(101, notification);

        } else if (intent.getAction().equals("com.garronia.service.action.next")) {
            // not handled
        } else if (intent.getAction().equals("com.garronia.service.action.stopforeground")) {
            // Only the notification and the service are stopped here; the shared player is left as
            // it is.
            stopForeground(true);
            stopSelf();
        } else if (intent.getAction().equals("com.garronia.service.action.close")) {
            // The player is stopped, released and cleared only while it is playing, so a paused
            // player stays allocated.
            if (app != null && app.mediaPlayer != null && app.mediaPlayer.isPlaying()) {
                app.mediaPlayer.stop();
                app.mediaPlayer.release();
                app.mediaPlayer = null;
            }

            stopForeground(true);
            stopSelf();
        }
        // Unknown actions, including the unhandled prev and next, also end here and keep the
        // service sticky.
        return START_STICKY;
    }
}
