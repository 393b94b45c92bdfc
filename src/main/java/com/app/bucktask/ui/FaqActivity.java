/*
 * Shows a paged list of FAQs from the server and opens the detail screen for a tapped entry.
 * onCreate wires the list and a scroll listener, then loads page 1. As the user scrolls down near
 * the end, the listener calls loadPage for the next page. The fields page, isLoading and lastPage
 * are shared between that listener and the request callbacks. isLoading allows only one request in
 * flight at a time, and lastPage stops paging once a page comes back short or empty.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.FaqAdapter;
import com.app.bucktask.databinding.ActivityFaqBinding;
import com.app.bucktask.model.ApiResponse;
import com.app.bucktask.services.Request;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.widgets.AppCompactActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends AppCompactActivity {

    public static final int DEFAULT_FLAG = 0;

    // ===== State =====
    FaqAdapter adapter;
    /**
     * Last page number that loaded successfully; it changes only in onResponse, so a failed
     * request leaves it at its old value.
     */
    private int page = 1;
    /**
     * Sent as the page size and compared with the returned count to detect the end: ask for 20,
     * get 13, and lastPage becomes true.
     */
    private final int perPage = 20;

    /**
     * Set true when a request starts. Both callbacks reset it, so after a failure the next scroll
     * can try again.
     */
    private boolean isLoading = false;
    private boolean lastPage = false;
    /**
     * Passed unchanged into every getFaqList call.
     */
    private String categorySlug = null;

    // ===== Services + bindings =====
    Activity activity;
    ActivityFaqBinding bind;
    Request faqService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        bind = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // EdgeToEdge lets content draw behind the system bars, so the root is padded by their
        // insets. Returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom);
            return insets;
        });

        bind.tool.title.setText(getText(R.string.faq));
        activity = this;
        faqService = Api.bridge().create(Request.class);

        // ====== SETUP ADAPTER & RECYCLER ======
        adapter = new FaqAdapter(this, this::onFaqClicked);

        // Use single LayoutManager instance so scroll listener can read counts correctly
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        // The scroll listener reads counts from this same lm instance, so it must be the manager
        // the RecyclerView actually uses.
        bind.recyclerFaq.setLayoutManager(lm);
        bind.recyclerFaq.setAdapter(adapter);

        // pagination listener (basic)
        bind.recyclerFaq.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@Nullable RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (dy > 0) can trigger a load.
                if (dy <= 0) return;
                final int visibleItem = lm.getChildCount();
                final int totalItem = lm.getItemCount();
                final int firstVisible = lm.findFirstVisibleItemPosition();

                if (!isLoading && !lastPage) {
                    // Loads ahead when the last visible row is within 4 of the end: 10 visible
                    // from position 6 with 20 total gives 16 >= 16, so page + 1 is requested.
                    if (visibleItem + firstVisible >= totalItem - 4) {
                        if (!lastPage) {
                            loadPage(page + 1);
                        }
                    }
                }
            }
        });

        // initial load
        loadPage(1);

        // finish is passed as the callback to showBackAd, so the screen closes only when that
        // callback runs.
        bind.tool.back.setOnClickListener(v -> App.getInstance(activity).showBackAd(activity, () -> finish()));
    }

    public final void loadPage(int targetPage) {
        // Scroll events fire many times while a request is pending; returning here stops duplicate
        // requests for the same page.
        if (isLoading) return;
        isLoading = true;
        // The spinner and empty-state reset apply only to the first page; later pages load without
        // the spinner.
        if (targetPage == 1) {
            bind.progress.setVisibility(View.VISIBLE);
            bind.tvEmpty.setVisibility(View.GONE);
        }

        Call<ApiResponse<List<ApiResponse.FaqListItem>>> call = faqService.getFaqList(categorySlug, targetPage, perPage);
        call.enqueue(new Callback<ApiResponse<List<ApiResponse.FaqListItem>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<ApiResponse.FaqListItem>>> call, Response<ApiResponse<List<ApiResponse.FaqListItem>>> response) {
                isLoading = false;
                bind.progress.setVisibility(View.GONE);
                // An HTTP error, a missing body and success == false are all handled the same way:
                // a toast and no list change. page is left unchanged, so the same page is
                // requested again.
                if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                    Toast.makeText(activity, "Failed to load FAQs", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<ApiResponse.FaqListItem> data = response.body().data;

                // Page 1 replaces the whole list, while later pages are appended.
                if (targetPage == 1) {
                    // initial load: replace list and show empty state if necessary
                    if (data == null || data.isEmpty()) {
                        bind.tvEmpty.setVisibility(View.VISIBLE);

                    } else {
                        bind.tvEmpty.setVisibility(View.GONE);
                        adapter.setItems(data);   // replaces the full list
                        page = 1;
                        lastPage = data.size() < perPage;
                    }
                } else {
                    // append/paginate
                    if (data == null || data.isEmpty()) {
                        // An empty later page ends pagination.
                        lastPage = true;
                    } else {
                        adapter.addItems(data);   // appends to the list
                        lastPage = data.size() < perPage;
                    }
                }
                // Recorded after both branches, so the next scroll requests targetPage + 1.
                page = targetPage;
            }

            @Override
            public void onFailure(Call<ApiResponse<List<ApiResponse.FaqListItem>>> call, Throwable t) {
                // On a network failure only the loading flag and spinner are reset; page and
                // lastPage keep their values.
                isLoading = false;
                bind.progress.setVisibility(View.GONE);
                Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onFaqClicked(int position, ApiResponse.FaqListItem item) {
        // The detail screen needs the slug, so an item without one is rejected here.
        if (item == null || item.slug == null) {
            Toast.makeText(this, "Invalid FAQ", Toast.LENGTH_SHORT).show();
            return;
        }
        // The detail screen is started only inside showBackAd's callback.
        App.getInstance(activity).showBackAd(activity, () -> {
            // Open detail activity and pass slug
            Intent i = new Intent(FaqActivity.this, FaqDetailActivity.class);
            i.putExtra(FaqDetailActivity.EXTRA_SLUG, item.slug);
            startActivity(i);
        });
    }
}
