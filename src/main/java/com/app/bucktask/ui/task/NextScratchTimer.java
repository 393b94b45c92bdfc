/*
 * Counts down the wait between cards in one-second ticks and shows the seconds left on the play
 * button. When it finishes, it clears isTimerRunning and re-enables the button at full opacity.
 */
package com.app.bucktask.ui.task;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.app.bucktask.R;

class NextScratchTimer extends CountDownTimer {
    final ScratchActivity owner;

    public NextScratchTimer(ScratchActivity scratchActivity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = scratchActivity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,500 ms left shows as 4.
        owner.bind.play.setText(owner.getString(R.string.next_scratch_in) + " " + millisUntilFinished / 1000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish() {
        owner.isTimerRunning = false;
        owner.bind.play.setText(owner.getString(R.string.play));
        owner.bind.play.setEnabled(true);
        owner.bind.play.setAlpha(1.0f);
    }
}
