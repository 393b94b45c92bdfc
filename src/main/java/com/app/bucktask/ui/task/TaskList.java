/*
 * Loads one kind of task list for the given type and shows it in the shared list layout under a
 * banner ad. Row clicks record the position before passing it to the screen's listener, so
 * dropOpened can later remove that row. Status 201 fills the list and 203 marks the day's limit;
 * any other status, a failure or an empty list ends in the empty view, except that a free user at
 * the limit gets the membership dialog instead.
 */
package com.app.bucktask.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.TaskAdapter;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityVideosBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.TaskCallback;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.MembershipActivity;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.DialogUtils;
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
 * At the day's limit (203) a free user is offered membership, a premium one sees the limit state.
 */
public class TaskList implements Callback<TaskCallback> {
    /**
     * Indexed by type: 0 video, 1 web, 2 game, 3 offer; a type outside 0 to 3 throws while the
     * request is built.
     */
    private static final String[] KINDS = {"video", "web", "game", "offer"};
    /**
     * Shared with TaskAdapter, which shows this same list; screens read it to find the clicked
     * item.
     */
    public final List<TaskCallback.DataItem> items = new ArrayList<>();
    final Activity activity;
    final ActivityVideosBinding bind;
    final TaskAdapter adapter;
    /**
     * Position of the last clicked row; 0 until a row is clicked.
     */
    public int openedPosition;

    public TaskList(Activity activity, ActivityVideosBinding bind, String title, int type, OnItemClickListener listener) {
        this.activity = activity;
        this.bind = bind;
        bind.tool.title.setText(title);
        bind.rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TaskAdapter(activity, items, type);
        adapter.setOnItemClickListener(position -> {
            openedPosition = position;
            listener.onItemClick(position);
        });
        bind.rv.setAdapter(adapter);
        BannerAdManager.showBanner(activity, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);
        // Requested right away in the constructor, with this object receiving the response.
        Api.bridge().create(Request.class).getTaskList(KINDS[type], User.tok(activity)).enqueue(this);
    }

    public void dropOpened() {
        // A position past the end is ignored; a valid one is removed, and if it was the last row
        // the no-task state appears.
        if (openedPosition >= items.size()) return;
        items.remove(openedPosition);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) showEmpty(false);
    }

    @Override
    public void onResponse(@NonNull Call<TaskCallback> call, @NonNull Response<TaskCallback> response) {
        Ui.stopShimmer(bind.shimmerView);
        bind.shimmerView.setVisibility(View.GONE);
        // An unsuccessful HTTP response is handled like a missing body.
        TaskCallback body = response.isSuccessful() ? response.body() : null;
        boolean limit = body != null && body.getStatus() == 203;
        if (body != null && body.getStatus() == 201) {
            // The ad sent with the list is stored in the static Const.currentAd.
            Const.currentAd = body.getAd();
            items.addAll(body.getData());
            bind.rv.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else if (limit && !App.getInstance().isPremiumUser()) {
            DialogUtils.showMembershipDialog(activity, new BtnListener() {
                @Override
                public void onClick() {
                    activity.startActivity(new Intent(activity, MembershipActivity.class));
                }

                @Override
                public void onClose() {
                }
            });
            return;
        }
        // Reached after a success, a premium user's limit or any other status; e.g. 201 with no
        // items shows the no-task state, and 203 for a premium user shows the limit state.
        if (items.isEmpty()) showEmpty(limit);
    }

    @Override
    public void onFailure(@NonNull Call<TaskCallback> call, @NonNull Throwable t) {
        Ui.stopShimmer(bind.shimmerView);
        bind.shimmerView.setVisibility(View.GONE);
        // A network failure always shows the plain no-task state.
        showEmpty(false);
    }

    /**
     * The limit flag picks the title, message and image together.
     */
    private void showEmpty(boolean limit) {
        bind.noResultView.setVisibility(View.VISIBLE);
        bind.noResultView.show();
        bind.noResultView.setTitle(activity.getString(limit ? R.string.task_limit_title : R.string.no_task_title));
        bind.noResultView.setSubtitle(activity.getString(limit ? R.string.task_limit_completed_msg : R.string.no_task_msg));
        bind.noResultView.setImage(limit ? R.drawable.ic_task_limit_completed : R.drawable.ic_empty_pag);
    }
}
