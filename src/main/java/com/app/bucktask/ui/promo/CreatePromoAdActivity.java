/*
 * Builds a form for creating a video ad and uploads it. The user picks a title, description,
 * call-to-action text, link, logo, thumbnail image, video, watch time and target countries, and
 * the screen prices the ad. onCreate loads the countries and the watch-time charge from the
 * server, then wires listeners. Picked images are copied into the cache directory by
 * handleImageUri. Countries flow through onCountrySelected and the adapter into updateGrandTotal,
 * which keeps the running price in the sum field. submitAd validates in a fixed order, checks the
 * video's size and duration and the diamond balance, then sends one multipart request; showAlert
 * reports the outcome.
 */
package com.app.bucktask.ui.promo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.SelectedCountryAdapter;
import com.app.bucktask.databinding.ActivityCreatePromoAdBinding;
import com.app.bucktask.databinding.ToolbarBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.fragdialog.CountrySelectDialogFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnCountrySelectedListener lets the country dialog, which is given this activity,
 * hand the chosen Country back to onCountrySelected.
 */
public class CreatePromoAdActivity extends AppCompatActivity implements OnCountrySelectedListener {
    ActivityCreatePromoAdBinding bind;

    /**
     * Filled only by the country request in onCreate, which clears it and then adds the server's
     * list, and passed as is to the selection dialog.
     */
    private List<Country> allCountries = new ArrayList<>();
    /**
     * Compared with the provider-reported byte size after integer division by 1024. For example,
     * 2097152 bytes gives 2048, which passes, and 2098176 bytes gives 2049, which fails.
     */
    private static final long MAX_VIDEO_SIZE_KB = 2048;
    /**
     * Upper bound in whole seconds; the lower bound of 15 is written directly in submitAd.
     * Milliseconds are truncated, so 30999 ms counts as 30 and passes.
     */
    private static final long MAX_VIDEO_DURATION_SEC = 30;

    /**
     * Handed to the adapter at construction; every change made here is followed by a notify call
     * on the adapter, and updateGrandTotal and submitAd read it directly.
     */
    List<CountrySelection> selectedCountries;
    private SelectedCountryAdapter adapter;
    /**
     * Grand total in diamonds, rebuilt from scratch by each updateGrandTotal call; submitAd
     * compares the balance with whatever value was last computed here.
     */
    private int sum = 0;
    /**
     * Sum of the view counts of all selected countries, recomputed with sum and only displayed.
     */
    private int totalView;
    /**
     * Charge per unit of watch time above 10, taken from the server's coin value; it stays 0 until
     * the country request succeeds, so until then watch time adds nothing.
     */
    private int perMinuteCoin = 0;

    /**
     * Holds the latest size or duration message; it is set and shown within the same submitAd
     * call.
     */
    private String errorMsg;
    Activity activity;
    /**
     * Video picker; it is registered at the end of onCreate and fills selectedVideoUri.
     */
    private ActivityResultLauncher<Intent> pickVideoLauncher;
    /**
     * Document-chooser fallbacks used below API 33 for the thumbnail and the logo respectively.
     */
    private ActivityResultLauncher<Intent> openDocLauncher;
    private ActivityResultLauncher<Intent> openLogoLauncher;
    /**
     * Photo-picker launchers used on API 33 and above for the thumbnail and the logo respectively.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> pickLogoLauncher;
    /**
     * A non-null value means a pick was stored; submitAd requires all three. handleImageUri sets
     * the image and logo URIs before copying and nulls them again if the copy fails.
     */
    private Uri selectedImageUri;
    private Uri selectedLogoUri;
    private Uri selectedVideoUri;
    /**
     * Absolute path of the cached copy of the thumbnail, which is the file actually uploaded.
     */
    private String cacheFilePath;
    private int checkedId;
    /**
     * Absolute path of the cached copy of the logo, set alongside selectedLogoUri.
     */
    private String cacheLogoFilePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateBinding throws a NullPointerException naming the first view id it cannot find, so
        // a layout change that drops a bound view fails here.
        bind = inflateBinding(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity = this;
        // Shows the balance held by App at creation; it is updated again only after a successful
        // submit.
        bind.coins.setText(String.valueOf(App.getInstance().getDiamond()));
        bind.buyDiamond.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DiamondRochargeActivity.class);
            activity.startActivity(intent);
            Ui.animateTransition(activity);
        });

        // The loading dialog is hidden on every path of the callback below, whether the response
        // succeeds, is empty or fails.
        LoadingDialog.showLoading(activity.getApplicationContext(), null);
        Api.bridge().create(com.app.bucktask.services.Request.class).getPromoCountry("video_ad").enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<AdvCallback> call, @NonNull Response<AdvCallback> response) {
                LoadingDialog.hide(activity.getApplicationContext());
                // An empty country list is treated like an error: the screen shows a toast and
                // closes, because nothing could be targeted.
                if (response.isSuccessful() && response.body() != null && response.body().getCountries().size() > 0) {
                    getAllCountries().clear();
                    getAllCountries().addAll(response.body().getCountries());
                    setPerMinuteCoin(response.body().getCoin());
                    // Puts the per-unit charge into the note text by replacing the {charge}
                    // placeholder, e.g. a coin value of 2 turns {charge} into 2.
                    bind.tvWatchTimeNote.setText(getString(R.string.ad_duration_note).replace("{charge}", "" + getPerMinuteCoin()));
                    // Retrofit delivers this callback on the main thread after onCreate returns,
                    // so the setEnabled(false) further down has already run and this re-enables
                    // the button once countries exist.
                    bind.btnAddCountry.setEnabled(true);
                } else {
                    Toast.makeText(activity, "No Country Available", Toast.LENGTH_SHORT).show();
                    LoadingDialog.hide(activity.getApplicationContext());
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdvCallback> call, @NonNull Throwable t) {
                LoadingDialog.hide(activity.getApplicationContext());
                // A network failure closes the screen without a message, since no country data is
                // available.
                finish();
            }
        });

        // Activity-result launchers must be registered before the activity reaches STARTED, which
        // is why every launcher is created in onCreate. PickVisualMedia yields null when the user
        // cancels, and that case is ignored.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (result != null) {
                handleImageUri(result, false);
            }
        });

        pickLogoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (result != null) {
                handleImageUri(result, true);
            }
        });

        // Only RESULT_OK with a data URI reaches handleImageUri; a cancelled chooser leaves the
        // previous selection untouched.
        openDocLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            Uri uri = data.getData();
                            handleImageUri(uri, false);
                        }
                    }
                }
        );


        // Same as the launcher above but routes the URI to the logo slot.
        openLogoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            Uri uri = data.getData();
                            handleImageUri(uri, true);
                        }
                    }
                }
        );


        selectedCountries = new ArrayList<>();
        // onRemove re-enables the add button when the removed entry has the code "all", then
        // recomputes. onChange recomputes the totals whenever the adapter reports a change.
        adapter = new SelectedCountryAdapter(selectedCountries, new SelectedCountryAdapter.OnRemoveListener() {
            @Override
            public void onRemove(CountrySelection item) {
                if ("all".equalsIgnoreCase(item.getCountry().getCode())) {
                    bind.btnAddCountry.setEnabled(true);
                }
                updateGrandTotal();
            }

            @Override
            public void onChange() {
                updateGrandTotal();
            }

        });
        bind.rvSelected.setLayoutManager(new LinearLayoutManager(this));
        bind.rvSelected.setAdapter(adapter);


        // The thumbnail and the logo each have two entry points, an edit icon and an upload
        // button, and all four route through pickImage with a flag telling the slots apart.
        bind.imgEdit.setOnClickListener(v -> {
            pickImage(false);
        });

        bind.uploadImage1.setOnClickListener(v -> {
            pickImage(false);
        });

        bind.logoEdit.setOnClickListener(v -> {
            pickImage(true);
        });

        bind.uploadLogo1.setOnClickListener(v -> {
            pickImage(true);
        });

        bind.uploadVideo.setOnClickListener(v -> pickVideo());

        bind.videoEdit.setOnClickListener(v -> pickVideo());

        // Stays disabled until the country request fills allCountries, so the dialog never opens
        // with an empty list.
        bind.btnAddCountry.setEnabled(false);
        bind.btnAddCountry.setOnClickListener(v -> openCountrySelector());

        bind.create.setOnClickListener(v -> submitAd());

        bind.watchTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves the last totals on screen;
                // submitAd later rejects an empty watch time.
                if (!TextUtils.isEmpty(s)) {
                    updateGrandTotal();
                }
            }
        });

        bind.toolbar.back.setOnClickListener(view -> {
            finish();
        });

        // The video is only stored and previewed here; its size and duration are checked later in
        // submitAd. seekTo(3) positions the view at 3 ms without starting playback.
        pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                selectedVideoUri = result.getData().getData();
                bind.dropZoneVideo.setVisibility(View.GONE);
                bind.lytVideo.setVisibility(View.VISIBLE);
                MediaController mediaController = new MediaController(activity);
                mediaController.setAnchorView(bind.videoView);

                bind.videoView.setMediaController(mediaController);
                bind.videoView.setVideoURI(selectedVideoUri);
                bind.videoView.seekTo(3);
            }
        });

    }

    // Inflates the layout and binds every required view, failing on the first missing one
    private static ActivityCreatePromoAdBinding inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_create_promo_ad, null, false);
        int id;
        // Each failed lookup stores its id in id and breaks out of this labelled block. A complete
        // lookup returns from inside the block, so the code after it runs only for a missing view.
        missingId: {
            id = R.id.btnAddCountry;
            Button btnAddCountry = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCountry == null) {
                break missingId;
            }
            id = R.id.buy_diamond;
            AppCompatButton buyDiamond = ViewBindings.findChildViewById(rootView, id);
            if (buyDiamond == null) {
                break missingId;
            }
            id = R.id.coins;
            TextView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.create;
            AppCompatButton create = ViewBindings.findChildViewById(rootView, id);
            if (create == null) {
                break missingId;
            }
            id = R.id.dropZoneImage;
            FrameLayout dropZoneImage = ViewBindings.findChildViewById(rootView, id);
            if (dropZoneImage == null) {
                break missingId;
            }
            id = R.id.dropZoneLogo;
            FrameLayout dropZoneLogo = ViewBindings.findChildViewById(rootView, id);
            if (dropZoneLogo == null) {
                break missingId;
            }
            id = R.id.dropZoneVideo;
            FrameLayout dropZoneVideo = ViewBindings.findChildViewById(rootView, id);
            if (dropZoneVideo == null) {
                break missingId;
            }
            id = R.id.enter_your_;
            TextView enterYour = ViewBindings.findChildViewById(rootView, id);
            if (enterYour == null) {
                break missingId;
            }
            id = R.id.enter_your_title;
            TextView enterYourTitle = ViewBindings.findChildViewById(rootView, id);
            if (enterYourTitle == null) {
                break missingId;
            }
            id = R.id.etViewNeed;
            TextView etViewNeed = ViewBindings.findChildViewById(rootView, id);
            if (etViewNeed == null) {
                break missingId;
            }
            id = R.id.etlink;
            EditText etlink = ViewBindings.findChildViewById(rootView, id);
            if (etlink == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }
            id = R.id.img_edit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }
            id = R.id.layout_apinfo;
            LinearLayout layoutApinfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutApinfo == null) {
                break missingId;
            }
            id = R.id.layout_coin;
            LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoin == null) {
                break missingId;
            }
            id = R.id.logo_delete;
            ImageView logoDelete = ViewBindings.findChildViewById(rootView, id);
            if (logoDelete == null) {
                break missingId;
            }
            id = R.id.logo_edit;
            ImageView logoEdit = ViewBindings.findChildViewById(rootView, id);
            if (logoEdit == null) {
                break missingId;
            }
            id = R.id.logo_thumbnail;
            ImageView logoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (logoThumbnail == null) {
                break missingId;
            }
            id = R.id.lyt_logo;
            CardView lytLogo = ViewBindings.findChildViewById(rootView, id);
            if (lytLogo == null) {
                break missingId;
            }
            id = R.id.lyt_thumbnail;
            CardView lytThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (lytThumbnail == null) {
                break missingId;
            }
            id = R.id.lyt_video;
            CardView lytVideo = ViewBindings.findChildViewById(rootView, id);
            if (lytVideo == null) {
                break missingId;
            }
            id = R.id.msg;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.post_btn;
            EditText postBtn = ViewBindings.findChildViewById(rootView, id);
            if (postBtn == null) {
                break missingId;
            }
            id = R.id.post_desc;
            EditText postDesc = ViewBindings.findChildViewById(rootView, id);
            if (postDesc == null) {
                break missingId;
            }
            id = R.id.post_title;
            EditText postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }
            id = R.id.rvSelected;
            RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
            if (rvSelected == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own nested binding, which is how onCreate reaches
            // bind.toolbar.back.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }
            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv21;
            TextView tv21 = ViewBindings.findChildViewById(rootView, id);
            if (tv21 == null) {
                break missingId;
            }
            id = R.id.tvCountryName;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }
            id = R.id.tvGrandTotal;
            TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvGrandTotal == null) {
                break missingId;
            }
            id = R.id.tvPricePerView;
            TextView tvPricePerView = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePerView == null) {
                break missingId;
            }
            id = R.id.tvTotalCost;
            TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCost == null) {
                break missingId;
            }
            id = R.id.tvTotal_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }
            id = R.id.tvTotalView;
            TextView tvTotalView = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalView == null) {
                break missingId;
            }
            id = R.id.tvTotalViewCost;
            TextView tvTotalViewCost = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalViewCost == null) {
                break missingId;
            }
            id = R.id.tv_watch_time_note;
            TextView tvWatchTimeNote = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchTimeNote == null) {
                break missingId;
            }
            id = R.id.uploadImage1;
            AppCompatButton uploadImage1 = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage1 == null) {
                break missingId;
            }
            id = R.id.uploadLogo1;
            AppCompatButton uploadLogo1 = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogo1 == null) {
                break missingId;
            }
            id = R.id.uploadVideo;
            AppCompatButton uploadVideo = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideo == null) {
                break missingId;
            }
            id = R.id.video_edit;
            ImageView videoEdit = ViewBindings.findChildViewById(rootView, id);
            if (videoEdit == null) {
                break missingId;
            }
            id = R.id.video_thumbnail;
            ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbnail == null) {
                break missingId;
            }
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.watch_time;
            EditText watchTime = ViewBindings.findChildViewById(rootView, id);
            if (watchTime == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout's root element must be one or the
            // cast throws a ClassCastException.
            return new ActivityCreatePromoAdBinding((RelativeLayout) rootView,
                    btnAddCountry, buyDiamond, coins, container,
                    create, dropZoneImage, dropZoneLogo, dropZoneVideo,
                    enterYour, enterYourTitle, etViewNeed, etlink, icon, imgDelete,
                    imgEdit, layoutApinfo, layoutCoin, logoDelete, logoEdit,
                    logoThumbnail, lytLogo, lytThumbnail, lytVideo, msg,
                    name, postBtn, postDesc, postTitle, rvSelected,
                    toolbarBinding, tv1, tv2, tv21, tvCountryName,
                    tvGrandTotal, tvPricePerView, tvTotalCost, tvTotalTime, tvTotalView,
                    tvTotalViewCost, tvWatchTimeNote, uploadImage1, uploadLogo1,
                    uploadVideo, videoEdit, videoThumbnail, videoView, view1,
                    view2, watchTime);
        }
        // Turns the id of the missing view into its resource name so the exception message
        // identifies it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * On API 32 and below, Dexter requests READ_EXTERNAL_STORAGE first. The report is not
     * examined, so the document chooser opens whether or not the permission was granted. On API 33
     * and above the photo picker is launched directly.
     */
    private void pickImage(boolean isLogo) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Dexter.withContext(this).withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    launchPicker(isLogo ? pickLogoLauncher : pickImageLauncher,
                            isLogo ? openLogoLauncher : openDocLauncher);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    // Shows a note and then continues the request, so the system permission dialog
                    // still appears.
                    Ui.showMessage(activity, "Permission not Granted");
                    token.continuePermissionRequest();
                }
            }).check();
        } else {
            launchPicker(isLogo ? pickLogoLauncher : pickImageLauncher,
                    isLogo ? openLogoLauncher : openDocLauncher);
        }
    }

    public static void launchPicker(ActivityResultLauncher pickImageLauncher, ActivityResultLauncher openDocLauncher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            openDocLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
    }

    /**
     * Records the URI for the chosen slot, reads the provider's display name, and copies the bytes
     * into the cache directory under that name. It then stores the cache path and swaps the drop
     * zone for a preview. If two picks have the same display name, e.g. a logo and a thumbnail
     * both called a.png, they are written to the same cache file.
     */
    public final void handleImageUri(@NonNull Uri uri, boolean isLogo) {
        if (isLogo) {
            selectedLogoUri = uri;
        } else {
            selectedImageUri = uri;
        }
        try {
            // A null cursor or a missing DISPLAY_NAME column throws here, and the catch below
            // turns that into a user message and clears the URI stored above.
            String fileName;
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                fileName = cursor.getString(nameIndex);
            }

            // Create cache file; only the last path segment of the provider's name is used
            File cacheFile = new File(getCacheDir(), new File(fileName).getName());

            // Copy the content from the uri to the cache file
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
                // Copies in 4 KB chunks; the loop stops once read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int byteRead;
                while ((byteRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, byteRead);
                }
            }

            // The path is stored only after the copy completes, so a failed copy keeps the
            // previous path while the URI is cleared.
            if (isLogo) {
                cacheLogoFilePath = cacheFile.getAbsolutePath();
                bind.dropZoneLogo.setVisibility(View.GONE);
                bind.lytLogo.setVisibility(View.VISIBLE);
                // The preview is loaded from the original URI, not from the cached copy.
                bind.logoThumbnail.setImageURI(uri);
            } else {
                cacheFilePath = cacheFile.getAbsolutePath();
                bind.dropZoneImage.setVisibility(View.GONE);
                bind.lytThumbnail.setVisibility(View.VISIBLE);
                // The thumbnail image is previewed in the view named videoThumbnail.
                bind.videoThumbnail.setImageURI(uri);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (isLogo) selectedLogoUri = null; else selectedImageUri = null;
            Ui.showMessage(activity, "Failed to read image: " + e.getMessage());
        }
    }


    /**
     * When "all" is already selected, an alert is shown and the dialog is not opened, because no
     * further country can be added.
     */
    private void openCountrySelector() {
        if (selectedCountries.stream().anyMatch(check -> "all".equalsIgnoreCase(check.getCountry().getCode()))) {
            showAlert(getString(R.string.remove_all_country), false);
            return;
        }
        CountrySelectDialogFragment fragment = new CountrySelectDialogFragment(getAllCountries(), this);
        fragment.show(getSupportFragmentManager(), "CountrySelectDialog");
    }

    @Override
    public final void onCountrySelected(@NonNull Country country) {
        // Codes are lowercased once so "ALL" and "all" count as the same sentinel; the later
        // comparisons ignore case as well.
        String code = country.getCode().toLowerCase();

        if ("all".equals(code)) {
            // Remove all other selections if "all" is selected
            selectedCountries.clear();
            // Selecting "all" replaces the whole list with one entry that starts at 0 views, so
            // notifyDataSetChanged is used instead of an item-level notify.
            selectedCountries.add(new CountrySelection(country, 0));
            adapter.notifyDataSetChanged();
        } else {
            // If "all" is already present, do not allow adding other countries
            boolean hasAll = selectedCountries.stream().anyMatch(c -> "all".equalsIgnoreCase(c.getCountry().getCode()));
            // This branch rejects a regular country while the "all" entry is present.
            if (hasAll) {
                Toast.makeText(this, "Cannot add more when All Countries is selected", Toast.LENGTH_SHORT).show();
                return;
            }

            // Add regular country if not already selected
            boolean exists = selectedCountries.stream().anyMatch(c -> code.equalsIgnoreCase(c.getCountry().getCode()));
            if (!exists) {
                selectedCountries.add(new CountrySelection(country, 0));
                // The new entry is appended, so its position is size() - 1.
                adapter.notifyItemInserted(selectedCountries.size() - 1);
            }
        }
        updateGrandTotal();
    }


    @SuppressLint("SetTextI18n")
    public final void updateGrandTotal() {
        sum = 0;
        totalView = 0;

        for (CountrySelection item : selectedCountries) {
            sum += item.getTotalCost();
            totalView += item.getViewNeed();
        }
        String watchTimeText = bind.watchTime.getText().toString();
        // Integer.parseInt expects plain decimal digits within int range, e.g. "25" gives 25;
        // empty text counts as 0.
        int watchTime = TextUtils.isEmpty(watchTimeText) ? 0 : Integer.parseInt(watchTimeText);
        bind.tvTotalView.setText(String.valueOf(totalView));
        // The view cost is displayed before the watch-time charge is added, so it shows only the
        // country costs.
        bind.tvTotalViewCost.setText(String.valueOf(sum));
        // The first 10 units of watch time are free; 10 or less adds nothing and shows 0.
        if (watchTime > 10) {
            sum += (watchTime - 10) * perMinuteCoin;
            bind.tvTotalTime.setText(String.valueOf((watchTime - 10) * perMinuteCoin));
        } else {
            bind.tvTotalTime.setText("0");
        }
        bind.tvGrandTotal.setText(String.valueOf(sum));

    }

    @SuppressLint("IntentReset")
    public final void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        pickVideoLauncher.launch(intent);
    }

    /**
     * Checks, in order, the title, logo, thumbnail, video, description, call-to-action text, video
     * size, video duration, watch time and countries, then the diamond balance. It stops at the
     * first failure with a message or an alert. Only after all checks pass does it build and send
     * the upload.
     */
    private void submitAd() {
        if (bind.postTitle.getText().toString().trim().isEmpty()) {
            Ui.showMessage(activity, getString(R.string.enter_ad_title));
            return;
        }

        if (selectedLogoUri == null) {
            showAlert(getString(R.string.ad_logo), false);
            return;
        }
        if (selectedImageUri == null) {
            showAlert(getString(R.string.ad_close_thumbnail), false);
            return;
        }

        if (selectedVideoUri == null) {
            showAlert(getString(R.string.ad_video_hint), false);
            return;
        }

        if (bind.postDesc.getText().toString().trim().isEmpty()) {
            Ui.showMessage(activity, getString(R.string.describe_ad_desc));
            return;
        }
        if (bind.postBtn.getText().toString().trim().isEmpty()) {
            Ui.showMessage(activity, getString(R.string.cta_btn_hint));
            return;
        }

        // The byte size comes from the provider's OpenableColumns.SIZE column of the picked video.
        Cursor cursor = activity.getContentResolver().query(selectedVideoUri, null, null, null, null);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        long videoFileSize = cursor.getLong(sizeIndex);
        cursor.close();

        long videoKbSize = videoFileSize / 1024;

        if (videoKbSize > MAX_VIDEO_SIZE_KB) {
            errorMsg = getString(R.string.video_file_large);
            Ui.showMessage(activity, errorMsg);
            showAlert(errorMsg, false);
            return;
        }

        long videoDuration;
        // The metadata duration is in milliseconds. Any failure to read or parse it leaves 0,
        // which the 15-second check below then rejects, and release runs in finally with its own
        // exceptions ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity, selectedVideoUri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoDuration = Long.parseLong(time); // in milliseconds
        } catch (Exception e) {
            videoDuration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        long durationInSeconds = videoDuration / 1000;

        // Truncated seconds are used, so 14999 ms counts as 14 and is rejected while 15000 ms
        // passes.
        if (durationInSeconds < 15) {
            errorMsg = getString(R.string.video_min_duration);
            Ui.showMessage(activity, errorMsg);
            showAlert(errorMsg, false);
            return;
        }
        if (durationInSeconds > MAX_VIDEO_DURATION_SEC) {
            errorMsg = getString(R.string.video_long_message);
            Ui.showMessage(activity, errorMsg);
            showAlert(errorMsg, false);
            return;
        }

        if (bind.watchTime.getText().toString().trim().isEmpty()) {
            Ui.showMessage(activity, getString(R.string.enter) + " " + getString(R.string.ad_duration));
            return;
        }
        if (selectedCountries.size() == 0) {
            showAlert(getString(R.string.target_country_hint), false);
            return;
        }

        // sum is not recomputed here, so it is the value from the last updateGrandTotal call; e.g.
        // a balance of 100 against a sum of 110 goes to the insufficient-diamond alert.
        if (App.getInstance().getDiamond() >= sum) {
            LoadingDialog.showProgress(activity, getString(R.string.processing_ad));

            MultipartBody.Part logoPart = null;
            MultipartBody.Part imagePart = null;

            if (selectedImageUri != null) {
                // The cache path comes from handleImageUri, which clears the URI when its copy
                // fails, so the path is that of the image picked last.
                File file = new File(cacheFilePath);
                // The part's MIME type is taken from the content resolver for the original URI,
                // while its bytes come from the cached copy.
                String mimeType = activity.getContentResolver().getType(selectedImageUri);
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                imagePart = MultipartBody.Part.createFormData("thumbnail_image", file.getName(), requestBody);
            }
            if (selectedLogoUri != null) {
                // Mirrors the thumbnail part for the logo, using the logo's cached copy and the
                // form field name logo.
                File file = new File(cacheLogoFilePath);
                String mimeType = activity.getContentResolver().getType(selectedLogoUri);
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                logoPart = MultipartBody.Part.createFormData("logo", file.getName(), requestBody);
            }

            // The video is copied to a temporary file by Utility and sent under video_file with
            // the provider's file name, typed as multipart/form-data.
            File videoCopy = Utility.copyUriToTempFile(activity, selectedVideoUri);
            RequestBody videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoCopy);
            MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video_file", Utility.getFileName(activity, selectedVideoUri), videoBody);

            // Each selection becomes a code and view-count pair, serialized by Gson into one JSON
            // string sent next to the files.
            List<CountryImpression> list = new ArrayList<>();
            for (CountrySelection entry : selectedCountries) {
                list.add(new CountryImpression(entry.getCountry().getCode(), entry.getViewNeed()));
            }
            String countriesJson = new Gson().toJson(list);
            // The text fields are trimmed and packed into a single JSON string by
            // GetNet.getAdObject1 along with the app's shared preferences; the last two arguments
            // are passed as null.
            String promoJson = GetNet.getAdObject1(App.getInstance().getSharedPref(), "video_ad",
                    bind.postTitle.getText().toString().trim(),
                    bind.etlink.getText().toString().trim(),
                    bind.watchTime.getText().toString().trim(),
                    bind.postBtn.getText().toString().trim(),
                    bind.postDesc.getText().toString().trim(), null, null);

            Api.bridge().create(Request.class).createAd(promoJson, logoPart, imagePart, videoPart, countriesJson, "a").enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull Call<DefResponse> call, @NonNull Response<DefResponse> response) {
                    try {
                        LoadingDialog.hide(activity);
                        if (response.isSuccessful() && response.body() != null) {
                            // Status "201" updates App's diamond and wallet values from the
                            // response, refreshes the shown balance and opens the success alert.
                            // Any other status shows the server message as a plain alert.
                            if (response.body().getStatus().equals("201")) {

                                App.getInstance().updateDiamond(response.body().getDiamond());
                                App.getInstance().updateWallet(response.body().getBalance());
                                bind.coins.setText(response.body().getDiamond());

                                showAlert(response.body().getMessage(), true);
                            } else if (response.body().getStatus().equals("202")) {
                                showAlert(response.body().getMessage(), false);
                            } else {
                                showAlert(response.body().getMessage(), false);
                            }
                        } else {
                            showAlert(getString(R.string.error_occurred), false);
                        }
                    } catch (Exception e) {
                        showAlert(getString(R.string.error_occurred), false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DefResponse> call, @NonNull Throwable t) {
                    // Hides the progress dialog before showing the message that
                    // Utility.apiResponseError builds from the throwable.
                    LoadingDialog.hide(activity);
                    showAlert(Utility.apiResponseError(t), false);
                }
            });

        } else {
            // Reached when the balance is below sum; nothing is uploaded.
            showAlert(getString(R.string.insufficient_diamond), false);
        }

    }


    /**
     * Passes the message under the key title and adds type=success only for success. On a success
     * alert, both the button and the close action open ChoosePromoActivity with CLEAR_TOP and
     * NEW_TASK and finish this screen. Other alerts just close.
     */
    public final void showAlert(String message, boolean isSuccess) {
        Bundle args = new Bundle();
        args.putString("title", message);
        if (isSuccess)
            args.putString("type", "success");

        DialogFragment dialog = AlertFragment.newInstance(args, new BtnListener() {
            @Override
            public void onClick() {
                if (isSuccess) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.animateTransition(activity);
                    finish();
                }
            }

            @Override
            public void onClose() {
                if (isSuccess) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.animateTransition(activity);
                    finish();
                }
            }
        });

        // Not cancelable, so back or an outside touch cannot dismiss it and skip the navigation
        // for a success alert.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "my_dialog");
    }


    /**
     * Returns the live list, not a copy, and onCreate refills it through this getter; the raw type
     * drops the element type.
     */
    public List getAllCountries() {
        return allCountries;
    }

    public int getPerMinuteCoin() {
        return perMinuteCoin;
    }

    /**
     * Set only from the server's coin value in onCreate; updateGrandTotal reads the field
     * directly.
     */
    public void setPerMinuteCoin(int perMinuteCoin) {
        this.perMinuteCoin = perMinuteCoin;
    }
}
