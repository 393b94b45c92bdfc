package com.app.bucktask.ui.task;

/**
 * Posted work of the math quiz: the next question, through NextQuestionTimer on the quiz screen
 * given as owner.
 */
class DelayedAction implements Runnable {
    final MathQuizActivity owner;

    public DelayedAction(MathQuizActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run builds a new timer with its owner set before start.
        NextQuestionTimer timer = new NextQuestionTimer();
        timer.owner = owner;
        timer.start();
    }
}
