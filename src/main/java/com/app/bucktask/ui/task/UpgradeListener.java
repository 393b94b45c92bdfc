/*
 * Handles the upgrade dialog's buttons. Closing the dialog finishes the scratch screen, and
 * choosing upgrade opens MembershipActivity before finishing the scratch screen.
 */
package com.app.bucktask.ui.task;

import android.content.Intent;

import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.MembershipActivity;

class UpgradeListener implements BtnListener {
    final ScratchActivity owner;

    public UpgradeListener(ScratchActivity scratchActivity) {
        this.owner = scratchActivity;
    }

    @Override
    public void onClose() {
        owner.finish();
    }

    @Override
    public void onClick() {
        owner.startActivity(new Intent(owner.activity, MembershipActivity.class));
        owner.finish();
    }
}
