package com.app.bucktask.ui.task;

import android.os.CountDownTimer;

import com.app.bucktask.AppResources;

/**
 * Countdown between questions that writes the remaining seconds into the placeholder and loads a
 * new question when it finishes.
 */
class NextQuestionTimer extends CountDownTimer {
    MathQuizActivity owner;

    protected NextQuestionTimer() {
        // Zero duration and interval, so onFinish fires almost immediately.
        super(0L, 0L);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.counts = (int) (millisUntilFinished / 1000);
        this.owner.bind.placeholder.setText(this.owner.getString(AppResources.string.loading_next_que) + " " + this.owner.counts);
    }

    @Override
    public void onFinish() {
        this.owner.isPlaying = false;
        this.owner.resetButtons();
        this.owner.loadQuiz();
    }
}
