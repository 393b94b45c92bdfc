/*
 * Support ticket chat screen. onCreate reads the ticket id, builds a SupportViewModel with the
 * user's token, wires the attach and send buttons and three LiveData observers, and then requests
 * the ticket. The view model's messages, ticket and error streams come back through
 * TicketChatObserver into showMessages, applyTicketState or a Toast. Attaching an image copies it
 * into the cache directory in copyPickedFile and keeps it in selectedFile, and sendMessage uploads
 * it together with the typed text. The static helpers take the activity as a parameter so the
 * separate listener and observer classes can call them.
 */
package com.app.bucktask.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.R;
import com.app.bucktask.adapter.MessageAdapter;
import com.app.bucktask.databinding.ActivityTicketChatBinding;
import com.app.bucktask.services.Webapi;
import com.app.bucktask.ui.InsetsListener;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.support_chat.MessageItem;
import com.techappinnovation.lib.support_chat.SupportViewModel;
import com.techappinnovation.lib.support_chat.modal.GetTicketResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TicketChatActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; used as the Context for User.tok and for Toasts shown from
     * callbacks.
     */
    Activity activity;

    ActivityTicketChatBinding bind;
    private static final int REQ_PICK_IMAGE = 1201;
    private RecyclerView rvMessages;
    private EditText etMessage;
    private ImageButton btnAttach;
    private Button btnSend;
    private MessageAdapter adapter;
    private SupportViewModel viewModel;
    private long ticketId;
    /**
     * Replaced in onCreate by User.tok before the view model or sendMessage reads it.
     */
    private String token = "YOUR_TOKEN";
    /**
     * Cached copy of the attached image; null means no attachment. It is set by copyPickedFile and
     * cleared after a successful send.
     */
    private File selectedFile;
    private Uri selectedMediaUri;
    /**
     * Used below Android 13, where the picker is an ACTION_OPEN_DOCUMENT chooser.
     */
    private ActivityResultLauncher<Intent> openDocLauncher;


    private String cacheFilePath ;


    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);


        bind = ActivityTicketChatBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        activity = this;

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(18));

        // -1 is the default when the extra is missing; the activity then finishes before any view
        // model or listener is set up.
        ticketId = getIntent().getLongExtra("ticketId", -1);
        if (ticketId == -1) { finish(); return; }

        token = User.tok(activity);

        rvMessages = findViewById(R.id.rvMessages);
        etMessage = findViewById(R.id.etMessage);
        btnAttach = findViewById(R.id.btnAttach);
        btnSend = findViewById(R.id.btnSend);

        adapter = new MessageAdapter(new ArrayList<>());
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.setAdapter(adapter);

        // The factory is given the token, so this must run after User.tok has been read.
        viewModel = new ViewModelProvider(this, new SupportViewModelFactory(token))
                .get(SupportViewModel.class);

        btnAttach.setOnClickListener(new TicketChatClickListener(this, 0));
        btnSend.setOnClickListener(new TicketChatClickListener(this, 1));


        // Kinds 0, 1 and 2 route messages, ticket state and errors to their handlers; the
        // getTicket call below fills the first two.
        viewModel.messagesLive.observe(this, new TicketChatObserver(this, 0));
        viewModel.ticketLive.observe(this, new TicketChatObserver(this, 1));
        viewModel.error.observe(this, new TicketChatObserver(this, 2));

        viewModel.getTicket(ticketId);




        // Both launchers are registered during onCreate, because the Activity Result API rejects
        // registration once the activity is started.
        openDocLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new NavigationCallback(this)
        );
        // The photo picker yields a Uri, or null on cancel, which is wrapped as an OK result so
        // both picker paths share copyPickedFile; a null Uri is then dropped by its null check.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> copyPickedFile(this, new ActivityResult(RESULT_OK, new Intent().setData(uri))));



    }

    public final void launchImagePicker() {
        // Android 13 (TIRAMISU) and above use the system photo picker limited to images; older
        // versions use the document chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            pickImageLauncher.launch(request);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            openDocLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
    }

    /**
     * Cancelled results and null data are ignored. The display name comes from the content
     * resolver, and the stream is copied under that name into the cache directory. Any failure,
     * such as a null cursor, a missing name column or an I/O error, is caught and shown as a short
     * Toast. In that case selectedFile keeps its previous value, though selectedMediaUri has
     * already been updated. Two picks with the same display name write to the same cache file.
     */
    public static void copyPickedFile(TicketChatActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri uri = result.getData().getData();
            if (uri != null) {
                activity.selectedMediaUri = uri;

                try {
                    Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    returnCursor.moveToFirst();
                    String fileName = returnCursor.getString(nameIndex);
                    returnCursor.close();

                    // Keep only the last path segment so the copy stays inside the cache directory
                    File file = new File(activity.getCacheDir(), new File(fileName).getName());

                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         FileOutputStream out = new FileOutputStream(file)) {
                        // Copies in 4096-byte chunks until read returns -1 at end of stream.
                        byte[] buf = new byte[4096];
                        int len;
                        while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
                    }

                    // Reached only after the whole copy succeeds, so selectedFile never points at
                    // a copy that failed part way.
                    activity.cacheFilePath = file.getAbsolutePath();
                    activity.selectedFile = file;

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity.activity, "Failed to read file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * A null ticket changes nothing. A status of "closed" in any case, such as "Closed", disables
     * both buttons and stops there. A quota of 0 or below disables only Send and leaves Attach as
     * it was. Otherwise both buttons are enabled, for example for status "open" with a quota of 2.
     */
    public static void applyTicketState(TicketChatActivity activity, GetTicketResponse.Ticket ticket) {
        if (ticket == null) return;

        if ("closed".equalsIgnoreCase(ticket.status)) {
            activity.btnAttach.setEnabled(false);
            activity.btnSend.setEnabled(false);
            Toast.makeText(activity, "Ticket is closed. You cannot reply.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ticket.user_message_quota <= 0) {
            activity.btnSend.setEnabled(false);
            Toast.makeText(activity, "Message limit reached. Wait for admin reply.", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.btnSend.setEnabled(true);
        activity.btnAttach.setEnabled(true);
    }

    /**
     * Builds display items in reverse of the received order, so [a, b, c] is shown as c, b, a. It
     * then installs a fresh adapter and scrolls to the last row. A null list gives an empty
     * adapter.
     */
    public static void showMessages(TicketChatActivity activity, List<GetTicketResponse.MessageDto> msgs) {
        List<MessageItem> list = new ArrayList<>();
        if (msgs != null) {
            // Reverse the received order for display
            for (int i = msgs.size() - 1; i >= 0; i--) {
                GetTicketResponse.MessageDto m = msgs.get(i);

                MessageItem mi = new MessageItem();
                mi.id = m.id;
                mi.ticketId = m.ticket_id;
                mi.senderType = m.sender_type;
                mi.senderId = m.sender_id;
                mi.body = m.body;
                mi.media = m.media;

                String url = m.media_url;
                // An explicit media_url wins. If only the media name is present, the URL becomes
                // Webapi.IMAGES + "support/" + name, and with neither the URL stays null.
                if (url == null && m.media != null) url = Webapi.IMAGES + "support/" + m.media;

                mi.mediaUrl = url;
                mi.createdAt = m.created_at;

                list.add(mi);
            }
        }

        // Replaces the adapter rather than updating it, so each update redraws the whole list.
        activity.adapter = new MessageAdapter(list);
        activity.rvMessages.setAdapter(activity.adapter);
        activity.rvMessages.scrollToPosition(activity.adapter.getItemCount() - 1);
    }

    public static void sendMessage(TicketChatActivity activity) {
        String text = androidx.media3.datasource.cache.MultiCallback.trimmedText(activity.etMessage);

        // A send needs text, a file or both; an image with empty text is allowed.
        if (activity.selectedFile == null && text.isEmpty()) {
            Toast.makeText(activity, "Enter message or attach image", Toast.LENGTH_SHORT).show();
            return;
        }

        // Send stays disabled until one of the three callbacks re-enables it, so a second tap
        // cannot start another send while one is pending.
        activity.btnSend.setEnabled(false);

        activity.viewModel.sendMessage(activity.token, activity.ticketId, text, activity.selectedFile, new SupportViewModel.SendMessageCallback() {
            @Override
            public void onSent(long messageId, String mediaPath) {
                // Refetching the ticket refreshes the messages and quota through the observers;
                // after that the input and attachment are cleared.
                activity.viewModel.getTicket(activity.ticketId);

                activity.etMessage.setText("");
                activity.selectedFile = null;
                activity.btnAttach.setEnabled(true);
                activity.btnSend.setEnabled(true);
            }

            @Override
            public void onQuotaExceeded(String msg) {
                // The text and selectedFile are left in place, so the user can send them again
                // later.
                activity.btnSend.setEnabled(true);
                Toast.makeText(activity.activity, "Quota exceeded. Wait for admin reply.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onMediaDisabled(String msg) {
                activity.btnSend.setEnabled(true);
                // Attach is disabled until a later ticket state or a successful send enables it
                // again.
                activity.btnAttach.setEnabled(false);
                Toast.makeText(activity.activity, "Media uploads disabled by admin.", Toast.LENGTH_LONG).show();
            }
        });
    }

}
