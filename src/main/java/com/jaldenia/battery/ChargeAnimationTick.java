package com.jaldenia.battery;

/**
 * Re-posts itself to the animator's handler, so one instance drives every frame. It stops once
 * animationStep reaches targetStep.
 */
class ChargeAnimationTick implements Runnable {
    private final int targetStep;
    private final ChargeLevelAnimator animator;

    ChargeAnimationTick(ChargeLevelAnimator animator, int targetStep) {
        this.animator = animator;
        this.targetStep = targetStep;
    }

    @Override
    public void run() {
        // Show the next level image every 150 ms until the target step is reached.
        if (animator.animationStep < targetStep) {
            // Step n shows the image for level n*10.
            animator.showLevelImage(animator.animationStep * 10);

            animator.animationStep = animator.animationStep + 1;

            animator.handler.postDelayed(this, 150);
        }
    }
}
