/*
 * Builds a banner promotion. On creation it fetches the countries open to banner promotion, then
 * lets the user choose an image (the photo picker on Android 13+, a document chooser before that),
 * copies the image into the cache directory and gathers target countries into a list shown by a
 * RecyclerView. Each country pick or removal reruns updateTotals, which rebuilds sum and totalView
 * from the selections. submitAd checks the title, the image, the countries and the stored diamond
 * balance against sum, then sends a multipart request. Its results appear through showAlert, whose
 * success path returns to ChoosePromoActivity.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoBannerAdBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.fragdialog.CountrySelectDialogFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.google.gson.Gson;
import com.techappinnovation.lib.auth.GetNet;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.AdvCallback;
import com.techappinnovation.lib.req.call.Country;
import com.techappinnovation.lib.req.call.CountryImpression;
import com.techappinnovation.lib.req.call.CountrySelection;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;
import com.techappinnovation.lib.widgets.AppCompactActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePromoBannerAdActivity extends AppCompactActivity implements OnCountrySelectedListener {

    /**
     * Countries offered for banner promotion, refilled in place from the server response in
     * onCreate and handed to the selector dialog; it stays empty until that call succeeds.
     */
    private List<Country> allCountries = new ArrayList<>();
    Activity activity;
    private ActivityResultLauncher<Intent> openDocLauncher;
    /**
     * Sum of getTotalCost over the current selections as rebuilt by updateTotals; submitAd
     * compares it with the stored diamond balance.
     */
    private int sum = 0;
    /**
     * Sum of getViewNeed over the current selections, rebuilt alongside sum.
     */
    private int totalView;
    private SelectedCountryAdapter adapter;
    /**
     * Target countries in pick order; this list is passed to the adapter, and each change made
     * here is followed by an adapter notify call.
     */
    List<CountrySelection> selectedCountries;
    /**
     * Absolute path of the cached copy of the chosen image; it is set only after a copy completes,
     * and submitAd builds the upload part from it.
     */
    private String cacheFilePath;
    ActivityCreatePromoBannerAdBinding bind;
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    /**
     * Content URI of the chosen image; it is reset to null when copying fails, and submitAd treats
     * null as no image chosen.
     */
    private Uri selectedImageUri;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = ActivityCreatePromoBannerAdBinding.inflate(getLayoutInflater());
        Ui.applyTheme(this);
        setContentView(bind.getRoot());
        activity = CreatePromoBannerAdActivity.this;

        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));
        bind.buyDiamond.setOnClickListener(view -> {
            Intent intent = new Intent(this, MyWalletActivity.class);
            Ui.startActivity(this, intent);
        });

        // A loading dialog covers the country fetch. A response with no countries, an HTTP error
        // or a network failure closes the screen, since nothing could be targeted.
        LoadingDialog.show(activity.getApplicationContext(), null);
        com.app.bucktask.services.Request request = Api.bridge().create(com.app.bucktask.services.Request.class);
        Call<AdvCallback> advCall = request.getPromoCountry("banner");
        advCall.enqueue(new Callback<AdvCallback>() {
            @Override
            public void onResponse(Call<AdvCallback> call, Response<AdvCallback> response) {
                LoadingDialog.dismiss(activity.getApplicationContext());
                if (response.isSuccessful() && response.body() != null && response.body().getCountries().size() > 0) {
                    // Clearing and refilling keeps the same list object that openCountrySelector
                    // later passes to the dialog.
                    getAllCountries(CreatePromoBannerAdActivity.this).clear();
                    getAllCountries(CreatePromoBannerAdActivity.this).addAll(response.body().getCountries());
                    // The add-country button is disabled further down in onCreate and first
                    // enabled here, so the selector cannot open before countries arrive.
                    bind.btnAddCountry.setEnabled(true);
                } else {
                    Toast.makeText(activity, "No Country Available", Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss(activity.getApplicationContext());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AdvCallback> call, Throwable t) {
                LoadingDialog.dismiss(activity.getApplicationContext());
                finish();
            }
        });

        // Both launchers are registered in onCreate and only launched by pickImage; a cancelled
        // pick yields a null URI, which leaves the current image unchanged.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        copyImageToCache(uri);
                    }
                }
        );

        // Result path for the pre-13 document chooser; only RESULT_OK with a data URI reaches
        // copyImageToCache.
        openDocLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        if (result != null && result.getData() != null) {
                            Uri uri = result.getData().getData();
                            if (uri != null) {
                                copyImageToCache(uri);
                            }
                        }
                    }
                }
        );


        selectedCountries = new ArrayList<>();
        // Removing the All Countries row re-enables the add button; both callbacks recompute the
        // totals from the list as it then stands.
        adapter = new SelectedCountryAdapter(selectedCountries, new SelectedCountryAdapter.OnRemoveListener() {
            @Override
            public void onRemove(CountrySelection cs) {
                if ("all".equalsIgnoreCase(cs.getCountry().getCode())) {
                    bind.btnAddCountry.setEnabled(true);
                }
                updateTotals();
            }

            @Override
            public void onClearAll() {
                updateTotals();
            }
        });
        bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        bind.rvSelected.setAdapter(adapter);

        bind.imgEdit.setOnClickListener(v -> pickImage());
        bind.uploadImage1.setOnClickListener(v -> pickImage());
        // Stays disabled until the country fetch succeeds.
        bind.btnAddCountry.setEnabled(false);
        bind.btnAddCountry.setOnClickListener(v -> openCountrySelector(this));
        bind.create.setOnClickListener(v -> submitAd(CreatePromoBannerAdActivity.this));
        bind.toolbar.back.setOnClickListener(v -> {
            super.onBackPressed();
            Ui.animateTransition(activity);
        });

    }

    public final void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ photo picker
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            // Fallback for older devices
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            openDocLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
    }

    /**
     * Records the URI first, reads the provider's DISPLAY_NAME, streams the content into a cache
     * file of that name, then stores the path and swaps the drop zone for a thumbnail. Any
     * exception resets selectedImageUri to null and shows a toast, so submitAd will ask for an
     * image again. A later pick with the same name overwrites the earlier cache file.
     */
    public final void copyImageToCache(@NonNull Uri uri) {
        selectedImageUri = uri;
        try {
            // Get original file name
            String fileName;
            try (Cursor returnCursor = getContentResolver().query(uri, null, null, null, null)) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                fileName = returnCursor.getString(nameIndex);
            }

            // Write to a cache file; keep only the last path segment of the provider's name
            File file = new File(getCacheDir(), new File(fileName).getName());
            try (InputStream in = getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(file)) {

                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4 KB chunks until read returns -1 at end of stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }

            // Reached only after both streams have closed without error, so the path always names
            // a fully written file.
            cacheFilePath = file.getAbsolutePath();
            bind.dropZoneImage.setVisibility(View.GONE);
            bind.lytThumbnail.setVisibility(View.VISIBLE);
            // The thumbnail is shown from the original URI, not from the cache file.
            bind.videoThumbnail.setImageURI(uri);

        } catch (Exception e) {
            e.printStackTrace();
            selectedImageUri = null;
            Ui.showToast(CreatePromoBannerAdActivity.this, "Failed to read image: " + e.getMessage());
        }
    }


    /**
     * Codes are compared in lowercase, so ALL and all both mean All Countries. Choosing it
     * replaces every earlier selection with that single row, and while it is present any other
     * pick is refused with a toast before the totals are touched. A country whose code is already
     * listed is silently ignored. Example: picking FR, then DE, then All leaves one row.
     */
    @Override
    public final void onCountrySelected(@NonNull Country country) {
        String code = country.getCode().toLowerCase();
        if ("all".equals(code)) {
            // user picked "All Countries" → clear everything else and only add this one
            selectedCountries.clear();
            selectedCountries.add(new CountrySelection(country, 0));
            // The whole list changed, so a full refresh is needed rather than an item notify.
            adapter.notifyDataSetChanged();
        } else {
            // if “All” is already chosen, disallow further additions
            boolean allCountriesPresent = selectedCountries.stream().anyMatch(cs -> "all".equalsIgnoreCase(cs.getCountry().getCode()));
            if (allCountriesPresent) {
                Toast.makeText(this, "Cannot add more when All Countries is selected", Toast.LENGTH_SHORT).show();
                return;
            }

            // Prevent duplicate country selection
            boolean exists = selectedCountries.stream().anyMatch(cs -> code.equals(cs.getCountry().getCode().toLowerCase()));
            if (!exists) {
                selectedCountries.add(new CountrySelection(country, 0));
                // add appends, so the new row sits at index size - 1.
                adapter.notifyItemInserted(selectedCountries.size() - 1);
            }
        }
        // Also runs when a duplicate was ignored, which leaves the totals unchanged.
        updateTotals();
    }


    /**
     * Rebuilds both totals from zero on each call rather than applying deltas, so adding, removing
     * or clearing always matches the list; an empty list gives 0 and 0. Example: selections
     * costing 30 and 20 with 100 and 50 views give sum 50 and totalView 150. The cost fills both
     * the view-cost and grand-total fields.
     */
    public final void updateTotals() {
        sum = 0;
        totalView = 0;
        for (CountrySelection cs : selectedCountries) {
            sum += cs.getTotalCost();
            totalView += cs.getViewNeed();
        }

        // show the new totals
        {
            bind.tvTotalView.setText(String.valueOf(totalView));
            bind.tvTotalViewCost.setText(String.valueOf(sum));
            bind.tvGrandTotal.setText(String.valueOf(sum));
        }
    }

    /**
     * With All Countries selected, the user is told to remove it instead of seeing the dialog;
     * otherwise the dialog gets the loaded countries and this activity, which implements
     * OnCountrySelectedListener.
     */
    public static void openCountrySelector(CreatePromoBannerAdActivity activity) {
        // if we already picked “All Countries”, don't allow adding more
        boolean hasAll = activity.selectedCountries.stream().anyMatch(cs -> "all".equalsIgnoreCase(cs.getCountry().getCode()));

        if (hasAll) {
            activity.showAlert(activity.getString(R.string.remove_all_country), false);
        } else {
            CountrySelectDialogFragment dialog = new CountrySelectDialogFragment(activity.allCountries, activity);
            dialog.show(activity.getSupportFragmentManager(), "CountrySelectDialog");
        }
    }

    /**
     * Checks run in order (title, image, countries, balance), and only the first failing one is
     * reported. A balance equal to the cost passes: with 50 diamonds, a sum of 50 submits and a
     * sum of 51 shows the insufficient-diamond alert.
     */
    public static void submitAd(CreatePromoBannerAdActivity activity) {
        if (activity.bind.postTitle.getText().toString().trim().isEmpty()) {
            Ui.showToast(activity.activity, activity.getString(R.string.enter_ad_title));
        } else if (activity.selectedImageUri == null) {
            activity.showAlert(activity.getString(R.string.ad_banner_image), false);
        } else if (activity.selectedCountries.size() == 0) {
            activity.showAlert(activity.getString(R.string.target_country_hint), false);
        } else if (App.getInstance().getDiamond() >= activity.sum) {
            LoadingDialog.showMessage(activity.activity, activity.getString(R.string.processing_ad));
            MultipartBody.Part imagePart = null;
            if (activity.selectedImageUri != null) {
                File file = new File(activity.cacheFilePath);
                // The part's content type comes from the resolver for the original URI, while its
                // bytes come from the cached file.
                String mimeType = activity.getContentResolver().getType(activity.selectedImageUri);
                Objects.requireNonNull(mimeType);
                RequestBody imageBody = RequestBody.create(MediaType.parse(mimeType), file);
                imagePart = MultipartBody.Part.createFormData("thumbnail_image", file.getName(), imageBody);
            }

            // Each selection becomes a code and view-count pair; Gson turns the list into a JSON
            // array string, which is sent as target_impression.
            List<CountryImpression> countryImpression = new ArrayList<>();
            for (CountrySelection selection : activity.selectedCountries) {
                countryImpression.add(new CountryImpression(selection.getCountry().getCode(), selection.getViewNeed()));
            }
            Gson gson = new Gson();
            String target_impression = gson.toJson(countryImpression);

            // The ad object carries the trimmed title and link, with null for the other three
            // fields.
            String adObject = GetNet.getAdObject(App.getInstance().getSharedPref(), "banner_ad",
                    activity.bind.postTitle.getText().toString().trim(),
                    activity.bind.etlink.getText().toString().trim(), null, null, null);

            com.techappinnovation.lib.req.Request service = Api.bridge().create(com.techappinnovation.lib.req.Request.class);
            Call<DefResponse> result = service.createAd(adObject, imagePart, target_impression, "a");
            result.enqueue(new Callback<DefResponse>() {
                @Override
                public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
                    // Anything thrown while reading the body, such as a null status, falls to the
                    // catch and shows the generic error.
                    try {
                        LoadingDialog.dismiss(activity.activity);
                        if (response.isSuccessful() && response.body() != null) {
                            // Only status "201" updates the stored balances and shows a
                            // success alert, which leaves this screen. An HTTP error or an
                            // empty body shows the error message.
                            if (response.body().getStatus().equals("201")) {
                                // The returned diamond count and wallet balance replace the stored
                                // values before the success alert.
                                App.getInstance().updateDiamond(response.body().getDiamond());
                                App.getInstance().updateWallet(response.body().getBalance());
                                activity.bind.coins.setText(response.body().getDiamond());
                                activity.showAlert(response.body().getMessage(), true);
                            } else if (response.body().getStatus().equals("202")) {
                                // Status 202 and every other status show the server message as a
                                // failure alert and leave the balances unchanged.
                                activity.showAlert(response.body().getMessage(), false);
                            } else {
                                activity.showAlert(response.body().getMessage(), false);
                            }
                        } else {
                            activity.showAlert(activity.getString(R.string.error_occurred), false);
                        }
                    } catch (Exception e) {
                        activity.showAlert(activity.getString(R.string.error_occurred), false);
                    }
                }

                @Override
                public void onFailure(Call<DefResponse> call, Throwable t) {
                    LoadingDialog.dismiss(activity.activity);
                    // Utility.apiResponseError turns the throwable into the alert text.
                    activity.showAlert(Utility.apiResponseError(t), false);
                }
            });
        } else activity.showAlert(activity.getString(R.string.insufficient_diamond), false);
    }


    /**
     * Returns the activity's own list, not a copy; onCreate uses it to refill the countries in
     * place.
     */
    public static List getAllCountries(CreatePromoBannerAdActivity activity) {
        return activity.allCountries;
    }

    /**
     * The message goes in as the title argument, and success adds type success. Because the dialog
     * is not cancelable, back presses and outside touches do not dismiss it. On success, both the
     * button and close open ChoosePromoActivity and finish this screen; on failure neither
     * callback does anything here, so the form keeps its contents.
     */
    public final void showAlert(String msg, boolean success) {
        Bundle b = new Bundle();
        b.putString("title", msg);
        if (success) b.putString("type", "success");
        DialogFragment fragment;
        fragment = AlertFragment.newInstance(b, new BtnListener() {
            @Override
            public void onClick() {
                if (success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    // CLEAR_TOP removes activities above an existing ChoosePromoActivity in the
                    // task, so the user does not come back to this form.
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
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "my_dialog");
    }
}
