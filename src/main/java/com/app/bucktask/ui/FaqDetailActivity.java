/*
 * Shows one FAQ, chosen by the slug that arrives in the launching intent. onCreate checks the
 * slug, configures the WebView and requests the FAQ detail. A successful reply goes to renderFaq,
 * which fills the optional YouTube thumbnail and loads the FAQ's HTML into the WebView. openVideo
 * runs from the thumbnail clicks, and links tapped inside the content are sent out to other apps.
 * One progress bar is shared by the network request and the WebView's page load.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityFaqDetailBinding;
import com.app.bucktask.model.ApiResponse;
import com.app.bucktask.services.Request;
import com.bumptech.glide.Glide;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqDetailActivity extends AppCompatActivity {

    /**
     * FaqActivity stores the slug under this key, and onCreate reads it back from the intent.
     */
    public static final String EXTRA_SLUG = "slug";

    Activity activity;
    ActivityFaqDetailBinding bind;
    private WebView webView;
    Request faqService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        bind = ActivityFaqDetailBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom);
            return insets;
        });

        activity = this;
        bind.tool.title.setText(getString(R.string.instructions));

        // The WebView is looked up by id, unlike the other views, which come through the binding.
        webView = findViewById(R.id.webView);
        faqService = Api.bridge().create(Request.class);

        String slug = getIntent().getStringExtra(EXTRA_SLUG);

        // A missing or empty slug closes the screen before any WebView setup or request.
        if (slug == null || slug.isEmpty()) {
            Toast.makeText(this, "Invalid FAQ", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // WebView defaults
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Zoom controls are off; scaling comes from the viewport meta tag in the HTML that
        // renderFaq builds.
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Disables file access for pages loaded in this WebView.
        settings.setAllowFileAccess(false);

        webView.setWebViewClient(new WebViewClient() {
            // Returning true keeps the WebView from navigating anywhere itself: every link tapped
            // in the content is handed to an ACTION_VIEW intent instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open external links in browser
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // Thrown by startActivity when no installed app can handle the link.
                    Toast.makeText(FaqDetailActivity.this, "No browser found to open link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Ties the same progress bar to the WebView's load, hiding it once progress
                // reaches 100.
                if (newProgress >= 100) {
                    bind.progress.setVisibility(View.GONE);
                } else {
                    bind.progress.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shown before the request; the WebView's progress callback can toggle it again later.
        bind.progress.setVisibility(View.VISIBLE);

        Call<ApiResponse<ApiResponse.FaqDetailWrapper>> call = faqService.getFaqDetail(slug);
        call.enqueue(new Callback<ApiResponse<ApiResponse.FaqDetailWrapper>>() {
            @Override
            public void onResponse(Call<ApiResponse<ApiResponse.FaqDetailWrapper>> call, Response<ApiResponse<ApiResponse.FaqDetailWrapper>> response) {
                // The reply may arrive after the screen is closed; returning here avoids touching
                // destroyed views.
                if (isDestroyed()) return;
                bind.progress.setVisibility(View.GONE);
                // An HTTP error, a missing body and success == false all give the same toast.
                if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                    Toast.makeText(FaqDetailActivity.this, "Failed to load FAQ", Toast.LENGTH_SHORT).show();
                    return;
                }

                ApiResponse.FaqDetailWrapper wrapper = response.body().data;
                // Covers a successful reply whose data or faq part is missing.
                if (wrapper == null || wrapper.faq == null) {
                    Toast.makeText(FaqDetailActivity.this, "FAQ not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                renderFaq(wrapper);
            }

            @Override
            public void onFailure(Call<ApiResponse<ApiResponse.FaqDetailWrapper>> call, Throwable t) {
                bind.progress.setVisibility(View.GONE);
                Toast.makeText(FaqDetailActivity.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        });

        bind.tool.back.setOnClickListener(v -> finish());
    }

    private void renderFaq(ApiResponse.FaqDetailWrapper wrapper) {
        ApiResponse.FaqItem faq = wrapper.faq;
        // This sets the support action bar's title, which is separate from the bind.tool.title
        // text set in onCreate.
        if (faq.title != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(faq.title);
        }

        // --- Video handling (thumbnail + click to open the video) ---
        if (faq.video_url != null && !faq.video_url.trim().isEmpty()) {
            // When no id can be extracted (null), the container keeps whatever visibility the
            // layout gives it.
            String videoId = Utility.extractYoutubeId(faq.video_url);

            if (videoId != null) {
                // The thumbnail address is built directly from the video id.
                String thumbUrl = "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";

                // show container
                bind.videoContainer.setVisibility(View.VISIBLE);

                // Load thumbnail
                Glide.with(this)
                        .load(thumbUrl)
                        .placeholder(R.drawable.ic_spinner)
                        .into(bind.imgVideoThumb);

                // Play overlay and thumbnail click: open the video
                bind.imgPlayOverlay.setOnClickListener(v -> openVideo(videoId));
                // The play overlay and the thumbnail both open the same video.
                bind.imgVideoThumb.setOnClickListener(v -> openVideo(videoId));
            }

        } else {
            // no video: hide container
            bind.videoContainer.setVisibility(View.GONE);
        }

        // --- Build HTML and load in WebView ---
        String html = "<!doctype html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family: sans-serif; padding:12px; color:#222;} img{max-width:100%;height:auto;} iframe{max-width:100%;}</style>"
                + "</head><body>"
                + (faq.content != null ? faq.content : "")
                + "</body></html>";

        // The FAQ content is wrapped in a page with a viewport tag and CSS that caps images and
        // iframes at the screen width. Null content gives an empty body, and the base URL is null.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Builds a YouTube watch URL from the id and hands it to any app that handles ACTION_VIEW,
     * showing a toast if none is installed.
     */
    private void openVideo(String videoId) {
        // open external YouTube app/browser
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No browser found to open link", Toast.LENGTH_SHORT).show();
        }
    }

}
