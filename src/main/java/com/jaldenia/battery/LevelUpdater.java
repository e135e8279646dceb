package com.jaldenia.battery;

/**
 * Runnable to update both text and progress bar
 */
class LevelUpdater implements Runnable {
    final LevelAnimator levelAnimator;
    final int shown;

    LevelUpdater(LevelAnimator levelAnimator) {
        this.levelAnimator = levelAnimator;
        this.shown = levelAnimator.receiver.chargeActivity.displayedLevel;
    }

    @Override
    public void run() {
        // The bar and the text both show the counter as it was when this was posted, so they always
        // show the same value, and a late run never shows the step past the target.
        levelAnimator.receiver.chargeActivity.progressBar.setProgress(shown);
        levelAnimator.receiver.chargeActivity.progressText.setText(shown + "%");
    }
}
