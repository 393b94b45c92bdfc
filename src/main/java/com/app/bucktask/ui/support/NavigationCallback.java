/*
 * One object serves three callback roles, and each casts the stored activity to the type it needs.
 * Clicking a ticket in the list opens its chat, and a closed or failed ad finishes the back press;
 * both of these need a SupportActivity. An activity result is passed to
 * TicketChatActivity.copyPickedFile, so that role needs a TicketChatActivity. Each instance is
 * therefore only usable in the roles that match the activity it was built with.
 */
package com.app.bucktask.ui.support;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.adapter.TicketsAdapter;
import com.app.bucktask.ads.GlobalAdsManager;
import com.techappinnovation.lib.support_chat.modal.GetTicketsListResponse;

public final class NavigationCallback implements TicketsAdapter.OnItemClickListener, GlobalAdsManager.OnResponseListener, ActivityResultCallback {
    public final AppCompatActivity activity;

    public NavigationCallback(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // com.app.bucktask.adapter.TicketsAdapter.OnItemClickListener
    public final void onItemClick(GetTicketsListResponse.TicketSummary ticketSummary) {
        SupportActivity activity = (SupportActivity) this.activity;
        Intent intent = new Intent(activity.activity, TicketChatActivity.class);
        // The "ticketId" key and its long type must match TicketChatActivity.onCreate, which reads
        // it with getLongExtra and a default of -1.
        intent.putExtra("ticketId", ticketSummary.id);
        activity.startActivity(intent);
    }

    @Override // com.app.bucktask.ads.GlobalAdsManager.OnResponseListener
    public final void onClosedORFailed() {
        // Runs after the ad is closed or fails to load, so the back press goes through in either
        // case.
        SupportActivity.callSuperOnBackPressed((SupportActivity) this.activity);
    }

    @Override
    public void onActivityResult(Object result) {
        // Receives the document picker result used below Android 13, so the copy logic is shared
        // with the photo picker path.
        TicketChatActivity.copyPickedFile((TicketChatActivity) activity, (ActivityResult) result);
    }
}
