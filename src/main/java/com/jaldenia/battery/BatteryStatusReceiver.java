/*
 * Turns each battery broadcast into a notification and, sometimes, an activity launch through a
 * BatteryService. onReceive reads plug type, level, temperature, voltage, health and status from
 * the intent and maps the health and status codes to localized labels. When plugged in it shows a
 * charging notification; when unplugged it shows a plain battery notification. Below 100% the
 * charge activity launches once per plug-in, gated by the "active" flag in the "OURINFO"
 * preferences; at exactly 100% each plug type launches the first activity once per receiver
 * instance. Any error is logged and swallowed, so a bad broadcast only skips that update.
 */
package com.jaldenia.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Log;

import com.jaldenia.battery.service.BatteryService;

public class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * Target of every notification and launch call; set once in the constructor.
     */
    private final BatteryService service;
    /**
     * One flag per plug type, true until launchFirstActivity has run at 100% on that type. Nothing
     * here sets them back to true, so each type triggers that launch at most once for the life of
     * this receiver.
     */
    boolean usbFullLaunchDue = true;
    boolean acFullLaunchDue = true;
    boolean wirelessFullLaunchDue = true;
    /**
     * Takes the result of launchChargeActivity and is set back to true on unplug; this class
     * writes it but never reads it.
     */
    boolean serviceActive = true;


    public BatteryStatusReceiver(BatteryService service) {
        this.service = service;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            int status = -1;
            int health = -1;
            String technology = "";
            String voltage = "";
            int batteryPercentage = 0;
            float temperature = 0;
            String literalHealth = "";
            String literalStatus = "";

            // EXTRA_PLUGGED is 0 on battery and -1 when missing. Each flag needs an exact match,
            // so a positive value equal to none of the three constants passes the chargePlug > 0
            // test but runs no branch.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            // The raw level goes on as the percentage, or -1 when the extra is missing.
            batteryPercentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // getExtras() returns null for an intent with no extras; the NullPointerException is
            // caught below and ends this broadcast's handling.
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);

            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            // The extra is in millivolts, so 4200 becomes "4.20" (default-locale format, so the
            // separator may be a comma).
            voltage = String.format("%.2f", (intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));

            //setup Shared Preference and Editor
            SharedPreferences ourPrefs = context.getSharedPreferences("OURINFO", Context.MODE_PRIVATE);
            // All branches below share this one editor; this first commit has nothing queued.
            SharedPreferences.Editor editor = ourPrefs.edit();
            editor.commit();

            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Each health code matches at most one of these checks, and a code not listed leaves
            // literalHealth empty.
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                literalHealth = context.getString(R.string.cold);
            }

            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                literalHealth = context.getString(R.string.dead);
            }
            if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                literalHealth = context.getString(R.string.good);
            }
            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                literalHealth = context.getString(R.string.overVoltage);
            }
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                literalHealth = context.getString(R.string.overHeated);
            }
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                literalHealth = context.getString(R.string.healthUnknown);
            }
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                literalHealth = context.getString(R.string.healthNotKnown);
            }
            // Only charging and full get a label. Any other status leaves literalStatus empty.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                literalStatus = context.getString(R.string.charging);
            }
            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                literalStatus = context.getString(R.string.batteryFull);
            }

            // A positive plug value means external power. The three branches differ only in the
            // label they pass and which once-flag they use.
            if (chargePlug > 0) {

                if (usbCharge) {
                    service.showChargingNotification(batteryPercentage, technology, temperature, voltage, literalHealth, "USB", literalStatus);
                    // Below 100% the launch depends on the stored "active" flag, which defaults to
                    // true. Writing false right after the launch stops later broadcasts from
                    // relaunching while still plugged in.
                    if (batteryPercentage != 100) {
                        boolean active = ourPrefs.getBoolean("active", true);
                        if (active) {
                            serviceActive = service.launchChargeActivity();
                            editor.putBoolean("active", false);
                            editor.commit();
                        }
                    } else if (usbFullLaunchDue) {
                        service.launchFirstActivity();
                        usbFullLaunchDue = false;
                    }

                } else if (acCharge) {
                    service.showChargingNotification(batteryPercentage, technology, temperature, voltage, literalHealth, "AC", literalStatus);
                    if (batteryPercentage != 100) {
                        boolean active = ourPrefs.getBoolean("active", true);
                        if (active) {
                            serviceActive = service.launchChargeActivity();
                            editor.putBoolean("active", false);
                            editor.commit();
                        }
                    } else if (acFullLaunchDue) {
                        service.launchFirstActivity();
                        acFullLaunchDue = false;
                    }

                } else if (wirelessCharge) {
                    service.showChargingNotification(batteryPercentage, technology, temperature, voltage, literalHealth, "Wireless", literalStatus);
                    if (batteryPercentage != 100) {
                        boolean active = ourPrefs.getBoolean("active", true);
                        if (active) {
                            serviceActive = service.launchChargeActivity();
                            editor.putBoolean("active", false);
                            editor.commit();
                        }
                    } else if (wirelessFullLaunchDue) {
                        service.launchFirstActivity();
                        wirelessFullLaunchDue = false;
                    }
                }
            } else {
                // On battery only the plain notification is shown, with no plug label and no
                // status label.
                service.showBatteryNotification(batteryPercentage, technology, temperature, voltage, literalHealth);
                serviceActive=true;
                // Re-arms the flag so the next plug-in below 100% launches the charge activity
                // again.
                editor.putBoolean("active", true);
                editor.commit();
            }

        } catch (NullPointerException anyException) {
            Log.e("exception", "" + anyException);

        } catch (RuntimeException anyException) {
            Log.e("exception", "" + anyException);
        } catch (Throwable anyException) {
            Log.e("exception", "" + anyException);
            anyException.printStackTrace();
        }
    }

}
