/*
 * Receives GCM downstream messages and turns each one into a system notification that opens
 * MainActivity. onMessageReceived reads the "message" text and an optional "ddspid" value, then
 * hands both to generateNotification. That method puts "command" and "param_value" extras on the
 * MainActivity intent and derives the PendingIntent request code from ddspid. It then picks a
 * build path by API level and posts the notification under a random id.
 */
package com.caltaria.easyrambooster.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.caltaria.easyrambooster.MainActivity;
import com.caltaria.easyrambooster.R;

import java.util.Random;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Yields null when the bundle has no "message" key, and that null is passed on unchanged
        // as the notification text.
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        // Both branches fall through to the same notification code, so topic and direct messages
        // are handled alike.
        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }
        // Defaults to empty rather than null so putExtra and the later Integer.valueOf always
        // receive a string.
        String ddspid="";
        if(null!=data.getString("ddspid")){
            ddspid=data.getString("ddspid");
        }
        generateNotification(message,ddspid);
    }


    /**
     * Posts a one-shot notification under the fixed id 0, so each call replaces the previous one
     * instead of stacking.
     */
    private void sendNotification(String message) {
        Intent intent = new Intent(this, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; a second tap on the same
        // notification has no effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);


        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_gcm)
                .setContentTitle("GCM Message")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.getNotification());
    }

 @SuppressWarnings("deprecation")
    private  void generateNotification(String message,String ddspid) {
     Uri defaultSoundUri		= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int  icon			= R.drawable.ic_stat_gcm;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Initial notification object; on API levels below Jelly Bean it is replaced by the
        // NotificationCompat result further down.
        Notification notification = new Notification(icon, message, System.currentTimeMillis());
        String		 title		= getString(R.string.app_name);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("command", "Open_TV_From_Push");
        notificationIntent.putExtra("param_value", ddspid);
        // CLEAR_TOP plus SINGLE_TOP reuses a MainActivity already at the top, delivering the
        // extras through onNewIntent instead of creating a second instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // a missing or non-numeric id falls back to request code 0
        int requestCode = 0;
        try {
            // Notifications with different numeric ids get separate PendingIntents and keep their
            // own extras. The same request code reuses one, updated with the latest extras. For
            // example, id 42 gives request code 42.
            requestCode = Integer.valueOf(ddspid);
        } catch (NumberFormatException e) {
            requestCode = 0;
        }
        PendingIntent intent = PendingIntent.getActivity(this,requestCode, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

     // Stays null below Honeycomb; it is only read in the Jelly Bean branch, where the version
     // check guarantees it was built.
     Notification.Builder builder = null;
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         builder = new Notification.Builder(this);
         builder.setAutoCancel(false);
         builder.setTicker("Hallo, you have a new notification from " +getString(R.string.app_name) + ".");
         builder.setContentTitle(title);
         builder.setContentText(message);
         builder.setSmallIcon(R.drawable.ic_launcher);
         builder.setSound(defaultSoundUri);
         builder.setContentIntent(intent);
         builder.setOngoing(false);
     }

     // The two version checks are exclusive, below Jelly Bean and Jelly Bean or later, so exactly
     // one notify call runs per message.
     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
         notification = new NotificationCompat.Builder(this).setSmallIcon(icon).setTicker(message)
                 .setContentTitle(title).setContentText(message).setContentIntent(intent).getNotification();
         // Auto-cancel removes the notification when tapped, and the default flags add the system
         // sound and vibration.
         notification.flags |= Notification.FLAG_AUTO_CANCEL;
         notification.defaults |= Notification.DEFAULT_SOUND;
         notification.defaults |= Notification.DEFAULT_VIBRATE;

         Random r = new Random();
         int Low = 10;
         int High = 20000;
         // nextInt(19990) returns 0 to 19989, so ids span 10 to 19999; for example, 0 gives 10 and
         // 19989 gives 19999. A random id keeps successive messages from replacing each other,
         // though two draws can still collide.
         int notificationId = r.nextInt(High-Low) + Low;
         Log.v("notification unique id",String.valueOf(notificationId));
         notificationManager.notify(notificationId, notification);
     }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            Random r = new Random();
            int Low = 10;
            int High = 20000;
            int notificationId = r.nextInt(High-Low) + Low;
            Log.v("notification unique id",String.valueOf(notificationId));
            // Posts the platform builder's result, carrying the content intent and sound set
            // above, under the same random id range.
            notificationManager.notify(notificationId, builder.build());
        } // JELLY_BEAN

    }







}
