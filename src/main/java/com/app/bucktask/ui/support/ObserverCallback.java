package com.app.bucktask.ui.support;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Kind 0 delivers the ticket list. Any other kind expects an error string, shown as a long toast
 * and ignored when null.
 */
public final class ObserverCallback implements Observer {
    public final int kind;
    public final SupportActivity activity;

    public ObserverCallback(SupportActivity supportActivity, int i) {
        this.kind = i;
        this.activity = supportActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SupportActivity host = this.activity;
        switch (kind) {
            case 0:
                SupportActivity.setTickets(host, (List) obj);
                return;
            default:
                String str = (String) obj;
                if (str != null) {
                    Toast.makeText(host, str, 1).show();
                    return;
                }
                return;
        }
    }
}
