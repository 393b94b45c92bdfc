package com.app.bucktask.ui.task;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, so the view under the overlay gets none.
 */
class BlockingTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so no view beneath gets a touch or a click.
        return true;
    }
}
