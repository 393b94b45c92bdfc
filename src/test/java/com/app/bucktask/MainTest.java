/*
 * Drives MainActivity under Robolectric and checks what the home renders from its cached
 * categories and where each button leads. Each test signs in and writes its preferences, such as
 * home_cache or the welcome bonus amounts, before building the activity, so the values are in
 * place when the screen is created. Buttons are clicked through the grandparent of their title
 * text. Started screens are read from the application's queue of started intents, which hands out
 * each intent once, so every click is checked before the next one.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.PageActivity;
import com.app.bucktask.ui.fragdialog.BonusFragment;
import com.app.bucktask.ui.fragment.FragmentMain;
import com.app.bucktask.ui.fragment.GamesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home built from the cached categories, its buttons, the global message and the bonus sheets. */
public class MainTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the views and dialogs exist before a test reads
     * them.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * visiting children in index order; it returns null when nothing matches.
     */
    public static View find(View v, String text) {
        // contentEquals compares characters with the CharSequence, so styled text still matches on
        // its plain characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void homeShowsTheCachedButtonsAndOpensTheirScreens() throws Exception {
        signIn("home@example.com");
        // One category in view mode 1 with two buttons: a page button that carries the slug
        // about-us and the label Open, and a button whose action not-yet names no screen.
        prefs().edit().putString("home_cache", "[{\"title\":\"Learn more\",\"view_mode\":1,\"buttons\":["
                + "{\"title\":\"About us\",\"btn_name\":\"Open\",\"btn_action\":\"page\",\"url\":\"about-us\"},"
                + "{\"title\":\"Later\",\"btn_action\":\"not-yet\"}]}]").apply();
        MainActivity main = main();
        // The welcome message arrives after setup, so the test polls for it instead of reading the
        // texts once.
        waitFor(() -> Screens.texts(main).contains("Welcome"));
        assertTrue(Screens.texts(main).contains("New tasks are added every day."));
        // The global message is the newest dialog; its positive button closes it so that the later
        // clicks reach the home list behind it.
        Screens.dialogs().get(Screens.dialogs().size() - 1).findViewById(R.id.positive).performClick();

        // The category title, the button titles and the btn_name label all show as separate texts.
        assertTrue(Screens.texts(main).containsAll(java.util.List.of("Learn more", "About us", "Open", "Later")));
        ((View) find(main.getWindow().getDecorView(), "Later").getParent().getParent()).performClick();
        // nextStarted takes the intent off the queue, so null here means the not-yet button
        // started nothing.
        assertNull(Screens.nextStarted());
        ((View) find(main.getWindow().getDecorView(), "About us").getParent().getParent()).performClick();
        // A page button starts PageActivity with the button's url as the slug extra and its title
        // as the title extra.
        Intent page = Screens.waitStarted(PageActivity.class);
        assertEquals("about-us", page.getStringExtra("slug"));
        assertEquals("About us", page.getStringExtra("title"));
    }

    /** Each button of the server's home starts its screen (games: the list in the home); back returns home, then leaves. */
    @Test
    public void everyButtonOfTheServersHomeOpensItsScreen() throws Exception {
        signIn("buttons@example.com");
        // Seeds the cache with the server's English home, so every category and button the server
        // sends is rendered.
        prefs().edit().putString("home_cache", server().data.getAsJsonObject("home").get("en").toString()).apply();
        MainActivity main = main();
        ViewGroup list = main.findViewById(R.id.list);
        int opened = 0;
        // Visits each category row and each button inside its buttons container, clicking each one
        // in turn.
        for (int c = 0; c < list.getChildCount(); c++) {
            ViewGroup buttons = list.getChildAt(c).findViewById(R.id.buttons);
            for (int b = 0; b < buttons.getChildCount(); b++, opened++) {
                String title = ((TextView) buttons.getChildAt(b).findViewById(R.id.title)).getText().toString();
                buttons.getChildAt(b).performClick();
                Intent next = Screens.nextStarted();
                // No started intent means the button changed the fragment in place; the only such
                // case accepted is the games list.
                if (next == null) {
                    // Fragment commits are asynchronous, so pending transactions are run before
                    // the container is queried.
                    main.getSupportFragmentManager().executePendingTransactions();
                    assertTrue(title, main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GamesFragment);
                } else {
                    // Starting the requested screen for real shows that it accepts the extras the
                    // button put in its intent.
                    assertFalse(title, Screens.start(next).isFinishing());
                }
            }
        }
        // opened counts every button clicked across all categories, so this ties the test to the
        // server's home having nineteen buttons.
        assertEquals(19, opened);
        // The first back returns the container to the home fragment; the second has nothing left
        // to pop and finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentMain);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Runs pending transactions first so that a sheet just shown or dismissed is reflected; the
     * result is null when no bonus sheet is attached.
     */
    static BonusFragment sheet(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return (BonusFragment) main.getSupportFragmentManager().findFragmentByTag("MyBottomSheetDialog");
    }

    @Test
    public void bonusSheetsShowOnce() {
        signIn("bonus@example.com");
        // Two welcome bonuses: 50 in the app currency named coins and 5 in the store currency
        // named diamonds, shown one after the other.
        prefs().edit().putInt("wl_bonus", 50).putInt("wl_dbonus", 5)
                .putString("app_currency", "coins").putString("store_currency", "diamonds").apply();
        MainActivity main = main();
        assertTrue(Screens.texts(main).contains("You have received 50 coins as a welcome bonus."));
        // Closing the coin sheet leads to the diamond sheet; closing that one leaves no sheet.
        sheet(main).requireView().findViewById(R.id.btn).performClick();
        waitFor(() -> Screens.texts(main).contains("You have received 5 diamonds as a welcome bonus."));
        sheet(main).requireView().findViewById(R.id.btn).performClick();
        waitFor(() -> sheet(main) == null);

        // A fresh activity after both sheets were closed must not show a bonus again.
        MainActivity again = main();
        assertNull(sheet(again));
        // With -1 as the default, the sum is 0 when both keys are stored as zero; a missing key
        // would add -1.
        assertEquals(0, prefs().getInt("wl_bonus", -1) + prefs().getInt("wl_dbonus", -1));
    }
}
