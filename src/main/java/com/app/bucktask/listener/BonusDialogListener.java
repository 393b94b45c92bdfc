/*
 * Two callbacks an implementer receives: one for claiming, one for closing.
 */
package com.app.bucktask.listener;

public interface BonusDialogListener {
    void onClaim();
    void onClose();
}
