/*
 * Robolectric tests of the app's account flows: splash routing, e-mail sign-in, registration,
 * mobile-number entry, OTP verification, password reset, logout, and the checks that refuse bad
 * input. Each test drives real activities by typing into views and clicking. It passes one screen
 * to the next by launching the started activity with the same Intent, so extras travel as they do
 * in the app; signIn, mobileToOtp, launchOtp and enterCode chain in that order. Outcomes are read
 * from started Intents, from toasts, from the user SessionManager stores, and from rows of the
 * server's users table read under a lock on the server.
 */
package com.zalririx.khaturepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.zalririx.khaturepair.activity.ForgotPasswordActivity;
import com.zalririx.khaturepair.activity.HomeActivity;
import com.zalririx.khaturepair.activity.MobileActivity;
import com.zalririx.khaturepair.activity.OTPActivity;
import com.zalririx.khaturepair.activity.SignInActivity;
import com.zalririx.khaturepair.activity.SignUpActivity;
import com.zalririx.khaturepair.activity.SplashActivity;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.SessionUserModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SignInTest extends AppTestBase {

    private static final String KNOWN_MOBILE = "9876543210";

    /**
     * Runs before each test. A fixed ANDROID_ID lets tests expect "device-42" in the DeviceId
     * extra and in the deviceid column. The granted permissions keep the sign-in press from
     * stopping at the permission check, which signInFormRefusals reaches by denying
     * READ_PHONE_STATE.
     */
    @Before
    public void device() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void assertNoScreenOpened() {
        // Settles first so that a screen started by a late reply is seen. getNextStartedActivity
        // also removes the Intent it returns, so a test must take any Intent it still wants before
        // calling this.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void assertNoDialogShowing() {
        // Passes only if every dialog shown during the test has closed again, for example a
        // progress dialog after a refusal.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    private String userValue(String mobile, String key) {
        // Locks the server object so the row is not read while a request on another thread is
        // changing it.
        synchronized (server) {
            // Throws NullPointerException rather than returning null when no row has this mobile
            // or the row lacks the key, so call it only for a user known to exist.
            return server.find("users", "mobile", mobile).get(key).getAsString();
        }
    }

    private int userCount() {
        synchronized (server) {
            return server.users().size();
        }
    }

    /**
     * Signs in through the form and returns the Intent that started MobileActivity. Its userId and
     * DeviceId extras are what mobileToOtp hands on.
     */
    private Intent signIn(String email, String password) {
        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, R.id.edtEmail, email);
        type(signIn, R.id.edtPsw, password);
        click(signIn, R.id.btnSignIn);
        return waitForStarted(MobileActivity.class);
    }

    private Intent mobileToOtp(Intent start, String mobile) {
        // Launched with the caller's Intent so the screen gets the extras the previous screen set.
        MobileActivity mobileActivity = launch(MobileActivity.class, start);
        type(mobileActivity, R.id.edtMobile, mobile);
        click(mobileActivity, R.id.btnNumberNext);
        return waitForStarted(OTPActivity.class);
    }

    private String sentCode(String number) {
        // Takes the newest message under this tag, checks that it is addressed to number, and
        // returns the text after its last space as the code. For example, "SMS to +919876543210: "
        // followed by six digits gives those six digits.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("SMS to " + number + ": "));
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    private OTPActivity launchOtp(Intent otpIntent) {
        OTPActivity otp = launch(OTPActivity.class, otpIntent);
        // Returns only after the toast "Wait for the code" has shown, so callers act on a screen
        // that has got that far.
        waitForToast("Wait for the code");
        return otp;
    }

    private void enterCode(OTPActivity otp, String code) {
        // Nothing waits after the press; callers wait for the toast or screen the code leads to.
        type(otp, R.id.otp_view, code);
        click(otp, R.id.btnOTPNext);
    }

    // Launch
    @Test
    public void launchOpensSignInWithoutSessionAndHomeWithSession() {
        // Without a stored session the splash leads to SignInActivity; after signInKnownUser it
        // leads to HomeActivity.
        launch(SplashActivity.class);
        waitForStarted(SignInActivity.class);
        signInKnownUser();
        launch(SplashActivity.class);
        waitForStarted(HomeActivity.class);
    }

    // Sign in by e-mail
    @Test
    public void signInByEmailOpensMobileScreen() {
        Intent next = signIn("known@khatu.example", "secret123");
        // Id "1" is the known account's id. The referral code saved in the session must equal the
        // refferer_code in the same account's row.
        assertEquals("1", next.getStringExtra("userId"));
        assertEquals("device-42", next.getStringExtra("DeviceId"));
        SessionManager session = new SessionManager(app);
        assertEquals("1", session.getUserId());
        assertEquals(userValue(KNOWN_MOBILE, "refferer_code"), session.getUserRefferalCode());
    }

    // Register
    @Test
    public void registerStoresUserAndOpensHome() {
        SignUpActivity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.edtUserName, "New Rider");
        type(signUp, R.id.edtUserEmail, "rider@khatu.example");
        type(signUp, R.id.edtPsw, "ride123");
        type(signUp, R.id.edtMobileSGUP, "9555512345");
        click(signUp, R.id.btnSignIn);
        Intent home = waitForStarted(HomeActivity.class);
        assertEquals(100.0, home.getDoubleExtra("Walletprice", 0), 0.001);
        assertEquals("rider@khatu.example", userValue("9555512345", "email"));
        assertEquals("New Rider", userValue("9555512345", "fullname"));
        // The server assigns the id, so it is read from the new row. It is then compared with the
        // session and with a fresh sign-in that uses the new e-mail and password, which shows the
        // stored row accepts them.
        String id = userValue("9555512345", "id");
        SessionUserModel user = new SessionManager(app).getUserDetails();
        assertEquals(id, user.getUserId());
        assertEquals("New Rider", user.getUsername());
        assertEquals("9555512345", user.getMobileNumber());
        assertEquals(id, signIn("rider@khatu.example", "ride123").getStringExtra("userId"));
    }

    // Mobile number
    @Test
    public void mobileNumberRegistersAndOpensOtp() {
        Intent otp = mobileToOtp(signIn("known@khatu.example", "secret123"), KNOWN_MOBILE);
        assertEquals(KNOWN_MOBILE, otp.getStringExtra("mobileNumber"));
        // The default of -1 makes a missing Walletprice extra fail instead of passing as 0.
        assertEquals(0.0, otp.getDoubleExtra("Walletprice", -1), 0.001);
        SessionUserModel user = (SessionUserModel) otp.getSerializableExtra("UserModelClass");
        assertEquals("1", user.getUserId());
        assertEquals("known@khatu.example", user.getEmail());
        assertEquals(KNOWN_MOBILE, user.getMobileNumber());
        // The mobile step writes the device id into the account's row.
        assertEquals("device-42", userValue(KNOWN_MOBILE, "deviceid"));
    }

    // OTP
    @Test
    public void otpVerifiedStoresSessionAndOpensHome() {
        OTPActivity otp = launchOtp(mobileToOtp(signIn("known@khatu.example", "secret123"), KNOWN_MOBILE));
        // The code is sent to the number with "+91" in front, so sentCode is given the prefixed
        // number.
        enterCode(otp, sentCode("+91" + KNOWN_MOBILE));
        waitForStarted(HomeActivity.class);
        SessionUserModel user = new SessionManager(app).getUserDetails();
        assertEquals("1", user.getUserId());
        assertEquals("known@khatu.example", user.getEmail());
    }

    // Forgot password through mobile and OTP, then reset
    @Test
    public void forgotPasswordResetsThroughOtp() {
        SignInActivity signIn = launch(SignInActivity.class);
        // The forgot link opens MobileActivity without sign-in extras. After the OTP the flow goes
        // to ForgotPasswordActivity instead of Home and stores no session user, but the device id
        // is still written to the row.
        click(signIn, R.id.txtForgot);
        Intent toMobile = waitForStarted(MobileActivity.class);
        OTPActivity otp = launchOtp(mobileToOtp(toMobile, KNOWN_MOBILE));
        enterCode(otp, sentCode("+91" + KNOWN_MOBILE));
        Intent reset = waitForStarted(ForgotPasswordActivity.class);
        assertEquals(KNOWN_MOBILE, reset.getStringExtra("mobile"));
        assertNull(new SessionManager(app).getUserDetails());
        assertEquals("device-42", userValue(KNOWN_MOBILE, "deviceid"));
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, reset);
        type(forgot, R.id.edtPSw, "fresh456");
        type(forgot, R.id.edtCnfPsw, "fresh456");
        click(forgot, R.id.btnPsw);
        waitForStarted(SignInActivity.class);
        // The row's pwd becomes the new password; resetRefusesPasswordMismatch checks the opposite
        // case.
        assertEquals("fresh456", userValue(KNOWN_MOBILE, "pwd"));
    }

    // Log out
    @Test
    public void logoutClearsSessionAndOpensSignIn() {
        signInKnownUser();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.txtTabAccount);
        click(home, R.id.txtLogout);
        waitForStarted(SignInActivity.class);
        SessionManager session = new SessionManager(app);
        assertNull(session.getUserDetails());
        assertNull(session.getUserId());
        // Logout must also finish HomeActivity, not only open SignInActivity.
        assertTrue(home.isFinishing());
    }

    // Permission, empty e-mail, bad e-mail, empty password, wrong password
    @Test
    public void signInFormRefusals() {
        // With READ_PHONE_STATE denied, the press shows a toast and asks for the permission
        // instead of signing in.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, R.id.edtEmail, "known@khatu.example");
        type(signIn, R.id.edtPsw, "secret123");
        click(signIn, R.id.btnSignIn);
        assertEquals("Permission not Granted.", ShadowToast.getTextOfLatestToast());
        // Robolectric records the permission request as a started activity with this action.
        // Taking it off the queue here lets assertNoScreenOpened check that nothing else started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNoScreenOpened();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each row holds an e-mail, a password and the expected toast. The rows run in order on
        // one screen, and each must leave no screen started.
        String[][] cases = {
                {"", "secret123", app.getString(R.string.userEmailvalidation)},
                {"known.khatu.example", "secret123", app.getString(R.string.userValidEmail)},
                {"known@khatu.example", "", app.getString(R.string.userPswValidation)}};
        for (String[] c : cases) {
            type(signIn, R.id.edtEmail, c[0]);
            type(signIn, R.id.edtPsw, c[1]);
            click(signIn, R.id.btnSignIn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNoScreenOpened();
        }
        assertNull(new SessionManager(app).getUserId());
        // Clears the toasts so the wait below ends on a toast from the wrong-password reply, not
        // on the last refusal; that toast's text is not checked.
        ShadowToast.reset();
        type(signIn, R.id.edtPsw, "wrong");
        click(signIn, R.id.btnSignIn);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNoScreenOpened();
        assertNull(new SessionManager(app).getUserId());
    }

    // Empty name
    @Test
    public void signUpRefusesEmptyName() {
        SignUpActivity signUp = launch(SignUpActivity.class);
        // Counted before the press so that an added row would show up as a changed count.
        int before = userCount();
        type(signUp, R.id.edtUserEmail, "nameless@khatu.example");
        type(signUp, R.id.edtPsw, "pass123");
        type(signUp, R.id.edtMobileSGUP, "9000000001");
        click(signUp, R.id.btnSignIn);
        assertEquals(app.getString(R.string.usernameValidation), ShadowToast.getTextOfLatestToast());
        assertNoScreenOpened();
        assertEquals(before, userCount());
        assertNull(new SessionManager(app).getUserDetails());
    }

    // Empty and short number
    @Test
    public void mobileNumberRefusals() {
        MobileActivity mobile = launch(MobileActivity.class);
        int before = userCount();
        // "987654321" has nine digits, one short of a ten-digit number.
        String[][] cases = {{"", "Please enter your mobile number."}, {"987654321", "Please enter valid mobile number."}};
        for (String[] c : cases) {
            type(mobile, R.id.edtMobile, c[0]);
            click(mobile, R.id.btnNumberNext);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNoScreenOpened();
        }
        assertEquals(before, userCount());
    }

    // Short code and wrong code
    @Test
    public void otpRefusesShortAndWrongCode() {
        OTPActivity otp = launchOtp(mobileToOtp(signIn("known@khatu.example", "secret123"), KNOWN_MOBILE));
        String code = sentCode("+91" + KNOWN_MOBILE);
        // Five of the six digits are refused on the screen itself: an error on the field, no
        // dialog and no new screen.
        enterCode(otp, code.substring(0, 5));
        assertEquals("Enter valid code", String.valueOf(((EditText) otp.findViewById(R.id.otp_view)).getError()));
        assertEquals("Wait for the code", ShadowToast.getTextOfLatestToast());
        assertNoDialogShowing();
        assertNoScreenOpened();
        // Keeps the first five digits and raises the last by one modulo 10, giving a wrong code of
        // the right length: a last digit of 4 becomes 5, and 9 becomes 0.
        enterCode(otp, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        waitForToast("Invalid code entered...");
        assertNoDialogShowing();
        assertNoScreenOpened();
        assertNull(new SessionManager(app).getUserDetails());
    }

    // A code typed before any code was sent waits for it; the sent code then signs in
    @Test
    public void otpCodeBeforeSendingWaitsThenSentCodeSignsIn() {
        Intent otpIntent = mobileToOtp(signIn("known@khatu.example", "secret123"), KNOWN_MOBILE);
        // Built and resumed directly instead of through launchOtp, so nothing has waited for the
        // "Wait for the code" toast; the next line checks that no toast has shown yet.
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).create().start().resume().get();
        assertNull(ShadowToast.getTextOfLatestToast());
        type(otp, R.id.otp_view, "123456");
        // A code pressed before any code arrived only shows the wait toast and opens nothing. The
        // code sent afterwards still signs in.
        otp.findViewById(R.id.btnOTPNext).performClick();
        assertEquals("Wait for the code", ShadowToast.getTextOfLatestToast());
        assertNoDialogShowing();
        assertNoScreenOpened();
        enterCode(otp, sentCode("+91" + KNOWN_MOBILE));
        waitForStarted(HomeActivity.class);
        assertEquals("1", new SessionManager(app).getUserDetails().getUserId());
    }

    // Passwords that differ
    @Test
    public void resetRefusesPasswordMismatch() {
        // Opened directly with only the mobile extra, skipping the OTP steps.
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class,
                new Intent(app, ForgotPasswordActivity.class).putExtra("mobile", KNOWN_MOBILE));
        type(forgot, R.id.edtPSw, "fresh456");
        type(forgot, R.id.edtCnfPsw, "fresh457");
        click(forgot, R.id.btnPsw);
        assertEquals("No Password match.", ShadowToast.getTextOfLatestToast());
        assertNoScreenOpened();
        // The row keeps its earlier password after the refused reset.
        assertEquals("secret123", userValue(KNOWN_MOBILE, "pwd"));
    }
}
