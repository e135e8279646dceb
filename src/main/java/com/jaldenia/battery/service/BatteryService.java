/*
 * Runs as a service that listens for battery-change broadcasts and turns the readings into the
 * app's single status notification or an activity launch. onCreate registers a
 * BatteryStatusReceiver built with this service, and onDestroy unregisters it, so the two calls
 * must stay paired. The two launch methods ask ForegroundChecker first and only start an activity
 * when the app is not in front. The two notification methods use the resources loaded in onCreate
 * and post under one shared id, so each new notification replaces the last.
 */
package com.jaldenia.battery.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jaldenia.battery.BatteryStatusReceiver;
import com.jaldenia.battery.ChargeActivity;
import com.jaldenia.battery.FirstActivity;
import com.jaldenia.battery.R;
import com.jaldenia.battery.process.ForegroundChecker;

import java.util.concurrent.ExecutionException;

public class BatteryService extends Service {

    /**
     * Empty binder: a binding client gets a handle back but no methods to call on this service.
     */
    public class LocalBinder extends Binder {}
    /**
     * Assigned only in onCreate. Both notification methods decode the launcher icon from it.
     */
    private Resources resources;
    /**
     * Created in onCreate and set to null in onDestroy after unregistering, so it is non-null only
     * while the receiver is registered.
     */
    private BatteryStatusReceiver batteryReceiver;
    /**
     * Starts true and is cleared by launchChargeActivity once it has started ChargeActivity;
     * nothing in this class sets it back to true.
     */
    boolean active = true;
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind ( Intent intent ) {
        // Every client gets the same binder instance.
        return binder;
    }

    @Override
    public void onCreate()
    {
        batteryReceiver = new BatteryStatusReceiver(this);
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // battery state straight away, not only later changes.
        registerReceiver ( batteryReceiver, ifilter );

        resources = this.getResources();
    }

    @Override
    public void onDestroy()
    {
        // Must run before the reference is dropped. A receiver registered in onCreate and left
        // registered would outlive the service.
        unregisterReceiver ( batteryReceiver );
        batteryReceiver=null;
        super.onDestroy();
    }

    // Starts FirstActivity unless the app is already in the foreground
    public void launchFirstActivity() {
        try {
            // execute runs the check on a background thread, but get blocks this thread until the
            // check finishes, so the answer is known before deciding.
            boolean isFront = new ForegroundChecker().execute(getApplicationContext()).get();
            // An app already in front is left alone; FirstActivity is started only from the
            // background state.
            if (!isFront) {
                Intent in = new Intent(getApplicationContext(), FirstActivity.class);
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        } catch ( InterruptedException | ExecutionException e ) {
            // An interrupted or failed check is logged, and no activity is started.
            Log.d("Service", e.getMessage());
        }
    }

    // Starts ChargeActivity unless the app is already in the foreground
    public boolean launchChargeActivity() {
        try {
            // Same blocking foreground check as in launchFirstActivity.
            boolean isFront = new ForegroundChecker().execute(getApplicationContext()).get();
            if (!isFront) {
                Intent in = new Intent(getApplicationContext(), ChargeActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                // Records the launch. From now on this method returns false, whether or not it
                // launches again.
                active = false;
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.d("Service", e.getMessage());
        }
        // Returns true only while no call so far has started ChargeActivity. For example, a first
        // call with the app in the background launches and returns false. A later call with the
        // app in front launches nothing and still returns false. A failed check leaves the flag
        // unchanged.
        return this.active;
    }

    /**
     * Builds the discharging notification. The level chooses the title separator, the content info
     * and the subtext. The content text is the same health, temperature, voltage and technology
     * line at every level.
     */
    public void showBatteryNotification ( int level, String tech, float temp, String voltage, String health ) {
        try {
            // The upper-cased maker name goes into the low and critical subtexts.
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            int color = 0xFF0000;
            // Retrieving the application's icon
            int id = R.drawable.ic_launcher; // Icon of application
            // The launcher icon is decoded from resources on each call and used as the large icon.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
            NotificationCompat.Builder batteryNotification = new NotificationCompat.Builder(getApplicationContext());
            batteryNotification.setPriority(1);
            batteryNotification.setSmallIcon(R.drawable.heart);
            batteryNotification.setLargeIcon(bitmap);
            batteryNotification.setColor(color);
            // Branches are tested in this order: 100, 29, 20 to 28, 19, 10 to 18, 5 to 9, below 5,
            // then everything else. For example, level 25 fails the first two tests and lands in
            // the 20 to 28 branch with the low-battery subtext. Level 50 falls through to the last
            // branch.
            if (level == 100) {
                // At 100 only, the title joins with a space instead of ": ", and the content info
                // shows the full-battery string with 100%.
                batteryNotification.setContentTitle(getString(R.string.battery) + " " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(getString(R.string.batteryFull) + " - 100%");
                batteryNotification.setSubText(getString(R.string.niceDay));
            } else if (level == 29) {
                // Levels 10 through 29 are split over four branches that set identical text: the
                // low-battery warning plus a charge reminder naming the manufacturer. Any change
                // to that wording has to be made in each of the four.
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else if (level > 19 && level < 29) {
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else if (level == 19) {
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else if (level > 9 && level < 19) {
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else if (level > 4 && level < 10) {
                // From 9 down to 5, and in the next branch for anything under 5 including negative
                // values, the subtext switches to the critical warning.
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryCritical) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else if (level < 5) {
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryCritical) + " | " + getString(R.string.plesaeCharge) + " " + manufacturer + " " + getString(R.string.device));
            } else {
                // Levels 30 to 99, and any value above 100, end here with the ordinary subtext.
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.disCharging));
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.niceDay));
            }
            //Notification style
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Five lines for the expanded inbox view, in this order: status, health, temperature,
            // voltage, technology. The status line carries the disCharging string at every level,
            // 100 included.
            String[] event = new String[5];
            event[0] = getString(R.string.status) + level + "% - " + getString(R.string.disCharging);
            event[1] = getString(R.string.health) + ": " + health;
            event[2] = getString(R.string.temperature) + ": " + temp + " \u00B0C";
            event[3] = getString(R.string.voltage) + ": " + voltage + " V";
            event[4] = getString(R.string.technology) + ": " + tech;
            // Sets a title for the Inbox notification
            inboxStyle.setBigContentTitle(getString(R.string.app_name));
            // Adds the lines in index order, so the expanded view shows them in the order they
            // were filled.
            for (int i = 0; i < event.length; i++) {
                // Moves events into the expanded layout
                inboxStyle.addLine(event[i]);
            }
            batteryNotification.setStyle(inboxStyle);
            Intent intent = new Intent(this, FirstActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT is shared with the charging notification.
            // Both methods reuse one pending intent for FirstActivity and update it rather than
            // create another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            batteryNotification.setContentIntent(pendingIntent);
            // Tapping the notification opens FirstActivity and also removes the notification.
            batteryNotification.setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Both notification methods post with this same id, so a discharging notification
            // replaces a charging one, and the reverse, instead of stacking.
            int notificationId = 9999;
            notificationManager.notify(notificationId, batteryNotification.build());
        } catch (NullPointerException e) {
            // Every failure is logged and swallowed, so callers never see an exception; they
            // simply get no new notification. The first two handlers log in the same way, and only
            // the Throwable handler also prints the stack trace.
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the charging notification. ch_status affects the text only at level 100. At every
     * other level, mode appears in the title and the first expanded line.
     */
    public void showChargingNotification ( int level, String tech, float temp, String voltage, String health, String mode, String ch_status ) {
        try {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            int color = 0xFF0000;
            //Retrieving the application's icon
            int id = R.drawable.ic_launcher; // Icon of application
            Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
            NotificationCompat.Builder batteryNotification = new NotificationCompat.Builder(getApplicationContext());
            batteryNotification.setPriority(1);
            batteryNotification.setSmallIcon(R.drawable.heart);
            batteryNotification.setLargeIcon(bitmap);
            batteryNotification.setColor(color);
            if (level == 100) {
                // ch_status is compared with literal strings, so the caller must pass exactly
                // "Battery Full" or "Charging". Any other value takes the plain branch. A null
                // value throws here at level 100, is caught below and posts nothing.
                if (ch_status.equals("Battery Full")) {
                    batteryNotification.setContentTitle(getString(R.string.battery)+": " + level + "% ("+getString(R.string.batteryFull)+")");
                    batteryNotification.setContentText("Please Unplug your " + manufacturer + " device!");
                    batteryNotification.setContentInfo(getString(R.string.batteryFull)+" - 100%");
                    batteryNotification.setSubText(getString(R.string.niceDay));
                } else if (ch_status.equals("Charging")) {
                    batteryNotification.setContentTitle(getString(R.string.battery)+": " + level + "% (Trickle Charge Ongoing)");
                    batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                    batteryNotification.setSubText(getString(R.string.niceDay));
                } else {
                    batteryNotification.setContentTitle(getString(R.string.battery)+": " + level + "%");
                    batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                    batteryNotification.setSubText(getString(R.string.niceDay));
                }
            } else if (level == 29) {
                // From here on, the subtext names a threshold. Levels 20 to 29 get "< 30%" after
                // the low-battery string, and 10 to 19 get "< 20%". Levels 5 to 9 and anything
                // under 5 get the critical string, and 30 to 99 or anything above 100 gets the
                // ordinary one. For example, level 19 matches its equality test and shows "< 20%".
                batteryNotification.setContentTitle(getString(R.string.battery) + ": " + level + "% - " + getString(R.string.charging) + " (" + mode + ")");
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " < 30%");
            } else if (level > 19 && level < 29) {
                batteryNotification.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " < 30%");
            } else if (level == 19) {
                batteryNotification.setContentTitle(getString(R.string.battery)+": "+level+"% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health+" | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " < 20%");
            } else if (level > 9 && level < 19) {
                batteryNotification.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryLow) + " < 20%");
            } else if (level > 4 && level < 10) {
                batteryNotification.setContentTitle(getString(R.string.battery)+": "+level+"% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryCritical));
            } else if (level < 5) {
                batteryNotification.setContentTitle(getString(R.string.battery)+": "+level+"% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health + " | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.batteryCritical));
            } else {
                // Reached for levels 30 to 99 and for any value above 100.
                batteryNotification.setContentTitle(getString(R.string.battery)+": "+level+"% - "+getString(R.string.charging)+" (" + mode + ")");
                batteryNotification.setContentText(health+" | " + temp + " \u00B0C | " + voltage + "V | " + tech);
                batteryNotification.setContentInfo(level + "%");
                batteryNotification.setSubText(getString(R.string.niceDay));
            }
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Six slots, where the discharging version has five. event[5] is assigned only for a
            // full battery at level 100 and holds the unplug reminder.
            String[] event = new String[6];
            if (level == 100) {
                if (ch_status.equals("Battery Full")) {
                    // The unplug reminder sits in the last slot, so it shows after the technology
                    // line in the expanded view.
                    event[0] = getString(R.string.status) + level + "% - ("+getString(R.string.batteryFull)+")";
                    event[5] = "Please Unplug your " + manufacturer + " device!";
                } else if (ch_status.equals("Charging")) {
                    event[0] = getString(R.string.status) + level + "% (Trickle Charge Ongoing)";
                } else {
                    event[0] = getString(R.string.status) + level + "%";
                }
            } else {
                // Below 100, the first line repeats the title's charging text with mode, whatever
                // ch_status holds.
                event[0] = getString(R.string.status) + level + "% - " + getString(R.string.charging) + " (" + mode + ")";
            }
            event[1]= getString(R.string.health)+": " + health;
            event[2] = getString(R.string.temperature)+": " + temp + " \u00B0C";
            event[3] = getString(R.string.voltage)+": " + voltage + " V";
            event[4] = getString(R.string.technology)+": " + tech;
            inboxStyle.setBigContentTitle(getString(R.string.app_name));
            for (int i = 0; i < event.length; i++) {
                // Moves events into the expanded layout
                inboxStyle.addLine(event[i]);
            }
            batteryNotification.setStyle(inboxStyle);
            Intent intent = new Intent(this, FirstActivity.class);
            // Same request code, target and flag as the discharging notification, so both share
            // one pending intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            batteryNotification.setContentIntent(pendingIntent);
            batteryNotification.setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Same id as the discharging notification, so this one replaces it in place.
            int notificationId = 9999;

            notificationManager.notify(notificationId, batteryNotification.build());
        } catch (NullPointerException e) {
            // As in showBatteryNotification, failures end here, logged and with no notification
            // posted. That includes a null ch_status at level 100.
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
    }
}
