/*
 * Lists websites to visit through TaskList and opens the tapped one in PlayTimeActivity with type
 * "web" and the item's id, url and time. PlayTimeActivity sets the static removeItem flag, and
 * onResume reads it when this screen comes back and then calls dropOpened on the list.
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
 * Websites to visit for coins; each opens in PlayTimeActivity with type "web".
 */
public class VisitEarnActivity extends AppCompatActivity implements OnItemClickListener {
    /** Set by PlayTimeActivity on a successful credit, so the visited site leaves the list. */
    public static boolean removeItem;
    TaskList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideosBinding bind = ActivityVideosBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        String title = getIntent().getStringExtra("title");
        // With no "title" extra, the screen falls back to the task_visit_web string.
        list = new TaskList(this, bind, title != null ? title : getString(R.string.task_visit_web), 1, this);
        bind.tool.back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (removeItem) {
            // The flag is cleared before the drop so that a later resume does not drop a second
            // item for the same credit.
            removeItem = false;
            list.dropOpened();
        }
    }

    @Override
    public void onItemClick(int position) {
        TaskCallback.DataItem item = list.items.get(position);
        // The time goes out as a string, through String.valueOf.
        startActivity(new Intent(this, PlayTimeActivity.class).putExtra("type", "web").putExtra("id", item.getId())
                .putExtra("url", item.getUrl()).putExtra("time", String.valueOf(item.getTime())));
    }
}
