package com.app.bucktask.ui.task;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.R;
import com.app.bucktask.adapter.TaskAdapter;
import com.app.bucktask.databinding.ActivityVideosBinding;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.TaskCallback;
import com.app.bucktask.services.Request;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A task list of the server (type 1 websites, 2 games, 3 daily offers) in the list layout: it
 * keeps the position that was opened and drops that row once the task's screen reports it done.
 */
public class TaskList implements Callback<TaskCallback> {
    private static final String[] KINDS = {"video", "web", "game", "offer"};
    public final List<TaskCallback.DataItem> items = new ArrayList<>();
    final Activity activity;
    final ActivityVideosBinding bind;
    final TaskAdapter adapter;
    public int posi;

    public TaskList(Activity activity, ActivityVideosBinding bind, String title, int type, OnItemClickListener listener) {
        this.activity = activity;
        this.bind = bind;
        bind.tool.title.setText(title);
        bind.rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TaskAdapter(activity, items, type);
        adapter.setOnItemClickListener(position -> {
            posi = position;
            listener.onItemClick(position);
        });
        bind.rv.setAdapter(adapter);
        Api.bridge().create(Request.class).getTaskList(KINDS[type], User.tok(activity)).enqueue(this);
    }

    public void dropOpened() {
        if (posi >= items.size()) return;
        items.remove(posi);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) showEmpty();
    }

    @Override
    public void onResponse(@NonNull Call<TaskCallback> call, @NonNull Response<TaskCallback> response) {
        Ui.stopShimmer(bind.shimmerView);
        bind.shimmerView.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 201) {
            Const.currentAd = response.body().getAd();
            items.addAll(response.body().getData());
            bind.rv.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        if (items.isEmpty()) showEmpty();
    }

    @Override
    public void onFailure(@NonNull Call<TaskCallback> call, @NonNull Throwable t) {
        Ui.stopShimmer(bind.shimmerView);
        bind.shimmerView.setVisibility(View.GONE);
        showEmpty();
    }

    private void showEmpty() {
        bind.noResultView.setVisibility(View.VISIBLE);
        bind.noResultView.show();
        bind.noResultView.setTitle(activity.getString(R.string.no_task_title));
        bind.noResultView.setSubtitle(activity.getString(R.string.no_task_msg));
        bind.noResultView.setImage(R.drawable.ic_empty_pag);
    }
}
