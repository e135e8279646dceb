package com.jaldenia.battery;

class BatteryTextUpdateRunnable
        implements Runnable {
    final BatteryCountUpRunnable parent;

    BatteryTextUpdateRunnable(BatteryCountUpRunnable parent) {
        this.parent = parent;
    } // END BatteryTextUpdateRunnable()

    /**
     * This runs on the handler's thread and reads progress when it runs, not when it was posted.
     */
    @Override
    public void run() {
        // update progressText
        parent.parent.activity.getPercentText().setText(parent.parent.progress + "%");
    } // END run()
}
