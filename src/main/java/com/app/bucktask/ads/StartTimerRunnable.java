/*
 * Posted by InterAdActivity's handler, and when run it starts that activity's close countdown.
 */
package com.app.bucktask.ads;

class StartTimerRunnable implements Runnable {

    final InterAdActivity activity;

    public StartTimerRunnable(InterAdActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        InterAdActivity.startCountdownTimer(activity);
    }
}
