/*
 * Two-callback contract for a button: one click action and a separate close action.
 */
package com.app.bucktask.listener;

public interface BtnListener {
    void onClick();

    void onClose();
}
