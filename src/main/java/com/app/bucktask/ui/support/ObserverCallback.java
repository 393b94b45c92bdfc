/*
 * Receives LiveData updates for a SupportActivity, with kind choosing how each value is handled.
 * Kind 0 passes a ticket list to SupportActivity.setTickets. Any other kind treats the value as an
 * error string and shows it as a long Toast, ignoring null.
 */
package com.app.bucktask.ui.support;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ObserverCallback implements Observer {
    public final int kind;
    public final SupportActivity activity;

    public ObserverCallback(SupportActivity supportActivity, int kind) {
        this.kind = kind;
        this.activity = supportActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SupportActivity host = this.activity;
        switch (kind) {
            case 0:
                // The raw List cast means the value must be the ticket list type that setTickets
                // expects.
                SupportActivity.setTickets(host, (List) value);
                return;
            default:
                String error = (String) value;
                // A null value is dropped, so clearing the error LiveData shows nothing.
                if (error != null) {
                    Toast.makeText(host, error, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
        }
    }
}
