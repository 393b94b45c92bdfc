/*
 * Passes TicketChatActivity's view model LiveData updates to the matching handler, chosen by the
 * kind given at construction. Kind 0 takes the message list, kind 1 the ticket and any other kind
 * an error string. The casts assume each observer is attached to the LiveData of that type, as
 * onCreate sets up.
 */
package com.app.bucktask.ui.support;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.techappinnovation.lib.support_chat.modal.GetTicketResponse;

import java.util.List;

public final class TicketChatObserver implements Observer {
    public final int kind;
    public final TicketChatActivity activity;

    public TicketChatObserver(TicketChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TicketChatActivity host = this.activity;
        switch (kind) {
            case 0:
                // A raw List cast; showMessages treats a null value as an empty list.
                TicketChatActivity.showMessages(host, (List) value);
                return;
            case 1:
                // applyTicketState ignores a null ticket, so button states stay as they were.
                TicketChatActivity.applyTicketState(host, (GetTicketResponse.Ticket) value);
                return;
            default:
                // Every kind other than 0 and 1 lands here, so only the error LiveData should use
                // it.
                String error = (String) value;
                if (error != null) {
                    // A null error is ignored.
                    Toast.makeText(host, error, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
        }
    }
}
