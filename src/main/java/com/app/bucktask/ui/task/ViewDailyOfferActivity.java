/*
 * Shows one daily offer from the intent extras (title, coins, HTML description, image and an
 * optional YouTube tutorial) and lets the user submit proof that it was done. Proof is gathered in
 * a bottom sheet built by showUploadSheet, which asks for a secret code when approvalType is 2 and
 * otherwise for an image (mediaType 0) or a video (mediaType 1). Picked media goes through
 * handleSelectedMedia, which copies it into the cache directory and previews it. onSubmitClicked
 * validates the sheet, and uploadProof sends the message, code or cached file, updates the session
 * balances and shows a result dialog. The sheet binding, upload sheet, picked URI and cache path
 * are shared fields, so the sheet must be shown before any of those steps run.
 */
package com.app.bucktask.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityViewDailyOfferBinding;
import com.app.bucktask.databinding.LayoutDailyofferProofBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity class for view daily Offer
 */
public class ViewDailyOfferActivity extends AppCompatActivity {

    /**
     * videoID holds the id extracted from the video_tut extra and is read later by the player
     * listener; offerId comes from the id extra and is sent with every submission.
     */
    String videoID, offerId;
    private YouTubePlayerView youTubePlayerView;
    Activity activity;
    ActivityViewDailyOfferBinding bind;
    /**
     * Inflated afresh by each showUploadSheet call and null until the first one; the sheet helpers
     * and handleSelectedMedia all dereference it, so they must run after a sheet has been shown.
     */
    private LayoutDailyofferProofBinding bindDailyOfferProof;
    private BottomSheetDialog uploadSheet;
    /**
     * The photo-picker launchers serve API 33 and later and openDocLauncher serves older versions;
     * all of them must be registered in onCreate.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher, pickVideoLauncher;
    private ActivityResultLauncher<Intent> openDocLauncher;
    private ActivityResultLauncher<String> permLauncher;
    /**
     * mediaType 0 asks for an image and 1 for a video; approvalType 2 asks for a secret code
     * instead of media. Both read as 0 when the extra is missing.
     */
    private int mediaType, approvalType;
    /**
     * Absolute path of the cached copy written by handleSelectedMedia and read by uploadProof to
     * build the multipart file part.
     */
    private String cacheFilePath;
    /**
     * selectedMediaUri is non-null only after a successful pick and copy, and onSubmitClicked uses
     * it to decide whether media proof is present.
     */
    private Uri selectedMediaUri, selectedImageUri;
    YouTubePlayerListener listener;
    private boolean isFullscreen;
    Bundle bundle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityViewDailyOfferBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(23));
        bind.tool.title.setText(getIntent().getStringExtra("title"));
        activity = this;

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer the player view follows the activity's lifecycle events; it is
        // also released explicitly in onDestroy.
        getLifecycle().addObserver(youTubePlayerView);

        bundle = getIntent().getExtras();

        // requireNonNull throws at startup when the intent carries no extras at all; a missing id
        // only leaves offerId null, and missing ints read as 0, which selects image proof without
        // a code.
        offerId = Objects.requireNonNull(bundle).getString("id");
        approvalType = Objects.requireNonNull(bundle).getInt("approve_type");
        mediaType = Objects.requireNonNull(bundle).getInt("media_type");

        bind.tvTitle.setText(bundle.getString("title"));
        bind.coins.setText(bundle.getString("coin"));
        System.out.println("doffer___ approvalType " + approvalType);
        System.out.println("doffer___ media_type " + mediaType);
        // The description is HTML markup, so it goes through Html.fromHtml rather than being set
        // as plain text.
        if (bundle.getString("desc") != null) {
            bind.desc.setText(Html.fromHtml(bundle.getString("desc")));
        }
        if (bundle.getString("video_tut") != null) {
            videoID = Utility.extractYoutubeId(bundle.getString("video_tut"));
            // When no id can be extracted, the tutorial section keeps its default visibility and
            // no player listener is attached.
            if (videoID != null) {
                bind.lytTutorial.setVisibility(View.VISIBLE);
                System.out.println("video_id________ come");

                listener = new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                        System.out.println("video_id________ loadVideo");
                        // cueVideo prepares the video at 0 seconds without starting playback, so
                        // the tutorial waits until the user presses play.
                        youTubePlayer.cueVideo(videoID, 0f);
                    }
                };
                youTubePlayerView.addYouTubePlayerListener(listener);
            }
        }
        Glide.with(activity).load(bundle.getString("image")).into(bind.images);

        // The same listener classes serve several views and launchers and are told apart only by
        // the number passed in, so those numbers must stay distinct.
        bind.startOffer.setOnClickListener(new ClickListener(this, 1));
        bind.submitProof.setOnClickListener(new ClickListener(this, 5));

        // These registrations have to happen here: the Activity Result API throws if
        // registerForActivityResult is called after the activity has started.
        permLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultListener(this, 1));
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ResultListener(this, 2));
        pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ResultListener(this, 3));
        openDocLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultListener(this, 4));

        bind.tool.back.setOnClickListener(new ClickListener(this, 6));
    }

    @Override
    public final void onBackPressed() {
        // Back first goes through the ad manager; the default back handling is reached in this
        // class only through callSuperOnBackPressed.
        App.getAdManager(activity).showBackAd(activity, new ResultListener(this, 0));
    }

    /**
     * Handles the single-permission result. When it is granted, mediaType 1 opens the video picker
     * and any other value opens the image picker; when it is refused, a storage-permission message
     * is shown and nothing is opened.
     */
    public static void onPermissionResult(ViewDailyOfferActivity viewDailyOfferActivity, Boolean isGranted) {
        if (isGranted) {
            if (viewDailyOfferActivity.mediaType == 1) {
                viewDailyOfferActivity.launchVideoPicker();
            } else {
                viewDailyOfferActivity.launchImagePicker();
            }
        } else {
            Ui.showMessage(viewDailyOfferActivity.activity, viewDailyOfferActivity.getString(R.string.storage_permission_needed));
        }
    }

    /**
     * Validates the proof sheet before uploading. For approvalType 0 or 1 with mediaType 0 or 1, a
     * missing pick shows a dialog instead of uploading; every other combination, including
     * approvalType 2, needs only a non-empty trimmed code. Example: approvalType 1, mediaType 1
     * and no video picked shows the video-required dialog and sends nothing.
     */
    public static void onSubmitClicked(ViewDailyOfferActivity viewDailyOfferActivity) {
        viewDailyOfferActivity.bindDailyOfferProof.submit.startAnimation(AnimationUtils.loadAnimation(viewDailyOfferActivity.activity, R.anim.bounce));
        // approval type 2 needs a secret code; media type 0 is an image, 1 a video
        if (viewDailyOfferActivity.approvalType < 2 && viewDailyOfferActivity.mediaType == 0) {
            if (viewDailyOfferActivity.selectedMediaUri == null) {
                DialogUtils.showDialog(viewDailyOfferActivity, viewDailyOfferActivity.getString(R.string.image_proof_required), viewDailyOfferActivity.getString(R.string.please_attach_offer_complete_screenshot), R.drawable.ic_oops_emoji, 1, viewDailyOfferActivity.getString(R.string.ok), viewDailyOfferActivity.getString(R.string.close), new BtnListener() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {
                        // Closing this dialog also dismisses the whole upload sheet, so the user
                        // starts again from the offer screen.
                        getUploadSheet(viewDailyOfferActivity).dismiss();
                    }
                });
            } else {
                viewDailyOfferActivity.uploadProof(androidx.media3.datasource.cache.MultiCallback.trimmedText(viewDailyOfferActivity.bindDailyOfferProof.message), viewDailyOfferActivity.bindDailyOfferProof.secretCode.getText().toString().trim());
            }
        } else if (viewDailyOfferActivity.approvalType < 2 && viewDailyOfferActivity.mediaType == 1) {
            if (viewDailyOfferActivity.selectedMediaUri == null) {
                DialogUtils.showDialog(viewDailyOfferActivity, viewDailyOfferActivity.getString(R.string.video_proof_required), viewDailyOfferActivity.getString(R.string.please_attach_offer_complete_video), R.drawable.ic_oops_emoji, 1, viewDailyOfferActivity.getString(R.string.ok), viewDailyOfferActivity.getString(R.string.close), new BtnListener() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {
                        getUploadSheet(viewDailyOfferActivity).dismiss();
                    }
                });
            } else {
                viewDailyOfferActivity.uploadProof(androidx.media3.datasource.cache.MultiCallback.trimmedText(viewDailyOfferActivity.bindDailyOfferProof.message), viewDailyOfferActivity.bindDailyOfferProof.secretCode.getText().toString().trim());
            }
        } else {
            // A code made only of spaces counts as empty because it is trimmed before the check.
            if (viewDailyOfferActivity.bindDailyOfferProof.secretCode.getText().toString().trim().isEmpty()) {
                Toast.makeText(viewDailyOfferActivity.activity, R.string.enter_code, Toast.LENGTH_SHORT).show();
            } else {
                viewDailyOfferActivity.uploadProof(androidx.media3.datasource.cache.MultiCallback.trimmedText(viewDailyOfferActivity.bindDailyOfferProof.message), viewDailyOfferActivity.bindDailyOfferProof.secretCode.getText().toString().trim());
            }
        }
    }

    /**
     * Records the picked URI, copies its content into the app cache and shows a preview. The URI
     * is stored first because the preview steps below read it from the field. The cache file is
     * named after the provider's display name, so two picks with the same name write to the same
     * file.
     */
    public final void handleSelectedMedia(@NonNull Uri uri) {
        this.selectedMediaUri = uri;
        try {
            // Any failure here, including a null cursor or a missing display name, lands in the
            // catch, which shows a toast and clears selectedMediaUri, so submit asks for a file.
            String name;
            try (Cursor returnCursor = getContentResolver().query(uri, null, null, null, null)) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                // keep only the last path segment so the copy stays inside the cache dir
                name = new File(returnCursor.getString(nameIndex)).getName();
            }

            // Example: a display name of proofs/shot.png gives a cache file at cacheDir/shot.png.
            File tempFile = new File(getCacheDir(), name);
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(tempFile)) {

                // Copies in 4 KB chunks. read returns -1 at end of stream, and the > 0 test also
                // stops on a zero-length read. If every read fills the buffer, a 10,000-byte file
                // is written as 4096, 4096 and 1808 bytes. A null stream from openInputStream
                // fails on the first read and is handled by the outer catch.
                byte[] buffer = new byte[4 * 1024];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            }

            // Set only after the copy completes; on failure the previous path stays, but
            // selectedMediaUri is cleared.
            cacheFilePath = tempFile.getAbsolutePath();
            // mediaType 0 shows the image thumbnail straight from the picked URI; any other value
            // shows the video preview.
            if (mediaType == 0) {
                bindDailyOfferProof.dropzoneImage.setVisibility(View.GONE);
                bindDailyOfferProof.lytThumbnail.setVisibility(View.VISIBLE);
                bindDailyOfferProof.videoThumbnail.setImageURI(selectedMediaUri);
            } else {
                showVideoPreview(selectedMediaUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
            selectedMediaUri = null;
            Toast.makeText(activity, "Failed to read file", Toast.LENGTH_SHORT).show();
        }
    }

    public final void launchImagePicker() {
        // API 33 and later use the system photo picker, which needs no storage permission; older
        // versions fall back to an open-document chooser whose result goes to openDocLauncher.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // CATEGORY_OPENABLE limits results to documents that can be opened as streams with
            // openInputStream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            openDocLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
    }

    /**
     * Same version split as launchImagePicker, restricted to video types.
     */
    public final void launchVideoPicker() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            pickVideoLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            openDocLauncher.launch(Intent.createChooser(intent, "Select Video"));
        }
    }

    /**
     * Swaps the video drop zone for a VideoView that loads the picked URI, with playback controls
     * anchored to it.
     */
    public final void showVideoPreview(Uri uri) {
        bindDailyOfferProof.dropZoneVideo.setVisibility(View.GONE);
        bindDailyOfferProof.lytVideo.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(activity);
        mediaController.setAnchorView(bindDailyOfferProof.videoView);
        bindDailyOfferProof.videoView.setMediaController(mediaController);
        bindDailyOfferProof.videoView.setVideoURI(uri);
        // seekTo takes milliseconds, so this moves 3 ms past the start without starting playback.
        bindDailyOfferProof.videoView.seekTo(3);
    }

    /**
     * Plays the bounce animation on the close button and dismisses the sheet; a later
     * showUploadSheet builds new views rather than reusing these.
     */
    public static void closeUploadSheet(ViewDailyOfferActivity viewDailyOfferActivity) {
        viewDailyOfferActivity.bindDailyOfferProof.close.startAnimation(AnimationUtils.loadAnimation(viewDailyOfferActivity.activity, R.anim.bounce));
        viewDailyOfferActivity.uploadSheet.dismiss();
    }

    /**
     * Builds a fresh full-screen bottom sheet on every call, so bindDailyOfferProof and
     * uploadSheet always refer to the latest sheet. With approvalType below 2 and a mediaType
     * other than 0 or 1, neither upload section is made visible.
     */
    public static void showUploadSheet(ViewDailyOfferActivity viewDailyOfferActivity) {
        viewDailyOfferActivity.bind.submitProof.startAnimation(AnimationUtils.loadAnimation(viewDailyOfferActivity.activity, R.anim.bounce));
        viewDailyOfferActivity.uploadSheet = new BottomSheetDialog(viewDailyOfferActivity.activity, R.style.FullScreenDialogStyle);

        viewDailyOfferActivity.bindDailyOfferProof = LayoutDailyofferProofBinding.inflate(viewDailyOfferActivity.getLayoutInflater(), null, false);
        viewDailyOfferActivity.uploadSheet.setContentView(viewDailyOfferActivity.bindDailyOfferProof.getRoot());
        // Not cancelable, so back presses and outside taps leave it open; code paths such as
        // closeUploadSheet and the success handling dismiss it.
        viewDailyOfferActivity.uploadSheet.setCancelable(false);

        // approval type 2 needs a secret code; otherwise media type 0 asks for an image, 1 for a video
        if (viewDailyOfferActivity.approvalType == 2) {
            viewDailyOfferActivity.bindDailyOfferProof.lytSecretCode.setVisibility(View.VISIBLE);
        } else {
            if (viewDailyOfferActivity.mediaType == 0) {
                viewDailyOfferActivity.bindDailyOfferProof.lytUploadImage.setVisibility(View.VISIBLE);
            } else if (viewDailyOfferActivity.mediaType == 1) {
                viewDailyOfferActivity.bindDailyOfferProof.lytUploadVideo.setVisibility(View.VISIBLE);
            }
        }

        // The upload button and the edit button of each kind share one listener, so picking again
        // behaves the same as the first pick.
        ClickListener videoPickClick = new ClickListener(viewDailyOfferActivity, 2);
        ClickListener imagePickClick = new ClickListener(viewDailyOfferActivity, 0);
        viewDailyOfferActivity.bindDailyOfferProof.uploadVideo.setOnClickListener(videoPickClick);
        viewDailyOfferActivity.bindDailyOfferProof.videoEdit.setOnClickListener(videoPickClick);
        viewDailyOfferActivity.bindDailyOfferProof.uploadImage1.setOnClickListener(imagePickClick);
        viewDailyOfferActivity.bindDailyOfferProof.imgEdit.setOnClickListener(imagePickClick);
        viewDailyOfferActivity.bindDailyOfferProof.close.setOnClickListener(new ClickListener(viewDailyOfferActivity, 3));
        viewDailyOfferActivity.bindDailyOfferProof.submit.setOnClickListener(new ClickListener(viewDailyOfferActivity, 4));

        // Show is skipped when the activity is finishing, so no window is attached to an activity
        // that is going away.
        if (!viewDailyOfferActivity.activity.isFinishing()) viewDailyOfferActivity.uploadSheet.show();
    }

    /**
     * Chooses the request by approval and media type. approvalType 2 sends the code with no file.
     * Image proof sends the cached file as the newimage part, or a plain submission when nothing
     * is picked. Video proof sends it as the video_file part. Only the plain submissions carry the
     * code. The loading dialog shown here is dismissed in both callbacks.
     */
    public final void uploadProof(String message, String code) {
        LoadingDialog.show(activity, getString(R.string.loading_));

        Call<DefResponse> call = null;

        if (this.approvalType == 2) {
            call = Api.bridge().create(Request.class).submitDailyOffer(message, offerId, code, User.tok(activity));

        } else if (mediaType == 0) {

            if (selectedMediaUri == null) {
                call = Api.bridge().create(Request.class).submitDailyOffer(message, offerId, code, User.tok(activity));
            } else {
                File imageFile = new File(cacheFilePath);

                RequestBody requestBody = RequestBody.create(imageFile, MediaType.parse("image/*"));

                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("newimage", imageFile.getName(), requestBody);

                call = Api.bridge().create(Request.class)
                        .submitDailyOfferWithAttach(imagePart, message, offerId, User.tok(activity));
            }
        } else if (mediaType == 1) {

            File videoFile = new File(cacheFilePath);
            RequestBody requestBody = RequestBody.create(videoFile, MediaType.parse("video/*"));
            // Reads the same cacheFilePath as the image branch, so it uploads whatever
            // handleSelectedMedia last copied.
            MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video_file", videoFile.getName(), requestBody);

            call = Api.bridge().create(Request.class)
                    .submitDailyOfferWithAttach(videoPart, message, offerId, User.tok(activity));
        }

        // Statuses 201 and 202 both close the sheet, set DailyOfferActivity.removeItem and store
        // the returned balance and diamonds; 202 also plays a sound and uses the congratulation
        // title. A null status or any other exception inside lands in the catch and shows Upload
        // failed.
        call.enqueue(new Callback<DefResponse>() {
            @Override
            public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
                LoadingDialog.dismiss(activity);
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The status is compared as a string, so it must arrive as exactly 201 or
                        // 202 to count as success.
                        if (response.body().getStatus().equals("201")) {
                            getUploadSheet(ViewDailyOfferActivity.this).dismiss();
                            DailyOfferActivity.removeItem = true;

                            App.getSession().updateWallet(response.body().getBalance());
                            App.getSession().updateDiamond(response.body().getDiamond());

                            showResultDialog(ViewDailyOfferActivity.this, getString(R.string.offer_has_submitted), response.body().getMessage(), 201);
                        } else if (response.body().getStatus().equals("202")) {
                            getUploadSheet(ViewDailyOfferActivity.this).dismiss();
                            DailyOfferActivity.removeItem = true;

                            App.getSession().updateWallet(response.body().getBalance());
                            AudioPlayer.play();
                            App.getSession().updateDiamond(response.body().getDiamond());
                            showResultDialog(ViewDailyOfferActivity.this, getString(R.string.congratulation), response.body().getMessage(), 202);
                        } else {
                            // Passing 401 makes showResultDialog use the oops style and keeps the
                            // sheet open for another attempt.
                            showResultDialog(ViewDailyOfferActivity.this, getString(R.string.oops), response.body().getMessage(), 401);
                        }
                    } else {
                        Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<DefResponse> call, Throwable t) {
                // Network and conversion failures arrive here; the loading dialog is dismissed so
                // it does not stay on screen.
                LoadingDialog.dismiss(activity);
                Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets code outside the class run the default back handling, which onBackPressed replaces with
     * the ad flow.
     */
    public static void callSuperOnBackPressed(ViewDailyOfferActivity viewDailyOfferActivity) {
        viewDailyOfferActivity.superOnBackPressed();
    }

    /**
     * Returns null until showUploadSheet has run at least once.
     */
    public static BottomSheetDialog getUploadSheet(ViewDailyOfferActivity viewDailyOfferActivity) {
        return viewDailyOfferActivity.uploadSheet;
    }

    /**
     * The code decides both the look and the outcome. Below 203 (201 or 202), the dialog shows the
     * success icon and a close label, and either button dismisses the sheet and finishes the
     * activity. Example: 401 shows the oops icon with an ok label, and both buttons leave the
     * sheet and activity open.
     */
    public static void showResultDialog(ViewDailyOfferActivity viewDailyOfferActivity, String title, String desc, int code) {
        DialogUtils.showDialog(viewDailyOfferActivity, title, desc, code < 203 ? R.drawable.ic_success : R.drawable.ic_oops_emoji, 1, code < 203 ? viewDailyOfferActivity.getString(R.string.close) : viewDailyOfferActivity.getString(R.string.ok), viewDailyOfferActivity.getString(R.string.no_thanks), new BtnListener() {
            @Override
            public void onClick() {
                if (code < 203) {
                    getUploadSheet(viewDailyOfferActivity).dismiss();
                    viewDailyOfferActivity.finish();
                }
            }

            @Override
            public void onClose() {
                if (code < 203) {
                    getUploadSheet(viewDailyOfferActivity).dismiss();
                    viewDailyOfferActivity.finish();
                }
            }
        });
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // release frees the embedded player; the null check covers findViewById not finding the
        // view in the layout.
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
    }
}
