/*
 * Lets the user set up a promotion for a YouTube video. On start it loads the countries offered
 * for the "yt_vid" promo type and the per-minute charge. It then verifies a pasted link by pulling
 * out its video id and showing the thumbnail, and collects target countries into a list it shares
 * with SelectedCountryAdapter. Every country add, removal or watch-time edit runs
 * recalculateTotals, which rewrites the on-screen totals and the sum field. submitPromo checks the
 * inputs in order, compares sum with the stored diamond balance and sends the ad; showAlert
 * reports the result and, on success, returns to ChoosePromoActivity.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R.string;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoYtVideoBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.fragdialog.CountrySelectDialogFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.techappinnovation.lib.auth.GetNet;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.Request;
import com.techappinnovation.lib.req.call.AdvCallback;
import com.techappinnovation.lib.req.call.Country;
import com.techappinnovation.lib.req.call.CountryImpression;
import com.techappinnovation.lib.req.call.CountrySelection;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePromoYTVideoActivity extends AppCompatActivity implements  OnCountrySelectedListener {
    ActivityCreatePromoYtVideoBinding bind;
    Activity activity;
    /**
     * The same list object is handed to the adapter, so each change made here must be followed by
     * a notify call on the adapter for the screen to match.
     */
    List<CountrySelection>selectedCountries;
    private List<Country> allCountries = new ArrayList<>();
    private SelectedCountryAdapter adapter;
    /**
     * Grand total in diamonds from the last recalculateTotals run, including the watch-time
     * charge; submitPromo compares it with the balance without recalculating.
     */
    private int sum = 0;
    private int totalView = 0;
    private String videoID;
    private boolean isVideoVerified = false;
    private String oldVideo = null;
    /**
     * Diamonds charged per extra minute of watch time, as returned by the country request; it
     * stays 0 until that request succeeds.
     */
    private int perMinuteCoin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= ActivityCreatePromoYtVideoBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity= this;
        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));
        bind.buyDiamond.setOnClickListener(v -> {
            Intent intent= new Intent(this, CoinPurchaseActivity.class);
            startActivity(intent);
            Ui.startAnim(activity);
        });
        LoadingDialog.show(activity.getApplicationContext(), null);
        // The response callback runs after onCreate has finished, so the add-country button is
        // disabled below first and only becomes usable once a non-empty country list has arrived.
        Api.bridge().create(com.app.bucktask.services.Request.class).getPromoCountry("yt_vid").enqueue(new Callback<AdvCallback>() {
            @Override
            public void onResponse(Call<AdvCallback> call, Response<AdvCallback> response) {
                LoadingDialog.dismiss(activity.getApplicationContext());
                // An unsuccessful response, an empty body or an empty country list closes the
                // screen, since no country could be targeted.
                if (response.isSuccessful() && response.body() != null && response.body().getCountries().size()>0) {
                    allCountries.clear();
                    allCountries.addAll(response.body().getCountries());
                    perMinuteCoin= response.body().getCoin();
                    // Fills the "{charge}" placeholder of the note with the per-minute coin value,
                    // e.g. 2 gives "...2...".
                    bind.tvWatchTimeNote.setText(getString(string.yt_watchtime_note).replace("{charge}",perMinuteCoin+""));
                    bind.btnAddCountry.setEnabled(true);
                }else{
                    Toast.makeText(activity, "No Country Available", Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss(activity.getApplicationContext()); finish();
                }
            }

            @Override
            public void onFailure(Call<AdvCallback> call, Throwable t) {
                LoadingDialog.dismiss(activity.getApplicationContext()); finish();
            }
        });
        
        // RecyclerView setup
        selectedCountries = new ArrayList<>();
        adapter = new SelectedCountryAdapter(selectedCountries, new SelectedCountryAdapter.OnRemoveListener() {
            @Override
            public void onItemRemoved(CountrySelection removed) {
                // Removing the "All" entry is the only way back from the all-countries state, so
                // adding is allowed again afterwards.
                if ("all".equalsIgnoreCase(removed.getCountry().getCode())) {
                    bind.btnAddCountry.setEnabled(true); // re-enable add after removing "All"
                }
                System.out.println("come_____ onItemRemoved");
                recalculateTotals();
            }
            @Override
            public void onListCleared() {
                recalculateTotals();
            }
        });


        bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        bind.rvSelected.setNestedScrollingEnabled(false);
        bind.rvSelected.setHasFixedSize(false);
        // With nested scrolling off, auto-measure lets the list grow to fit its rows inside the
        // surrounding layout.
        bind.rvSelected.getLayoutManager().setAutoMeasureEnabled(true);
        bind.rvSelected.setAdapter(adapter);


        bind.watchTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field skips recalculation; the last totals stay on screen.
                if (!TextUtils.isEmpty(s)) {
                    recalculateTotals();
                }
            }
        });


        // Both delete and edit clear the link and drop the verification, so the link must be
        // verified again before submitting.
        bind.verifyVideo.setOnClickListener(v -> verifyVideoUrl());
        bind.vidDelete.setOnClickListener(v -> resetVideoInput());
        bind.vidEdit.setOnClickListener(v -> resetVideoInput());
        bind.btnAddCountry.setEnabled(false);
        bind.btnAddCountry.setOnClickListener(v -> openCountrySelector());
        bind.create.setOnClickListener(view -> submitPromo());
        bind.toolbar.back.setOnClickListener(view -> finish());
    }

    @Override
    public void onCountrySelected(@NonNull Country country) {
         // The code is lowercased here; the "all" and duplicate checks below ignore the case of
         // the stored codes.
         String code = country.getCode().toLowerCase();

        // Case 1: "All Countries" -> clear list and add it alone
        if ("all".equals(code)) {
            // "All" replaces any countries already chosen and becomes the only entry, so a full
            // notify is needed rather than an item notify.
            selectedCountries.clear();
            selectedCountries.add(new CountrySelection(country,0));
            adapter.notifyDataSetChanged();
        } else {
            // Case 2: If "All Countries" already selected -> block adding others
            if (selectedCountries.stream().anyMatch(item -> "all".equalsIgnoreCase(item.getCountry().getCode()))) {
                Toast.makeText(this, "Cannot add more when All Countries is selected", Toast.LENGTH_SHORT).show();
                return;
            }

            // Case 3: Avoid duplicates
            if (!selectedCountries.stream().anyMatch(item -> code.equalsIgnoreCase(item.getCountry().getCode()))) {
                // A country already in the list is ignored without a message, but the totals below
                // are still recalculated.
                selectedCountries.add(new CountrySelection(country,0));
                adapter.notifyItemInserted(selectedCountries.size() - 1);
            }
        }
        System.out.println("come_____ onCountrySelected");

        // Recalculates after every branch except the blocked one that returns early.
        recalculateTotals();
    }


    /**
     * Adds each selection's cost and view count, then charges perMinuteCoin for each minute past
     * the first. Example: two countries costing 50 and 30 with 100 and 60 views, watch time 3 and
     * perMinuteCoin 2 give total views 160, view cost 80, time cost (3-1)*2 = 4 and grand total
     * 84. A watch time of 0 or 1 adds nothing.
     */
    public void recalculateTotals() {
        sum=0;totalView=0;
        for (CountrySelection selection : selectedCountries) {
            sum= sum+ selection.getTotalCost();
            totalView= totalView+ selection.getViewNeed();
        }
        // A blank watch time counts as 0; this runs on country add/remove even before any minutes
        // are typed.
        int totalMinutes= isBlank(bind.watchTime) ? 0 : Integer.parseInt(bind.watchTime.getText().toString());
        bind.tvTotalView.setText(String.valueOf(totalView));
        bind.tvTotalViewCost.setText(String.valueOf(sum));
        if(totalMinutes >1){
            totalMinutes= totalMinutes-1;
            sum=sum+ (totalMinutes*perMinuteCoin);
            bind.tvTotalTime.setText(String.valueOf(totalMinutes*perMinuteCoin));
        } else {
            bind.tvTotalTime.setText("0");
        }
        bind.tvGrandTotal.setText(String.valueOf(sum));
    }

    private void openCountrySelector() {
        // Opening the picker is refused while "All" is selected, because every other choice would
        // be rejected anyway.
        if (selectedCountries.stream().anyMatch(item -> "all".equalsIgnoreCase(item.getCountry().getCode()))) {
            showAlert(getString(string.remove_all_country), false); return;
        }
        new CountrySelectDialogFragment(allCountries, this).show(getSupportFragmentManager(), "CountrySelectDialog");
    }




    /**
     * Each static helper forwards to the private instance method of the same name on the given
     * activity.
     */
    static void verifyVideoUrl(CreatePromoYTVideoActivity a) { a.verifyVideoUrl(); }
    static void resetVideoInput(CreatePromoYTVideoActivity a) { a.resetVideoInput(); }
    static void openCountrySelector(CreatePromoYTVideoActivity a) { a.openCountrySelector(); }
    static void submitPromo(CreatePromoYTVideoActivity a) { a.submitPromo(); }

    private void verifyVideoUrl() {
        if(TextUtils.isEmpty(bind.etlink.getText().toString().trim())){
            Ui.showToast(activity, getString(string.enter)+" "+getString(string.youtube_videourl));
            return;
        }
        LoadingDialog.show(activity.getApplicationContext(), getString(string.verifying));
        // Only the extracted id is used from here on; the check below accepts ids longer than 10
        // characters, so an 11-character id passes and a 10-character one or null fails.
        videoID= Utility.extractYoutubeId(bind.etlink.getText().toString().trim());
        if(videoID != null && videoID.length() >10){
            isVideoVerified=true;
            bind.lytVideoUrl.setVisibility(View.GONE);
            bind.lytThumbnail.setVisibility(View.VISIBLE);
            // Loads the medium-quality thumbnail for the id from YouTube's image host, as visual
            // confirmation of the video.
            Glide.with(activity).load("https://img.youtube.com/vi/" + videoID + "/mqdefault.jpg").into(bind.videoThumbnail);
            LoadingDialog.dismiss(activity.getApplicationContext());
        }else{
            LoadingDialog.dismiss(activity.getApplicationContext());
            showAlert(getString(string.enter)+" "+getString(string.valid)+" "+getString(string.youtube_videourl), false);
        }

    }

    private void resetVideoInput() {
        bind.etlink.setText("");
        isVideoVerified=false; videoID= null;
        bind.lytThumbnail.setVisibility(View.GONE);
        bind.lytVideoUrl.setVisibility(View.VISIBLE);
    }

    /**
     * Whitespace-only text counts as blank, so the same trimmed form is what textOf sends.
     */
    private static boolean isBlank(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    private static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: title, description, watch time,
     * verified video, at least one country, then the balance against sum.
     */
    private void submitPromo() {
        if(isBlank(bind.postTitle)) {
            Ui.showToast(activity, getString(string.enter_ad_title));
            return;
        } if(isBlank(bind.postDesc)) {
            Ui.showToast(activity, getString(string.enter_ad_description));
            return;
        } if(isBlank(bind.watchTime)) {
            Ui.showToast(activity, getString(string.enter)+" "+getString(string.watch_time_per_view));
            return;
        }
        if(videoID == null || !isVideoVerified){
            showAlert(getString(string.video_verify_msg), false);
            return;
        }
        if(selectedCountries.size() == 0){
            showAlert(getString(string.target_country_hint), false);
            return;
        }
        // The balance check relies on sum as last computed; since blank watch time is rejected
        // above, that includes the watch-time charge.
        if(App.getInstance().getDiamond() < sum) {
            showAlert(getString(string.insufficient_diamond), false);
            return;
        }
        LoadingDialog.show(activity, getString(string.processing_ad));
        List<CountryImpression> countries = new ArrayList<>();
        // Only each country's code and needed view count are sent, serialized as a JSON array.
        for (CountrySelection countrySelection : selectedCountries) {
            countries.add(new CountryImpression(countrySelection.getCountry().getCode(), countrySelection.getViewNeed()));
        }
        String data = new Gson().toJson(countries);
        // The ad object is built from the shared preferences and the trimmed title, link, watch
        // time and description for the "yt_vid" type.
        String adObject= GetNet.getAdObject(App.getInstance().getSharedPref(), "yt_vid", textOf(bind.postTitle), textOf(bind.etlink), textOf(bind.watchTime), textOf(bind.postDesc),null);
        Api.bridge().create(Request.class).createAd(adObject,null,data,"a").enqueue(new Callback<DefResponse>() {
            @Override
            public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
                try{
                    LoadingDialog.dismiss(activity);
                if (response.isSuccessful() && response.body() != null) {
                    // Status "201" is treated as created: the returned diamond and wallet balances
                    // replace the stored ones before the success alert leads away from the screen.
                    if (response.body().getStatus().equals("201")) {
                        App.getInstance().updateDiamond(response.body().getDiamond());
                        App.getInstance().updateWallet(response.body().getBalance());
                        bind.coins.setText(response.body().getDiamond());
                        showAlert(response.body().getMessage(), true);
                    } else if (response.body().getStatus().equals("202")) {
                        showAlert(response.body().getMessage(), false);
                    }else{
                        showAlert(response.body().getMessage(), false);
                    }
                } else {
                    showAlert(getString(string.error_occurred), false);
                }

                }catch (Exception e){
                    showAlert(getString(string.error_occurred), false);
                }
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable t) {
                LoadingDialog.dismiss(activity);
                System.out.println("create_ad___ onFailure  "+t.getLocalizedMessage());
                // The failure's message is converted to user-facing text by the utility before
                // being shown.
                showAlert(Utility.apiResponseError(t), false);
            }
        });
    }

    /**
     * A success alert is styled as such, and both its button and close navigate away and
     * finish this screen.
     */
    public void showAlert(String message, boolean success) {
        Bundle bundle= new Bundle();
        bundle.putString("title", message);
        if(success){ bundle.putString("type", "success"); }
        DialogFragment dialogFragment = AlertFragment.newInstance(bundle, new BtnListener() {
            @Override public void onClick() {
                if(success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    // CLEAR_TOP brings an existing ChoosePromoActivity forward and removes the
                    // activities above it, so this screen does not stay on the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    Ui.startAnim(activity);
                    finish();
                }
            } @Override public void onClose() {
                if(success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    Ui.startAnim(activity);
                    finish();
                }
            }
        });
        // Not cancelable, so the dialog can only be left through its button or close action, which
        // carry the success navigation.
        dialogFragment.setCancelable(false); dialogFragment.show(getSupportFragmentManager(), "my_dialog");
    }
}
