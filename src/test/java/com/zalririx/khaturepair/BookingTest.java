/*
 * Robolectric tests of the booking flow against BackendServer: the address-and-slot screen, the
 * local cart in PaymentActivity, and the location picker with its place search. Each test seeds a
 * signed-in user, a stored service, a device location or server rows, then drives the views. It
 * then checks screen text, toasts, the activities the app starts and the orders the server
 * received. The helpers lay out RecyclerViews so rows exist to read and click. They read the
 * server's order and cart tables under the server object's monitor, as most reads and edits here
 * do.
 */
package com.zalririx.khaturepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalririx.khaturepair.activity.AddSelectAddressActivity;
import com.zalririx.khaturepair.activity.HomeActivity;
import com.zalririx.khaturepair.activity.LocationSearchActivity;
import com.zalririx.khaturepair.activity.PaymentActivity;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.ConnectionReceiver;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.location.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class BookingTest extends AppTestBase {

    /**
     * Signs in and, when asked, stores the service later seen as Basic Service at 1499. It then
     * opens the screen and waits until the slot list has an adapter and the wallet checkbox is
     * visible, the two things the tests rely on before typing.
     */
    private AddSelectAddressActivity openBooking(boolean storedService) {
        signInKnownUser();
        if (storedService) {
            new SessionManager(app).saveVehicles("1", "11", "4", "1", "1499", "Basic Service");
        }
        AddSelectAddressActivity a = launch(AddSelectAddressActivity.class);
        waitUntil(() -> list(a, R.id.scheduleview).getAdapter() != null
                && a.findViewById(R.id.checkboxWalletAmount).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Measures and lays out the list at 1080 by 2000 px. Without a layout pass a RecyclerView has
     * no children and getChildAt would return null.
     */
    private RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Fills every field the screen checks and picks the second slot (child 1). In the seeded
     * schedule that slot is "12:00 PM - 02:00 PM", as the first test shows.
     */
    private void fillBooking(Activity a) {
        type(a, R.id.edtUserOtherAddress1, "Flat 4, Shanti Flats");
        type(a, R.id.edtUserOtherAddress, "CG Road, Navrangpura");
        type(a, R.id.edtUserNamePayment, "Amit Patel");
        type(a, R.id.edtUserNumber, "9876543210");
        type(a, R.id.edtUser_vehcile_brand_type, "Maruti");
        type(a, R.id.edtUser_vehcile_model_number, "Swift");
        type(a, R.id.edtUserVEchileNumber, "GJ01AB1234");
        list(a, R.id.scheduleview).getChildAt(1).performClick();
        settle();
    }

    /**
     * Takes the server object's monitor, as most reads and edits of its tables in this file do.
     */
    private int orderCount() {
        synchronized (server) {
            return server.orders().size();
        }
    }

    /**
     * Fails if the order count moved from the given one, or if any queued start is HomeActivity,
     * where a successful booking goes. The queue is drained while it checks.
     */
    private void assertNothingBooked(int orders) {
        assertEquals(orders, orderCount());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertNotEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Counts only the registered receivers that are ConnectionReceiver instances, so other
     * receivers don't change the total.
     */
    private long connectionReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(registered -> registered.getBroadcastReceiver() instanceof ConnectionReceiver).count();
    }

    /**
     * Writes the row twice. The local cart row is what PaymentActivity lists. The server cart row
     * has the service id as its id, so a delete on screen shows up when server.find for that id
     * returns null.
     */
    private void addCartRow(DatabaseHandler db, String name, String price, String serviceId) {
        ContentValues row = new ContentValues();
        row.put(DatabaseHandler.KEY_SERVICE_NAME, name);
        row.put(DatabaseHandler.KEY_PRICE, price);
        row.put(DatabaseHandler.KEY_CCTYPE_ID, "4");
        row.put(DatabaseHandler.KEY_SERVICE_ID, serviceId);
        db.getWritableDatabase().insert(DatabaseHandler.TABLE_CART, null, row);
        JsonObject serverRow = new JsonObject();
        // parseInt means serviceId must be numeric text.
        serverRow.addProperty("id", Integer.parseInt(serviceId));
        serverRow.addProperty("user_id", 1);
        synchronized (server) {
            server.table("cart").add(serverRow);
        }
    }

    // Book the stored service with a slot, the wallet and the device in Ahmedabad.
    @Test
    public void bookServicePostsOrderAndOpensHome() {
        // Ahmedabad is the city the booking accepts; otherCityIsRefused covers another city.
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        AddSelectAddressActivity a = openBooking(true);
        RecyclerView cart = list(a, R.id.list_cartProducts);
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("Basic Service", text(cart.getChildAt(0), R.id.txtServiceName));
        // Four slots are open in the seeded schedule; slotListShowsEachOpenSlot closes one of
        // them.
        assertEquals(4, list(a, R.id.scheduleview).getAdapter().getItemCount());
        fillBooking(a);
        click(a, R.id.checkboxWalletAmount);
        // Ticking the wallet takes 150 off the 1499 subtotal: 1499 − 150 = 1349. The same two
        // figures are posted as bill_amount and wallet_amount below.
        assertEquals("₹ 1349.0", text(a.getWindow().getDecorView(), R.id.txt_netpayable));
        // The new order is expected at index before, so the count is read just before submitting.
        int before = orderCount();

        click(a, R.id.btnAddAddress);
        waitForStarted(HomeActivity.class);
        assertEquals("Add Order Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, orderCount());
        JsonObject order;
        synchronized (server) {
            order = server.orders().get(before);
        }
        assertEquals("12:00 PM - 02:00 PM", order.get("pickupdate").getAsString());
        assertEquals("GJ01AB1234", order.get("vehiclenumber").getAsString());
        assertEquals("Maruti", order.get("brand_name").getAsString());
        assertEquals("Swift", order.get("model_no").getAsString());
        assertEquals(1, order.get("service_id").getAsInt());
        assertEquals(4, order.get("cctype_id").getAsInt());
        assertEquals(1349.0, order.get("bill_amount").getAsDouble(), 0.001);
        assertEquals(150.0, order.get("wallet_amount").getAsDouble(), 0.001);
        // Expected as the house field followed directly by the street field.
        assertEquals("Flat 4, Shanti FlatsCG Road, Navrangpura", order.get("address").getAsString());
        assertEquals(1, order.get("userid").getAsInt());
        // After a booking the stored service details are expected to be gone.
        assertTrue(new SessionManager(app).getDetails().isEmpty());
    }

    // A wallet larger than the bill pays the bill only; the rest stays in the wallet.
    @Test
    public void walletLargerThanBillPaysOnlyTheBill() {
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        signInKnownUser();
        // A 99 total against the same 150 wallet. The wallet pays 99, net payable falls to 0, and
        // the checkbox shows the rest: 150 − 99 = 51.
        new SessionManager(app).saveVehicles("1", "11", "4", "1", "99", "Basic Service");
        AddSelectAddressActivity a = launch(AddSelectAddressActivity.class);
        waitUntil(() -> list(a, R.id.scheduleview).getAdapter() != null
                && a.findViewById(R.id.checkboxWalletAmount).getVisibility() == View.VISIBLE);
        fillBooking(a);
        click(a, R.id.checkboxWalletAmount);
        assertEquals("₹ 0.0", text(a.getWindow().getDecorView(), R.id.txt_netpayable));
        assertEquals("Use your wallet amount 51.0 RS.", text(a.getWindow().getDecorView(), R.id.checkboxWalletAmount));
        int before = orderCount();

        click(a, R.id.btnAddAddress);
        waitForStarted(HomeActivity.class);
        JsonObject order;
        synchronized (server) {
            order = server.orders().get(before);
        }
        assertEquals(0.0, order.get("bill_amount").getAsDouble(), 0.001);
        assertEquals(99.0, order.get("wallet_amount").getAsDouble(), 0.001);
    }

    // A stored or device location the geocoder finds no address for books nothing and keeps the screen open.
    @Test
    public void locationWithoutAddressKeepsBookingOpen() {
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        // Cleared after deviceAt, so the geocoder finds nothing for the device fix or for the
        // stored coordinates written next.
        DeviceGeocoder.found = Collections.emptyList();
        // A stored location in the app's shared preferences at the device's own coordinates, so
        // neither source yields an address.
        app.getSharedPreferences("shared_preference_key", Context.MODE_PRIVATE).edit()
                .putString("current_location_data", "23.0365,72.5611").commit();
        AddSelectAddressActivity a = openBooking(true);
        fillBooking(a);
        int before = orderCount();

        click(a, R.id.btnAddAddress);
        settle();
        // The screen must stay open, and assertNothingBooked confirms there is no new order and no
        // move to HomeActivity.
        assertFalse(a.isFinishing());
        assertNothingBooked(before);
    }

    // The screen's network receiver is registered once, let go at pause and registered again at resume.
    @Test
    public void networkReceiverIsReleasedAtPauseAndBackAtResume() {
        signInKnownUser();
        // Built directly rather than through launch, so no settle runs and the receiver count is
        // read straight after setup.
        ActivityController<AddSelectAddressActivity> screen = Robolectric.buildActivity(AddSelectAddressActivity.class).setup();
        assertEquals(1, connectionReceivers());
        // Two rounds show that repeated pause and resume neither leave the receiver registered nor
        // add a second one.
        for (int i = 0; i < 2; i++) {
            screen.pause();
            assertEquals(0, connectionReceivers());
            screen.resume();
            assertEquals(1, connectionReceivers());
        }
    }

    // The slot list holds one row per open slot, here fewer than four.
    @Test
    public void slotListShowsEachOpenSlot() {
        synchronized (server) {
            // Done before the screen opens, so its schedule request already sees one of the four
            // rows as off.
            server.find("schedule", "id", 6).addProperty("type", "off");
        }
        AddSelectAddressActivity a = openBooking(true);
        RecyclerView slots = list(a, R.id.scheduleview);
        assertEquals(3, slots.getAdapter().getItemCount());
        // The child count equals the item count because the 2000 px layout is tall enough to bind
        // every row.
        assertEquals(3, slots.getChildCount());
        // The last of the three remaining slots.
        assertEquals("04:00 PM - 06:00 PM", text(slots.getChildAt(2), R.id.radio_button));
    }

    // Each empty field is refused in turn and nothing is posted.
    @Test
    public void emptyBookingFieldsAreRefused() {
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        AddSelectAddressActivity a = openBooking(true);
        // Name and number are cleared so every checked field starts empty, whatever the screen put
        // in them.
        type(a, R.id.edtUserNamePayment, "");
        type(a, R.id.edtUserNumber, "");
        int before = orderCount();
        // Each row holds the expected toast, the id of the field it refers to (as text) and a
        // value for it. The rows follow the order in which the screen checks its fields.
        String[][] steps = {
                {"Please enter your address.", String.valueOf(R.id.edtUserOtherAddress1), "Flat 4"},
                {"Please enter your name.", String.valueOf(R.id.edtUserNamePayment), "Amit Patel"},
                {"Please enter your number.", String.valueOf(R.id.edtUserNumber), "9876543210"},
                {"Please enter Vehicle Brand Name", String.valueOf(R.id.edtUser_vehcile_brand_type), "Maruti"},
                {"Please enter Model Number", String.valueOf(R.id.edtUser_vehcile_model_number), "Swift"},
                {"Please enter your Vehicle number.", String.valueOf(R.id.edtUserVEchileNumber), "GJ01AB1234"}};
        for (String[] step : steps) {
            ShadowToast.reset();
            click(a, R.id.btnAddAddress);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // Filled only after the assert, so the next pass finds this field satisfied and fails
            // on the next one.
            type(a, Integer.parseInt(step[1]), step[2]);
        }
        ShadowToast.reset();
        click(a, R.id.btnAddAddress);
        // With every field filled but no slot picked, the last refusal is about the pick-up slot.
        assertEquals("Please enter your pick-up date.", ShadowToast.getTextOfLatestToast());
        settle();
        assertNothingBooked(before);
    }

    // A device outside Ahmedabad is told so, nothing is posted and the screen closes.
    @Test
    public void otherCityIsRefused() {
        // Only the city differs from the working booking; the coordinates are the Ahmedabad ones.
        deviceAt(23.0365, 72.5611, "Surat");
        AddSelectAddressActivity a = openBooking(true);
        fillBooking(a);
        int before = orderCount();
        int dialogs = ShadowDialog.getShownDialogs().size();

        click(a, R.id.btnAddAddress);
        // Exactly one new dialog is shown, and it holds the refusal message.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This application only for Ahmedabad.", text(dialog.getWindow().getDecorView(), R.id.txtDialogMessage));
        // The screen finishes only after the main looper's clock moves on by 2 s. The idle() calls
        // in settle run only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.isFinishing());
        settle();
        assertNothingBooked(before);
    }

    // The list and subtotal come from SessionManager's stored booking; without one the stand-in refuses it.
    @Test
    public void bookingWithoutStoredServiceIsNotPlaced() {
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        AddSelectAddressActivity a = openBooking(false);
        // Without a stored service the cart list is empty and the subtotal is zero.
        assertEquals(0, list(a, R.id.list_cartProducts).getAdapter().getItemCount());
        assertEquals("₹ 0.0", text(a.getWindow().getDecorView(), R.id.txt_subTotalAmount));
        fillBooking(a);
        int before = orderCount();

        click(a, R.id.btnAddAddress);
        // The refusal comes in the server's reply, so the test waits for the toast rather than
        // checking at once.
        waitForToast("Service not found.");
        assertNothingBooked(before);
    }

    // A known promo code takes its value off the bill.
    @Test
    public void knownPromoCodeApplies() {
        AddSelectAddressActivity a = openBooking(true);
        View screen = a.getWindow().getDecorView();
        // The subtotal comes from the stored 1499 service.
        assertEquals("₹ 1499.0", text(screen, R.id.txt_subTotalAmount));
        type(a, R.id.edtPromoCodePayment, "KHATU50");
        click(a, R.id.btnPromoApply);
        // Waits for the reply that sets the 50 discount; net payable is then 1499 − 50 = 1449.
        waitUntil(() -> "₹ 50.0".equals(text(screen, R.id.txt_promocode)));
        assertEquals("₹ 1449.0", text(screen, R.id.txt_netpayable));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // An empty code is refused, a bad code shows the stand-in's message; the bill is unchanged.
    @Test
    public void emptyOrBadPromoCodeIsRefused() {
        AddSelectAddressActivity a = openBooking(true);
        View screen = a.getWindow().getDecorView();
        // An empty code is refused on the device, so the toast is there as soon as the click
        // settles.
        click(a, R.id.btnPromoApply);
        assertEquals("Please enter valid Promo code", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtPromoCodePayment, "NOSUCH");
        click(a, R.id.btnPromoApply);
        // A non-empty code goes to the server, and its refusal arrives as this toast.
        waitForToast("Invalid promo code.");
        assertEquals("₹ 0.0", text(screen, R.id.txt_promocode));
        assertEquals("₹ 1499.0", text(screen, R.id.txt_netpayable));
    }

    // Pick a nearby place and come back to the booking screen with it.
    @Test
    public void pickLocationReturnsAddressToBooking() {
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        AddSelectAddressActivity booking = openBooking(true);
        // Robolectric does not run a started activity, so the picker and the search are each built
        // from the intent the previous screen queued.
        click(booking, R.id.img_get_location);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, waitForStarted(LocationActivity.class)).setup().get();
        click(picker, R.id.btnSearchLocation);
        // The search is started for a result, so its intent comes from the pending-result queue
        // rather than the plain started queue.
        Intent searchIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(LocationSearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, searchIntent).setup().get();
        type(search, R.id.autoCompleteTextView, "petrol");
        ListView places = search.findViewById(R.id.searchlocationList);
        // The seeded place search answers "petrol" with four places.
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 4);
        // Picking the first place ends the search with RESULT_OK.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Hands the search's result intent back to the picker as its activity result. The picker
        // then starts the booking screen with the chosen place.
        shadowOf(picker).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent back = waitForStarted(AddSelectAddressActivity.class);
        // The Address extra is the geocoder's line for the device; lat and lon are the device fix
        // as strings.
        assertEquals("CG Road, Navrangpura, Ahmedabad", back.getStringExtra("Address"));
        assertEquals("23.0365", back.getStringExtra("lat"));
        assertEquals("72.5611", back.getStringExtra("lon"));
        // Launching with that intent puts the address into the street field.
        AddSelectAddressActivity again = launch(AddSelectAddressActivity.class, back);
        assertEquals("CG Road, Navrangpura, Ahmedabad", text(again.getWindow().getDecorView(), R.id.edtUserOtherAddress));
    }

    // A device whose latitude and longitude are both negative opens the place search and finds places.
    @Test
    public void placeSearchOpensWithNegativeCoordinates() {
        // Both coordinates are below zero; the search must still open and list the four places.
        deviceAt(-23.5505, -46.6333, "Sao Paulo");
        LocationSearchActivity search = launch(LocationSearchActivity.class);
        type(search, R.id.autoCompleteTextView, "petrol");
        ListView places = search.findViewById(R.id.searchlocationList);
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 4);
    }

    // The local cart is listed, the wallet is ticked and "Proceed" opens the booking screen.
    @Test
    public void cartListsRowsAndProceeds() {
        signInKnownUser();
        DatabaseHandler db = new DatabaseHandler(app);
        addCartRow(db, "Basic Service", "1499", "1");
        addCartRow(db, "Full Car Wash", "399", "2");
        PaymentActivity a = launch(PaymentActivity.class);
        waitUntil(() -> a.findViewById(R.id.checkboxWalletAmount).getVisibility() == View.VISIBLE);
        View screen = a.getWindow().getDecorView();
        RecyclerView rows = list(a, R.id.listOfBuyService);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Full Car Wash", text(rows.getChildAt(1), R.id.txtServiceName));
        assertEquals("399 Rs.", text(rows.getChildAt(1), R.id.txtPrice));
        // The count and the total cover both rows: 1499 + 399 = 1898.
        assertEquals("2", text(screen, R.id.txtCount));
        assertEquals("1898.0 RS.    Proceed  to book  ", text(screen, R.id.btnAddToCart));

        click(a, R.id.checkboxWalletAmount);
        // With the wallet ticked the total drops by 150: 1898 − 150 = 1748. That 150 is handed to
        // the booking screen along with walletCheck "yes".
        assertEquals("1748.0 RS.    Proceed  to book  ", text(screen, R.id.btnAddToCart));
        click(a, R.id.btnAddToCart);
        Intent next = waitForStarted(AddSelectAddressActivity.class);
        assertEquals("yes", next.getStringExtra("walletCheck"));
        assertEquals(150.0, next.getDoubleExtra("wallet_amount", 0), 0.001);
    }

    // The cart opens on a device that holds no user details.
    @Test
    public void cartOpensWithoutStoredUser() {
        // No signInKnownUser here, so the session holds no user.
        PaymentActivity a = launch(PaymentActivity.class);
        assertEquals("Cart List", text(a.getWindow().getDecorView(), R.id.txtToolbarTitle));
    }

    // DatabaseHandler's count, total and removal as PaymentActivity shows them, down to "No Data.".
    @Test
    public void cartDeleteUpdatesCountAndTotalUntilEmpty() {
        signInKnownUser();
        DatabaseHandler db = new DatabaseHandler(app);
        addCartRow(db, "Basic Service", "1499", "1");
        addCartRow(db, "Full Car Wash", "399", "2");
        PaymentActivity a = launch(PaymentActivity.class);
        View screen = a.getWindow().getDecorView();

        // Deletes the first row. Waiting until the server's cart row for service 1 is gone shows
        // the delete request was handled.
        list(a, R.id.listOfBuyService).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        waitUntil(() -> server.find("cart", "id", 1) == null);
        assertEquals(1, list(a, R.id.listOfBuyService).getAdapter().getItemCount());
        assertEquals("1", text(screen, R.id.txtCount));
        // Only the 399 row is left, so the count is 1 and the total 399.0.
        assertEquals("399.0 RS.    Proceed  to book  ", text(screen, R.id.btnAddToCart));

        list(a, R.id.listOfBuyService).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        waitUntil(() -> server.find("cart", "id", 2) == null);
        // Removing the last row shows the empty state: the toast, the no-data text visible and the
        // proceed button hidden, with the local table empty too.
        assertEquals("No Data.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnAddToCart).getVisibility());
        assertEquals(0, db.getCartCount());

        ShadowToast.reset();
        // Opening the cart again with an empty table shows the empty state at once and never sets
        // an adapter on the list.
        PaymentActivity empty = launch(PaymentActivity.class);
        assertEquals("No Data.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.llOne).getVisibility());
        assertNull(((RecyclerView) empty.findViewById(R.id.listOfBuyService)).getAdapter());
    }
}
