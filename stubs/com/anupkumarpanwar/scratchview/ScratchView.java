// Stand-in for ScratchView (com.anupkumarpanwar.scratchview, not served): a mask that touches scratch away.
package com.anupkumarpanwar.scratchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * A grey mask over the views beneath it, in a grid of cells; a touch clears the cell under it and
 * its neighbours. Once half the cells are clear the card counts as revealed and the listener's
 * {@code a()} is told.
 */
public class ScratchView extends View {

    public interface IRevealListener {
        void a();
    }

    private static final int CELLS = 12;
    private final boolean[] clear = new boolean[CELLS * CELLS];
    private final Paint paint = new Paint();
    private IRevealListener listener;
    private boolean revealed;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9E9E9E);
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    /** Reveals the whole card. */
    public void h() {
        revealed = true;
        invalidate();
    }

    /** Whether the card is revealed. */
    public boolean j() {
        return revealed;
    }

    /** Covers the card again. */
    public void k() {
        revealed = false;
        Arrays.fill(clear, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (revealed) return;
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int i = 0; i < clear.length; i++) {
            if (!clear[i]) canvas.drawRect(i % CELLS * w, i / CELLS * h, (i % CELLS + 1) * w, (i / CELLS + 1) * h, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) return false;
        getParent().requestDisallowInterceptTouchEvent(true);
        int col = (int) (event.getX() * CELLS / getWidth()), row = (int) (event.getY() * CELLS / getHeight());
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < CELLS && c >= 0 && c < CELLS) clear[r * CELLS + c] = true;
            }
        }
        int count = 0;
        for (boolean b : clear) if (b) count++;
        if (count * 2 >= clear.length) {
            revealed = true;
            if (listener != null) listener.a();
        }
        invalidate();
        return true;
    }
}
