/*
 * Drives the promotion screens end to end under Robolectric against the test server's PromoRoutes
 * and State, checking both what the screens show and what the server stored or charged. The static
 * helpers open screens, follow the activity a click starts, choose countries in the country
 * dialog, type views into selected-country rows, feed picked files through MediaProvider and read
 * the alert shown under the tag my_dialog. Form tests mostly wait for the country button to be
 * enabled before filling anything, and the helpers call idle after each step so later reads see
 * its effects. Costs are checked as diamonds taken from the server user.
 */
package com.app.bucktask.ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.App;
import com.app.bucktask.AppTest;
import com.app.bucktask.R;
import com.app.bucktask.ui.DiamondStoreActivity;
import com.app.bucktask.ui.promo.edit.EditPromoWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.PromoRoutes;
import server.State;

/** Promotions: the hub, creating each kind, my promotions, editing, reports, buying diamonds. */
public class PromoTest extends AppTest {

    /**
     * Runs before each test and registers MediaProvider under the promo.test authority that
     * MediaProvider.file builds its uris with, so the screens' queries and type lookups for picked
     * files reach it.
     */
    @Before
    public void gallery() {
        Robolectric.setupContentProvider(MediaProvider.class, "promo.test");
    }

    /** A signed-in user with these diamonds, on the server and in the app. */
    static State.User user(String email, int diamonds) {
        // The balance is set on the server's record before signIn, and the tests later read
        // charges back from the returned user.
        server().user(email, null, null).diamonds = diamonds;
        return signIn(email);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume to visible, so its views are
        // bound when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the click starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, View button) throws Exception {
        button.performClick();
        // Takes the intent the click started from the shadow of the current screen; if the click
        // started nothing this is null and the next line throws. The cast is unchecked, so a
        // caller expecting another class fails where it assigns the result.
        Intent next = shadowOf(from).getNextStartedActivity();
        return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    static void idle() {
        // The condition holds at once; this is called after clicks, text changes and picks so that
        // later reads see what those steps set off.
        waitFor(() -> true);
    }

    /** Chooses a country in the screen's country dialog. */
    static void pick(FragmentActivity screen, View add, String name) {
        add.performClick();
        idle();
        // The dialog is found by its fragment tag, so the click must have shown it first; a
        // missing dialog makes the next line throw.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CountrySelectDialog");
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        // Compares the name with each adapter item by equals and clicks every match, passing the
        // position as the id too; a name with no match clicks nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        idle();
    }

    static View row(RecyclerView rv, int i) {
        idle();
        // The holder is null when position i is not laid out, which makes this throw, so idle runs
        // first.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Types the views wanted in row i. */
    static void views(RecyclerView rv, int i, String views) {
        ((EditText) row(rv, i).findViewById(R.id.views)).setText(views);
        idle();
    }

    /** The message of the screen's alert, if one is showing. */
    static String alert(FragmentActivity screen) {
        idle();
        // Reads the title argument of the fragment tagged my_dialog; a shown alert stays under
        // that tag, so tests dismiss it before they expect a new message.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("my_dialog");
        return f == null ? null : f.requireArguments().getString("title");
    }

    static PromoRoutes.Promo lastAd() {
        PromoRoutes.Promo last = null;
        // Keeps the last value the ads map yields; that is the newest ad only if the map keeps
        // insertion order, and null when there are none.
        for (PromoRoutes.Promo p : PromoRoutes.ads.values()) last = p;
        return last;
    }

    /** The web promotion screen, opened from the hub, with its text fields filled. */
    static CreatePromoWebActivity webForm(String title) throws Exception {
        ChoosePromoActivity hub = open(ChoosePromoActivity.class, new Intent());
        CreatePromoWebActivity web = follow(hub, hub.findViewById(R.id.web));
        // Waits for the country button to be enabled before typing, as the other form tests do
        // before picking countries.
        waitFor(web.bind.btnAddCountry::isEnabled);
        web.bind.postTitle.setText(title);
        // Link, description and thumbnail URL are all filled so that a test can blank one by
        // overwriting it, as the unreadable-image test does with the thumbnail.
        web.bind.etlink.setText("https://shop.example.com/");
        web.bind.postDesc.setText("Best prices in town");
        web.bind.postThumb.setText("https://shop.example.com/t.jpg");
        return web;
    }

    static String total(CreatePromoWebActivity web) {
        return web.bind.tvGrandTotal.getText().toString();
    }

    @Test
    public void webPromotionWithTwoCountriesChargesItsCost() throws Exception {
        State.User u = user("web@example.com", 100);
        CreatePromoWebActivity web = webForm("My shop");
        web.bind.watchTime.setText("3");
        pick(web, web.bind.btnAddCountry, "India");
        pick(web, web.bind.btnAddCountry, "United States");
        views(web.bind.rvSelected, 0, "10");
        views(web.bind.rvSelected, 1, "5");
        web.bind.create.performClick();
        waitFor(() -> alert(web) != null);
        assertEquals(65, u.diamonds); // 10 x 1 + 5 x 3, and 2 minutes past the free one x 5
        assertEquals(65, App.getInstance().getDiamond());
        // The balance shown on the screen follows the charge too, so server, app and view all
        // agree on 65.
        assertEquals("65", web.bind.coins.getText().toString());
        PromoRoutes.Promo ad = lastAd();
        assertEquals("My shop", ad.title);
        // The target is the sum of the rows' views, 10 + 5.
        assertEquals(15, ad.target_impression);
        assertEquals("Your promotion is created. It starts after a review.", alert(web));
    }

    @Test
    public void runningTotalFollowsCountriesViewsAndWatchTime() throws Exception {
        user("total@example.com", 100);
        CreatePromoWebActivity web = webForm("Totals");
        pick(web, web.bind.btnAddCountry, "India");
        views(web.bind.rvSelected, 0, "10");
        // With India alone the total is 10 × 1 = 10; no watch time is set yet.
        assertEquals("10", total(web));
        pick(web, web.bind.btnAddCountry, "United States");
        views(web.bind.rvSelected, 1, "5");
        // Adding the United States row: 10 + 5 × 3 = 25.
        assertEquals("25", total(web));
        web.bind.watchTime.setText("3");
        // Watch time 3 adds 2 minutes past the free one at 5 each: 25 + 10 = 35.
        assertEquals("35", total(web));
        // Removing India's row leaves 5 × 3 + 10 = 25, with 5 views in all.
        row(web.bind.rvSelected, 0).findViewById(R.id.remove).performClick();
        idle();
        assertEquals("25", total(web));
        assertEquals("5", web.bind.tvTotalView.getText().toString());
    }

    @Test
    public void allCountriesReplacesTheOthers() throws Exception {
        user("all@example.com", 100);
        CreatePromoWebActivity web = webForm("All");
        pick(web, web.bind.btnAddCountry, "India");
        pick(web, web.bind.btnAddCountry, "United States");
        pick(web, web.bind.btnAddCountry, "All countries");
        // Picking All countries after two others replaces both with a single entry whose country
        // code is all.
        assertEquals(1, web.selectedCountries.size());
        assertEquals("all", web.selectedCountries.get(0).getCountry().getCode());
        // With All countries chosen, the button answers with the remove_all_country alert and the
        // list keeps its one entry.
        web.bind.btnAddCountry.performClick();
        assertEquals(web.getString(R.string.remove_all_country), alert(web));
        assertEquals(1, web.selectedCountries.size());
    }

    @Test
    public void emptyTitleOrLinkIsRefused() throws Exception {
        user("empty@example.com", 100);
        int before = PromoRoutes.ads.size();
        CreatePromoWebActivity web = webForm("");
        web.bind.watchTime.setText("1");
        pick(web, web.bind.btnAddCountry, "India");
        views(web.bind.rvSelected, 0, "10");
        web.bind.create.performClick();
        // The empty title is refused with a toast even though every other field is valid.
        assertEquals(web.getString(R.string.enter_ad_title), ShadowToast.getTextOfLatestToast());

        CreatePromoYTVideoActivity yt = open(CreatePromoYTVideoActivity.class, new Intent());
        // Verifying with no link typed is refused by a toast as well.
        yt.bind.verifyVideo.performClick();
        assertEquals("Enter YouTube video URL", ShadowToast.getTextOfLatestToast());
        // Lets any request the clicks started finish before the count shows that no promotion was
        // added.
        idle();
        assertEquals(before, PromoRoutes.ads.size());
    }

    @Test
    public void youTubePromotionWithAnUnverifiableLinkIsRefused() {
        user("yt@example.com", 100);
        int before = PromoRoutes.ads.size();
        CreatePromoYTVideoActivity yt = open(CreatePromoYTVideoActivity.class, new Intent());
        waitFor(yt.bind.btnAddCountry::isEnabled);
        yt.bind.etlink.setText("https://www.youtube.com/watch?v=short");
        yt.bind.verifyVideo.performClick();
        // The link fails verification with an alert, which is dismissed so that the next alert
        // read is a new one.
        assertEquals("Enter a valid YouTube video URL", alert(yt));
        ((DialogFragment) yt.getSupportFragmentManager().findFragmentByTag("my_dialog")).dismiss();
        yt.bind.postTitle.setText("My channel");
        yt.bind.postDesc.setText("Cooking videos");
        yt.bind.watchTime.setText("2");
        pick(yt, yt.bind.btnAddCountry, "India");
        views(yt.bind.rvSelected, 0, "10");
        // Creating while the video is unverified is refused with video_verify_msg and adds no
        // promotion.
        yt.bind.create.performClick();
        assertEquals(yt.getString(R.string.video_verify_msg), alert(yt));
        idle();
        assertEquals(before, PromoRoutes.ads.size());
    }

    @Test
    public void instagramReelIsVerifiedThenCreated() {
        State.User u = user("insta@example.com", 100);
        CreatePromoInstaActivity insta = open(CreatePromoInstaActivity.class, new Intent());
        waitFor(insta.bind.btnAddCountry::isEnabled);
        // The reel id in this link's path is what the assertions below expect as the ad's asset.
        insta.bind.etlink.setText("https://www.instagram.com/reel/C1a2B3c4D5e/");
        insta.bind.verifyVideo.performClick();
        // Verification counts as done once the thumbnail area shows.
        waitFor(() -> insta.bind.lytThumbnail.getVisibility() == View.VISIBLE);
        insta.bind.postTitle.setText("My reel");
        pick(insta, insta.bind.btnAddCountry, "India"); // before the watch time is filled in
        insta.bind.watchTime.setText("2");
        views(insta.bind.rvSelected, 0, "20");
        insta.bind.create.performClick();
        waitFor(() -> alert(insta) != null);
        assertEquals(75, u.diamonds); // 20 x 1, and 1 minute past the free one x 5
        assertEquals("C1a2B3c4D5e", lastAd().asset);
        assertEquals("insta", lastAd().ad_format);
    }

    @Test
    public void bannerWithAnImageIsCreated() throws Exception {
        State.User u = user("banner@example.com", 100);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The reported size equals the real length here; the video test reports sizes far larger
        // than its bytes.
        Uri image = MediaProvider.file("banner.png", png, png.length);
        CreatePromoBannerAdActivity banner = open(CreatePromoBannerAdActivity.class, new Intent());
        waitFor(banner.bind.btnAddCountry::isEnabled);
        banner.bind.postTitle.setText("Summer sale");
        banner.bind.etlink.setText("https://shop.example.com/sale");
        banner.bind.uploadImage1.performClick();
        // Takes the picker the upload button started for a result and answers it with the image
        // uri, as give does.
        Intent picker = shadowOf(banner).getNextStartedActivityForResult().intent;
        shadowOf(banner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        waitFor(() -> banner.bind.lytThumbnail.getVisibility() == View.VISIBLE);
        pick(banner, banner.bind.btnAddCountry, "United Kingdom");
        views(banner.bind.rvSelected, 0, "10");
        banner.bind.create.performClick();
        waitFor(() -> alert(banner) != null);
        assertEquals(75, u.diamonds); // 10 x 2.5
        // The filename matches the display name MediaProvider reports for the uri, and the bytes
        // match those registered for it.
        assertEquals("banner.png", lastAd().files.get("thumbnail_image").filename);
        assertTrue(java.util.Arrays.equals(png, lastAd().files.get("thumbnail_image").bytes));
    }

    @Test
    public void reelDeletedAndEnteredAgainIsVerifiedAgain() {
        user("reel@example.com", 100);
        CreatePromoInstaActivity insta = open(CreatePromoInstaActivity.class, new Intent());
        waitFor(insta.bind.btnAddCountry::isEnabled);
        // The first pass deletes with no reel shown; the second deletes the verified reel, and the
        // same link must then verify again and show the thumbnail.
        for (int i = 0; i < 2; i++) {
            insta.bind.vidDelete.performClick();
            insta.bind.etlink.setText("https://www.instagram.com/reel/C1a2B3c4D5e/");
            insta.bind.verifyVideo.performClick();
            waitFor(() -> insta.bind.lytThumbnail.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void anImageThatCannotBeReadIsAskedForAgain() throws Exception {
        user("unread@example.com", 100);
        // This uri has no size or stream registered in MediaProvider, so no screen below can read
        // the image.
        Uri unreadable = Uri.parse("content://promo.test/unreadable.png");
        CreatePromoBannerAdActivity banner = open(CreatePromoBannerAdActivity.class, new Intent());
        waitFor(banner.bind.btnAddCountry::isEnabled);
        banner.bind.postTitle.setText("Sale");
        give(banner, banner.bind.uploadImage1, unreadable);
        pick(banner, banner.bind.btnAddCountry, "India");
        banner.bind.create.performClick();
        // The banner screen refuses to create with ad_banner_image when its image could not be
        // read.
        assertEquals(banner.getString(R.string.ad_banner_image), alert(banner));

        CreatePromoAdActivity ad = open(CreatePromoAdActivity.class, new Intent());
        ad.bind.postTitle.setText("My app");
        give(ad, ad.bind.uploadLogo1, MediaProvider.file("logo.png", new byte[]{1}, 1));
        // With a readable logo, an unreadable image on the ad screen gives ad_close_thumbnail.
        give(ad, ad.bind.uploadImage1, unreadable);
        ad.bind.create.performClick();
        assertEquals(ad.getString(R.string.ad_close_thumbnail), alert(ad));

        CreatePromoWebActivity web = webForm("Shop");
        // Clears the thumbnail URL that webForm filled, leaving the unreadable upload as the
        // thumbnail.
        web.bind.postThumb.setText("");
        web.bind.watchTime.setText("1");
        give(web, web.bind.uploadImage, unreadable);
        pick(web, web.bind.btnAddCountry, "India");
        web.bind.create.performClick();
        assertEquals(web.getString(R.string.ad_thumbnail_error), alert(web));
    }

    /** Picks an image or a video in the screen's picker. */
    static void give(Activity ad, View button, Uri uri) {
        // The click must start an activity for result, or the lookup yields null and this throws;
        // the result carries the uri as its data.
        button.performClick();
        idle();
        Intent picker = shadowOf(ad).getNextStartedActivityForResult().intent;
        shadowOf(ad).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    static Uri video(String name, long size, long millis) {
        // The reported size comes from the size argument, not from these four bytes, so size
        // limits are tested without large data.
        Uri uri = MediaProvider.file(name, new byte[]{0, 0, 0, 24}, size);
        // Robolectric's retriever shadow returns the duration only for a matching data source, so
        // it is keyed by this content uri.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return uri;
    }

    @Test
    public void videoAdKeepsToItsSizeAndLengthLimits() {
        State.User u = user("video@example.com", 100);
        CreatePromoAdActivity ad = open(CreatePromoAdActivity.class, new Intent());
        waitFor(ad.bind.btnAddCountry::isEnabled);
        ad.bind.postTitle.setText("My app");
        ad.bind.etlink.setText("https://app.example.com/");
        ad.bind.postDesc.setText("Try it");
        ad.bind.postBtn.setText("Install");
        ad.bind.watchTime.setText("12");
        give(ad, ad.bind.uploadLogo1, MediaProvider.file("logo.png", new byte[]{1}, 1));
        give(ad, ad.bind.uploadImage1, MediaProvider.file("thumb.png", new byte[]{2}, 1));
        pick(ad, ad.bind.btnAddCountry, "India");
        views(ad.bind.rvSelected, 0, "10");
        // Each case is name, reported size in bytes, duration in ms and expected alert: 3000000
        // bytes is too large, 14999 ms too short and 31000 ms too long, while ok.mp4 below passes
        // at 2048 × 1024 = 2097152 bytes and 30999 ms.
        String[][] cases = {{"big.mp4", "3000000", "20000", ad.getString(R.string.video_file_large)},
                {"short.mp4", "1000000", "14999", ad.getString(R.string.video_min_duration)},
                {"long.mp4", "1000000", "31000", ad.getString(R.string.video_long_message)}};
        for (String[] c : cases) {
            give(ad, ad.bind.uploadVideo, video(c[0], Long.parseLong(c[1]), Long.parseLong(c[2])));
            ad.bind.create.performClick();
            assertEquals(c[3], alert(ad));
            ((DialogFragment) ad.getSupportFragmentManager().findFragmentByTag("my_dialog")).dismiss();
        }
        // The three refusals charged nothing.
        assertEquals(100, u.diamonds);
        give(ad, ad.bind.uploadVideo, video("ok.mp4", 2048 * 1024, 30999));
        ad.bind.create.performClick();
        waitFor(() -> alert(ad) != null);
        assertEquals(86, u.diamonds); // 10 x 1, and 2 seconds past the free 10 x 2
        // Three files reach the server; the test picked a logo, an image and, last, ok.mp4.
        assertEquals(3, lastAd().files.size());
    }

    @Test
    public void interstitialWithItsImageAndIconIsCreated() {
        State.User u = user("inter@example.com", 100);
        CreatePromoInterAdActivity inter = open(CreatePromoInterAdActivity.class, new Intent());
        waitFor(inter.bind.btnAddCountry::isEnabled);
        inter.bind.postTitle.setText("My game");
        inter.bind.postDesc.setText("Play it now");
        inter.bind.postBtn.setText("Install");
        inter.bind.etlink.setText("https://play.example.com/game");
        give(inter, inter.bind.uploadImage, MediaProvider.file("ad.png", new byte[]{1, 2}, 2));
        give(inter, inter.bind.uploadIcon, MediaProvider.file("icon.png", new byte[]{3}, 1));
        pick(inter, inter.bind.btnAddCountry, "United States");
        views(inter.bind.rvSelected, 0, "4");
        // One United States row of 4 views at 3 each gives 12, with no watch time filled in.
        assertEquals("12", inter.bind.tvGrandTotal.getText().toString());
        inter.bind.create.performClick();
        waitFor(() -> alert(inter) != null);
        // 100 − 12 = 88.
        assertEquals(88, u.diamonds);
        // The image picked first is stored as thumbnail_image and the icon as logo.
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2}, lastAd().files.get("thumbnail_image").bytes));
        assertTrue(java.util.Arrays.equals(new byte[]{3}, lastAd().files.get("logo").bytes));
        assertEquals("Install", lastAd().cta_text);
    }

    @Test
    public void tooFewDiamondsIsRefusedAndLeadsToBuyingDiamonds() throws Exception {
        State.User u = user("poor@example.com", 5);
        int before = PromoRoutes.ads.size();
        CreatePromoWebActivity web = webForm("Too dear");
        web.bind.watchTime.setText("1");
        pick(web, web.bind.btnAddCountry, "India");
        views(web.bind.rvSelected, 0, "10");
        web.bind.create.performClick();
        // India 10 × 1 with watch time 1, nothing past the free minute, costs 10, more than the
        // balance of 5.
        assertEquals(web.getString(R.string.insufficient_diamond), alert(web));

        // The app's balance is stale: the server refuses what it doesn't cover.
        App.getInstance().updateDiamond("50");
        ((DialogFragment) web.getSupportFragmentManager().findFragmentByTag("my_dialog")).dismiss();
        // With the app's balance raised to 50 the click goes ahead, and the server refuses it with
        // a message giving the cost and the real balance.
        web.bind.create.performClick();
        waitFor(() -> "This promotion costs 10 diamonds; you have 5.".equals(alert(web)));
        assertEquals(before, PromoRoutes.ads.size());
        // Neither a promotion nor a charge was recorded.
        assertEquals(5, u.diamonds);

        DiamondStoreActivity store = follow(web, web.bind.buyDiamond);
        // The store shows the app's balance of 50, not the server's 5.
        assertEquals("Diamonds: 50", ((TextView) store.findViewById(R.id.diamonds)).getText().toString());
    }

    /** My promotions of the user who owns the starting promotion, with its row. */
    static View myFirstPromotion(MyPromoActivity[] screen) {
        // This user owns promotion P101 on the test server, which the edit and report tests work
        // on.
        signIn("promo@example.com");
        // The screen goes back through the one-element array, since the method already returns the
        // row.
        screen[0] = open(MyPromoActivity.class, new Intent());
        RecyclerView rv = screen[0].findViewById(R.id.rv);
        // Waits until the list holds at least one promotion before reading its first row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return row(rv, 0);
    }

    @Test
    public void editingAPromotionChangesItOnTheServer() throws Exception {
        MyPromoActivity[] mine = new MyPromoActivity[1];
        View row = myFirstPromotion(mine);
        EditPromoWebActivity edit = follow(mine[0], row.findViewById(R.id.edit));
        // The edit screen opens with the stored title filled in.
        assertEquals("Fresh bread daily", ((EditText) edit.findViewById(R.id.post_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.post_title)).setText("Bread and cakes");
        edit.findViewById(R.id.create).performClick();
        waitFor(() -> alert(edit) != null);
        assertEquals("Bread and cakes", PromoRoutes.ads.get("P101").title);
        // The description was left alone and is still stored as it was.
        assertEquals("Our bakery's menu", PromoRoutes.ads.get("P101").cta_desc);
    }

    @Test
    public void reportShowsTheServersFigures() throws Exception {
        MyPromoActivity[] mine = new MyPromoActivity[1];
        View row = myFirstPromotion(mine);
        PromoReportActivity report = follow(mine[0], row.findViewById(R.id.report));
        waitFor(() -> report.bind.summary.getText().length() > 0);
        // Both texts must match line for line, joined by newlines, in this order.
        assertEquals("Views today: 12\nViews yesterday: 30\nClicks: 7", report.bind.summary.getText().toString());
        assertEquals("India: 42 of 100 views\nUnited States: 8 of 50 views", report.bind.countries.getText().toString());
    }
}
