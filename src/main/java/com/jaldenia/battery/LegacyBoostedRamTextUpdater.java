package com.jaldenia.battery;

/**
 * Runnable to update the number text view
 */
class LegacyBoostedRamTextUpdater implements Runnable {
    final LegacyBoostedRamCounter animator;

    LegacyBoostedRamTextUpdater(LegacyBoostedRamCounter animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        // Shows boostProgress as plain digits, read when this runs rather than when it was posted.
        animator.activity.boostedRamText.setText(String.valueOf(animator.activity.boostProgress));
    }
}
