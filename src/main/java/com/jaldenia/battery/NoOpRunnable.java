package com.jaldenia.battery;

/**
 * No-op runnable for the fade animator
 */
class NoOpRunnable implements Runnable {
    final FadeAnimator animator;

    NoOpRunnable(FadeAnimator animator) {
        this.animator = animator;
    }

    /**
     * Changes nothing when run on the handler's thread.
     */
    @Override
    public void run() {
        // No-op
    }
}
