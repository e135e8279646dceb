package com.jaldenia.battery;

import android.view.View;

class TemperatureToggleListener implements View.OnClickListener {
    final BatteryReceiver receiver;
    final String fahrenheitText;
    final float celsiusValue;

    TemperatureToggleListener(BatteryReceiver receiver,
                              String fahrenheitText, float celsiusValue) {
        this.receiver = receiver;
        this.fahrenheitText = fahrenheitText;
        this.celsiusValue = celsiusValue;
    }

    @Override
    public void onClick(View v) //toggles the temperature unit
    {
        // showFahrenheitNext acts as the unit flag here. When it is true, the next click shows Fahrenheit.
        // Each click flips it, so the units alternate.
        if (receiver.showFahrenheitNext) {
            receiver.activity.getTempCelsiusText().setText(fahrenheitText + " \u00B0F");
            receiver.showFahrenheitNext = false;
        } else {
            receiver.activity.getTempCelsiusText().setText(celsiusValue + " \u00B0C");
            receiver.showFahrenheitNext = true;

        }
    }
}
