package com.app.bucktask.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads an edge-to-edge screen's root by the system bars; the tag names the screen that set it.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {

    final int tag;

    public InsetsListener(int tag) {
        this.tag = tag;
    }

    /**
     * The insets are returned unconsumed, so child views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding set in the layout with the sizes of the system bars.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return insetsCompat;
    }
}
