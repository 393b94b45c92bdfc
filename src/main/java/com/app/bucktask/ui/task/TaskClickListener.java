package com.app.bucktask.ui.task;

import android.view.View;

/**
 * Clicks on the math quiz screen; kind 1 is the toolbar back.
 */
class TaskClickListener implements View.OnClickListener {
    final MathQuizActivity owner;
    final int kind;

    public TaskClickListener(MathQuizActivity activity, int kind) {
        this.owner = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind does nothing on click.
        if (kind == 1) owner.onBackPressed();
    }
}
