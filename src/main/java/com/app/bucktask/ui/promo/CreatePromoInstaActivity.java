/*
 * Lets the user build an Instagram reel promotion: enter a title and watch time, verify a reel
 * link, pick target countries and pay for the ad in diamonds. onCreate inflates the layout and
 * calls init, which requests the country list and wires every control; three callback classes in
 * this package then write back into the activity through its package-visible bind, activity and
 * oldVideo fields and its setters. updateTotals keeps sum, the diamond cost checked at creation,
 * in step with the selected countries and the watch time. Creation needs a verified video, which
 * VerifyVideoCallback marks by setting both isVideoVerified and videoID.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoInstaBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.fragdialog.CountrySelectDialogFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.google.gson.Gson;
import com.techappinnovation.lib.auth.GetNet;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.Request;
import com.techappinnovation.lib.req.call.AdvCallback;
import com.techappinnovation.lib.req.call.Country;
import com.techappinnovation.lib.req.call.CountryImpression;
import com.techappinnovation.lib.req.call.CountrySelection;
import com.techappinnovation.lib.req.call.DefResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * Also receives picks from CountrySelectDialogFragment through onCountrySelected.
 */
public class CreatePromoInstaActivity extends AppCompatActivity implements OnCountrySelectedListener {
    /**
     * Package-visible so the reply callbacks can update views directly.
     */
    ActivityCreatePromoInstaBinding bind;
    /**
     * Filled in place by CountriesCallback; the same list object is handed to the country picker.
     */
    private List<Country> allCountries = new ArrayList<>();
    /**
     * Backs the adapter directly, so each change here must be followed by an adapter notification;
     * an entry whose code is "all" in any case is kept as the only entry.
     */
    List<CountrySelection> selectedCountries;
    private SelectedCountryAdapter adapter;
    /**
     * Grand total in diamonds from the last updateTotals: country costs plus the watch-time
     * charge.
     */
    private int sum = 0;
    private int totalView = 0;
    /**
     * Set in onCreate; the callbacks use it as the Context for dialogs, toasts and Glide.
     */
    Activity activity;
    /**
     * Set only by a successful verify reply; cleared whenever a new link is sent or the link is
     * deleted or edited.
     */
    private String videoID;
    private boolean isVideoVerified = false;
    /**
     * Last link sent for verification, used to skip sending the same link twice.
     */
    String oldVideo = null;
    /**
     * Diamonds charged per watch-time unit above 1, set by CountriesCallback.
     */
    private int perMinuteCoin;

    @Override
    public final void onCountrySelected(@NonNull Country country) {

        // Codes are compared lower-cased, so "ALL" and "all" both count as the all-countries
        // entry.
        String selectedCode = country.getCode().toLowerCase();

        // Choosing All replaces every earlier pick, so an "all" entry is always alone in the list.
        if ("all".equals(selectedCode)) {
            // Clear previous selections
            selectedCountries.clear();

            // Add the "All" country selection
            selectedCountries.add(new CountrySelection(country,0));

            // Notify adapter of the complete change
            adapter.notifyDataSetChanged();
        }else {
            // Check if "All" is already selected
            boolean isAllSelected = selectedCountries.stream()
                    .anyMatch(cs -> "all".equals(cs.getCountry().getCode().toLowerCase()));

            // While All is selected other countries are refused; this returns before updateTotals
            // because the list did not change.
            if (isAllSelected) {
                Toast.makeText(this, "Cannot add more when All Countries is selected", Toast.LENGTH_SHORT).show();
                return;
            }else if (!selectedCountries.stream()
                    .anyMatch(cs -> cs.getCountry().getCode().toLowerCase().equals(selectedCode))) {

                // Reached only when no entry has this code, so each country appears at most once;
                // only the new last position is notified.
                selectedCountries.add(new CountrySelection(country, 0));
                adapter.notifyItemInserted(selectedCountries.size() - 1);
            }
        }

        System.out.println("come_____ onCountrySelected");
        // Runs after an All reset, an insert or a duplicate pick, keeping sum and the total views
        // current.
        updateTotals();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the screen.
        bind = ActivityCreatePromoInstaBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity = this;
        // init runs last because its listeners and requests use both activity and bind.
        init();
    }

    private void init() {
        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));
        // Buying diamonds restarts the task at NavActivity with the buy-diamond selection and
        // closes this form.
        bind.buyDiamond.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NavActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(AppConst.KEY.SELECTION, AppConst.KEY.BUY_DIAMOND);
            startActivity(intent);
            Ui.animateTransition(activity);
            finish();
        });
        LoadingDialog.show(activity.getApplicationContext(), null);
        // Retrofit delivers the reply on the main thread after init returns, so the list, adapter
        // and button setup below are in place before CountriesCallback runs.
        Call<AdvCallback> call = Api.bridge().create(com.app.bucktask.services.Request.class).getPromoCountry("insta");
        call.enqueue(new CountriesCallback(this));

        // Initialize the country list
        selectedCountries = new ArrayList<>();
        // The adapter removes rows from this same list; this listener only refreshes the totals
        // and, when the All entry goes, re-enables adding.
        adapter = new SelectedCountryAdapter(selectedCountries, new SelectedCountryAdapter.OnRemoveListener() {
            @Override
            public void onItemRemoved(CountrySelection item) {
                if ("all".equalsIgnoreCase(item.getCountry().getCode())) {
                    bind.btnAddCountry.setEnabled(true);
                }
                System.out.println("come_____ onItemRemoved");
                updateTotals();
            }

            @Override
            public void onAllRemoved() {
                // If all country selections are removed
                updateTotals();
            }
        });

        bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        bind.rvSelected.setNestedScrollingEnabled(false);
        bind.rvSelected.setHasFixedSize(false);
        Objects.requireNonNull(bind.rvSelected.getLayoutManager()).setAutoMeasureEnabled(true);
        bind.rvSelected.setAdapter(adapter);
        // Typing a watch time recomputes the time charge and grand total at once.
        bind.watchTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped, so the totals keep their last values.
                if (!TextUtils.isEmpty(editable)) {
                    updateTotals();
                }
            }
        });

        bind.verifyVideo.setOnClickListener(v -> {
            Ui.hideSoftKeyboard(activity);
            // find() searches the whole text, so a reel link followed by more text after its final
            // slash, such as a query string, still matches.
            String videoUrl = androidx.media3.datasource.cache.MultiCallback.trimmedText(bind.etlink);
            String regex = "https://www.instagram.com/reel/([A-Za-z0-9_-]+)/";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(videoUrl);
            boolean matchFound = matcher.find();
            if (matchFound) {
                // The same URL is not sent again, so verifying an unchanged link twice makes no
                // second request (until the link is deleted or edited, or its request fails).
                if (oldVideo == null || !oldVideo.contentEquals(videoUrl)) {
                    oldVideo = videoUrl;
                    bind.videoThumbnail.setImageDrawable(null);
                    // videoID is cleared before sending, so the request carries a null ID and
                    // creation stays blocked until this request succeeds and sets a new one.
                    videoID = null;
                    LoadingDialog.show(activity.getApplicationContext(), null);
                    Call<DefResponse> call1 = Api.bridge().create(Request.class).verifyInstaVideo(videoUrl, videoID);
                    call1.enqueue(new VerifyVideoCallback(CreatePromoInstaActivity.this));
                }
            } else {
                // A link that is not a reel URL makes no request.
                showAlert(getString(R.string.enter) + " " + getString(R.string.valid) + " " + getString(R.string.insta_reel_url), false);
            }
        });
        // Deleting and editing reset the same state (link text, isVideoVerified, videoID and
        // oldVideo), so any link, even the previous one, can be verified again.
        bind.vidDelete.setOnClickListener(v -> {
            bind.etlink.setText("");
            isVideoVerified = false;
            videoID = null;
            oldVideo = null;
            bind.lytThumbnail.setVisibility(View.GONE);
            bind.lytVideoUrl.setVisibility(View.VISIBLE);

        });

        bind.vidEdit.setOnClickListener(v -> {
            bind.etlink.setText("");
            isVideoVerified = false;
            videoID = null;
            oldVideo = null;
            bind.lytThumbnail.setVisibility(View.GONE);
            bind.lytVideoUrl.setVisibility(View.VISIBLE);
        });

        // Kept disabled until CountriesCallback has loaded the list; since that reply arrives
        // after init returns, this line cannot undo its enabling.
        bind.btnAddCountry.setEnabled(false);
        bind.btnAddCountry.setOnClickListener(v -> openCountrySelector());

        // Checks run in order and stop at the first failure: title, watch time, verified video, at
        // least one country, then enough diamonds.
        bind.create.setOnClickListener(v -> {
            if (androidx.media3.datasource.cache.MultiCallback.isEmpty(bind.postTitle)) {
                Ui.showMessage(activity, getString(R.string.enter_ad_title));
                return;
            }

            if (androidx.media3.datasource.cache.MultiCallback.isEmpty(bind.watchTime)) {
                Ui.showMessage(activity, getString(R.string.enter) + " " + getString(R.string.watch_time_per_view));
                return;
            }

            if (videoID == null || !isVideoVerified) {
                showAlert(getString(R.string.video_verify_msg), false);
                return;
            }

            if (selectedCountries.size() == 0) {
                showAlert(getString(R.string.target_country_hint), false);
                return;
            }

            // sum is the grand total from the last updateTotals, e.g. a balance of 90 covers
            // countries costing 50 and 30 plus a 10-diamond time charge.
            if (App.getInstance().getDiamond() >= sum) {
                LoadingDialog.showWithMessage(activity, getString(R.string.processing_ad));
                // Each selection becomes its country code with its requested views, sent to the
                // server as a JSON array built by Gson.
                List<CountryImpression> impressionList = new ArrayList<>();
                for (CountrySelection selection : selectedCountries) {
                    impressionList.add(new CountryImpression(selection.getCountry().getCode(), selection.getViewNeed()));
                }
                String targetCountry = new Gson().toJson(impressionList);
                // Title, link and watch time are sent as trimmed field text together with the
                // verified videoID.
                String dataArg = GetNet.getAdObject(App.getInstance().getSharedPref(), "insta", androidx.media3.datasource.cache.MultiCallback.trimmedText(bind.postTitle), androidx.media3.datasource.cache.MultiCallback.trimmedText(bind.etlink), androidx.media3.datasource.cache.MultiCallback.trimmedText(bind.watchTime), videoID, null);
                Call<DefResponse> call1 = Api.bridge().create(Request.class).createAd(dataArg, null, targetCountry, "a");
                call1.enqueue(new CreateAdCallback(CreatePromoInstaActivity.this));
            } else {
                showAlert(getString(R.string.insufficient_diamond), false);
            }
        });
        // Back starts the promo chooser and closes this form.
        bind.toolbar.back.setOnClickListener(v -> {
            startActivity(new Intent(activity, ChoosePromoActivity.class));
            finish();
        });
    }

    /**
     * Recomputes from scratch each time: views and costs are summed over the selections, then
     * (watch time - 1) × perMinuteCoin is added for watch times above 1. For example, costs 50 and
     * 30, views 100 and 60, watch time 3 and perMinuteCoin 5 give 160 views, a country cost of 80,
     * a time charge of 10 and a grand total of 90.
     */
    public final void updateTotals() {

        sum = 0;
        totalView = 0;

        for (CountrySelection selection : selectedCountries) {
            sum += selection.getTotalCost();
            totalView += selection.getViewNeed();
        }
        // An empty watch-time field counts as 0 (countries may be added before it is filled).
        int t = TextUtils.isEmpty(bind.watchTime.getText()) ? 0 : Integer.parseInt(bind.watchTime.getText().toString());
        // The view and country-cost labels are set before the time charge is added, so
        // tvTotalViewCost shows the countries alone.
        bind.tvTotalView.setText(String.valueOf(totalView));
        bind.tvTotalViewCost.setText(String.valueOf(sum));

        // When t is 1 or less, no time charge applies and tvTotalTime shows 0.
        if (t > 1) {
            int total_time = (t - 1);
            sum += (total_time * perMinuteCoin);
            bind.tvTotalTime.setText(String.valueOf(total_time * perMinuteCoin));
        } else {
            bind.tvTotalTime.setText("0");
        }
        bind.tvGrandTotal.setText(String.valueOf(sum));
    }

    // Open country select dialog
    private void openCountrySelector() {

        // Check if "All" is already selected
        boolean isAllSelected = selectedCountries.stream()
                .anyMatch(cs -> "all".equals(cs.getCountry().getCode().toLowerCase()));

        // Picking is refused while All is in the list; an alert is shown instead of the picker.
        if (isAllSelected) {
            showAlert(getString(R.string.remove_all_country), false);
            return;
        }

        // The picker gets the live allCountries list and reports each pick back to
        // onCountrySelected.
        CountrySelectDialogFragment dialog = new CountrySelectDialogFragment(allCountries, this);
        dialog.show(getSupportFragmentManager(), "CountrySelectDialog");
    }

    // Show alert dialog
    public final void showAlert(String msg, boolean success) {
        // The message travels as the dialog title; "type" is added only for success alerts.
        Bundle bundle = androidx.media3.datasource.cache.MultiCallback.bundleOf("title", msg);
        if (success) {
            bundle.putString("type", "success");
        }
        // On a success alert either button opens the promo chooser and closes this form; on other
        // alerts the buttons do nothing here.
        DialogFragment fragment = AlertFragment.newInstance(bundle, new BtnListener() {
            @Override
            public void onClick() {
                if (success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.animateTransition(activity);
                    finish();
                }
            }

            @Override
            public void onClose() {
                if (success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.animateTransition(activity);
                    finish();
                }
            }
        });
        // Not cancelable, so a success alert can only be left through its buttons, which both
        // navigate away.
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "my_dialog");
    }

    /**
     * Returns the live list, not a copy; CountriesCallback refills it in place.
     */
    public List<Country> getAllCountries() {
        return allCountries;
    }

    public int getPerMinuteCoin() {
        return perMinuteCoin;
    }

    /**
     * Set by VerifyVideoCallback; creation also needs setVideoID to have stored an ID.
     */
    public void markVideoVerified() {
        isVideoVerified = true;
    }

    public void setPerMinuteCoin(int perMinuteCoin) {
        this.perMinuteCoin = perMinuteCoin;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
