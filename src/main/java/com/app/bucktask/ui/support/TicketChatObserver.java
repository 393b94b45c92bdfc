package com.app.bucktask.ui.support;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.techappinnovation.lib.support_chat.modal.GetTicketResponse;

import java.util.List;

/**
 * Dispatches one LiveData per kind: 0 is the message list, 1 is the ticket state, and any other
 * kind is an error string. Each cast assumes the matching data type.
 */
public final class TicketChatObserver implements Observer {
    public final int kind;
    public final TicketChatActivity activity;

    public TicketChatObserver(TicketChatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TicketChatActivity host = this.activity;
        switch (kind) {
            case 0:
                TicketChatActivity.showMessages(host, (List) obj);
                return;
            case 1:
                TicketChatActivity.applyTicketState(host, (GetTicketResponse.Ticket) obj);
                return;
            default:
                String str = (String) obj;
                if (str != null) {
                    // 1 is Toast.LENGTH_LONG. A null error is ignored.
                    Toast.makeText(host, str, 1).show();
                    return;
                }
                return;
        }
    }
}
