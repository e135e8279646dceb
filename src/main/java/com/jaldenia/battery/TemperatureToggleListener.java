package com.jaldenia.battery;

import android.view.View;

class TemperatureToggleListener implements View.OnClickListener {
    final BatteryReceiver mainActivity;
    final String fahrenheitText;
    final float celsiusValue;

    TemperatureToggleListener(BatteryReceiver mainActivity,
                              String fahrenheitText, float celsiusValue) {
        this.mainActivity = mainActivity;
        this.fahrenheitText = fahrenheitText;
        this.celsiusValue = celsiusValue;
    }

    @Override
    public void onClick(View v) //toggles the temperature unit
    {
        // showAlerts acts as the unit flag here. When it is true, the next click shows Fahrenheit.
        // Each click flips it, so the units alternate.
        if (mainActivity.showAlerts) {
            mainActivity.activity.getTempCelsiusText().setText(fahrenheitText + " \u00B0F");
            mainActivity.showAlerts = false;
        } else {
            mainActivity.activity.getTempCelsiusText().setText(celsiusValue + " \u00B0C");
            mainActivity.showAlerts = true;

        }
    }
}
