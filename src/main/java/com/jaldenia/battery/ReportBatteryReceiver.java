/*
 * Reads one battery broadcast and writes its readings into ReportActivity's views: health, status,
 * voltage, temperature, technology, level and capacity. The status view is built in stages. A
 * status word is set first, then, while the device is plugged in, the source and time-to-full
 * estimate are appended, and last comes a remaining-time line chosen by capacity band. Two
 * counters on the activity, usbTrickleMinutes and acTrickleMinutes, outlive each broadcast and
 * shrink only while charging at 100 %. The design capacity is fetched by reflection each time and
 * stored in the activity's batteryCapacityMah before the capacity views are filled.
 */
package com.jaldenia.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Fills the report screen's views from a battery broadcast. Every broadcast rewrites the status
 * text from scratch, so nothing from an earlier broadcast carries over.
 */
class ReportBatteryReceiver extends BroadcastReceiver {

    /**
     * Owner whose view fields and counters are written directly. The receiver keeps no state of
     * its own between broadcasts.
     */
    final ReportActivity activity;

    ReportBatteryReceiver(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String healthString = "";
        // statusString is reused below as scratch space for the source labels, after its status
        // word has already been shown.
        String statusString = "";

        // Both level and percentage read the same "level" extra. Each is -1 when the extra is
        // absent.
        int level = intent.getIntExtra("level", -1); //Battery Level
        int percentage = intent.getIntExtra("level", -1); //Battery Percentage
        // scale feeds only batteryPct. The level view and the 100 % checks below use the raw level
        // value.
        int scale = intent.getIntExtra("scale", -1); //Battery Scale
        // For example, 305 means 30.5 °C.
        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1); //Temperature in tenths of a degree Celsius
        // On battery the value is 0, which also fails the plugged > 0 test below, so no source
        // label or estimate is added.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // With the default of 0, the voltage view reads 0.00 V.
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0); //Voltage in millivolts
        intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
        String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY); //Battery Technology

        // With the default of -1, none of these three flags is true and the plugged > 0 block
        // below is skipped.
        boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS; //Wireless charging

        // The default of -1 matches none of the health constants below.
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1); //Battery Health
        // A health code not listed here leaves healthString empty, so the view is cleared.
        if (health == BatteryManager.BATTERY_HEALTH_COLD) healthString = context.getString(R.string.cold);
        if (health == BatteryManager.BATTERY_HEALTH_DEAD) healthString = context.getString(R.string.dead);
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) healthString = context.getString(R.string.good);
        if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) healthString = context.getString(R.string.overVoltage);
        if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) healthString = context.getString(R.string.overHeated);
        if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) healthString = context.getString(R.string.healthUnknown);
        if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) healthString = context.getString(R.string.healthNotKnown);
        activity.batteryHealthView.setText(healthString);

        // The default of -1 matches no status constant either.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1); //Battery Status
        // An unlisted status code leaves statusString empty.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) statusString = context.getString(R.string.charging);
        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) statusString = context.getString(R.string.disCharging);
        if (status == BatteryManager.BATTERY_STATUS_FULL) statusString = context.getString(R.string.batteryFull);
        if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) statusString = context.getString(R.string.notCharging);
        if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) statusString = context.getString(R.string.statusUnknown);
        // This setText must come before the appends below. It discards the previous broadcast's
        // text, and the appends build on it.
        activity.batteryStatusView.setText(statusString);

        // Estimated charging time: 3 minutes per missing percent on AC, 5 on USB/wireless
        int percentToFull = 104 - percentage;
        // Example: at 80 %, percentToFull is 24. AC gives 72 minutes (1h 12m) and USB or wireless gives
        // 120 minutes (2h 0m).
        int acMinutes = (3 * percentToFull);
        // Hours come from integer division and minutes from the remainder, so an estimate is never
        // rounded up.
        int acHours = acMinutes / 60;
        int acMinutesPart = acMinutes % 60;

        int usbMinutes = (5 * percentToFull);
        int usbHours = usbMinutes / 60;
        int usbMinutesPart = usbMinutes % 60;

        //Charging Status
        if(plugged > 0){
            // This is reached only while plugged is positive. Each branch appends its source label
            // and estimate to the status set above.
            if (usbCharge) {
                statusString = "USB";
                // The label goes on the same line as the status word, for example the charging
                // string followed by " (USB)", and the estimate follows on new lines.
                activity.batteryStatusView.append(" (" + statusString + ")");
                // Example: at 60 %, percentToFull is 44 and USB gives 5 × 44 = 220 minutes, shown
                // as 3h 40m.
                activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + usbHours + "h " + usbMinutesPart + "m");
                // At 100 %, FULL adds a "full" line. CHARGING replaces the whole status text with
                // a trickle estimate.
                if(percentage == 100){
                    // With FULL the normal estimate stays, and at 100 % it reads 0h 20m, since 4 ×
                    // 5 = 20.
                    if (status == BatteryManager.BATTERY_STATUS_FULL) { activity.batteryStatusView.append("\n" + context.getString(R.string.batteryFull)); }
                    // Only one of the FULL and CHARGING blocks can run, because status holds a
                    // single value.
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // At 100 % percentToFull is 4, so the estimate is 4 plus usbTrickleMinutes. A
                        // count of 10 shows "0h 14m".
                        int trickleMinutes = percentToFull + activity.usbTrickleMinutes;
                        int trickleHours = trickleMinutes / 60;
                        int trickleMinutesPart = trickleMinutes % 60;
                        statusString = context.getString(R.string.charging);
                        activity.batteryStatusView.setText(statusString);
                        statusString = "USB";
                        activity.batteryStatusView.append(" (" + statusString + ")");
                        activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + trickleHours + "h " + trickleMinutesPart + "m (Trickle Charge)");
                        // The count drops by one per broadcast and never goes below 3, so the USB
                        // estimate never falls under 7 minutes.
                        activity.usbTrickleMinutes = (activity.usbTrickleMinutes - 1);
                        if (activity.usbTrickleMinutes < 3){
                            activity.usbTrickleMinutes = 3;
                        }
                    }
                }
            }

            else if (acCharge) {
                statusString = "AC";
                activity.batteryStatusView.append(" (" + statusString + ")");
                // At 100 % on AC the normal estimate is 3 × 4 = 12 minutes, shown as 0h 12m.
                activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + acHours + "h " + acMinutesPart + "m");
                if(percentage == 100){
                    if (status == BatteryManager.BATTERY_STATUS_FULL) { activity.batteryStatusView.append("\n" + context.getString(R.string.batteryFull)); }
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // AC uses acTrickleMinutes instead of usbTrickleMinutes.
                        int trickleMinutes = percentToFull + activity.acTrickleMinutes;
                        // Example: with acTrickleMinutes at 5, the estimate is 4 + 5 = 9 minutes,
                        // shown as 0h 9m, and the counter then drops to 4.
                        int trickleHours = trickleMinutes / 60;
                        int trickleMinutesPart = trickleMinutes % 60;
                        statusString = context.getString(R.string.charging);
                        activity.batteryStatusView.setText(statusString);
                        statusString = "AC";
                        activity.batteryStatusView.append(" (" + statusString + ")");
                        activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + trickleHours + "h " + trickleMinutesPart + "m (Trickle Charge)");
                        // acTrickleMinutes has a floor of 2, so the AC trickle estimate never falls
                        // under 6 minutes.
                        activity.acTrickleMinutes = (activity.acTrickleMinutes - 1);
                        if (activity.acTrickleMinutes < 2){
                            activity.acTrickleMinutes = 2;
                        }
                    }
                }
            }

            else if (wirelessCharge) {
                // A positive plugged value that matches none of the three constants runs no
                // branch, so the status view keeps just its status word.
                statusString = "Wireless";
                activity.batteryStatusView.append(" (" + statusString + ")");
                // Wireless shows the USB figures, so at 60 % it also reads 3h 40m.
                activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + usbHours + "h " + usbMinutesPart + "m");
                if(percentage == 100){
                    if (status == BatteryManager.BATTERY_STATUS_FULL) { activity.batteryStatusView.append("\n" + context.getString(R.string.batteryFull)); }
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // Wireless shares usbTrickleMinutes with USB, so each broadcast on either
                        // source lowers the same counter.
                        int trickleMinutes = percentToFull + activity.usbTrickleMinutes;
                        int trickleHours = trickleMinutes / 60;
                        int trickleMinutesPart = trickleMinutes % 60;
                        statusString = context.getString(R.string.charging);
                        activity.batteryStatusView.setText(statusString);
                        statusString = "Wireless";
                        activity.batteryStatusView.append(" (" + statusString + ")");
                        activity.batteryStatusView.append("\n" + context.getString(R.string.charging_left) + "\n" + trickleHours + "h " + trickleMinutesPart + "m (Trickle Charge)");
                        // Same floor of 3 as in the USB branch.
                        activity.usbTrickleMinutes = (activity.usbTrickleMinutes - 1);
                        if (activity.usbTrickleMinutes < 3){
                            activity.usbTrickleMinutes = 3;
                        }
                    }
                }
            }
        }

        float batteryPct = level / (float) scale;
        // Example: 305 becomes 30.5 °C, then 9 × 30.5 / 5 + 32 = 86.9 °F.
        float celsius = (float) temp / 10;
        float fahrenheit = (9 * celsius / 5) + 32;
        // %.1f and %.2f use the default locale, so the decimal separator may be a comma. The
        // Celsius text below is built by float concatenation and always uses a dot.
        String tempFahrenheit = String.format("%.1f", fahrenheit);
        // Millivolts to volts: 4123 gives "4.12".
        float volts = (float) voltage / 1000;
        String voltageString = String.format("%.2f", volts);

        activity.batteryVoltageView.setText(voltageString + " V");
        // Float concatenation prints the shortest form, so 305 shows as 30.5 °C and 300 as 30.0
        // °C, and a missing extra (-1) shows -0.1 °C.
        activity.batteryTemperatureView.setText(celsius + " °C");

        // The listener captures this broadcast's readings. Each broadcast installs a new one, so a
        // click shows the latest values.
        activity.batteryTemperatureView.setOnClickListener(new TemperatureClickListener(this, tempFahrenheit, celsius));

        activity.batteryTechnologyView.setText(technology);
        // The raw level gets a percent sign. When the extra is missing, this reads -1%.
        activity.batteryLevelView.setText(level + "%");

        // The design capacity is read through the hidden PowerProfile class
        Object mPowerProfile_ = null;
        // If this lookup fails, mPowerProfile_ stays null.
        try {
            // Repeated on every broadcast. A failure only prints its trace, and the method carries
            // on with no profile.
            mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception in this try skips the rest of it, so both capacity views keep their
        // earlier text and no remaining-time line is appended.
        try {
            // Without a power profile the capacity is taken as 0, shown as not available.
            activity.batteryCapacityMah = mPowerProfile_ == null ? 0 : (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(mPowerProfile_, "battery.capacity");
            // Example: 3000 mAh at 60 % gives 1800 mAh.
            double currentCapacityMah = activity.batteryCapacityMah * percentage / 100;
            // A reported capacity under 100 mAh is shown as the batteryPower string instead of a
            // number.
            if(activity.batteryCapacityMah < 100) {
                // When reflection failed the capacity is 0, so this branch also covers that case.
                activity.batteryCapacityView.setText(activity.getString(R.string.batteryPower));
                activity.batteryCurrentCapacityView.setText(activity.getString(R.string.batteryPower));
            }else{
                activity.batteryCapacityView.setText(String.format("%.0f",activity.batteryCapacityMah) + " mAh");
                // %.0f rounds. For example, 2999 mAh at 33 % gives 2999 × 33 / 100 = 989.67, shown
                // as 990 mAh.
                activity.batteryCurrentCapacityView.setText(String.format("%.0f", currentCapacityMah) + " mAh");
            }

            // Remaining time: minutes per percent, chosen by battery capacity
            if(activity.batteryCapacityMah < 1500) {
                // Each band sets the minutes per percent of charge. Below 1500 mAh it is 7, so 50
                // % gives 350 minutes, shown as 5h 50m.
                int percentage_time = 7 * level;
                // A capacity of 0 from a failed lookup also lands in this band, so the
                // remaining-time line is still appended.
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 1499 && activity.batteryCapacityMah < 1800) {
                // 1500 to 1799 mAh uses 10 minutes per percent: 40 % gives 400 minutes, shown as
                // 6h 40m.
                int percentage_time = 10 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 1799 && activity.batteryCapacityMah < 2000) {
                // 12 minutes per percent: 75 % gives 900 minutes, shown as 15h 0m.
                int percentage_time = 12 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 1999 && activity.batteryCapacityMah < 2200) {
                // 15 minutes per percent: 20 % gives 300 minutes, shown as 5h 0m.
                int percentage_time = 15 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 2199 && activity.batteryCapacityMah < 2400) {
                // 18 minutes per percent: 10 % gives 180 minutes, shown as 3h 0m.
                int percentage_time = 18 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 2399 && activity.batteryCapacityMah < 2600) {
                // 21 minutes per percent: 60 % gives 1260 minutes, shown as 21h 0m.
                int percentage_time = 21 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 2599 && activity.batteryCapacityMah < 2800) {
                // 25 minutes per percent: 50 % gives 1250 minutes, shown as 20h 50m.
                int percentage_time = 25 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 2799 && activity.batteryCapacityMah < 3000) {
                // 28 minutes per percent: 50 % gives 1400 minutes, shown as 23h 20m.
                int percentage_time = 28 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 2999 && activity.batteryCapacityMah < 3200) {
                // Example: 3000 mAh at 50 % gives 31 × 50 = 1550 minutes, shown as 25h 50m.
                int percentage_time = 31 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 3199 && activity.batteryCapacityMah < 3400) {
                // 35 minutes per percent: 60 % gives 2100 minutes, shown as 35h 0m.
                int percentage_time = 35 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 3399 && activity.batteryCapacityMah < 3600) {
                // 38 minutes per percent: 30 % gives 1140 minutes, shown as 19h 0m.
                int percentage_time = 38 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 3599 && activity.batteryCapacityMah < 4000) {
                // This band spans 3600 to 3999 mAh, twice as wide as the bands below it. At 41
                // minutes per percent, 20 % gives 820 minutes, shown as 13h 40m.
                int percentage_time = 41 * level;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
            else if(activity.batteryCapacityMah > 3999) {
                // percentage holds the same value as level. So 4000 mAh or more at 50 % gives 2250
                // minutes, shown as 37h 30m.
                int percentage_time = 45 * percentage;
                int remaining_time1 = percentage_time / 60;
                int remaining_time2 = percentage_time % 60;
                activity.batteryStatusView.append("\n" + context.getString(R.string.remaining1) + "\n" + remaining_time1 + "h " + remaining_time2 + "m");
            }
        } catch (Exception e) {
            // Any failure in the capacity block only prints the trace. Text already appended
            // stays.
            e.printStackTrace();
        }
    }
}
