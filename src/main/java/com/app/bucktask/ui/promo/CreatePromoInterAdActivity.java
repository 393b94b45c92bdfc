/*
 * Collects an interstitial promotion's texts, a full-screen image, an icon and target countries,
 * then sends them as one multipart request that spends the user's diamonds. On start it loads the
 * countries offered for "inter_ad" and only then enables adding countries; an empty or failed load
 * closes the screen. Picked images are previewed and copied to temp files held in image and icon,
 * and every change to the selection list recomputes the grand total kept in sum. Create checks the
 * fields, the files, the countries and the balance against sum before sending; a success stores
 * the new balances and, once its alert closes, returns to ChoosePromoActivity.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.datasource.cache.MultiCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoInterAdBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.app.bucktask.ui.DiamondStoreActivity;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.fragdialog.CountrySelectDialogFragment;
import com.app.bucktask.util.LoadingDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for creating an interstitial promotion: a full-screen image, an icon, a title, a text, a
 * button text and the store link the button opens, shown in the chosen countries for diamonds.
 */
public class CreatePromoInterAdActivity extends AppCompatActivity implements OnCountrySelectedListener {
    ActivityCreatePromoInterAdBinding bind;
    private final List<Country> allCountries = new ArrayList<>();
    private final List<CountrySelection> selectedCountries = new ArrayList<>();
    private SelectedCountryAdapter adapter;
    /**
     * Photo-picker launchers, used from API 33 up.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher, pickIconLauncher;
    /**
     * Document-chooser launchers, used below API 33.
     */
    private ActivityResultLauncher<Intent> openImageLauncher, openIconLauncher;
    /**
     * Temp copies of the picked full-screen image and icon; null until picked, and create refuses
     * to send while either is null.
     */
    private File image, icon;
    /**
     * Grand total of all selections' costs, written only by updateTotal; create compares the
     * diamond balance against this value.
     */
    private int sum;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityCreatePromoInterAdBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // The balance label is set here and again only after a successful create, so it is not
        // refreshed after returning from the store.
        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));
        // Each launcher gets its own callback instance with a distinct kind number, so results
        // from the two pickers and the two choosers are told apart; they are registered in
        // onCreate because the Activity Result API needs registration before the activity starts.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new InterAdResultCallback(this, 0));
        pickIconLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new InterAdResultCallback(this, 1));
        openImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InterAdResultCallback(this, 2));
        openIconLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InterAdResultCallback(this, 3));

        // Both removing a row and changing a row's values recompute the total, so sum stays in
        // step with selectedCountries.
        adapter = new SelectedCountryAdapter(selectedCountries, new SelectedCountryAdapter.OnRemoveListener() {
            @Override
            public void onRemove(CountrySelection selection) {
                updateTotal();
            }

            @Override
            public void onChange() {
                updateTotal();
            }
        });
        bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        bind.rvSelected.setAdapter(adapter);
        bind.buyDiamond.setOnClickListener(new InterAdClickListener(this, 0));
        bind.uploadImage.setOnClickListener(new InterAdClickListener(this, 1));
        // The icon button shares kind 1 with the image button; onPickImageClick tells them apart
        // by the clicked view.
        bind.uploadIcon.setOnClickListener(new InterAdClickListener(this, 1));
        bind.btnAddCountry.setOnClickListener(new InterAdClickListener(this, 2));
        bind.create.setOnClickListener(new InterAdClickListener(this, 3));
        bind.toolbar.back.setOnClickListener(v -> finish());

        // Countries can be added once the list has come; without one the screen closes.
        bind.btnAddCountry.setEnabled(false);
        // Loaded through the app's own services Request interface, unlike createAd, which uses the
        // library's Request interface.
        Api.bridge().create(com.app.bucktask.services.Request.class).getPromoCountry("inter_ad").enqueue(new Callback<AdvCallback>() {
            @Override
            public void onResponse(@NonNull Call<AdvCallback> call, @NonNull Response<AdvCallback> response) {
                // A null body and an empty country list are both treated as nothing to offer.
                if (response.body() != null && response.body().getCountries().size() > 0) {
                    allCountries.addAll(response.body().getCountries());
                    bind.btnAddCountry.setEnabled(true);
                } else {
                    Toast.makeText(CreatePromoInterAdActivity.this, "No Country Available", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdvCallback> call, @NonNull Throwable t) {
                // A network failure also closes the screen, but without a message.
                finish();
            }
        });
    }

    /**
     * Sums getTotalCost over all selections; e.g. selections costing 150 and 250 give sum 400, and
     * an empty list gives 0, which also resets the label.
     */
    private void updateTotal() {
        sum = 0;
        for (CountrySelection selection : selectedCountries) {
            sum += selection.getTotalCost();
        }
        bind.tvGrandTotal.setText(String.valueOf(sum));
    }

    @Override
    public void onCountrySelected(@NonNull Country country) {
        // "all" replaces every other country; nothing is added beside it or twice.
        if ("all".equalsIgnoreCase(country.getCode())) {
            // If countries were already chosen, picking "all" clears them, so the list ends with
            // the "all" row alone.
            selectedCountries.clear();
        } else if (selectedCountries.stream().anyMatch(new CountryCodeMatcher(country.getCode()))) {
            // A code already in the list, in any letter case, leaves the list and total untouched.
            return;
        }
        selectedCountries.add(new CountrySelection(country, 0));
        // The whole list is refreshed because "all" may have cleared every other row; the total is
        // then recomputed.
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Opens the diamond store; the view argument is not used.
     */
    static void onStoreClick(CreatePromoInterAdActivity activity, View view) {
        activity.startActivity(new Intent(activity, DiamondStoreActivity.class));
    }

    /** The image and the icon buttons both come here; the view tells which is picked. */
    static void onPickImageClick(CreatePromoInterAdActivity activity, View view) {
        boolean isIcon = view == activity.bind.uploadIcon;
        // API 33 and up use the system photo picker limited to images; older versions fall back to
        // the document chooser for any image type, restricted to openable documents so the result
        // can be read as a stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (isIcon ? activity.pickIconLauncher : activity.pickImageLauncher).launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            (isIcon ? activity.openIconLauncher : activity.openImageLauncher).launch(intent);
        }
    }

    static void onCountryClick(CreatePromoInterAdActivity activity, View view) {
        // While a selection matched by AllCountriesPredicate is in the list, an alert is shown
        // instead of the country picker.
        if (activity.selectedCountries.stream().anyMatch(new AllCountriesPredicate())) {
            activity.showAlert(activity.getString(R.string.remove_all_country), false);
        } else {
            // The dialog gets the full list loaded in onCreate and reports its choice to
            // onCountrySelected, as this activity is passed as its listener.
            new CountrySelectDialogFragment(activity.allCountries, activity).show(activity.getSupportFragmentManager(), "CountrySelectDialog");
        }
    }

    static void onImagePicked(CreatePromoInterAdActivity activity, Uri uri) {
        // A null uri, as when the picker is dismissed, keeps any file chosen earlier.
        if (uri != null) activity.image = activity.copy(uri, activity.bind.image);
    }

    static void onIconPicked(CreatePromoInterAdActivity activity, Uri uri) {
        if (uri != null) activity.icon = activity.copy(uri, activity.bind.icon);
    }

    static void onImageResult(CreatePromoInterAdActivity activity, ActivityResult result) {
        // Only an OK result that carries data is used; a cancelled chooser leaves the current
        // image as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) onImagePicked(activity, result.getData().getData());
    }

    static void onIconResult(CreatePromoInterAdActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) onIconPicked(activity, result.getData().getData());
    }

    private File copy(Uri uri, ImageView preview) {
        // The preview loads straight from the uri, while the upload later needs a file, hence the
        // temp copy.
        preview.setImageURI(uri);
        return Utility.copyUriToTempFile(this, uri);
    }

    private static MultipartBody.Part part(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /** Checks the fields in order and stops at the first problem; the cost is the last total. */
    static void onCreateClick(CreatePromoInterAdActivity activity, View view) {
        if (MultiCallback.isEmpty(activity.bind.postTitle)) {
            Toast.makeText(activity, R.string.enter_ad_title, Toast.LENGTH_SHORT).show();
        } else if (MultiCallback.isEmpty(activity.bind.etlink)) {
            Toast.makeText(activity, R.string.enter_store_link, Toast.LENGTH_SHORT).show();
        } else if (activity.image == null) {
            activity.showAlert(activity.getString(R.string.ad_banner_image), false);
        } else if (activity.icon == null) {
            activity.showAlert(activity.getString(R.string.ad_logo), false);
        } else if (activity.selectedCountries.isEmpty()) {
            activity.showAlert(activity.getString(R.string.target_country_hint), false);
        } else if (App.getInstance().getDiamond() < activity.sum) {
            activity.showAlert(activity.getString(R.string.insufficient_diamond), false);
        } else {
            // The loading dialog is dismissed in both the response and the failure callback.
            LoadingDialog.showWithMessage(activity, activity.getString(R.string.processing_ad));
            // Targets become one entry per selection with the country code and its getViewNeed
            // value, sent as a single JSON string.
            List<CountryImpression> countries = new ArrayList<>();
            for (CountrySelection selection : activity.selectedCountries) {
                countries.add(new CountryImpression(selection.getCountry().getCode(), selection.getViewNeed()));
            }
            // The ad object is built by GetNet.getAdObject1 from the shared preferences, the
            // format "inter_ad" and the trimmed title, link, button text and description.
            String ad = GetNet.getAdObject1(App.getInstance().getSharedPref(), "inter_ad", MultiCallback.trimmedText(activity.bind.postTitle),
                    MultiCallback.trimmedText(activity.bind.etlink), null, MultiCallback.trimmedText(activity.bind.postBtn), MultiCallback.trimmedText(activity.bind.postDesc), null, null);
            // The icon goes as "logo" and the full-screen image as "thumbnail_image", with the
            // countries JSON in the same multipart call.
            Api.bridge().create(Request.class).createAd(ad, part("logo", activity.icon), part("thumbnail_image", activity.image),
                    null, new Gson().toJson(countries), "a").enqueue(new Callback<DefResponse>() {
                @Override
                public void onResponse(@NonNull Call<DefResponse> call, @NonNull Response<DefResponse> response) {
                    LoadingDialog.dismiss(activity);
                    DefResponse body = response.body();
                    // A missing body, as Retrofit gives for an HTTP error status, shows a generic
                    // error alert.
                    if (body == null) {
                        activity.showAlert(activity.getString(R.string.error_occurred), false);
                    } else if ("201".equals(body.getStatus())) {
                        App.getInstance().updateDiamond(body.getDiamond());
                        App.getInstance().updateWallet(body.getBalance());
                        activity.bind.coins.setText(body.getDiamond());
                        activity.showAlert(body.getMessage(), true);
                    } else {
                        // Any other status shows the server's message and leaves the form as it is
                        // for another try.
                        activity.showAlert(body.getMessage(), false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DefResponse> call, @NonNull Throwable t) {
                    LoadingDialog.dismiss(activity);
                    // Utility.apiResponseError turns the network failure into the alert text.
                    activity.showAlert(Utility.apiResponseError(t), false);
                }
            });
        }
    }

    /** A success alert, closed either way, goes back to the promotion hub. */
    void showAlert(String message, boolean success) {
        // The message becomes the alert's title; only a success adds the "type" entry.
        Bundle args = MultiCallback.bundleOf("title", message);
        if (success) args.putString("type", "success");
        DialogFragment alert = AlertFragment.newInstance(args, new BtnListener() {
            @Override
            public void onClick() {
                // The action button behaves like closing, so both lead to the same success check.
                onClose();
            }

            @Override
            public void onClose() {
                if (success) {
                    // CLEAR_TOP returns to an existing ChoosePromoActivity and drops the screens
                    // above it; finish also closes this one.
                    startActivity(new Intent(CreatePromoInterAdActivity.this, ChoosePromoActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        // Not cancelable, so the alert is left only through its buttons, which run the listener.
        alert.setCancelable(false);
        alert.show(getSupportFragmentManager(), "my_dialog");
    }
}
