/*
 * Applies a power profile when ModesActivity's mode radio group changes. Each of the four radio
 * buttons is tested in turn. The checked one vibrates for 50 ms and calls the owner's toggles for
 * Wi-Fi, Bluetooth, auto-sync, rotation, sound and screen timeout, each given placeholderView as
 * its View argument. The default mode instead restores each setting from its own preference object
 * under the key "active".
 */
package com.jaldenia.battery;

import android.widget.RadioGroup;

class ModesRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final ModesActivity owner;

    ModesRadioListener(ModesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other exception is swallowed, so a failing toggle quietly stops the remaining steps
        // of that branch.
        try {
            // Prolong mode turns Wi-Fi and Bluetooth off, sound on and the timeout to 15 s, and
            // leaves sync and rotation as they are.
            if (this.owner.prolongRadio.isChecked()) {
                this.owner.myVib.vibrate(50);
                this.owner.disableWiFi(this.owner.placeholderView);
                this.owner.disableBluetooth(this.owner.placeholderView);
                this.owner.setSoundOn(this.owner.placeholderView);
                this.owner.setScreenTime15s(this.owner.placeholderView);
            }
            // General mode turns Wi-Fi on, Bluetooth off, sync and rotation on and sound on, and
            // sets a 30 s timeout.
            if (this.owner.generalRadio.isChecked()) {
                this.owner.myVib.vibrate(50);
                this.owner.enableWiFi(this.owner.placeholderView);
                this.owner.disableBluetooth(this.owner.placeholderView);
                this.owner.enableAutoSync(this.owner.placeholderView);
                this.owner.enableAutoRotation(this.owner.placeholderView);
                this.owner.setSoundOn(this.owner.placeholderView);
                this.owner.setScreenTime30s(this.owner.placeholderView);
            }
            // Sleep mode turns off each setting it touches, mutes sound and uses the 15 s timeout.
            if (this.owner.sleepRadio.isChecked()) {
                this.owner.myVib.vibrate(50);
                this.owner.disableWiFi(this.owner.placeholderView);
                this.owner.disableBluetooth(this.owner.placeholderView);
                this.owner.disableAutoSync(this.owner.placeholderView);
                this.owner.disableAutoRotation(this.owner.placeholderView);
                this.owner.setSoundMute(this.owner.placeholderView);
                this.owner.setScreenTime15s(this.owner.placeholderView);
            }
            // Each stored flag picks enable or disable. A missing key counts as true, so with
            // nothing stored every setting here is enabled.
            if (this.owner.defaultRadio.isChecked()) {
                this.owner.myVib.vibrate(50);
                // A NullPointerException, for example from a preference field that is null, ends
                // the restore at that point. Settings already applied stay applied.
                try {
                    if (this.owner.blueToothPref.getBoolean("active", true)) {
                        this.owner.enableBluetooth(this.owner.placeholderView);
                    } else {
                        this.owner.disableBluetooth(this.owner.placeholderView);
                    }
                    if (this.owner.wifiPref.getBoolean("active", true)) {
                        this.owner.enableWiFi(this.owner.placeholderView);
                    } else {
                        this.owner.disableWiFi(this.owner.placeholderView);
                    }
                    // GPS is changed only in this mode; no other branch touches it.
                    if (this.owner.gpsPref.getBoolean("active", true)) {
                        this.owner.enableGPS(this.owner.placeholderView);
                    } else {
                        this.owner.disableGPS(this.owner.placeholderView);
                    }
                    if (this.owner.autoSyncPref.getBoolean("active", true)) {
                        this.owner.enableAutoSync(this.owner.placeholderView);
                    } else {
                        this.owner.disableAutoSync(this.owner.placeholderView);
                    }
                    if (this.owner.autoRotatePref.getBoolean("active", true)) {
                        this.owner.enableAutoRotation(this.owner.placeholderView);
                    } else {
                        this.owner.disableAutoRotation(this.owner.placeholderView);
                    }
                    // The sound flags are not exclusive. Each true flag applies its mode in the
                    // order mute, vibrate, sound on, and with no stored keys all three run.
                    if (this.owner.silentPref.getBoolean("active", true)) {
                        this.owner.setSoundMute(this.owner.placeholderView);
                    }
                    if (this.owner.vibratePref.getBoolean("active", true)) {
                        this.owner.setSoundVibrate(this.owner.placeholderView);
                    }
                    if (this.owner.soundOnPref.getBoolean("active", true)) {
                        this.owner.setSoundOn(this.owner.placeholderView);
                    }
                } catch (NullPointerException e) {
                }
            }
        } catch (Exception e) {}
    }
}
