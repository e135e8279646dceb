/*
 * Posted by BoostedRamCounterLegacy. Unlike BoostedRamTextUpdater it keeps no snapshot, so several
 * queued runs can all show the same latest value.
 */
package com.jaldenia.battery;

/**
 * Runnable to update the number text view
 */
class BoostedRamTextUpdaterLegacy implements Runnable {
    final BoostedRamCounterLegacy counter;

    BoostedRamTextUpdaterLegacy(BoostedRamCounterLegacy counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Shows boostProgress as plain digits, read when this runs rather than when it was posted.
        counter.activity.boostedRamText.setText(String.valueOf(counter.activity.boostProgress));
    }
}
