package com.jaldenia.battery;

class BatteryCountUpRunnable
        implements Runnable {
    final ChargeScreenReceiver parent;
    final int limit;

    BatteryCountUpRunnable(ChargeScreenReceiver parent, int limit) {
        this.parent = parent;
        this.limit = limit;
    } // END BatteryCountUpRunnable()

    // Counts the shown percentage up to the limit, one step every 25 ms
    @Override
    public void run() {
        // The loop includes limit, so counting from 0 to 50 posts 51 updates over about 1275 ms.
        // It starts from whatever count holds and leaves it at limit + 1.
        while (parent.count <= limit) {
            parent.handler.post(new BatteryTextUpdateRunnable(this));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++parent.count;
        } // END while
    } // END run()
}
