package com.jaldenia.battery;

import android.view.View;

/**
 * Toggles the temperature view between °F and °C on each click.
 */
class TemperatureClickListener implements View.OnClickListener {

    final BatteryReceiver2 receiver;
    final String temperatureF;
    final float temperatureC;

    TemperatureClickListener(BatteryReceiver2 receiver, String temperatureF, float temperatureC) {
        this.receiver = receiver;
        this.temperatureF = temperatureF;
        this.temperatureC = temperatureC;
    }

    @Override
    public void onClick(View v) {
        ReportActivity activity = receiver.activity;
        // reportReady true means the next click shows Fahrenheit.
        if(activity.reportReady) {
            activity.batteryTemperatureView.setText(temperatureF + " °F");
            activity.reportReady = false;
        }
        else {
            activity.batteryTemperatureView.setText(temperatureC + " °C");
            activity.reportReady = true;
        }
    }
}
