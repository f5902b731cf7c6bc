/*
 * Base class for the app's Robolectric tests. Before each test it starts a BackendServer and
 * points the app's API and place URLs, and the JVM's HTTP proxy, at that server; it also empties
 * the shared geocoder answer. After each test it stops the server. Subclasses then seed the
 * session or the device location, launch screens and poll with waitUntil or settle. Both of these
 * idle the main looper between short sleeps, so replies arriving on network threads get their
 * callbacks run before any assertion.
 */
package com.zalririx.khaturepair;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.SessionUserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import backendstub.BackendServer;

/**
 * Shared set-up: a fresh backend stand-in on a free port of this machine for each test, the app pointed
 * at it by its settings, and waits that let Retrofit's callbacks reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = AppTestBase.DeviceGeocoder.class)
public abstract class AppTestBase {

    /** The device's geocoder, for every Geocoder the app makes (Robolectric's answers per instance). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so one answer serves every Geocoder the app creates. startBackend empties it and
         * deviceAt fills it, which keeps one test's address from leaking into the next.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults, so every lookup gets this same list.
            return found;
        }
    }

    /**
     * A new server for each test; subclasses read and edit its tables and orders.
     */
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        // Both base URLs share the server's root, so API and place calls reach the same server
        // under different paths. They are set before the test launches any activity.
        System.setProperty("khatu.api.url", base + "api/");
        System.setProperty("khatu.places.url", base + "maps/api/place/");
        // Points the JVM's plain-HTTP proxy at the same port. Clients that follow the default
        // proxy settings then send their requests to this server whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        app = RuntimeEnvironment.getApplication();
        DeviceGeocoder.found = Collections.emptyList();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected void waitUntil(Callable<Boolean> condition) {
        // Allows 10 s. Each pass idles the main looper first so queued callbacks run, then checks
        // the condition, then sleeps 10 ms to give network threads time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Boolean.TRUE.equals treats a null result as false. An exception from the
                // condition, such as a view or adapter not yet there, is swallowed and the loop
                // tries again.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            } catch (Exception e) {
                // not yet
            }
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("condition not reached");
    }

    /** Lets pending HTTP calls finish and their callbacks run. */
    protected void settle() {
        // Makes a fixed 30 passes of idle plus a 10 ms sleep, about 300 ms. Unlike waitUntil it
        // checks nothing, so a slower reply may land after it returns.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible. settle
        // then lets requests made along the way be answered.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent waitForStarted(Class<?> type) {
        // A one-element array lets the lambda hand the match out; it is set whenever waitUntil
        // returns normally.
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // Drains the started-activity queue. Intents for other classes are taken off and
            // dropped, so later checks won't see them.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so the check is false instead of
        // throwing.
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Stores the seeded user in the session, as a device that has signed in holds it. */
    protected SessionUserModel signInKnownUser() {
        // User id 1 matches the userid BookingTest expects on posted orders and the user_id it
        // gives cart rows.
        SessionUserModel user = new SessionUserModel();
        user.setUserId("1");
        user.setEmail("known@khatu.example");
        user.setMobileNumber("9876543210");
        user.setUsername("Known User");
        SessionManager sessionManager = new SessionManager(app);
        sessionManager.setUserDetails(user);
        sessionManager.setUserId(user.getUserId());
        return user;
    }

    /** Puts the device at a place in a city, location permission granted, as a phone there has it. */
    protected void deviceAt(double lat, double lng, String city) {
        // Both permissions are granted and GPS is enabled before the fix is simulated, so code
        // that checks them gets the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        Address address = new Address(Locale.getDefault());
        // The address line and the locality carry the city. The screens show or compare it; in
        // BookingTest, Surat against Ahmedabad decides whether a booking is refused.
        address.setAddressLine(0, "CG Road, Navrangpura, " + city);
        address.setLocality(city);
        address.setAdminArea("Gujarat");
        DeviceGeocoder.found = Collections.singletonList(address);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Throws if the id is not in the activity's layout. settle afterwards lets a request
        // started by the click be answered.
        view.performClick();
        settle();
    }

    protected <F extends Fragment> F showFragment(FragmentActivity host, int containerId, F fragment) {
        // commitNow means the fragment's view exists on return; settle then lets its first
        // requests be answered.
        host.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        settle();
        return fragment;
    }
}
