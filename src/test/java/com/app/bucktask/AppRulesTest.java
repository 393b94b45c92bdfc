package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** The rules App and util rest on: session and wallet, the loading dialog, the confirm alert. */
public class AppRulesTest extends AppTest {

    @Test
    public void sessionWalletAndLogoutKeepConfig() {
        State.User u = signIn("rules@example.com");
        prefs().edit().putString("features", "gl,el").apply();
        App app = App.getInstance();
        assertEquals(u.diamonds, app.getDiamond());
        assertEquals(u.coins, App.getCoins());

        app.updateWallet("125.50");
        app.updateDiamond("7");
        assertEquals(125, App.getCoins());
        assertEquals(7, App.getSession().getDiamond());

        app.logout();
        assertEquals("", User.tok(context()));
        assertEquals(0, app.getDiamond());
        assertFalse(app.isPremiumUser());
        // the login screen still finds its sign-in options
        assertEquals("gl,el", App.getEnabledFeatures());
    }

    @Test
    public void loadingDialogFromAppContextShowsOnCurrentActivity() {
        LoadingDialog.show(context(), null);
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoadingDialog.show(context().getApplicationContext(), "Wait");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(first.get(), dialog.getOwnerActivity());

        // a second screen on top: the next dialog goes there, replacing the first one
        ActivityController<AppCompatActivity> second = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoadingDialog.show(context(), null);
        assertFalse(dialog.isShowing());
        assertSame(second.get(), ShadowDialog.getLatestDialog().getOwnerActivity());

        // the screen goes away under its dialog: closing it afterwards does not crash
        second.pause().stop().destroy();
        LoadingDialog.dismiss(context());
    }

    @Test
    public void alertOkRunsActionThenCloseCancelRunsNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        BtnListener listener = new BtnListener() {
            @Override
            public void onClick() {
                calls.add("click");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        Ui.showAlert(activity, "Log out", "Sure?", listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), calls);

        Ui.showAlert(activity, null, null, listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click", "close"), calls);
    }
}
