/*
 * Lists the reward options of one redeem category and lets the user claim one. onCreate reads the
 * category id, title, note and input type from the intent, fetches the items into itemList for a
 * RedeemAdapter, and falls back to an empty-state view when nothing arrives. A click checks
 * premium status, then showRedeemSheet checks the coin balance and opens a bottom sheet whose
 * buttons send a redeem request; RedeemResponseListener handles the reply, reading posi, itemList,
 * adapter and bottomSheetDialog from this activity and calling showResultDialog.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.RedeemAdapter;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityRedeemBinding;
import com.app.bucktask.databinding.LayoutRedeemCollectBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.RedeemCallback;
import com.app.bucktask.services.Request;
import com.app.bucktask.services.Webapi;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.RequestCallback;
import com.techappinnovation.lib.widgets.AppCompactActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends AppCompactActivity implements OnItemClickListener {
    /**
     * Passed to the adapter in onCreate; filled by the fetch and shrunk by RedeemResponseListener
     * after a one-time item is claimed.
     */
    List<RedeemCallback.DataItem> itemList = new ArrayList<>();
    RedeemAdapter adapter;
    ActivityRedeemBinding bind;
    String redeemId, catTitle, note;
    int inputType;
    /**
     * Position of the last clicked item; showRedeemSheet and RedeemResponseListener both index
     * itemList with it, the latter only once the network reply arrives.
     */
    int posi;
    LayoutRedeemCollectBinding bindRedeemCollect;
    /**
     * Created anew each time the sheet opens; RedeemResponseListener dismisses it after a 201
     * reply.
     */
    BottomSheetDialog bottomSheetDialog;
    Activity activity;

    /**
     * Used for every fetch outcome that yields no items: an empty list, an unsuccessful response
     * and a network failure. It hides the progress bar and fills the empty-state view; its button
     * listener does nothing.
     */
    private static void showNoResult(RedeemActivity activity) {
        activity.bind.pb.setVisibility(View.GONE);
        activity.bind.noResultView.setVisibility(View.VISIBLE);
        activity.bind.noResultView.show();
        activity.bind.noResultView.setTitle(activity.getString(R.string.withdrawal_no_found));
        activity.bind.noResultView.setSubtitle(activity.getString(R.string.withdrawal_no_found_msg));
        activity.bind.noResultView.setImage(R.drawable.ic_empty_pag);
        activity.bind.noResultView.setButtonText(activity.getString(R.string.explore_more_tasks));
        activity.bind.noResultView.setOnButtonClickListener(v -> {

        });
    }

    @Override
    public void onBackPressed() {
        // Closing waits until the ad manager runs superOnBackPressed.
        App.getAdManager(activity).showBackAd(activity, this::superOnBackPressed);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        bind = ActivityRedeemBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        activity = this;
        BannerAdManager.showBanner(this, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);

        bind.tool.title.setText(getIntent().getStringExtra("title"));
        redeemId = getIntent().getStringExtra("id");
        catTitle = getIntent().getStringExtra("title");
        note = getIntent().getStringExtra("note");
        inputType = getIntent().getIntExtra("inputType", 0); // FOR:  0=TEXT, 1=EMAIL, 2=NUMBER

        bind.rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RedeemAdapter(activity, itemList, 1);
        // Item clicks come back to onItemClick below with the clicked position.
        adapter.setOnItemClickListener(this);
        bind.rv.setAdapter(adapter);

        Api.bridge().create(Request.class).getRedeemData(redeemId, User.tok(activity)).enqueue(new Callback<RedeemCallback>() {
            @Override
            public void onResponse(@NonNull Call<RedeemCallback> call, @NonNull Response<RedeemCallback> response) {

                if (response.isSuccessful()) {
                    // requireNonNull throws a NullPointerException if a successful response has no
                    // body.
                    if (!Objects.requireNonNull(response.body()).getDataItems().isEmpty()) {
                        bind.pb.setVisibility(View.GONE);
                        bind.rv.setVisibility(View.VISIBLE);
                        // Items are appended to the existing list and the adapter is told to
                        // redraw everything.
                        itemList.addAll(response.body().getDataItems());
                        adapter.notifyDataSetChanged();
                    } else {
                        showNoResult(RedeemActivity.this);
                    }
                } else {
                    showNoResult(RedeemActivity.this);
                }
            }

            @Override
            public void onFailure(Call<RedeemCallback> call, Throwable t) {
                showNoResult(RedeemActivity.this);
            }
        });

        bind.tool.back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onItemClick(int posi) {
        this.posi = posi;
        // Items flagged premium (1) open the sheet only for premium users; others get a dialog
        // whose confirm button opens MembershipActivity. Other items go straight to the sheet,
        // which still does its own coin check.
        if (itemList.get(posi).getIsPremium() == 1) {
            if (App.getUserManager().isPremiumUser()) {
                showRedeemSheet();
            } else {
                DialogUtils.showPremiumDialog(this, new BtnListener() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(activity, MembershipActivity.class));
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        } else {
            showRedeemSheet();
        }
    }

    /**
     * Opens the claim sheet for itemList at posi when the user has enough coins, otherwise shows
     * the shortfall. With 120 coins and an item costing 150 the dialog asks for 30 more; with
     * exactly 150 the sheet opens, since equal counts pass.
     */
    public void showRedeemSheet() {
        int availCoins = App.getCoins();
        int reqCoin = itemList.get(posi).getCoin();
        if (availCoins >= reqCoin) {
            bindRedeemCollect = LayoutRedeemCollectBinding.inflate(getLayoutInflater());

            // Not cancelable, so back and outside taps leave it open; the shown code closes it
            // only in RedeemResponseListener after a 201 reply.
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.FullScreenDialogStyle);
            bottomSheetDialog.setContentView(bindRedeemCollect.getRoot());
            bottomSheetDialog.setCancelable(false);

            // Joins the category title and item amount with a space, so "Gift Card" and "10" give
            // "Gift Card 10".
            bindRedeemCollect.title.setText(catTitle + " " + itemList.get(posi).getAmount());
            // The item's image path is appended to the Webapi.IMAGES base.
            Glide.with(activity).load(Webapi.IMAGES + itemList.get(posi).getImage()).into(bindRedeemCollect.image);

            // The note view is made visible only for a non-empty note; otherwise it keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(note) && note != null) {
                bindRedeemCollect.note.setVisibility(View.VISIBLE);
                bindRedeemCollect.note.setText(note);
            }

            // SetInputType
            switch (inputType) {
                // An inputType outside 0 to 2 matches no case and leaves the field's
                // layout-defined input type.
                case 0:
                    bindRedeemCollect.email.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    bindRedeemCollect.email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                    bindRedeemCollect.email.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }

            // The hint text comes from the placeholder extra, read again each time the sheet
            // opens.
            bindRedeemCollect.hint.setText(getIntent().getStringExtra("placeholder"));

            bindRedeemCollect.btn.setOnClickListener(v -> {
                // An empty field only shows a toast; otherwise the typed value is sent with the
                // item id and user token.
                if (TextUtils.isEmpty(bindRedeemCollect.email.getText().toString())) {
                    showToast(getString(R.string.its_empty));
                } else {
                    LoadingDialog.show(activity);
                    Api.bridge().create(Request.class).redeemPoints(itemList.get(posi).getId(), User.tok(activity),
                            bindRedeemCollect.email.getText().toString(), 1).enqueue(new RequestCallback(new RedeemResponseListener(this)));
                }
            });

            // Skip sends the fixed text "Skip Membership" in place of the typed value, with no
            // empty check.
            bindRedeemCollect.btnSkip.setOnClickListener(v -> {
                LoadingDialog.show(activity);
                Api.bridge().create(Request.class).redeemPoints(itemList.get(posi).getId(), User.tok(activity),
                        "Skip Membership", 1).enqueue(new RequestCallback(new RedeemResponseListener(this)));
            });

            // The sheet is shown only while the activity is not finishing, since showing a dialog
            // on a finishing activity can fail.
            if (!activity.isFinishing()) {
                bottomSheetDialog.show();
            }
        } else {
            // The shortfall is reqCoin minus availCoins, which is always positive in this branch.
            DialogUtils.showDialog(this,
                    getString(R.string.insufficient_coins),
                    getString(R.string.you_need_more) + " " + (reqCoin - availCoins) + " \ud83e\ude99 " + getString(R.string.to_redeem_reward),
                    R.drawable.empty_saving, 1, getString(R.string.ok), getString(R.string.close),
                    new BtnListener() {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
        }
    }

    /**
     * On success either button opens MainActivity and, 200 ms later, sends the
     * FinishRewardActivity and PassData local broadcasts; error dialogs do nothing on either
     * button.
     */
    void showResultDialog(String title, String message, boolean isError) {
        DialogUtils.showDialog(this, title, message, isError ? R.drawable.ic_oops_emoji : R.drawable.ic_success, 1,
                getString(isError ? R.string.ok : R.string.close),
                getString(R.string.close), new BtnListener() {
                    @Override
                    public void onClick() {
                        if (!isError) {
                            startActivity(new Intent(activity, MainActivity.class));
                            new Handler().postDelayed(() -> {
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("FinishRewardActivity"));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("PassData"));

                            }, 200);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (!isError) {
                            startActivity(new Intent(activity, MainActivity.class));
                            new Handler().postDelayed(() -> {
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("FinishRewardActivity"));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("PassData"));
                            }, 200);
                        }
                    }
                });
    }
}
