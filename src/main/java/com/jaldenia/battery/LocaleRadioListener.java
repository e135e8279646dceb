/*
 * Applies the chosen language when LocaleActivity's radio group changes, then restarts the screen.
 * Each radio button is tested in turn and checkedId is not used. Each checked button vibrates and
 * calls setLocale with its language code. Afterwards a fresh LocaleActivity is started and this
 * one finished, so the screen is built again.
 */
package com.jaldenia.battery;

import android.content.Intent;
import android.widget.RadioGroup;

class LocaleRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final LocaleActivity owner;

    LocaleRadioListener(LocaleActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any exception from a check or from setLocale is swallowed here, so the restart below
        // still runs.
        try {
            // The ifs are independent: if more than one button reported checked, each would call
            // setLocale in this order.
            if (this.owner.radioEn.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("en");
            }
            if (this.owner.radioFr.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("fr");
            }
            if (this.owner.radioDe.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("de");
            }
            if (this.owner.radioHi.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("hi");
            }
            if (this.owner.radioHu.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("hu");
            }
            if (this.owner.radioIn.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("in");
            }
            if (this.owner.radioPl.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("pl");
            }
            if (this.owner.radioPt.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("pt");
            }
            if (this.owner.radioRu.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("ru");
            }
            if (this.owner.radioSk.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("sk");
            }
            if (this.owner.radioEs.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("es");
            }
            if (this.owner.radioTh.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("th");
            }
            if (this.owner.radioVi.isChecked()) {
                this.owner.vibrator.vibrate(50);
                this.owner.setLocale("vi");
            }
        } catch (Exception e) {}
        // Runs on every change, even when no button matched or setLocale threw.
        Intent refresh = new Intent(this.owner, LocaleActivity.class);
        this.owner.startActivity(refresh);
        this.owner.finish();
    }
}
