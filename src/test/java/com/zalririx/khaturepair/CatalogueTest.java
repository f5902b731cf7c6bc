/*
 * Robolectric tests of HomeActivity and its catalogue against BackendServer. They cover the Home
 * tab's banners, fuel prices, referral and location title, the four tabs, and the call icon's
 * permission flow. They also walk the fragment chain from category to product type, CC type,
 * services and on to ServiceDetailsActivity. Each step swaps the fragment in
 * R.id.fragment_container, so the helpers look up the fragment there and wait until it has the
 * expected type and a list of the expected size. They then lay the list out so its rows can be
 * read and clicked. Started activities are checked through the app's started-activity queue.
 */
package com.zalririx.khaturepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalririx.khaturepair.activity.AddSelectAddressActivity;
import com.zalririx.khaturepair.activity.CustomerCompletedServiceListActivity;
import com.zalririx.khaturepair.activity.HomeActivity;
import com.zalririx.khaturepair.activity.LocationSearchActivity;
import com.zalririx.khaturepair.activity.NotificationListActivity;
import com.zalririx.khaturepair.activity.RefereActivity;
import com.zalririx.khaturepair.activity.RefurnishActivity;
import com.zalririx.khaturepair.activity.ServiceDetailsActivity;
import com.zalririx.khaturepair.fragment.AccountFragment;
import com.zalririx.khaturepair.fragment.HelpFragment;
import com.zalririx.khaturepair.fragment.HomeFragment;
import com.zalririx.khaturepair.fragment.MyServiceFragment;
import com.zalririx.khaturepair.fragment.SelectCCTypeFragment;
import com.zalririx.khaturepair.fragment.SelectDataServiceFragment;
import com.zalririx.khaturepair.fragment.ServiceAsPerCCTypeFragment;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.ServiceListByAllIdS;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CatalogueTest extends AppTestBase {

    // The Home tab's banners, categories, fuel prices, referral, location and top-bar icons
    @Test
    public void homeShowsCatalogueAndOpensItsScreens() {
        // Gandhinagar, so the title can be seen to come from the device's locality rather than the
        // Ahmedabad shown when no location is set.
        deviceAt(23.2156, 72.6369, "Gandhinagar");
        HomeActivity home = home();
        // The seeded categories: Car first, Bike second.
        assertEquals(Arrays.asList("Car", "Bike"), texts(list(home, HomeFragment.class, R.id.rvService, 2), R.id.txtRvServiceName));
        View root = current(home).getView();
        // Banner counts, offer counts, diesel price and referral text are all waited for in one
        // condition before any of them is asserted.
        waitUntil(() -> ((ViewPager) root.findViewById(R.id.viewPagerCMP)).getAdapter().getCount() == 3
                && ((ViewPager) root.findViewById(R.id.viewPagerOffer)).getAdapter().getCount() == 2
                && "92.38".equals(text(root, R.id.txtDiesalPrice))
                && "Refer a friend and get Rs. 50".equals(text(root, R.id.txtDiscount)));
        assertEquals("96.63", text(root, R.id.txtPetrolPrice));
        assertEquals("Gandhinagar", text(root, R.id.txtTitleLocation));

        root.findViewById(R.id.rlDiscount).performClick();
        // RefereActivity gets 50, the amount in the referral text, as DiscountPrice.
        assertEquals("50", waitForStarted(RefereActivity.class).getStringExtra("DiscountPrice"));
        root.findViewById(R.id.imgNotification).performClick();
        waitForStarted(NotificationListActivity.class);
        root.findViewById(R.id.txtTitleLocation).performClick();
        // Tapping the title opens place search with the current locality as search_address.
        Intent search = waitForStarted(LocationSearchActivity.class);
        assertEquals("Gandhinagar", search.getStringExtra("search_address"));
        // A result carrying an address extra replaces the title text.
        shadowOf(home).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", "Satellite, Ahmedabad"));
        settle();
        assertEquals("Satellite, Ahmedabad", text(root, R.id.txtTitleLocation));
    }

    // The tabs swap the container, the top bar opens the two lists, Back on Home closes it
    @Test
    public void homeTabsAndTopBar() {
        HomeActivity home = home();
        waitUntil(() -> current(home) instanceof HomeFragment);
        // No deviceAt here, so the geocoder finds nothing and the title shows Ahmedabad.
        assertEquals("Ahmedabad", text(current(home).getView(), R.id.txtTitleLocation));
        // click settles after each tap, so the container already holds the new fragment when it is
        // checked.
        click(home, R.id.txtTabMyService);
        assertTrue(current(home) instanceof MyServiceFragment);
        click(home, R.id.txtTabHelp);
        assertTrue(current(home) instanceof HelpFragment);
        click(home, R.id.txtTabAccount);
        assertTrue(current(home) instanceof AccountFragment);
        click(home, R.id.txtTabHome);
        assertTrue(current(home) instanceof HomeFragment);
        click(home, R.id.txtCompleted);
        waitForStarted(CustomerCompletedServiceListActivity.class);
        click(home, R.id.txtResale);
        waitForStarted(RefurnishActivity.class);
        // Back while on the Home tab finishes the activity; backStepsThroughCatalogue shows that
        // Back deeper in the catalogue does not.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // The call icon dials the helpline only once CALL_PHONE is granted
    @Test
    public void homeCallIconDialsHelplineOnlyWithPermission() {
        HomeActivity home = home();
        // Waits for the Home fragment's category list, so its view, call icon included, exists.
        list(home, HomeFragment.class, R.id.rvService, 2);
        String[] call = {Manifest.permission.CALL_PHONE};
        current(home).getView().findViewById(R.id.imgCall).performClick();
        waitUntil(() -> shadowOf(home).getLastRequestedPermission() != null);
        // The request is checked by its code and permission, and the same code is passed back
        // below.
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result must not start any dial or call intent.
        home.onRequestPermissionsResult(123, call, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertNull(dialled());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted in the shadow first, then reported as granted, so the helpline
        // is dialled.
        home.onRequestPermissionsResult(123, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:+919876500001", dialled());
        // With the permission already held, a tap dials straight away.
        current(home).getView().findViewById(R.id.imgCall).performClick();
        waitUntil(() -> "tel:+919876500001".equals(dialled()));
    }

    // A category opens its product types; a product type opens the CC types with SubCatId and Id
    @Test
    public void categoryOpensProductTypes() {
        HomeActivity home = home();
        // Row 0 is Car; its product types follow.
        row(home, HomeFragment.class, R.id.rvService, 2, 0).performClick();
        List<String> products = texts(list(home, SelectDataServiceFragment.class, R.id.rvProductList, 2), R.id.btnPrdName);
        assertEquals(Arrays.asList("Hatchback", "Sedan"), products);
        assertEquals("Select Product", text(current(home).getView(), R.id.txtToolbarTitle));
        // Row 1, Sedan, opens CC types with SubCatId 12. The first product, used by openCCTypes,
        // gives 11, as ccTypeOpensServices shows.
        row(home, SelectDataServiceFragment.class, R.id.rvProductList, 2, 1).performClick();
        waitUntil(() -> current(home) instanceof SelectCCTypeFragment);
        assertEquals(12, current(home).getArguments().getInt("SubCatId"));
        assertEquals(1, current(home).getArguments().getInt("Id"));
        assertEquals(Arrays.asList("1200 cc - 1500 cc", "Above 1500 cc"),
                texts(list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2), R.id.txtCCName));
    }

    // A CC type opens the services for category, product type and CC type
    @Test
    public void ccTypeOpensServices() {
        HomeActivity home = openCCTypes();
        // The CC types for Hatchback differ from Sedan's list above.
        assertEquals(Arrays.asList("Below 1200 cc", "1200 cc - 1500 cc"),
                texts(list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2), R.id.txtCCName));
        // The tap goes to the txtCCName view inside the row, as every CC tap in this file does.
        row(home, SelectCCTypeFragment.class, R.id.rvCCList, 2, 1).findViewById(R.id.txtCCName).performClick();
        waitUntil(() -> current(home) instanceof ServiceAsPerCCTypeFragment);
        // SubId 11 and MainCId 1 come from the choices above, and ccID 5 from the second CC row.
        assertEquals(11, current(home).getArguments().getInt("SubId"));
        assertEquals(1, current(home).getArguments().getInt("MainCId"));
        assertEquals(5, current(home).getArguments().getInt("ccID"));
        // This CC type has a single service, priced 1799.
        View only = row(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 1, 0);
        assertEquals("1799 Rs.", text(only, R.id.txtPriceService));
    }

    // The services list and banners; a row opens ServiceDetailsActivity with its extras
    @Test
    public void servicesOpenDetails() {
        // Car, then Hatchback, then the first CC type, which the details extras show is 4.
        HomeActivity home = openServices();
        RecyclerView services = list(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 2);
        assertEquals(Arrays.asList("Basic Service", "Full Car Wash"), texts(services, R.id.txtTitleService));
        assertEquals(Arrays.asList("1499 Rs.", "399 Rs."), texts(services, R.id.txtPriceService));
        View root = current(home).getView();
        // The details banner pager holds three pages once its reply is handled.
        waitUntil(() -> ((ViewPager) root.findViewById(R.id.detailsViewPager)).getAdapter().getCount() == 3);
        // The second row, so the extras below describe Full Car Wash, service id 2.
        services.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = waitForStarted(ServiceDetailsActivity.class);
        assertEquals(2, details.getIntExtra("ServiceId", 0));
        assertEquals(11, details.getIntExtra("SubCId", 0));
        assertEquals(4, details.getIntExtra("CCTypeId", 0));
        assertEquals(1, details.getIntExtra("CategoryId", 0));
        assertEquals("NotSave", details.getStringExtra("NotSave"));
        assertEquals("Full Car Wash", ((ServiceListByAllIdS.Datum) details.getSerializableExtra("data")).getName());
    }

    // A CC type whose services are gone shows "No data found." and opens nothing
    @Test
    public void servicesEmptyListShowsNoData() {
        HomeActivity home = openCCTypes();
        // The row is fetched first, which waits for the list, so the list exists while the server
        // no longer has its services.
        View ccRow = row(home, SelectCCTypeFragment.class, R.id.rvCCList, 2, 0);
        synchronized (server) {
            // Removes every service with cctype_id 4 under the server's monitor. The iterator's
            // remove avoids a ConcurrentModificationException.
            for (Iterator<JsonObject> it = server.table("services").iterator(); it.hasNext(); ) {
                if (it.next().get("cctype_id").getAsInt() == 4) {
                    it.remove();
                }
            }
        }
        ccRow.findViewById(R.id.txtCCName).performClick();
        // The empty reply gives this toast, a visible no-data text, a hidden data block and no
        // started activity.
        waitForToast("No data found.");
        View root = current(home).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.txtNoDataa).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llData).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The screens newInstance makes load their lists; the services hand on the vehicle number
    @Test
    public void screensFromNewInstanceLoadTheirLists() {
        HomeActivity home = home();
        // newInstance with an empty second argument still loads the CC list.
        SelectCCTypeFragment ccTypes = showFragment(home, R.id.fragment_container, SelectCCTypeFragment.newInstance("11", ""));
        waitUntil(() -> ((RecyclerView) ccTypes.getView().findViewById(R.id.rvCCList)).getAdapter() != null);
        // This services list is built from newInstance's arguments, including the vehicle number
        // the details intent must carry.
        showFragment(home, R.id.fragment_container, ServiceAsPerCCTypeFragment.newInstance("Product", "GJ01AB1234", 11, 4, 1));
        row(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 2, 0).performClick();
        assertEquals("GJ01AB1234", waitForStarted(ServiceDetailsActivity.class).getStringExtra("vehicle_number"));
    }

    // Service details list the service; "Book service" keeps the choice and opens the address screen
    @Test
    public void serviceDetailsBookSavesChoice() {
        HomeActivity home = openServices();
        // Row 0 is Basic Service, service id 1.
        row(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 2, 0).performClick();
        // The details screen is built from the queued intent, since Robolectric does not run the
        // start itself.
        ServiceDetailsActivity details = launch(ServiceDetailsActivity.class, waitForStarted(ServiceDetailsActivity.class));
        RecyclerView short_ = details.findViewById(R.id.rvServiceDetilas);
        RecyclerView include = details.findViewById(R.id.rvIncludeData);
        waitUntil(() -> short_.getAdapter() != null && include.getAdapter() != null);
        assertEquals(2, short_.getAdapter().getItemCount());
        // Two short detail rows and three included items for this service.
        assertEquals(3, include.getAdapter().getItemCount());
        assertEquals("Book service", text(details.getWindow().getDecorView(), R.id.btnBuyNow));
        assertEquals(View.GONE, details.findViewById(R.id.btnAddToCart).getVisibility());
        click(details, R.id.btnBuyNow);
        waitForStarted(AddSelectAddressActivity.class);
        // The choice is kept in SessionManager's static getters and its stored details: service 1,
        // CC type 4, total 1499. These are the values BookingTest stores directly with
        // saveVehicles.
        assertEquals("1", SessionManager.getServID());
        assertEquals("4", SessionManager.getCctypeId());
        assertEquals("1499", SessionManager.getTotalAmount());
        HashMap<String, String> booked = new SessionManager(app).getDetails().get(0);
        assertEquals("Basic Service", booked.get("service_name"));
    }

    // Back and the toolbar arrows step back through the catalogue without closing Home
    @Test
    public void backStepsThroughCatalogue() {
        HomeActivity home = openCCTypes();
        // Waits for the CC list before pressing Back, so Back acts on the CC screen.
        list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2);
        home.onBackPressed();
        assertEquals(Arrays.asList("Hatchback", "Sedan"),
                texts(list(home, SelectDataServiceFragment.class, R.id.rvProductList, 2), R.id.btnPrdName));
        assertFalse(home.isFinishing());
        // A second Back shows the CC types again rather than Home.
        home.onBackPressed();
        assertEquals(Arrays.asList("Below 1200 cc", "1200 cc - 1500 cc"),
                texts(list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2), R.id.txtCCName));
        // A third Back, then a fresh path down to the services list.
        home.onBackPressed();
        row(home, SelectDataServiceFragment.class, R.id.rvProductList, 2, 0).performClick();
        row(home, SelectCCTypeFragment.class, R.id.rvCCList, 2, 0).findViewById(R.id.txtCCName).performClick();
        list(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 2);
        // Back from the services lands on the CC types.
        home.onBackPressed();
        assertEquals(Arrays.asList("Below 1200 cc", "1200 cc - 1500 cc"),
                texts(list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2), R.id.txtCCName));
        row(home, SelectCCTypeFragment.class, R.id.rvCCList, 2, 0).findViewById(R.id.txtCCName).performClick();
        list(home, ServiceAsPerCCTypeFragment.class, R.id.rvServiceDetails, 2);
        // The toolbar arrows then step back through services, CC types, product types (still with
        // Id 1) and Home in turn.
        current(home).getView().findViewById(R.id.imgBack).performClick();
        list(home, SelectCCTypeFragment.class, R.id.rvCCList, 2);
        current(home).getView().findViewById(R.id.imgBack).performClick();
        list(home, SelectDataServiceFragment.class, R.id.rvProductList, 2);
        assertEquals(1, current(home).getArguments().getInt("Id"));
        current(home).getView().findViewById(R.id.imgBack).performClick();
        list(home, HomeFragment.class, R.id.rvService, 2);
        assertFalse(home.isFinishing());
    }

    private HomeActivity home() {
        signInKnownUser();
        return launch(HomeActivity.class);
    }

    /**
     * Opens Car, then Hatchback, landing on the CC types.
     */
    private HomeActivity openCCTypes() {
        HomeActivity home = home();
        row(home, HomeFragment.class, R.id.rvService, 2, 0).performClick();
        row(home, SelectDataServiceFragment.class, R.id.rvProductList, 2, 0).performClick();
        return home;
    }

    /**
     * Picks the first CC type as well, landing on the services list.
     */
    private HomeActivity openServices() {
        HomeActivity home = openCCTypes();
        row(home, SelectCCTypeFragment.class, R.id.rvCCList, 2, 0).findViewById(R.id.txtCCName).performClick();
        return home;
    }

    private Fragment current(HomeActivity home) {
        // Whatever fragment currently fills the container; null before one is added.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until a fragment of this type shows the list with count rows, then lays the list out. */
    private RecyclerView list(HomeActivity home, Class<? extends Fragment> type, int listId, int count) {
        // A null view or adapter throws inside the condition, which waitUntil treats as not yet.
        waitUntil(() -> type.isInstance(current(home)) && current(home).getView() != null
                && ((RecyclerView) current(home).getView().findViewById(listId)).getAdapter().getItemCount() == count);
        RecyclerView list = current(home).getView().findViewById(listId);
        // A 4000 px tall layout binds every row, so findViewHolderForAdapterPosition returns a
        // holder for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private View row(HomeActivity home, Class<? extends Fragment> type, int listId, int count, int position) {
        return list(home, type, listId, count).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> texts(RecyclerView list, int textId) {
        // Relies on list's layout having bound every row; an unbound position would give a null
        // holder.
        String[] out = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = text(list.findViewHolderForAdapterPosition(i).itemView, textId);
        }
        return Arrays.asList(out);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Drains the started-activity queue until a dial or call intent appears and returns its data
     * as text, or null when none was queued. Other intents are dropped.
     */
    private String dialled() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_DIAL.equals(next.getAction()) || Intent.ACTION_CALL.equals(next.getAction())) {
                return String.valueOf(next.getData());
            }
        }
        return null;
    }
}
