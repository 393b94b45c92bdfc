/*
 * Lists the user's support tickets and leads either to creating a ticket or to a ticket's chat.
 * onCreate loads a banner ad, attaches an initially empty adapter, builds SupportViewModel with
 * the stored token, subscribes to its ticket and error LiveData, then calls listTickets. Results
 * reach the adapter through setTickets. Leaving the screen, by a back press or after opening a
 * ticket, first goes through the ad manager's back ad.
 */
package com.app.bucktask.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.adapter.TicketsAdapter;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivitySupportBinding;
import com.app.bucktask.databinding.LayoutBannerAdBinding;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.support_chat.SupportViewModel;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    ActivitySupportBinding bind; Activity activity;
    private SupportViewModel viewModel;
    private TicketsAdapter ticketsAdapter;

    /**
     * Static entry point used by the ticketsLive observer; it replaces the adapter's items with
     * the latest list.
     */
    public static void setTickets(SupportActivity activity, List list) {
        activity.ticketsAdapter.setItems(list);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        bind = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(this.bind.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        activity = this;

        LayoutBannerAdBinding ad = bind.ad;
        BannerAdManager.loadBanner(this, ad.banner, ad.lytImage, ad.imageBanner);

        // Starts empty; the list fills once ticketsLive delivers.
        ticketsAdapter = new TicketsAdapter(new ArrayList<>());
        bind.rv.setLayoutManager(new LinearLayoutManager(this));
        bind.rv.setAdapter(ticketsAdapter);

        // The token comes from the stored user, as on the create and chat screens.
        String token = User.tok(activity);
        // The provider returns the same view model across configuration changes, so the
        // listTickets call below reruns on the existing instance.
        viewModel = new ViewModelProvider(this, new SupportViewModelFactory(token)).get(SupportViewModel.class);

        ticketsAdapter.setOnItemClickListener(ticket -> {
            Intent i = new Intent(SupportActivity.this, TicketChatActivity.class);
            i.putExtra("ticketId", ticket.id);
            startActivity(i);
            // After the chat starts, the back ad runs, and its completion applies the default back
            // handling to this screen.
            App.getAdManager(activity).showBackAd(activity, SupportActivity.super::onBackPressed);

        });

        // Navigate to create ticket
        bind.createTicket.setOnClickListener(v -> startActivity(new Intent(this, CreateTicketActivity.class)));

        // Observe tickets
        viewModel.ticketsLive.observe(this, tickets -> setTickets(SupportActivity.this, tickets));


        // Observe errors
        viewModel.error.observe(this, err -> Toast.makeText(activity, String.valueOf(err), Toast.LENGTH_SHORT).show());

        // Kick off initial load
        viewModel.listTickets();

    }

    /** The default back handling, for the back ad's completion (NavigationCallback). */
    public static void callSuperOnBackPressed(SupportActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The back press is routed through the ad manager, which calls the default back handling
        // when its ad finishes.
        App.getAdManager(activity).showBackAd(activity, super::onBackPressed);
    }

}
