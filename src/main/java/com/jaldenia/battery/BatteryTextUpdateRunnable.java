package com.jaldenia.battery;

class BatteryTextUpdateRunnable
        implements Runnable {
    final BatteryCountUpRunnable parent;

    BatteryTextUpdateRunnable(BatteryCountUpRunnable parent) {
        this.parent = parent;
    } // END BatteryTextUpdateRunnable()

    /**
     * This runs on the handler's thread and reads count when it runs, not when it was posted.
     */
    @Override
    public void run() {
        // update progressText
        parent.parent.chargeScreen.getLevelText().setText(parent.parent.count + "%");
    } // END run()
}
