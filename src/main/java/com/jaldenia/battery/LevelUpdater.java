package com.jaldenia.battery;

/**
 * Runnable to update both text and progress bar
 */
class LevelUpdater implements Runnable {
    final LevelAnimator levelAnimator;

    LevelUpdater(LevelAnimator levelAnimator) {
        this.levelAnimator = levelAnimator;
    }

    @Override
    public void run() {
        // The bar and the text both read the counter on the UI thread in one run, so they always
        // show the same value, no higher than the target (the counter ends one past it).
        levelAnimator.receiver.chargeActivity.progressBar.setProgress(Math.min(levelAnimator.receiver.chargeActivity.displayedLevel, levelAnimator.targetLevel));
        levelAnimator.receiver.chargeActivity.progressText.setText(Math.min(levelAnimator.receiver.chargeActivity.displayedLevel, levelAnimator.targetLevel) + "%");
    }
}
