/*
 * Turns an incoming push message bundle into a system notification that opens the splash screen,
 * carrying the message's type and item id. The bundle must hold a numeric "type"; messages without
 * it are dropped. An optional "image_url" switches the notification to a big-picture style. The
 * current time in milliseconds serves as the notification id, the pending intent request code and
 * the shown time, so each message gets its own notification. Any failure, including a non-numeric
 * type or an image load error, is caught and only printed.
 */
package com.garronia.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.SplashActivity;
import com.garronia.util.ImageLoader;

import java.util.Calendar;

public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        try {
            // May be null; it is passed to setContentText as it is.
            String message = bundle.getString("message");
            if (bundle.getString("type") != null) {
                // A non-numeric type throws NumberFormatException, which the outer catch absorbs,
                // so no notification is posted for that message.
                int notificationType = Integer.parseInt(bundle.getString("type"));
                String notificationItemId = bundle.getString("ref_id");
                Bitmap bmImg = null;
                // The image is fetched only for a non-null, non-empty URL, and the bitmap is
                // obtained before the notification is built. A null result falls back to the plain
                // style.
                if (bundle.getString("image_url") != null && !bundle.getString("image_url").equals("")) {
                    bmImg = ImageLoader.loadBitmap(bundle.getString("image_url"));
                }
                // Casting to int keeps only the low 32 bits, but messages even one millisecond
                // apart still get different ids and request codes, so they do not replace each
                // other.
                long notificationCode = Calendar.getInstance().getTimeInMillis();
                NotificationManager manager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Intent intent = new Intent(this, SplashActivity.class);
                // Both extras travel with the tap into SplashActivity; the item id is a string and
                // is null when "ref_id" is absent.
                intent.putExtra("notification_type", notificationType);
                intent.putExtra("notification_item_id", notificationItemId);
                if (intent != null) {
                    // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11. Older versions therefore
                    // get only NEW_TASK plus CLEAR_TOP.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request
                    // code, so the extras delivered on tap are the ones set here.
                    PendingIntent contentIntent = PendingIntent
                            .getActivity(this, (int) notificationCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    NotificationCompat.Builder notificationBuilder;

                    // The two builders differ only in the BigPictureStyle added when an image was
                    // loaded.
                    if (bmImg != null) {

                        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                                .setSmallIcon(R.drawable.icon)
                                .setContentTitle(getString(R.string.app_name))
                                .setContentIntent(contentIntent)
                                .setAutoCancel(true)
                                .setContentText(message)
                                .setWhen(notificationCode)
                                .setStyle(new NotificationCompat.BigPictureStyle()
                                        .bigPicture(bmImg))
                                .setSound(defaultSound);

                    } else {

                        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                                .setSmallIcon(R.drawable.icon)
                                .setContentTitle(getString(R.string.app_name))
                                .setContentIntent(contentIntent)
                                .setAutoCancel(true)
                                .setContentText(message)
                                .setWhen(notificationCode)
                                .setSound(defaultSound);
                    }

                    // In app-preview mode the notification is built but never posted.
                    if (!((MyApplication) getApplicationContext()).isAppPreview) {
                        manager.notify((int) notificationCode, notificationBuilder.build());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
