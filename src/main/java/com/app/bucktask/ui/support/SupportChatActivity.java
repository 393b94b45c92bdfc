/*
 * Sets up the support chat screen's layout to draw edge-to-edge and pads it by the system bar
 * insets. onCreate assigns only the binding and the activity reference, so every other field keeps
 * its initial value here.
 */
package com.app.bucktask.ui.support;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.adapter.MessageAdapter;
import com.app.bucktask.databinding.ActivitySupportChatBinding;
import com.techappinnovation.lib.support_chat.SupportViewModel;

import java.io.File;

public class SupportChatActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    private String mediaBaseUrl = "https://example.com/storage";

    private String token;
    /**
     * A boxed Long, so it can start as null rather than as an id.
     */
    private Long ticketId = null;

    ActivitySupportChatBinding bind; Activity activity;
    private int maxKb;
    private RecyclerView rvMessages;
    private EditText etMessage;
    private Button btnSend;
    private ImageButton btnAttach;
    private ImageView ivSelected;
    private File selectedFile;
    private Uri selectedImageUri;
    private MessageAdapter adapter;

    private SupportViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        bind = ActivitySupportChatBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Content is drawn under the system bars, so the root takes their insets as padding.
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        activity = this;

    }

}
