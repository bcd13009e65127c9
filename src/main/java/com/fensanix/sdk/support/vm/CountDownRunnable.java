/*
 * Runs one of two static CountDownLiveData actions for the captured live data and long value,
 * chosen by kind: 0 starts the timer, and any other kind schedules a tick.
 */
package com.fensanix.sdk.support.vm;

/**
 * Лямбда для отсчёта времени в CountDownLiveData.
 */
public final class CountDownRunnable implements Runnable {

    public final int kind;
    public final CountDownLiveData liveData;
    /**
     * Long argument passed unchanged to whichever action runs.
     */
    public final long value;

    public CountDownRunnable(CountDownLiveData liveData, long value, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CountDownLiveData.startTimer(liveData, value);
                break;

            default:
                CountDownLiveData.scheduleTick(liveData, value);
                break;
        }
    }
}
