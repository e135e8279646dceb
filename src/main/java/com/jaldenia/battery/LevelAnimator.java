/*
 * Runs on a background thread and counts the activity's shared displayedLevel up to targetLevel
 * inclusive, one step every 30 ms, posting a LevelUpdater to the UI handler for each step. From 0
 * to 50 that is 51 posts, about 1.5 s.
 */
package com.jaldenia.battery;

/**
 * Level animation for the progress bar up to the battery level
 */
class LevelAnimator implements Runnable {
    final ChargeBatteryReceiver receiver;
    final int targetLevel;

    LevelAnimator(ChargeBatteryReceiver receiver, int targetLevel) {
        this.receiver = receiver;
        this.targetLevel = targetLevel;
    }

    @Override
    public void run() {
        while (receiver.chargeActivity.displayedLevel <= targetLevel) {
            receiver.chargeActivity.uiHandler.post(new LevelUpdater(this));

            try {
                Thread.sleep(30);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            receiver.chargeActivity.displayedLevel++;
        }
    }
}
