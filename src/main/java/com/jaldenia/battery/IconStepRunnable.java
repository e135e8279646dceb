/*
 * One animation tick that shows the icon for step*10, increments the animator's step and reposts
 * itself every 150 ms until step reaches the target.
 */
package com.jaldenia.battery;

class IconStepRunnable implements Runnable {
    final BatteryIconAnimator host;
    final int level;

    IconStepRunnable(BatteryIconAnimator batteryIconAnimator, int level) {
        this.host = batteryIconAnimator;
        this.level = level;
    }

    @Override
    public void run() {
        if (host.step < level) {
            host.setLevelImage(host.step * 10);
            host.step = host.step + 1;
            host.handler.postDelayed(this, 150);
        }
    }
}
