/*
 * Builds and submits a web promotion form. On start it asks the server for the countries that can
 * be targeted and the per-minute coin rate. The add-country button is enabled only after that
 * succeeds, and the screen closes if the request fails or returns no countries. Chosen countries
 * live in selectedCountries, which is shared with the adapter, and each change to them or to the
 * watch time re-runs updateTotals, which stores the grand total in sum. A picked image is copied
 * into the cache directory so submitAd can upload it. submitAd checks the form in a fixed order
 * and compares sum with the diamond balance before sending a multipart request; a successful
 * result leads back to ChoosePromoActivity.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.datasource.cache.MultiCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoWebBinding;
import com.app.bucktask.databinding.ToolbarBinding;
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
import com.techappinnovation.lib.util.Utility;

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

/**
 * Receives picks from the CountrySelectDialogFragment opened in openCountryPicker, which is given
 * this activity as its listener.
 */
public class CreatePromoWebActivity extends AppCompatActivity implements OnCountrySelectedListener {
    Activity activity;
    ActivityCreatePromoWebBinding bind;
    /**
     * The same list instance is held by the adapter, so every mutation must be followed by an
     * adapter notify call and updateTotals.
     */
    List<CountrySelection> selectedCountries;

    private SelectedCountryAdapter adapter;
    /**
     * Filled in place from the server response and handed to the country dialog, so it is empty
     * until that response arrives.
     */
    private List<Country> allCountries = new ArrayList<>();
    /**
     * Grand total from the last updateTotals run; submitAd compares it with the diamond balance,
     * so it is only current if updateTotals ran after the last edit.
     */
    private int sum = 0;
    private int totalView;
    /**
     * Stays 0 until the country response sets it, so watch time adds no cost before then.
     */
    private int perMinuteCoin = 0;
    /**
     * Set only after a complete copy into the cache; a failed copy leaves the previous value in
     * place.
     */
    private String cacheFilePath;
    /**
     * Set before the copy is attempted and reset to null if it fails; submitAd attaches an image
     * only while this is non-null.
     */
    private Uri selectedImageUri;
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private ActivityResultLauncher<Intent> openDocLauncher;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_create_promo_web, null, false);
        // Every view of the layout is required; a missing one fails with its resource name.
        this.bind = new ActivityCreatePromoWebBinding((RelativeLayout) root,
                requireView(root, R.id.btnAddCountry),
                requireView(root, R.id.buy_diamond),
                requireView(root, R.id.coins),
                requireView(root, R.id.container),
                requireView(root, R.id.create),
                requireView(root, R.id.enter_your_),
                requireView(root, R.id.enter_your_title),
                requireView(root, R.id.etViewNeed),
                requireView(root, R.id.etlink),
                requireView(root, R.id.icon),
                requireView(root, R.id.layout_apinfo),
                requireView(root, R.id.layout_coin),
                requireView(root, R.id.msg),
                requireView(root, R.id.name),
                requireView(root, R.id.post_desc),
                requireView(root, R.id.post_thumb),
                requireView(root, R.id.post_title),
                requireView(root, R.id.rvSelected),
                ToolbarBinding.bind(requireView(root, R.id.toolbar)),
                requireView(root, R.id.tv1),
                requireView(root, R.id.tv2),
                requireView(root, R.id.tv21),
                requireView(root, R.id.tvCountryName),
                requireView(root, R.id.tv_file_name),
                requireView(root, R.id.tvGrandTotal),
                requireView(root, R.id.tvPricePerView),
                requireView(root, R.id.tvTotalCost),
                requireView(root, R.id.tvTotal_time),
                requireView(root, R.id.tvTotalView),
                requireView(root, R.id.tvTotalViewCost),
                requireView(root, R.id.tv_watch_time_note),
                requireView(root, R.id.uploadImage),
                requireView(root, R.id.uploadImage1),
                requireView(root, R.id.view1),
                requireView(root, R.id.view2),
                requireView(root, R.id.watch_time));
        Ui.setupWindow(this);

        this.setContentView(bind.getRoot());
        this.activity = this;


        // Shows the locally cached balance; it is refreshed only after a successful submit.
        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));

        bind.buyDiamond.setOnClickListener(new PromoWebClickListener(this, 0));

        LoadingDialog.show(activity.getApplicationContext(), null);
        Api.bridge().create(com.app.bucktask.services.Request.class).getPromoCountry("web").enqueue(new Callback<AdvCallback>() {
            public void onResponse(Call<AdvCallback> call, Response<AdvCallback> response) {
                LoadingDialog.dismiss(CreatePromoWebActivity.this.activity.getApplicationContext());
                // The list is checked for content as well as the body, so an empty country list is
                // treated like an error and closes the screen.
                if (response.isSuccessful() && response.body() != null && response.body().getCountries().size() > 0) {
                    // Cleared and refilled rather than replaced, because the field's list instance
                    // is the one later given to the country dialog.
                    getAllCountries(CreatePromoWebActivity.this).clear();
                    getAllCountries(CreatePromoWebActivity.this).addAll(response.body().getCountries());
                    setPerMinuteCoin(CreatePromoWebActivity.this, response.body().getCoin());
                    // The watch-time note template has its {charge} placeholder replaced with the
                    // server rate, for example 5.
                    bind.tvWatchTimeNote.setText(getString(R.string.yt_watchtime_note).replace("{charge}", "" + getPerMinuteCoin(CreatePromoWebActivity.this)));
                    bind.btnAddCountry.setEnabled(true);
                } else {
                    Toast.makeText(CreatePromoWebActivity.this.activity, "No Country Available", Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss(CreatePromoWebActivity.this.activity.getApplicationContext());
                    CreatePromoWebActivity.this.finish();
                }
            }

            // A network failure closes the screen without any message.
            public void onFailure(Call<AdvCallback> call, Throwable throwable) {
                LoadingDialog.dismiss(CreatePromoWebActivity.this.activity.getApplicationContext());
                CreatePromoWebActivity.this.finish();
            }
        });

        // The photo picker hands back a null URI when the user cancels, which is ignored.
        this.pickImageLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (uri) -> {
            if (uri != null) {
                loadSelectedImage(uri);
            }

        });
        // The document chooser path only accepts RESULT_OK results that carry an Intent.
        this.openDocLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Uri uri = result.getData().getData();
                Objects.requireNonNull(uri);
                loadSelectedImage(uri);
            }

        });

        this.selectedCountries = new ArrayList();
        this.adapter = new SelectedCountryAdapter(
                this.selectedCountries,
                new SelectedCountryAdapter.OnRemoveListener() {
                    public void onRemove(CountrySelection country) {
                        // The code is compared without regard to case. Removing the "all" entry
                        // sets the add button enabled again.
                        if ("all".equalsIgnoreCase(country.getCountry().getCode())) {
                            CreatePromoWebActivity.this.bind.btnAddCountry.setEnabled(true);
                        }

                        CreatePromoWebActivity.this.updateTotals();
                    }

                    // Any other change the adapter reports also recomputes the totals.
                    public void onChanged() {
                        CreatePromoWebActivity.this.updateTotals();
                    }
                });
        this.bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        this.bind.rvSelected.setAdapter(this.adapter);

        // One listener instance, with code 1, serves both upload views.
        final PromoWebClickListener pickImageClick = new PromoWebClickListener(this, 1);

        bind.uploadImage.setOnClickListener(pickImageClick);
        bind.uploadImage1.setOnClickListener(pickImageClick);
        // Kept disabled until the country request succeeds and enables it.
        this.bind.btnAddCountry.setEnabled(false);
        this.bind.btnAddCountry.setOnClickListener(new PromoWebClickListener(this, 2));
        this.bind.create.setOnClickListener(new PromoWebClickListener(this, 3));

        // An empty field skips recomputing, so clearing the watch time leaves the previous totals
        // on screen.
        this.bind.watchTime.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    CreatePromoWebActivity.this.updateTotals();
                }

            }
        });

        bind.toolbar.back.setOnClickListener(new PromoWebClickListener(this, 4));
    }

    /**
     * Looks up a child view by id and throws a NullPointerException naming the resource when the
     * view is absent, so the binding never holds null views.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Builds an alert with the message as its title and marks it "success" when asked. The dialog
     * cannot be cancelled, so only its button or close action dismisses it. On success, both
     * actions open ChoosePromoActivity with CLEAR_TOP and finish this screen. A failure alert just
     * closes.
     */
    public final void showAlert(final String message, final boolean success) {
        Bundle bundle = MultiCallback.bundleOf("title", message);
        if (success) {
            bundle.putString("type", "success");
        }

        DialogFragment dialogFragment = AlertFragment.newInstance(bundle, new BtnListener() {
            public void onClick() {
                if (success) {
                    Intent intent = new Intent(CreatePromoWebActivity.this.activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CreatePromoWebActivity.this.startActivity(intent);
                    Ui.applyTransition(CreatePromoWebActivity.this.activity);
                    CreatePromoWebActivity.this.finish();
                }

            }

            public void onClose() {
                if (success) {
                    Intent intent = new Intent(CreatePromoWebActivity.this.activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CreatePromoWebActivity.this.startActivity(intent);
                    Ui.applyTransition(CreatePromoWebActivity.this.activity);
                    CreatePromoWebActivity.this.finish();
                }

            }
        });
        dialogFragment.setCancelable(false);
        dialogFragment.show(this.getSupportFragmentManager(), "my_dialog");
    }

    @Override
    public final void onCountrySelected(@NonNull Country country) {
        String code = country.getCode().toLowerCase();
        if ("all".equals(code)) {
            this.selectedCountries.clear();
            this.selectedCountries.add(new CountrySelection(country, 0));
            // The whole list was replaced, so a full refresh is needed rather than an insert
            // notification.
            this.adapter.notifyDataSetChanged();
        } else if (this.selectedCountries.stream().anyMatch(new AllCountriesPredicate())) {
            Toast.makeText(this, "Cannot add more when All Countries is selected", Toast.LENGTH_SHORT).show();
            return;
        } else {
            boolean exists = this.selectedCountries.stream().anyMatch(new CountryCodeMatcher(code));
            if (!exists) {
                this.selectedCountries.add(new CountrySelection(country, 0));
                this.adapter.notifyItemInserted(this.selectedCountries.size() - 1);
            }
        }

        this.updateTotals();
    }

    /**
     * Copies the picked content into the cache directory under its display name and records the
     * result. The URI is stored first. Any Exception on the way, including a null cursor or a
     * missing name, clears it again and shows a toast with the error message.
     */
    public final void loadSelectedImage(@NonNull Uri uri) {
        this.selectedImageUri = uri;
        try {
            String fileName;
            try (Cursor cursor = this.getContentResolver().query(uri, null, null, null, null)) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                // getName keeps only the last path part of the display name, so a name such as
                // "a/b.png" becomes "b.png".
                fileName = new File(cursor.getString(nameIndex)).getName();
            }
            File cacheFile = new File(this.getCacheDir(), fileName);
            // Rejects names whose file would not sit directly in the cache directory. For example,
            // ".." survives getName, but cache/.. resolves to the cache directory's parent, so its
            // parent differs and the name is refused.
            if (!this.getCacheDir().getCanonicalFile().equals(cacheFile.getCanonicalFile().getParentFile())) {
                throw new IllegalArgumentException("Invalid file name: " + fileName);
            }
            InputStream in = this.getContentResolver().openInputStream(uri);

            try {
                FileOutputStream out = new FileOutputStream(cacheFile);

                try {
                    while(true) {
                        byte[] buffer = new byte[4096];
                        int len = in.read(buffer);
                        // InputStream.read returns -1 at end of stream; any value of 0 or less
                        // ends the copy. Only then are the streams closed and the path and name
                        // published.
                        if (len <= 0) {

                            out.close();
                            if (in != null) {
                                in.close();
                            }

                            this.cacheFilePath = cacheFile.getAbsolutePath();
                            this.bind.tvFileName.setText(cacheFile.getName());
                            return;
                        }

                        out.write(buffer, 0, len);
                    }
                } catch (Throwable copyError) {
                    try {
                        out.close();
                    } catch (Throwable closeError) {
                        copyError.addSuppressed(closeError);
                    }

                    throw copyError;
                }
            } catch (Throwable streamError) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }

                throw streamError;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.selectedImageUri = null;
            Ui.showToast(this.activity, "Failed to read image: " + e.getMessage());
        }

    }

    public final void launchImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.pickImageLauncher.launch((new PickVisualMediaRequest.Builder()).setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            this.openDocLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
    }

    /**
     * Adds each selection's cost and view count, shows those, then adds the watch-time cost to
     * form the grand total kept in sum.
     */
    public final void updateTotals() {
        this.sum = 0;
        this.totalView = 0;

        for (CountrySelection selection : this.selectedCountries) {
            this.sum += selection.getTotalCost();
            this.totalView += selection.getViewNeed();
        }

        String watchTimeText = this.bind.watchTime.getText().toString();
        int watchTime = TextUtils.isEmpty(watchTimeText) ? 0 : Integer.parseInt(watchTimeText);

        this.bind.tvTotalView.setText(String.valueOf(this.totalView));
        // Written before the watch-time cost is added, so this field shows the country cost alone.
        this.bind.tvTotalViewCost.setText(String.valueOf(this.sum));
        // The first minute is included; each further minute costs perMinuteCoin.
        if (watchTime > 1) {
            // For example, a watch time of 3 at a rate of 5 costs (3 - 1) * 5 = 10. With country
            // costs of 100 and 50, the grand total becomes 160.
            int watchTimeCost = (watchTime - 1) * this.perMinuteCoin;
            this.sum += watchTimeCost;
            this.bind.tvTotalTime.setText(String.valueOf(watchTimeCost));
        } else {
            this.bind.tvTotalTime.setText("0");
        }

        this.bind.tvGrandTotal.setText(String.valueOf(this.sum));
    }

    /**
     * Checks title, description, thumbnail, watch time, countries and balance in that order, and
     * stops at the first failure with a toast or alert. The thumbnail check passes with either a
     * thumbnail text or a picked image.
     */
    public static void submitAd(CreatePromoWebActivity activity) {
        if (MultiCallback.isEmpty(activity.bind.postTitle)) {
            Ui.showToast(activity.activity, activity.getString(R.string.enter_ad_title));
        } else if (MultiCallback.isEmpty(activity.bind.postDesc)) {
            Ui.showToast(activity.activity, activity.getString(R.string.enter_ad_description));
        } else if (MultiCallback.isEmpty(activity.bind.postThumb) && activity.selectedImageUri == null) {
            activity.showAlert(activity.getString(R.string.ad_thumbnail_error), false);
        } else if (MultiCallback.isEmpty(activity.bind.watchTime)) {
            Ui.showToast(activity.activity, activity.getString(R.string.enter) + " " + activity.getString(R.string.watch_time_per_view));
        } else if (activity.selectedCountries.size() == 0) {
            activity.showAlert(activity.getString(R.string.target_country_hint), false);
        } else if (App.getInstance().getDiamond() < activity.sum) {
            activity.showAlert(activity.getString(R.string.insufficient_diamond), false);
        } else {
            LoadingDialog.showWithMessage(activity.activity, activity.getString(R.string.processing_ad));

            MultipartBody.Part imagePart = null;
            // The image part is sent under the form field "thumbnail_image". It uses the cache
            // copy and takes its MIME type from the content resolver for the original URI.
            if (activity.selectedImageUri != null) {
                File file = new File(activity.cacheFilePath);
                String mimeType = activity.getContentResolver().getType(activity.selectedImageUri);
                Objects.requireNonNull(mimeType);
                final RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
                imagePart = MultipartBody.Part.createFormData("thumbnail_image", file.getName(), requestFile);
            }

            // Countries are sent as a JSON list built from each selection's code and view count.
            final List<CountryImpression> tempList = new ArrayList<>();
            for (CountrySelection selection : activity.selectedCountries) {
                tempList.add(new CountryImpression(selection.getCountry().getCode(), selection.getViewNeed()));
            }
            final String countriesJson = new Gson().toJson(tempList);

            // An empty thumbnail text is sent as null, so a picked image alone can supply the
            // thumbnail.
            String postThumb = MultiCallback.trimmedText(activity.bind.postThumb);

            Api.bridge().create(Request.class).createAd(GetNet.getAdObject(App.getInstance().getSharedPref(), "web",
                    MultiCallback.trimmedText(activity.bind.postTitle), MultiCallback.trimmedText(activity.bind.etlink),
                    MultiCallback.trimmedText(activity.bind.watchTime), TextUtils.isEmpty(postThumb) ? null : postThumb,
                    MultiCallback.trimmedText(activity.bind.postDesc)), imagePart, countriesJson, "a").enqueue(new Callback<DefResponse>() {
                public void onResponse(Call<DefResponse> instance, Response<DefResponse> response) {
                    try {
                        LoadingDialog.dismiss(activity.activity);
                        if (response.isSuccessful() && response.body() != null) {
                            // Only status "201" counts as success: the stored diamond and wallet
                            // values are updated, the new balance is shown, and the success alert
                            // leads away. Any other status shows the server message as a failure.
                            if (response.body().getStatus().equals("201")) {
                                App.getInstance().updateDiamond(response.body().getDiamond());
                                App.getInstance().updateWallet(response.body().getBalance());
                                activity.bind.coins.setText(response.body().getDiamond());
                                activity.showAlert(response.body().getMessage(), true);
                            } else if (response.body().getStatus().equals("202")) {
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

                public void onFailure(Call<DefResponse> instance, Throwable throwable) {
                    LoadingDialog.dismiss(activity.activity);
                    // Utility.apiResponseError supplies the alert text for the failure.
                    activity.showAlert(Utility.apiResponseError(throwable), false);
                }
            });
        }
    }

    /**
     * While an "all" entry is selected, the picker is refused with an alert; otherwise the dialog
     * is given allCountries and this activity as listener.
     */
    public static void openCountryPicker(CreatePromoWebActivity activity) {
        if (activity.selectedCountries.stream().anyMatch(new AllCountriesPredicate())) {
            activity.showAlert(activity.getString(R.string.remove_all_country), false);
        } else {
            (new CountrySelectDialogFragment(activity.allCountries, activity)).show(activity.getSupportFragmentManager(), "CountrySelectDialog");
        }
    }

    /**
     * Returns the live field list, so callers that clear or fill it change the activity's own
     * list.
     */
    public static List getAllCountries(CreatePromoWebActivity activity) {
        return activity.allCountries;
    }

    public static int getPerMinuteCoin(CreatePromoWebActivity activity) {
        return activity.perMinuteCoin;
    }

    public static void setPerMinuteCoin(CreatePromoWebActivity activity, int perMinuteCoin) {
        activity.perMinuteCoin = perMinuteCoin;
    }

    /**
     * Ties PermissionsCheckListener to this activity without changing any of its behaviour.
     */
    static class StoragePermissionListener extends PermissionsCheckListener {
        StoragePermissionListener(CreatePromoWebActivity activity) { super(activity); }
    }
}
