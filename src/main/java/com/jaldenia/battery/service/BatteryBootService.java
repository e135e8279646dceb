/*
 * Starts BatteryService once the device finishes booting, addressing it by an explicit component
 * name in this package. Any other action is only logged. Every exception is caught and logged, so
 * onReceive never throws.
 */
package com.jaldenia.battery.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BatteryBootService extends BroadcastReceiver {

    @Override
    public void onReceive ( Context context, Intent intent ) {
        try {
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                final ComponentName cn = new ComponentName(context.getPackageName(), BatteryService.class.getName());
                ComponentName svcName = context.startService(new Intent().setComponent(cn));
                // startService returns null when no matching service exists. The boot path then
                // only logs the component name and does not retry.
                if (svcName == null) {
                    Log.e("BatteryBootService", "Could not service: " + cn.toString());
                }
            } else {
                Log.e("BatteryBootService", "Received unexpected intent: " + intent.toString());
            }
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    } // END onReceive()
}
