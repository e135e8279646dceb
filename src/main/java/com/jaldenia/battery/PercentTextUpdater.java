package com.jaldenia.battery;

class PercentTextUpdater implements Runnable {
    final PercentTicker ticker;
    final int percent;

    PercentTextUpdater(PercentTicker ticker) {
        this.ticker = ticker;
        this.percent = ticker.receiver.shownLevel;
    }

    @Override
    public void run() {
        // Shows shownLevel as it was when this was posted, so the last update shows the target level.
        ticker.receiver.activity.getLevelText().setText(percent + "% - ");
    }
}
