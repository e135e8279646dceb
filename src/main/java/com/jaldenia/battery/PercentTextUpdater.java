package com.jaldenia.battery;

class PercentTextUpdater implements Runnable {
    final PercentTicker ticker;
    final int percent;

    PercentTextUpdater(PercentTicker ticker) {
        this.ticker = ticker;
        this.percent = ticker.mainActivity.elapsed;
    }

    @Override
    public void run() {
        // Shows elapsed as it was when this was posted, so the last update shows the target level.
        ticker.mainActivity.activity.getLevelText().setText(percent + "% - ");
    }
}
