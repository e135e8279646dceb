package com.jaldenia.battery;

/**
 * Runnable to update the number text view
 */
class LegacyBoostedRamTextUpdater implements Runnable {
    final LegacyBoostedRamCounter counter;

    LegacyBoostedRamTextUpdater(LegacyBoostedRamCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Shows boostProgress as plain digits, read when this runs rather than when it was posted.
        counter.activity.boostedRamText.setText(String.valueOf(counter.activity.boostProgress));
    }
}
