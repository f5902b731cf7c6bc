/*
 * Drives the app's order, payment, receipt, video and review screens under Robolectric against a
 * local server whose JSON collections ("orders", "reviews") the tests edit before a screen loads
 * and read back after an action. The private helpers build on each other: myServices signs in,
 * opens the home tab and waits for its list, row lays that list out so a holder exists at a
 * position, and openOrder taps the row and launches the detail screen from the intent it started.
 * Every read or edit of the server data holds the server's monitor. The storage helpers set up
 * Robolectric's external storage and the all-files-access app-op before a receipt download, and
 * the intent helpers drain the recorded queues of started activities.
 */
package com.zalririx.khaturepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.razorpay.CheckoutActivity;
import com.zalririx.khaturepair.activity.AllCustomerReviewListActivity;
import com.zalririx.khaturepair.activity.CustomerCompletedServiceListActivity;
import com.zalririx.khaturepair.activity.HomeActivity;
import com.zalririx.khaturepair.activity.PlayVideoActivity;
import com.zalririx.khaturepair.activity.ReviewActivity;
import com.zalririx.khaturepair.activity.ServiceDetailsDataActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class OrderTest extends AppTestBase {

    /**
     * File name the share sheet must show; it is also the last segment of the expected
     * FileProvider uri and of the file written under Download/Khatu Repair.
     */
    private static final String RECEIPT = "53d26d80fe08ebd04d10db2bd8d2c8d8.pdf";

    /**
     * Casts to TextView, so it also reads Buttons such as btnProcesstoPay, since Button extends
     * TextView.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so any id in the activity's window is found.
     */
    private String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * RecyclerView creates holders only for rows it has laid out, so without measure and layout
     * findViewHolderForAdapterPosition returns null. An exact 1080 by 20000 viewport is tall
     * enough to lay out every row of these short lists. A position that still gets no holder would
     * make the itemView dereference throw.
     */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns only once an adapter is attached and holds at least one item. Tests that expect an
     * empty list therefore check the adapter themselves instead of calling this.
     */
    private RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Signs in, launches home, switches to the My service tab, and returns the list once it is
     * populated.
     */
    private RecyclerView myServices() {
        signInKnownUser();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.txtTabMyService);
        return loadedList(home, R.id.rvMyService);
    }

    /**
     * The position indexes the My services list: in these tests 0 is order 104 and 2 is order 102.
     * The detail screen is launched with the intent the row click started, so it gets that row's
     * extras. A non-empty order status is treated as the sign that the order data has loaded.
     */
    private ServiceDetailsDataActivity openOrder(int position) {
        row(myServices(), position).performClick();
        ServiceDetailsDataActivity detail = launch(ServiceDetailsDataActivity.class, waitForStarted(ServiceDetailsDataActivity.class));
        waitUntil(() -> text(detail, R.id.edtorder_status).length() > 0);
        return detail;
    }

    /**
     * Returns the field as a string, so a numeric payment_status is compared as "0" or "1".
     */
    private String order(int id, String key) {
        synchronized (server) {
            return server.find("orders", "order_id", id).get(key).getAsString();
        }
    }

    /**
     * Returns a deep copy, so the caller reads a snapshot after the lock is released and later
     * server edits don't change it. Returns null when the order has no extra with that id.
     */
    private JsonObject extra(int orderId, int id) {
        synchronized (server) {
            for (JsonElement e : server.find("orders", "order_id", orderId).getAsJsonArray("extraservices")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The screen's extra-service listener logs each report it gets. */
    private long extraReports() {
        // The count covers the whole test, so callers compare it against a baseline taken before
        // the click.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.startsWith("onItemclick")).count();
    }

    private int reviewCount() {
        synchronized (server) {
            return server.reviews().size();
        }
    }

    /**
     * Opens the payment dialog with Process to Pay, picks the radio button by id, confirms, and
     * calls settle before the caller asserts.
     */
    private void pay(ServiceDetailsDataActivity detail, int radioId) {
        click(detail, R.id.btnProcesstoPay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radioId).performClick();
        dialog.findViewById(R.id.btnOkPayment).performClick();
        settle();
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op, which backs all-files access, for this app's uid
     * and package. MODE_ALLOWED grants access; MODE_IGNORED withholds it.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * The same "sdcard" root serves as both the storage directory and the public directory, so the
     * Download folder sits under the returned root. Granting WRITE_EXTERNAL_STORAGE here leaves
     * the all-files mode as the only storage condition a test varies.
     */
    private File externalStorage(int allFilesAccessMode) {
        File root = ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allFilesAccess(allFilesAccessMode);
        return root;
    }

    /**
     * Finds the bottom sheet by its "ActionBottomDialog" tag and checks that its pdfname shows
     * RECEIPT, so each call also proves the sheet is for this receipt.
     */
    private DialogFragment shareSheet(ServiceDetailsDataActivity detail) {
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertEquals(RECEIPT, text(sheet.requireView(), R.id.pdfname));
        return sheet;
    }

    /**
     * Drains the queue and keeps the newest intent, or returns null if nothing was started.
     * Because draining clears older entries, a later call sees only activities started afterwards.
     */
    private Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Consumes entries up to and including the first one with the given action. Requests before it
     * are discarded, and null means none matched.
     */
    private Intent askedFor(Activity activity, String action) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /**
     * Sets the rating and the comment before tapping submit, and returns the screen for further
     * checks.
     */
    private ReviewActivity reviewScreen(Intent intent, String comment, float rating) {
        ReviewActivity review = launch(ReviewActivity.class, intent);
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(rating);
        ((TextView) review.findViewById(R.id.edtReview)).setText(comment);
        click(review, R.id.btnReview);
        return review;
    }

    // My services lists the open orders, deletes one, verifies the delivery code.
    @Test
    public void myServicesListDeleteAndDeliveryCode() {
        // The signed-in user has four open orders, and row 0 is order 104 with its pick-up code.
        RecyclerView list = myServices();
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("104", text(first, R.id.txtServiceNumber));
        assertEquals("Completed", text(first, R.id.serviceStatus));
        assertEquals("Basic Service", text(first, R.id.txtTitle));
        assertEquals("Pick-Up Code : 7719", text(first, R.id.txtD2));

        // Deleting row 3 removes order 101 on the server, and the list shrinks to three rows.
        row(list, 3).findViewById(R.id.imgDelete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        synchronized (server) {
            assertNull(server.find("orders", "order_id", 101));
        }

        // A wrong code shows an error toast and keeps the dialog open; the correct code 5542 is
        // accepted and closes it.
        row(list, 1).findViewById(R.id.btnDeliveryCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edtDeliveryCode)).setText("1111");
        dialog.findViewById(R.id.btnSubmitCode).performClick();
        waitForToast("Invalid delivery code.");
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edtDeliveryCode)).setText("5542");
        dialog.findViewById(R.id.btnSubmitCode).performClick();
        waitForToast("Delivery code verified.");
        assertFalse(dialog.isShowing());
    }

    // Deleting the last open service leaves no row to show or tap.
    @Test
    public void myServicesDeleteLastLeavesNoRow() {
        // Leaves order 101 as the only order, so the list starts with one row.
        synchronized (server) {
            server.orders().removeIf(o -> o.get("order_id").getAsInt() != 101);
        }
        RecyclerView list = myServices();
        row(list, 0).findViewById(R.id.imgDelete).performClick();
        waitForToast("No Data.");
        // Either outcome counts as no row: no adapter, or an empty one.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    // Order detail shows the order; ticking an extra and accepting changes the stand-in.
    @Test
    public void orderDetailExtraServices() {
        // Row 2 is order 102, which is pending and has two extras.
        ServiceDetailsDataActivity detail = openOrder(2);
        assertEquals("Basic Service", text(detail, R.id.edtUserService));
        assertEquals("Bike", text(detail, R.id.edtUserVehicleName));
        assertEquals("GJ01CD5678", text(detail, R.id.edtUserVehicleNumber_view));
        assertEquals("Pending", text(detail, R.id.edtorder_status));
        RecyclerView extras = loadedList(detail, R.id.rvVendorEditedData);
        assertEquals(2, extras.getAdapter().getItemCount());
        View brakePads = row(extras, 0);
        assertEquals("Brake pads", text(brakePads, R.id.txtProductName));

        // Ticking sends is_checked=1 for extra 1001 before anything is accepted. Accepting then
        // marks both 1001 and the already-ticked 1002.
        brakePads.findViewById(R.id.chbContent).performClick();
        waitUntil(() -> extra(102, 1001).get("is_checked").getAsInt() == 1);
        click(detail, R.id.btnAcceptExtraService);
        waitForToast("Extra services accepted.");
        assertTrue(extra(102, 1001).has("accepted"));
        assertTrue(extra(102, 1002).has("accepted"));
    }

    // Cash on delivery marks the order paid and returns home.
    @Test
    public void orderDetailCashOnDelivery() {
        ServiceDetailsDataActivity detail = openOrder(0);
        // Order 104 starts unpaid; cash on delivery sets the status to "1" and records the payment
        // type.
        assertEquals("0", order(104, "payment_status"));
        pay(detail, R.id.rbCashOnDelivery);
        waitForStarted(HomeActivity.class);
        waitForToast("Payment successful.");
        assertEquals("1", order(104, "payment_status"));
        assertEquals("Cash on delivery", order(104, "payment_type"));
    }

    // Paying online opens Razorpay's checkout for the total in paise and leaves the order unpaid until it succeeds.
    @Test
    public void orderDetailOnlinePayment() throws Exception {
        // The first extra's total is set to 900.50 before the order opens, so the amount must keep
        // the fractional rupee. The expected 239950 is 2399.50 times 100, in paise.
        synchronized (server) {
            server.find("orders", "order_id", 104).getAsJsonArray("extraservices").get(0).getAsJsonObject().addProperty("total", "900.50");
        }
        ServiceDetailsDataActivity detail = openOrder(0);
        pay(detail, R.id.rbPayOnline);
        Intent checkout = waitForStarted(CheckoutActivity.class);
        assertEquals(239950, new JSONObject(checkout.getStringExtra("OPTIONS")).getLong("amount"));
        // Opening checkout alone doesn't mark the order paid.
        assertEquals("0", order(104, "payment_status"));

        // Called directly as the payment-success callback; only then is the order marked paid with
        // type "Pay online".
        detail.onPaymentSuccess("pay_test_1");
        waitForStarted(HomeActivity.class);
        assertEquals("1", order(104, "payment_status"));
        assertEquals("Pay online", order(104, "payment_type"));
    }

    // A completed order totals only the extras the user checked.
    @Test
    public void completedOrderTotalsOnlyCheckedExtras() {
        // Unticks order 104's second extra before the screen loads, so the total must leave it
        // out.
        synchronized (server) {
            server.find("orders", "order_id", 104).getAsJsonArray("extraservices").get(1).getAsJsonObject().addProperty("is_checked", 0);
        }
        ServiceDetailsDataActivity detail = openOrder(0);
        // The total field shows two decimals, while the button label shows the same 1699 in
        // one-decimal form.
        assertEquals("1699.00", text(detail, R.id.Total));
        assertEquals("Process to Pay : RS 1699.0", text(detail, R.id.btnProcesstoPay));
    }

    // A payment whose status update the backend refuses is reported and the order stays unpaid.
    @Test
    public void paymentStatusRefusedIsReported() {
        ServiceDetailsDataActivity detail = openOrder(0);
        // The base url changes only after the detail has loaded, so the request made after this
        // point goes to the /gone/ path. The server answers Not Found, that text is shown as a
        // toast, and payment_status stays "0".
        System.setProperty("khatu.api.url", "http://127.0.0.1:" + server.port() + "/gone/");
        pay(detail, R.id.rbCashOnDelivery);
        waitForToast("Not Found");
        assertEquals("0", order(104, "payment_status"));
    }

    // The receipt downloads, then the sheet shares or opens it through the FileProvider.
    @Test
    public void orderDetailReceiptShareAndOpen() {
        // MODE_ALLOWED lets the download proceed without asking for all-files access.
        externalStorage(AppOpsManager.MODE_ALLOWED);
        ServiceDetailsDataActivity detail = openOrder(0);
        // Built from the provider authority, the downloads path and the file name.
        Uri uri = Uri.parse("content://com.zalririx.khaturepair.provider/downloads/" + RECEIPT);

        click(detail, R.id.btn_download_reciept);
        // The first sheet action shares: an ACTION_SEND intent with the pdf type and the uri in
        // EXTRA_STREAM.
        shareSheet(detail).requireView().findViewById(R.id.textView).performClick();
        Intent share = lastStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A second download reopens the sheet, and its other action opens the pdf with
        // ACTION_VIEW. The read-grant flag lets the receiving app read the content uri.
        click(detail, R.id.btn_download_reciept);
        shareSheet(detail).requireView().findViewById(R.id.textView2).performClick();
        Intent open = lastStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData());
        assertEquals("application/pdf", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // The receipt sheet is shown again after the order screen is rotated.
    @Test
    public void receiptSheetSurvivesRotation() {
        externalStorage(AppOpsManager.MODE_ALLOWED);
        row(myServices(), 0).performClick();
        // Built with an ActivityController rather than launch so the same screen can be recreated
        // later.
        ActivityController<ServiceDetailsDataActivity> screen =
                Robolectric.buildActivity(ServiceDetailsDataActivity.class, waitForStarted(ServiceDetailsDataActivity.class)).setup();
        waitUntil(() -> text(screen.get(), R.id.edtorder_status).length() > 0);
        click(screen.get(), R.id.btn_download_reciept);
        shareSheet(screen.get());
        // After recreate, the sheet must be found again by its tag on the new activity instance.
        screen.recreate();
        settle();
        shareSheet(screen.get());
    }

    // The service video opens PlayVideoActivity with its url.
    @Test
    public void orderDetailVideo() {
        ServiceDetailsDataActivity detail = openOrder(0);
        // The play button starts PlayVideoActivity with the order's video url. Launching it then
        // checks that the url reaches the VideoView.
        click(detail, R.id.imgPlay);
        Intent intent = waitForStarted(PlayVideoActivity.class);
        String url = "http://www.files-host.example/projects/service-app/videos/104_service.mp4";
        assertEquals(url, intent.getStringExtra("video_url"));
        PlayVideoActivity player = launch(PlayVideoActivity.class, intent);
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    // Completed services -> review -> home; the stand-in holds the review.
    @Test
    public void completedServiceReview() {
        signInKnownUser();
        HomeActivity home = launch(HomeActivity.class);
        // The Completed entry on home opens the completed services list. It has two rows, and row
        // 1 is order 104.
        click(home, R.id.txtCompleted);
        CustomerCompletedServiceListActivity completed = launch(CustomerCompletedServiceListActivity.class,
                waitForStarted(CustomerCompletedServiceListActivity.class));
        RecyclerView list = loadedList(completed, R.id.rvMyService);
        assertEquals(2, list.getAdapter().getItemCount());
        View bike = row(list, 1);
        assertEquals("104", text(bike, R.id.txtServiceNumber));

        bike.findViewById(R.id.Review).performClick();
        // getIntExtra falls back to 0, so a missing extra fails these equality checks.
        Intent intent = waitForStarted(ReviewActivity.class);
        assertEquals(104, intent.getIntExtra("orderId", 0));
        assertEquals(2, intent.getIntExtra("vendorId", 0));
        assertEquals(1, intent.getIntExtra("userId", 0));
        reviewScreen(intent, "Chain work done well.", 4f);
        waitForStarted(HomeActivity.class);
        // The stored review is looked up by its comment, and its ids and rating must match the
        // intent and the chosen stars.
        synchronized (server) {
            JsonObject review = server.find("reviews", "comment", "Chain work done well.");
            assertNotNull(review);
            assertEquals(104, review.get("orderid").getAsInt());
            assertEquals(2, review.get("vendor_id").getAsInt());
            assertEquals(1, review.get("userid").getAsInt());
            assertEquals(4.0, review.get("rating").getAsDouble(), 0.01);
        }
    }

    // The reviews list from the Account tab shows the review just posted.
    @Test
    public void reviewsListShowsPostedReview() {
        signInKnownUser();
        // Builds the review intent directly with order 104, vendor 2 and user 1, then posts a
        // five-star review.
        Intent intent = new Intent(app, ReviewActivity.class)
                .putExtra("orderId", 104).putExtra("vendorId", 2).putExtra("userId", 1);
        reviewScreen(intent, "Chain work done well.", 5f);
        waitForStarted(HomeActivity.class);

        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.txtTabAccount);
        click(home, R.id.txtReviewList);
        AllCustomerReviewListActivity reviews = launch(AllCustomerReviewListActivity.class,
                waitForStarted(AllCustomerReviewListActivity.class));
        RecyclerView list = loadedList(reviews, R.id.listReview);
        // The list shows two reviews with the newest first: the one just posted at row 0 and an
        // earlier review by another user at row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("Amit Patel", text(newest, R.id.txtUserNameReview));
        assertEquals("Khatu Bike Point", text(newest, R.id.txtCompanyName));
        assertEquals("Basic Service", text(newest, R.id.txtServiceName));
        assertEquals(5f, ((RatingBar) newest.findViewById(R.id.ratingUser)).getRating(), 0.01f);
        assertEquals("Ravi Shah", text(row(list, 1), R.id.txtUserNameReview));
    }

    // An error status from the server closes the progress over the reviews list.
    @Test
    public void reviewsListErrorStatusClosesProgress() {
        // The base url points at the /missing/ path before the launch, so the list's first request
        // gets an error status. The test passes once the latest dialog is no longer showing.
        System.setProperty("khatu.api.url", "http://127.0.0.1:" + server.port() + "/missing/");
        launch(AllCustomerReviewListActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // Rule: an empty review is refused, nothing is posted and no screen opens.
    @Test
    public void emptyReviewRefused() {
        reviewScreen(new Intent(app, ReviewActivity.class).putExtra("orderId", 104).putExtra("vendorId", 2)
                .putExtra("userId", 1), "", 3f);
        // The toast is read right after the click, before settle, so the refusal must happen
        // straight away.
        assertEquals("Please enter your review", ShadowToast.getTextOfLatestToast());
        settle();
        // The one review already in the data is still the only one, and no activity was started.
        assertEquals(1, reviewCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Rule: first extra unchecked and a later one checked: the detail opens and accepting sends the checked one.
    @Test
    public void extraServicesLaterCheckedReported() {
        // In order 102, extra 1001 starts unticked and 1002 ticked. The accept button is visible,
        // and accepting marks only 1002.
        ServiceDetailsDataActivity detail = openOrder(2);
        RecyclerView extras = loadedList(detail, R.id.rvVendorEditedData);
        assertEquals("Air filter", text(row(extras, 1), R.id.txtProductName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnAcceptExtraService).getVisibility());
        click(detail, R.id.btnAcceptExtraService);
        waitForToast("Extra services accepted.");
        assertTrue(extra(102, 1002).has("accepted"));
        assertFalse(extra(102, 1001).has("accepted"));
    }

    // Rule: with two extras ticked, unticking one is sent and reported once, and accepting sends only the other.
    @Test
    public void extraServiceUntickedOnceIsNotAccepted() {
        synchronized (server) {
            // Ticks the first extra too, so both extras start ticked.
            server.find("orders", "order_id", 102).getAsJsonArray("extraservices").get(0).getAsJsonObject().addProperty("is_checked", 1);
        }
        ServiceDetailsDataActivity detail = openOrder(2);
        RecyclerView extras = loadedList(detail, R.id.rvVendorEditedData);
        View brakePads = row(extras, 0);
        assertTrue(((CheckBox) brakePads.findViewById(R.id.chbContent)).isChecked());
        // Baseline for the report count, taken before the click.
        long reports = extraReports();

        // Unticking sends is_checked=0. After settle, exactly one new report must have been
        // logged.
        brakePads.findViewById(R.id.chbContent).performClick();
        waitUntil(() -> extra(102, 1001).get("is_checked").getAsInt() == 0);
        settle();
        assertEquals(reports + 1, extraReports());
        click(detail, R.id.btnAcceptExtraService);
        waitForToast("Extra services accepted.");
        assertFalse(extra(102, 1001).has("accepted"));
        assertTrue(extra(102, 1002).has("accepted"));
    }

    // Rule: a ticked row's view bound again to an unticked extra shows that extra unticked.
    @Test
    public void extraServiceRowBoundAgainShowsItsOwnTick() {
        ServiceDetailsDataActivity detail = openOrder(2);
        RecyclerView extras = loadedList(detail, R.id.rvVendorEditedData);
        // Called only for its layout pass, so that the holder at position 1 exists.
        row(extras, 0);
        RecyclerView.ViewHolder airFilter = extras.findViewHolderForAdapterPosition(1);
        assertTrue(((CheckBox) airFilter.itemView.findViewById(R.id.chbContent)).isChecked());

        // Binding the air-filter holder to position 0 mimics recycling. The row must then show
        // brake pads with its own unticked state, not the stale tick.
        extras.getAdapter().bindViewHolder(airFilter, 0);
        assertEquals("Brake pads", text(airFilter.itemView, R.id.txtProductName));
        assertFalse(((CheckBox) airFilter.itemView.findViewById(R.id.chbContent)).isChecked());
    }

    // Rule: without all-files access the download asks for it; granted, the receipt lands in Downloads/Khatu Repair.
    @Test
    public void receiptDownloadNeedsStorageAccessAndLandsInKhatuRepair() throws Exception {
        // MODE_IGNORED withholds all-files access, so the first download must ask for it.
        File receipt = new File(externalStorage(AppOpsManager.MODE_IGNORED), "Download/Khatu Repair/" + RECEIPT);
        ServiceDetailsDataActivity detail = openOrder(0);

        click(detail, R.id.btn_download_reciept);
        // The request targets this package through a "package:" uri.
        Intent ask = askedFor(detail, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        assertEquals(Uri.parse("package:" + app.getPackageName()), ask.getData());
        // A cancelled result gives a toast and writes no file.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_CANCELED, null);
        waitForToast("Allow permission for storage access!");
        settle();
        assertFalse(receipt.exists());

        // A second tap asks again. Access is granted before the OK result, so this time the sheet
        // opens and the file is written.
        click(detail, R.id.btn_download_reciept);
        ask = askedFor(detail, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, null);
        shareSheet(detail);
        assertTrue(receipt.isFile());
        // ISO-8859-1 maps each byte to one char, so binary content decodes without error and the
        // check sees the pdf header bytes.
        assertTrue(new String(Files.readAllBytes(receipt.toPath()), "ISO-8859-1").startsWith("%PDF-"));
    }
}
