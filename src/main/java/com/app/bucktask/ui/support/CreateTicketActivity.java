/*
 * Lets the user write a support ticket, optionally attach one image, and submit it through
 * SupportViewModel. onCreate wires the views, reads the stored token, registers both picker
 * launchers and builds the view model with that token. The upload button asks for permissions
 * through PermissionListener, which calls pickImage. Either picker hands its Uri to keepImage,
 * which copies the image into a cache file and records its path. The submit button runs
 * submitTicket, which checks the message length, sends subject, message and any cached file, then
 * opens TicketChatActivity for the resulting ticket.
 */
package com.app.bucktask.ui.support;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityCreateTicketBinding;
import com.karumi.dexter.Dexter;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.util.Utility;
import com.techappinnovation.lib.support_chat.SupportViewModel;

import java.io.File;

public class CreateTicketActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    private static final int REQ_PICK_IMAGE = 1101;
    private String token = "YOUR_TOKEN";
    private SupportViewModel viewModel;
    private ActivityResultLauncher<Intent> openDocLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private String cacheFilePath;
    private Uri selectedMediaUri;
    ActivityCreateTicketBinding bind; Activity activity;

    /**
     * Static so a click listener can call it; it reads and writes the activity's fields directly,
     * so it must run after onCreate has set bind, viewModel and token.
     */
    public static void submitTicket(CreateTicketActivity act) {
        String subject = androidx.media3.datasource.cache.MultiCallback.trimmedText(act.bind.subject);
        String message = androidx.media3.datasource.cache.MultiCallback.trimmedText(act.bind.message);
        // Every whitespace run collapses to one space before counting, so "  fix   the app "
        // becomes "fix the app" and counts 3 words; a null or blank message counts 0.
        String normalized = message == null ? "" : message.trim().replaceAll("\\s+", " ");
        int words = normalized.isEmpty() ? 0 : normalized.split(" ").length;
        // A message of 19 words stops here with a toast, and nothing is sent.
        if (words < 20) {
            Toast.makeText(act, "Please enter at least 20 words.", Toast.LENGTH_LONG).show();
            return;
        }

        // Disabled so a second tap cannot send again while the request runs. Only the
        // validation-error callback turns it back on, because the other two outcomes leave the
        // screen.
        act.bind.submit.setEnabled(false);

        // cacheFilePath is set when an image is picked; with no image picked the ticket goes
        // without one.
        File imageFile = act.cacheFilePath == null ? null : new File(act.cacheFilePath);

        act.viewModel.createTicket(act.token, subject, message, imageFile, new SupportViewModel.CreateTicketCallback() {
            @Override
            public void onCreated(long ticketId) {
                Intent i = new Intent(act, TicketChatActivity.class);
                i.putExtra("ticketId", ticketId);
                act.startActivity(i);
                act.finish();
            }

            @Override
            public void onAlreadyRunning(long existingTicketId) {
                Intent i = new Intent(act, TicketChatActivity.class);
                i.putExtra("ticketId", existingTicketId);
                act.startActivity(i);
                act.finish();
            }

            @Override
            public void onValidationError(String error) {
                act.bind.submit.setEnabled(true);
                Toast.makeText(act, "Validation: " + error, Toast.LENGTH_LONG).show();
            }
        });
    }


    public final void pickImage() {
        // API 33 and up use the system photo picker; older versions open the document chooser
        // filtered to images. Both results end in keepImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickImageLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );

        } else {
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            openDocLauncher.launch(Intent.createChooser(i, "Select Picture"));
        }
    }

    /** Copies the picked image into the cache; submitTicket sends it from cacheFilePath. */
    private void keepImage(Uri uri) {
        // A cancelled pick yields null and leaves any earlier image in place.
        if (uri == null) return;
        selectedMediaUri = uri;
        try {
            // If the copy throws, cacheFilePath keeps its earlier value, so a previously kept
            // image would still be sent.
            cacheFilePath = Utility.copyUriToTempFile(this, uri).getPath();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to read file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        bind = ActivityCreateTicketBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        activity = this;

        // Read before the factory below is built, since the factory captures this token.
        token = User.tok(this);
        // Launchers are registered here because registration has to happen before the activity is
        // started.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::keepImage);
        openDocLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> keepImage(r.getData() == null ? null : r.getData().getData()));

        bind.uploadImage1.setOnClickListener(v -> {
            PermissionListener permissionListener = new PermissionListener(CreateTicketActivity.this);

            Dexter.withContext(CreateTicketActivity.this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .withListener(permissionListener)
                    .onSameThread()
                    .check();
        });


        viewModel = new ViewModelProvider(this, new SupportViewModelFactory(token)).get(SupportViewModel.class);

        bind.submit.setOnClickListener(v -> submitTicket(this));
    }


}
