package com.jaldenia.battery;

class BatteryTextUpdateRunnable
        implements Runnable {
    final BatteryCountUpRunnable parent;
    final int shown;

    BatteryTextUpdateRunnable(BatteryCountUpRunnable parent) {
        this.parent = parent;
        this.shown = parent.parent.count;
    } // END BatteryTextUpdateRunnable()

    /**
     * This runs on the handler's thread and shows count as it was when posted, so a late run
     * never shows the limit + 1 that the counter ends at.
     */
    @Override
    public void run() {
        // update progressText
        parent.parent.chargeScreen.getLevelText().setText(shown + "%");
    } // END run()
}
