/*
 * Toggles the report's temperature text on each click between the Fahrenheit string and the
 * Celsius value captured when the listener was made. It uses ReportActivity.showingCelsius,
 * reached through the receiver, as the state shared between clicks; e.g. when true, the click
 * writes "°F" and sets it false.
 */
package com.jaldenia.battery;

import android.view.View;

class TemperatureClickListener implements View.OnClickListener {

    final ReportBatteryReceiver receiver;
    final String temperatureF;
    final float temperatureC;

    TemperatureClickListener(ReportBatteryReceiver receiver, String temperatureF, float temperatureC) {
        this.receiver = receiver;
        this.temperatureF = temperatureF;
        this.temperatureC = temperatureC;
    }

    @Override
    public void onClick(View v) {
        ReportActivity activity = receiver.activity;
        // showingCelsius true means the next click shows Fahrenheit.
        if(activity.showingCelsius) {
            activity.batteryTemperatureView.setText(temperatureF + " °F");
            activity.showingCelsius = false;
        }
        else {
            activity.batteryTemperatureView.setText(temperatureC + " °C");
            activity.showingCelsius = true;
        }
    }
}
