/*
 * Shows the leaderboards that the server lists, one tab and one pager page per board. onCreate
 * fetches the board list, then installs a PageAdapter and links the tabs to the pager. When a page
 * is bound, it requests that board's standings and then its prize preview. The replies are
 * appended as text rows to the page's own RowAdapter. Swiping is turned off, so pages change only
 * through the tabs.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityLeaderboardBinding;
import com.app.bucktask.model.Leader;
import com.app.bucktask.model.LeaderboardResponse;
import com.app.bucktask.model.LeaderboardSummary;
import com.app.bucktask.model.PrizePreviewResponse;
import com.app.bucktask.services.Request;
import com.google.android.material.tabs.TabLayoutMediator;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.widgets.AppCompactActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardActivity extends AppCompactActivity {

    public static final int NO_VALUE = 0;

    ActivityLeaderboardBinding bind;
    Activity activity;
    Request api;

    @Override
    public final void onBackPressed() {
        // The real back handling runs only inside showBackAd's callback.
        App.getInstance(activity).showBackAd(activity, () -> super.onBackPressed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        bind = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom);
            return insets;
        });

        activity = this;

        // Disable swipe
        bind.viewPager.setUserInputEnabled(false);

        bind.tool.title.setText(getString(R.string.leaderboard));
        // The toolbar's back button goes through onBackPressed, so it takes the same showBackAd
        // path as the system back.
        bind.tool.back.setOnClickListener(v -> onBackPressed());
        api = Api.bridge().create(Request.class);
        // One page (and tab) per leaderboard the server lists; the toolbar shows the selected
        // board's toolbar name.
        api.getLeaderboards().enqueue(new Callback<List<LeaderboardSummary>>() {
            @Override
            public void onResponse(@NonNull Call<List<LeaderboardSummary>> call, @NonNull Response<List<LeaderboardSummary>> response) {
                List<LeaderboardSummary> boards = response.body();
                // A null or empty list leaves the pager without an adapter. onFailure is empty, so
                // a failed request also shows nothing.
                if (boards == null || boards.isEmpty()) return;
                bind.viewPager.setAdapter(new PageAdapter(boards));
                // Each tab is labelled with the name of the board at the same index as its page.
                new TabLayoutMediator(bind.tabs, bind.viewPager, (tab, pos) -> tab.setText(boards.get(pos).name)).attach();
                bind.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // The toolbar title is set to the selected board's toolbar_name.
                        bind.tool.title.setText(boards.get(position).toolbar_name);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<List<LeaderboardSummary>> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * A board's page: a list of text rows with the prize pool, the user's own standing, the
     * leaders and then the prize split, filled from the server as its two replies arrive.
     */
    class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<LeaderboardSummary> boards;

        PageAdapter(List<LeaderboardSummary> boards) {
            this.boards = boards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each pager page is a full-size RecyclerView created in code; ViewPager2 requires
            // pages that match the parent's size.
            RecyclerView rv = new RecyclerView(parent.getContext());
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rv.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            return new RecyclerView.ViewHolder(rv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A fresh RowAdapter is created on every bind, so a rebound page starts empty and
            // fetches its data again.
            RowAdapter rows = new RowAdapter();
            ((RecyclerView) holder.itemView).setAdapter(rows);
            int id = boards.get(position).id;
            // The board id and User.tok(activity) are sent with the standings request.
            api.getLeaderboard(id, User.tok(activity)).enqueue(new Callback<LeaderboardResponse>() {
                @Override
                public void onResponse(@NonNull Call<LeaderboardResponse> call, @NonNull Response<LeaderboardResponse> response) {
                    LeaderboardResponse body = response.body();
                    // With no body or data, the page stays empty and the prize preview is never
                    // requested.
                    if (body == null || body.data == null) return;
                    LeaderboardResponse.Data data = body.data;
                    // Rows appear in this order: prize pool, the user's own position, each leader,
                    // then the prize split.
                    if (data.config != null)
                        rows.add(getString(R.string.prize_pool, data.config.prize_pool, data.config.start_time, data.config.end_time));
                    // The user's own row is added only when my_position is present.
                    if (data.my_summary != null && data.my_summary.my_position != null)
                        rows.add(getString(R.string.my_position, data.my_summary.my_position, data.my_summary.my_refers, data.my_summary.my_potential_reward));
                    if (data.leaders != null) for (Leader leader : data.leaders)
                        rows.add(getString(R.string.leader_row, leader.position, leader.name, leader.refers, leader.potential_reward));
                    // The prize request starts only after the standings reply, which is why its
                    // rows always come after the leaders.
                    api.getPrizePreview(id).enqueue(new Callback<PrizePreviewResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<PrizePreviewResponse> call, @NonNull Response<PrizePreviewResponse> response) {
                            PrizePreviewResponse prizes = response.body();
                            if (prizes == null || prizes.rows == null) return;
                            // Each prize row shows a range, the amount per user and a count,
                            // formatted by the prize_row string.
                            for (PrizePreviewResponse.PrizeRow prize : prizes.rows)
                                rows.add(getString(R.string.prize_row, prize.range, prize.per_user, prize.count));
                        }

                        @Override
                        public void onFailure(@NonNull Call<PrizePreviewResponse> call, @NonNull Throwable t) {
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull Call<LeaderboardResponse> call, @NonNull Throwable t) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // One page per board in the list that came from the server.
            return boards.size();
        }
    }

    /**
     * Plain one-line text rows.
     */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row texts in display order; they are only ever appended through add.
         */
        final List<String> rows = new ArrayList<>();

        void add(String row) {
            rows.add(row);
            // Reports only the new last index as inserted: with 2 rows, adding one gives size 3
            // and notifies index 2.
            notifyItemInserted(rows.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which makes the cast in
            // onBindViewHolder hold.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }


}
