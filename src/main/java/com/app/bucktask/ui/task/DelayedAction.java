package com.app.bucktask.ui.task;

/**
 * Posted work of the math quiz. Kind 14: the next question, through NextQuestionTimer on the quiz
 * screen given as target.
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
        }
    }
}
