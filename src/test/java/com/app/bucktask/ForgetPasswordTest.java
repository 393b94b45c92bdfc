/*
 * Drives ForgetPasswordActivity against the server that AppTest starts. An unknown e-mail is
 * refused and a known one moves on to the OTP stage. A wrong OTP is refused, the right one opens
 * the new-password stage, and the update ends on LoginActivity with the server's stored password
 * changed. The second test checks that resend stays disabled until the timer ends and that a
 * resend replaces the OTP.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.bucktask.ui.account.ForgetPasswordActivity;
import com.app.bucktask.ui.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import server.StartRoutes;

/** The password reset through e-mail, OTP and new password, and the OTP resend lock. */
public class ForgetPasswordTest extends AppTest {
    ForgetPasswordActivity screen;

    void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a button and waits for the result dialog; returns its message and closes it. */
    String clickForResult(int id) {
        screen.findViewById(id).performClick();
        AlertDialog[] result = new AlertDialog[1];
        // waitFor polls until the newest shown dialog is an AlertDialog. The one-element array
        // lets the lambda hand that dialog back to the method.
        waitFor(() -> {
            List<Dialog> shown = Screens.dialogs();
            return shown.size() > 0 && shown.get(shown.size() - 1) instanceof AlertDialog
                    && (result[0] = (AlertDialog) shown.get(shown.size() - 1)) != null;
        });
        // The text returned is read from the alert's title view.
        String text = ((TextView) result[0].findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        // Pressing the positive button runs its listener, as a user accepting the result would.
        result[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return text;
    }

    boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void resetThroughItsThreeStages() {
        server().user("rita@example.com", "Rita", null).password = "old-pass";
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();

        type(R.id.email, "nobody@example.com");
        assertEquals("No account is registered with this e-mail.", clickForResult(R.id.btnCheckEmail));
        assertTrue(shown(R.id.layoutEmail));

        type(R.id.email, "rita@example.com");
        clickForResult(R.id.btnCheckEmail);
        assertTrue(shown(R.id.layoutOtp) && !shown(R.id.layoutEmail));

        String otp = StartRoutes.OTPS.get("rita@example.com");
        // Picks a code that cannot match the real OTP: 111111 when the real one is 000000, and
        // 000000 otherwise.
        type(R.id.otp, otp.equals("000000") ? "111111" : "000000");
        assertEquals("The OTP is wrong or has expired.", clickForResult(R.id.btnVerifyOtp));
        assertTrue(shown(R.id.layoutOtp));

        type(R.id.otp, otp);
        // A correct OTP is not followed by clickForResult here. The test waits for the password
        // layout to appear instead.
        screen.findViewById(R.id.btnVerifyOtp).performClick();
        waitFor(() -> shown(R.id.layoutPassword));
        assertFalse(shown(R.id.layoutOtp));

        type(R.id.password, "new-pass");
        assertEquals("Your password has been updated. Please sign in.", clickForResult(R.id.btnUpdatePass));
        Screens.waitStarted(LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("new-pass", server().users.get("rita@example.com").password);
    }

    @Test
    public void resendIsLockedUntilTheTimerEnds() {
        server().user("otto@example.com", null, null);
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(R.id.email, "otto@example.com");
        clickForResult(R.id.btnCheckEmail);
        View resend = screen.findViewById(R.id.resend);
        assertFalse(resend.isEnabled());

        // After 30 s of looper time resend is still locked, and after 61 s in total it is enabled.
        // So the lock ends somewhere after 30 s and no later than 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());

        String first = StartRoutes.OTPS.get("otto@example.com");
        clickForResult(R.id.resend);
        // The OTP kept by the server for this e-mail must change on resend, and the button must
        // lock again afterwards.
        assertNotEquals(first, StartRoutes.OTPS.get("otto@example.com"));
        assertFalse(resend.isEnabled());
    }
}
