package com.app.bucktask.ui.fragment;

import android.view.View;

import com.app.bucktask.ui.task.MathQuizActivity;

/**
 * A click that carries an index into its target. Kind 2: an answer button (1..4) of the math quiz.
 */
public class IndexedClickListener implements View.OnClickListener {
    final int index;
    final int kind;
    final Object target;

    public IndexedClickListener(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Only kind 2 does anything. For it the target must be a MathQuizActivity, or the cast
        // throws; other kinds ignore the click.
        if (kind == 2) MathQuizActivity.checkAnswer((MathQuizActivity) target, index);
    }
}
