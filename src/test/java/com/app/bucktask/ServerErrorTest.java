package com.app.bucktask;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.bucktask.services.Webapi;
import com.app.bucktask.ui.SplashActivity;
import com.techappinnovation.lib.req.ApiConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/** A request that cannot reach the server ends in a readable message (the splash's failure path). */
public class ServerErrorTest extends AppTest {

    @Test
    public void splashTellsWhyTheServerCannotBeReachedAndRetries() throws Exception {
        // a port held by a socket that does not listen: connections to it are refused
        Socket hold = new Socket();
        // Port 0 lets the system choose a free loopback port. Keeping it bound stops anything else
        // from taking it while the splash's request runs.
        hold.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ApiConstants.setBaseUrl("http://127.0.0.1:" + hold.getLocalPort() + "/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String why = "Unable to reach the server. Check your internet connection and try again.";
        // A one-element array lets the lambda hand out the matching dialog, because a lambda can
        // only capture effectively final locals.
        AlertDialog[] alert = new AlertDialog[1];
        // the alert that carries the message (a late reply of an earlier test may show a dialog too)
        waitFor(() -> Screens.dialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString().equals(why)
                && (alert[0] = (AlertDialog) d) != null));
        // The socket is closed only once the message is shown, so the port stays refused for the
        // whole failed request.
        hold.close();

        // The real base URL is set back before Retry, so the new splash can reach the server and
        // later tests do not point at the closed port.
        ApiConstants.setBaseUrl(Webapi.BASE_URL);
        alert[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitStarted(SplashActivity.class);
        // Retry starts a fresh splash, and this one has to finish.
        assertTrue(splash.isFinishing());
    }
}
