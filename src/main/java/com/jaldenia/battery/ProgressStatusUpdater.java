/*
 * Runs on the UI thread from the posts ProgressAnimator makes, setting the thin progress bar and a
 * status label from the activity's scanProgress.
 */
package com.jaldenia.battery;

/**
 * Runnable to update progress text status
 */
class ProgressStatusUpdater implements Runnable {
    final ProgressAnimator animator;

    ProgressStatusUpdater(ProgressAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        // scanProgress is read when this runs, not when it was posted, so a late run can show a
        // later value than the one that queued it.
        animator.receiver.chargeActivity.thinProgressBar.setProgress(animator.receiver.chargeActivity.scanProgress);

        // Ten-point bands after the first: 0–29 shows "Running Apps", 45 shows "Sensors", 95 shows
        // the complete string. At 100 or more no branch matches and the label keeps its last text.
        if (animator.receiver.chargeActivity.scanProgress < 30) {
            animator.receiver.chargeActivity.scanningValue.setText("Running Apps");
        } else if (animator.receiver.chargeActivity.scanProgress < 40) {
            animator.receiver.chargeActivity.scanningValue.setText("Bluetooth");
        } else if (animator.receiver.chargeActivity.scanProgress < 50) {
            animator.receiver.chargeActivity.scanningValue.setText("Sensors");
        } else if (animator.receiver.chargeActivity.scanProgress < 60) {
            animator.receiver.chargeActivity.scanningValue.setText("WLan");
        } else if (animator.receiver.chargeActivity.scanProgress < 70) {
            animator.receiver.chargeActivity.scanningValue.setText("Malicious Apps");
        } else if (animator.receiver.chargeActivity.scanProgress < 80) {
            animator.receiver.chargeActivity.scanningValue.setText("Screen");
        } else if (animator.receiver.chargeActivity.scanProgress < 90) {
            animator.receiver.chargeActivity.scanningValue.setText("Savings Options");
        } else if (animator.receiver.chargeActivity.scanProgress < 100) {
            animator.receiver.chargeActivity.scanningValue.setText(animator.receiver.chargeActivity.getString(R.string.complete));
        }
    }
}
