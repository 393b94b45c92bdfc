/*
 * Runs the support flow end to end against the test server: the home's support button, the ticket
 * list, the create form with an image, and the ticket chat. Image picks are answered by hand. The
 * Images provider, registered before each test under the test.images authority, supplies a file
 * name for a Uri; pick registers the bytes for that Uri and returns it to the request the activity
 * started last. Messages and ticket state are read from the activity's SupportViewModel. Server
 * switches such as the support media and quota settings are changed in place and reset in finally
 * blocks.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.services.Webapi;
import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.support.CreateTicketActivity;
import com.app.bucktask.ui.support.SupportActivity;
import com.app.bucktask.ui.support.TicketChatActivity;
import com.karumi.dexter.DexterActivity;
import com.techappinnovation.lib.support_chat.SupportViewModel;
import com.techappinnovation.lib.support_chat.modal.GetTicketResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Support tickets: create with an image, list, chat, and the rules that block sending. */
public class SupportTest extends AppTest {
    /**
     * Twenty-four words, above the twenty-word minimum the create form asks for, so tests that use
     * it get past that check.
     */
    static final String WORDS = "the coins i earned from the daily video task yesterday never reached my wallet "
            + "even though the video played to the very end twice";

    /** Names the test's picked images, as a gallery would (their bytes are registered with the resolver). */
    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }
        /**
         * Every Uri reports image/png, so each pick is treated as a PNG whatever its bytes.
         */
        public String getType(Uri uri) { return "image/png"; }
        /**
         * The tests only read from this provider, so the write operations do nothing and report no
         * rows.
         */
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registers the provider before each test, because Robolectric resets its content providers
     * between tests.
     */
    @Before
    public void gallery() {
        Robolectric.buildContentProvider(Images.class).create("test.images");
    }

    /** Answers the picker that the activity started with an image of this content. */
    static void pick(Activity a, String name, String content) throws Exception {
        // The Uri's last segment becomes the picked file's name through the Images provider.
        Uri uri = Uri.parse("content://test.images/" + name);
        // Opening the Uri yields the given text as bytes, which the test can later compare with
        // what the server stored.
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content.getBytes()));
        // Takes the request code from the activity's most recent startActivityForResult; this must
        // run after the picker was started, or there is nothing to take.
        int request = shadowOf(a).getNextStartedActivityForResult().requestCode;
        // Delivers RESULT_OK with the Uri as data, as a gallery would return the chosen image.
        shadowOf(a).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Reads the whole body at the URL and decodes it with the default charset; used to compare an
     * uploaded image with the text it was made from.
     */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * A null intent is allowed for screens that need no extras.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static TicketChatActivity chat(long id) {
        return open(TicketChatActivity.class, new Intent(context(), TicketChatActivity.class).putExtra("ticketId", id));
    }

    /**
     * A ViewModelProvider on the activity returns the instance held in its ViewModelStore, so this
     * is the same model the screen fills.
     */
    static SupportViewModel model(Activity a) {
        return new ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) a).get(SupportViewModel.class);
    }

    static List<GetTicketResponse.MessageDto> messages(TicketChatActivity chat) {
        // Null until the first load of the chat has finished.
        return model(chat).messagesLive.getValue();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Text of the newest toast, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newTicketWithImageOpensItsChatTakesMessagesAndIsListed() throws Exception {
        signIn("ticket@example.com");
        // A home with one Help category holding a single support button.
        prefs().edit().putString("home_cache", "[{\"title\":\"Help\",\"buttons\":[{\"title\":\"Support\",\"btn_action\":\"support\"}]}]").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) MainTest.find(main.getWindow().getDecorView(), "Support").getParent().getParent()).performClick();
        SupportActivity list = Screens.start(Screens.waitStarted(SupportActivity.class));
        list.findViewById(R.id.createTicket).performClick();
        CreateTicketActivity create = open(CreateTicketActivity.class, shadowOf(list).getNextStartedActivity());
        type(create, R.id.subject, "Withdrawal pending");
        type(create, R.id.message, WORDS);
        // The permissions are granted so that the permission screen the upload button starts can
        // complete without asking.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        create.findViewById(R.id.uploadImage1).performClick();
        // Building the permission activity lets the permission check finish, after which the form
        // starts its image picker for pick to answer.
        open(DexterActivity.class, shadowOf(create).getNextStartedActivity());
        pick(create, "proof.png", "proof image");
        create.findViewById(R.id.submit).performClick();
        // Submitting finishes the form and starts the chat of the new ticket.
        waitFor(create::isFinishing);

        TicketChatActivity chat = open(TicketChatActivity.class, shadowOf(create).getNextStartedActivity());
        waitFor(() -> messages(chat) != null);
        // The first message holds the typed body and the stored file name of the attached image.
        GetTicketResponse.MessageDto first = messages(chat).get(0);
        assertEquals(WORDS, first.body);
        // The image is served under the support folder and returns the exact bytes that were
        // picked.
        assertEquals("proof image", fetch(Webapi.IMAGES + "support/" + first.media));

        chat.findViewById(R.id.btnAttach).performClick();
        pick(chat, "screen.png", "screen image");
        type(chat, R.id.etMessage, "Here is the screenshot");
        chat.findViewById(R.id.btnSend).performClick();
        // After the send the chat holds two messages, the ticket's first and the new one.
        waitFor(() -> messages(chat).size() == 2);
        // Index 0 is the message just sent, so the newest message comes first in the list.
        GetTicketResponse.MessageDto sent = messages(chat).get(0);
        assertEquals("Here is the screenshot", sent.body);
        assertEquals("screen image", fetch(Webapi.IMAGES + "support/" + sent.media));
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.rvMessages)).getAdapter().getItemCount());

        // A fresh list screen shows the one ticket, and its row opens the chat with the same
        // ticket id.
        SupportActivity again = open(SupportActivity.class, null);
        RecyclerView rv = again.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 1);
        // The row view itself is the TextView that holds the subject.
        assertTrue(((TextView) rv.getChildAt(0)).getText().toString().contains("Withdrawal pending"));
        rv.getChildAt(0).performClick();
        assertEquals(first.ticket_id, shadowOf(again).getNextStartedActivity().getLongExtra("ticketId", -1));
    }

    @Test
    public void closedTicketUsedUpQuotaAndDisabledMediaBlockSending() throws Exception {
        signIn("member@example.com");
        // Ticket 1 of this account is closed; once it has loaded, both sending and attaching are
        // off.
        TicketChatActivity closed = chat(1);
        waitFor(() -> model(closed).ticketLive.getValue() != null);
        assertFalse(closed.findViewById(R.id.btnSend).isEnabled());
        assertFalse(closed.findViewById(R.id.btnAttach).isEnabled());

        signIn("quota@example.com");
        CreateTicketActivity create = open(CreateTicketActivity.class, null);
        type(create, R.id.subject, "Quota");
        type(create, R.id.message, WORDS);
        // Calls pickImage directly, without the permission screen the upload button goes through.
        create.pickImage();
        pick(create, "quota.png", "quota image");
        create.findViewById(R.id.submit).performClick();
        waitFor(create::isFinishing);
        TicketChatActivity chat = open(TicketChatActivity.class, shadowOf(create).getNextStartedActivity());
        waitFor(() -> messages(chat) != null);
        try {
            // With media switched off on the server, a send with an image is refused with a toast
            // and the attach button is disabled.
            server().obj("support").addProperty("media", false);
            chat.findViewById(R.id.btnAttach).performClick();
            pick(chat, "blocked.png", "blocked image");
            chat.findViewById(R.id.btnSend).performClick();
            waitFor(() -> "Media uploads disabled by admin.".equals(toast()));
            assertFalse(chat.findViewById(R.id.btnAttach).isEnabled());

            server().obj("support").addProperty("media", true);
            // A quota of one is already used by the ticket's first message, so the next text
            // message is refused and the count stays at one.
            server().obj("support").addProperty("quota", 1);
            type(chat, R.id.etMessage, "Any news?");
            chat.findViewById(R.id.btnSend).performClick();
            waitFor(() -> "Quota exceeded. Wait for admin reply.".equals(toast()));
            assertEquals(1, messages(chat).size());

            // Opening the same ticket again applies the used-up quota from the start: sending is
            // disabled once it has loaded.
            TicketChatActivity reopened = chat(messages(chat).get(0).ticket_id);
            waitFor(() -> model(reopened).ticketLive.getValue() != null);
            assertFalse(reopened.findViewById(R.id.btnSend).isEnabled());
        } finally {
            // Puts back the server's defaults for media and quota, which later tests depend on.
            server().obj("support").addProperty("media", true);
            server().obj("support").addProperty("quota", 3);
        }
    }

    @Test
    public void shortMessageMissingSubjectAndSecondOpenTicketAreRefusedAndTheImageIsOptional() throws Exception {
        signIn("second@example.com");
        CreateTicketActivity create = open(CreateTicketActivity.class, null);
        // Two words are refused before any request is made, so the toast is read at once without
        // waiting.
        type(create, R.id.message, "too short");
        create.findViewById(R.id.submit).performClick();
        assertEquals("Please enter at least 20 words.", toast());

        type(create, R.id.message, WORDS);
        // Enough words but no subject: the server answers with a validation message, and the
        // submit button comes back on after the reply.
        create.findViewById(R.id.submit).performClick();
        waitFor(() -> create.findViewById(R.id.submit).isEnabled());
        assertEquals("Validation: Subject is required", toast());

        // With a subject and no image, the ticket is accepted, so the image is optional.
        type(create, R.id.subject, "First");
        create.findViewById(R.id.submit).performClick();
        waitFor(create::isFinishing);
        long first = shadowOf(create).getNextStartedActivity().getLongExtra("ticketId", -1);

        // A second ticket while the first is still open is not created: the form finishes and
        // opens the chat of the first ticket.
        CreateTicketActivity second = open(CreateTicketActivity.class, null);
        type(second, R.id.subject, "Second");
        type(second, R.id.message, WORDS);
        second.pickImage();
        pick(second, "third.png", "third image");
        second.findViewById(R.id.submit).performClick();
        waitFor(second::isFinishing);
        assertEquals(first, shadowOf(second).getNextStartedActivity().getLongExtra("ticketId", -1));
    }
}
