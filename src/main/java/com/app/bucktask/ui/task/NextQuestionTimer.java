/*
 * Counts down three seconds on the MathQuizActivity in owner, showing the seconds left while the
 * question is hidden, then clears isPlaying, resets the buttons and loads a new question.
 */
package com.app.bucktask.ui.task;

import android.os.CountDownTimer;
import android.view.View;

import com.app.bucktask.R;

class NextQuestionTimer extends CountDownTimer {
    /**
     * The constructor leaves this unset, so it must be assigned before start().
     */
    MathQuizActivity owner;

    protected NextQuestionTimer() {
        // Three seconds, ticking once a second.
        super(3000L, 1000L);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.counts = (int) (millisUntilFinished / 1000);
        this.owner.bind.queLyt.setVisibility(View.GONE);
        this.owner.bind.placeholder.setVisibility(View.VISIBLE);
        this.owner.bind.placeholder.setText(this.owner.getString(R.string.loading_next_que) + " " + this.owner.counts);
    }

    @Override
    public void onFinish() {
        this.owner.isPlaying = false;
        this.owner.resetButtons();
        this.owner.loadQuiz();
    }
}
