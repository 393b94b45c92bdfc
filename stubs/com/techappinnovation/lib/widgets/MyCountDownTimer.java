// Stand-in for the maker's library (com.techappinnovation.lib): a countdown that can be paused and resumed.
package com.techappinnovation.lib.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MyCountDownTimer {

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long millisInFuture, interval;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining, endAt;
    private boolean running, paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                listener.onFinish();
                return;
            }
            listener.onTick(left);
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public MyCountDownTimer(long millisInFuture, long interval, Listener listener) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.listener = listener;
    }

    /** Starts (or restarts) from the full duration. */
    public void start() {
        cancel();
        run(millisInFuture);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    public void pause() {
        if (!running) return;
        handler.removeCallbacks(tick);
        remaining = Math.max(0, endAt - SystemClock.elapsedRealtime());
        running = false;
        paused = true;
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        run(remaining);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    private void run(long millis) {
        running = true;
        endAt = SystemClock.elapsedRealtime() + millis;
        handler.post(tick);
    }
}
