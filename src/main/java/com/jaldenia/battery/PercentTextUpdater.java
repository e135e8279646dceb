package com.jaldenia.battery;

class PercentTextUpdater implements Runnable {
    final PercentTicker ticker;

    PercentTextUpdater(PercentTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        // Reads elapsed when this runs on the handler's thread, not when it was posted.
        ticker.mainActivity.activity.getLevelText().setText(ticker.mainActivity.elapsed + "% - ");
    }
}
