package com.app.bucktask.ui.task;

import com.app.bucktask.listener.BtnListener;

/**
 * Posted work of the math quiz. Kind 14: the next question, through NextQuestionTimer on the quiz
 * screen given as target. Kind 3: the reward dialog listener given as target tries its click again.
 */
class DelayedAction implements Runnable {
    final Object target;
    final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            NextQuestionTimer timer = new NextQuestionTimer();
            timer.owner = (MathQuizActivity) target;
            timer.start();
        } else if (kind == 3) {
            ((BtnListener) target).onClick();
        }
    }
}
