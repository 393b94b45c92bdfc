// Stand-in for android-youtube-player custom-ui's YouTubePlayerSeekBar (not served): the members called.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YouTubePlayerSeekBar extends LinearLayout {
    private final TextView videoDurationTextView;

    public YouTubePlayerSeekBar(Context context) {
        super(context);
        // This stays empty here, while the library's view shows the video's duration.
        videoDurationTextView = new TextView(context);
        addView(videoDurationTextView);
    }

    public TextView getVideoDurationTextView() {
        return videoDurationTextView;
    }
}
