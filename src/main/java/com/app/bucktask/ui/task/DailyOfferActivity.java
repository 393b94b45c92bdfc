/*
 * Lists the day's offers through TaskList with type 3, reusing the videos layout. Clicking a row
 * opens the offer's detail screen with its fields as extras; when that screen sets removeItem, the
 * next resume drops the row TaskList recorded as opened.
 */
package com.app.bucktask.ui.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityVideosBinding;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.TaskCallback;

/**
 * The day's offers; each opens in ViewDailyOfferActivity, where the proof is sent.
 */
public class DailyOfferActivity extends AppCompatActivity implements OnItemClickListener {
    /** Set by ViewDailyOfferActivity once a proof was accepted, so the offer leaves the list. */
    public static boolean removeItem;
    TaskList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideosBinding bind = ActivityVideosBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        String title = getIntent().getStringExtra("title");
        // Falls back to the daily offer title when no title extra is passed.
        list = new TaskList(this, bind, title != null ? title : getString(R.string.task_daily_offer), 3, this);
        bind.tool.back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (removeItem) {
            // The flag is cleared first, so one accepted proof removes exactly one row.
            removeItem = false;
            list.dropOpened();
        }
    }

    @Override
    public void onItemClick(int position) {
        // TaskList has already set openedPosition to this position, so dropOpened later removes
        // this same row.
        TaskCallback.DataItem item = list.items.get(position);
        startActivity(new Intent(this, ViewDailyOfferActivity.class).putExtra("id", item.getId())
                .putExtra("title", item.getTitle()).putExtra("coin", item.getCoin()).putExtra("desc", item.getDesc())
                .putExtra("video_tut", item.getVideoTut()).putExtra("image", item.getImage()).putExtra("url", item.getUrl())
                .putExtra("approve_type", item.getApproveType()).putExtra("media_type", item.getMediaType()));
    }
}
