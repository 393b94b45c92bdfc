// Stand-in for the maker's library (com.techappinnovation.lib): the empty-state view of lists.
package com.techappinnovation.lib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoResultView extends LinearLayout {
    final ImageView image;
    final TextView title, subtitle;
    final Button button;

    public NoResultView(Context context) {
        this(context, null);
    }

    public NoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        subtitle = new TextView(context);
        button = new Button(context);
        for (TextView t : new TextView[]{title, subtitle}) t.setGravity(Gravity.CENTER);
        addView(image, new LayoutParams(pad * 8, pad * 8));
        addView(title);
        addView(subtitle);
        addView(button);
        button.setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setImage(int drawableRes) {
        image.setImageResource(drawableRes);
    }

    public void setButtonText(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
