/*
 * End-to-end Robolectric tests of the signed-in account features: notifications, the Account and
 * Help tabs, profile, referral, rewards, resale, the list widget and direct API calls. Each test
 * starts from a known signed-in user with a fixed referral code. It drives screens with clicks and
 * waitUntil polls, then checks what the screens show and the rows the backend kept, read through
 * rows() under the server's lock. tap() ties a click to the screen it starts, so flows between
 * screens are checked by their intents and then launched from those same intents.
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
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalririx.khaturepair.activity.AllCustomerReviewListActivity;
import com.zalririx.khaturepair.activity.EarnRewardActivity;
import com.zalririx.khaturepair.activity.FuleActivity;
import com.zalririx.khaturepair.activity.HelpActivity;
import com.zalririx.khaturepair.activity.HomeActivity;
import com.zalririx.khaturepair.activity.NotificationListActivity;
import com.zalririx.khaturepair.activity.PaymentActivity;
import com.zalririx.khaturepair.activity.PetrolPumpMapActivity;
import com.zalririx.khaturepair.activity.PrivacyPolicyActivity;
import com.zalririx.khaturepair.activity.ProfileActivity;
import com.zalririx.khaturepair.activity.RefereActivity;
import com.zalririx.khaturepair.activity.RefurnishActivity;
import com.zalririx.khaturepair.activity.TermsConditionActivity;
import com.zalririx.khaturepair.activity.TrafficruleActivity;
import com.zalririx.khaturepair.activity.VehilceDetailsActivity;
import com.zalririx.khaturepair.activity.WinDetail_Activity;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.CartDataModel;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;
import com.zalririx.khaturepair.model.JoinAsPartner;
import com.zalririx.khaturepair.model.NewOfferModel;
import com.zalririx.khaturepair.model.Reward_Detail_Model;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.petrolpump.widget.PlaceDetailWidgetProvider;
import com.zalririx.khaturepair.petrolpump.widget.PlaceDetailWidgetService;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AccountTest extends AppTestBase {

    /**
     * Runs before every test. The referral code set here is the one the share text and the refer
     * screen must show.
     */
    @Before
    public void signedIn() {
        signInKnownUser();
        SessionManager.setUserRefferalCode("KHATU1001");
    }

    /**
     * A wrong id or a view that is not a TextView fails the test by exception.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 px so RecyclerView binds its holders.
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so only
     * rows that fit in that height can be fetched, and a null throws here.
     */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns -1 while no adapter is set, so polls such as count(list) == 4 keep waiting instead
     * of throwing.
     */
    private int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the view and returns the next screen the app starts. */
    private Intent tap(View view) {
        // Pops and drops activity starts left from earlier steps, idling the main looper between
        // pops, so the intent returned below comes from this click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.performClick();
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        final Intent[] found = new Intent[1];
        // Polls until a start is recorded, because the click may start its screen only after a
        // reply arrives.
        waitUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    private void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private List<JsonObject> rows(String table, String key, Object value) {
        // Holds the same lock the tests take when they edit server tables. Each match is
        // deep-copied so later server changes cannot alter rows already returned.
        synchronized (server) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : server.table(table)) {
                // Values are compared as strings, so passing 4 matches a stored number 4 or the
                // string "4".
                if (row.get(key).getAsString().equals(String.valueOf(value))) {
                    out.add(row.deepCopy());
                }
            }
            return out;
        }
    }

    private String sharedText(Intent chooser) {
        // A share must be a chooser wrapping an ACTION_SEND intent; the text returned is the inner
        // intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private HomeActivity homeTab(int tab) {
        // Opens Home and switches to the tab whose view id is given.
        HomeActivity home = launch(HomeActivity.class);
        click(home, tab);
        return home;
    }

    // Notifications: list, select/unselect, delete selected, delete one, select all and delete
    @Test
    public void notificationsSelectAndDelete() {
        NotificationListActivity screen = launch(NotificationListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        // The signed-in user starts with four notifications; rows 0 and 1 are checked by title and
        // content before any change.
        waitUntil(() -> count(list) == 4);
        assertEquals("Order Status:Completed", text(row(list, 0), R.id.notification_title));
        assertEquals("Your service #104 is completed. Please pay the bill.", text(row(list, 0), R.id.notification_content));
        assertEquals("Delivery Code:5542", text(row(list, 1), R.id.notification_title));
        assertEquals("Your Delivery code is 5542", text(row(list, 1), R.id.notification_content));

        // A long click enters selection mode, which shows the delete button and the select-all
        // box.
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.check_select_all).getVisibility());
        // Row 0 is ticked, and row 1 is ticked then unticked, so only row 0 is selected when
        // delete runs. The server then lacks nid 4 but still has nid 3, so row 0 was nid 4.
        row(list, 0).findViewById(R.id.rl_item).performClick();
        row(list, 1).findViewById(R.id.rl_item).performClick();
        row(list, 1).findViewById(R.id.rl_item).performClick();
        click(screen, R.id.delete_btn);
        waitForToast("1 notifications deleted.");
        waitUntil(() -> count(list) == 3);
        assertTrue(rows("notifications", "nid", 4).isEmpty());
        assertEquals(1, rows("notifications", "nid", 3).size());

        // Deletes nid 1 by id without using selection, leaving two rows.
        screen.deleteNotificationID(1);
        waitUntil(() -> count(list) == 2);
        assertTrue(rows("notifications", "nid", 1).isEmpty());

        // Ticking and then unticking select-all leaves selection mode and deletes nothing: both
        // controls are gone and the user's two rows remain.
        click(screen, R.id.check_select_all);
        click(screen, R.id.check_select_all);
        assertEquals(View.GONE, screen.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.check_select_all).getVisibility());
        assertEquals(2, rows("notifications", "userid", 1).size());

        // After two long clicks the select-all box is visible, so selection mode is on when
        // select-all and delete run.
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.check_select_all).getVisibility());
        click(screen, R.id.check_select_all);
        click(screen, R.id.delete_btn);
        // Deleting the last two rows shows the empty view, and the other user's single
        // notification stays on the server.
        waitUntil(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("2 notifications deleted."));
        assertTrue(rows("notifications", "userid", 1).isEmpty());
        assertEquals(1, rows("notifications", "userid", 2).size());
    }

    // Select all, leave checkbox mode, enter it again and pick one: only that one is deleted
    @Test
    public void notificationsSelectAllLeftThenOnePickedDeletesOnlyIt() {
        NotificationListActivity screen = launch(NotificationListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        waitUntil(() -> count(list) == 4);
        // Select-all is ticked, then two long clicks leave selection mode and enter it again. The
        // earlier select-all must not carry over.
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        click(screen, R.id.check_select_all);
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        // Only row 1, which is nid 3, is picked, so one notification goes and the user keeps
        // three.
        row(list, 1).findViewById(R.id.rl_item).performClick();
        click(screen, R.id.delete_btn);
        waitForToast("1 notifications deleted.");
        waitUntil(() -> count(list) == 3);
        assertTrue(rows("notifications", "nid", 3).isEmpty());
        assertEquals(3, rows("notifications", "userid", 1).size());
    }

    // Rows ticked in selection mode stay ticked, and only they, when the list binds its rows again.
    @Test
    public void notificationTicksKeptWhenListRebinds() {
        // Three more notifications for user 1 are added under the server lock, making seven rows
        // with the four already there.
        synchronized (server) {
            for (int nid = 6; nid <= 8; nid++) {
                JsonObject notification = new JsonObject();
                notification.addProperty("nid", nid);
                notification.addProperty("userid", 1);
                notification.addProperty("order_id", 105);
                notification.addProperty("notification_message", "Your service #105 is completed.");
                notification.addProperty("created_at", "2024-05-0" + nid + " 10:00:00");
                notification.addProperty("deliverycode", "");
                notification.addProperty("notification_flag", "Completed");
                server.notifications().add(notification);
            }
        }
        NotificationListActivity screen = launch(NotificationListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        waitUntil(() -> count(list) == 7);
        // The long click enters selection mode without ticking row 0; rows 1 and 2 are then
        // ticked.
        row(list, 0).findViewById(R.id.rl_item).performLongClick();
        row(list, 1).findViewById(R.id.rl_item).performClick();
        row(list, 2).findViewById(R.id.rl_item).performClick();

        // Forces every row to bind again. Each of the seven positions must show its box ticked
        // exactly when the position is 1 or 2.
        list.getAdapter().notifyDataSetChanged();
        for (int position = 0; position < 7; position++) {
            assertEquals(position == 1 || position == 2, ((Checkable) row(list, position).findViewById(R.id.cb_item)).isChecked());
        }
    }

    // Account tab: wallet dialog, referral share and the rows' screens
    @Test
    public void accountTabShowsWalletSharesCodeAndOpensRows() {
        HomeActivity home = homeTab(R.id.txtTabAccount);
        final Dialog[] dialog = new Dialog[1];
        // The wallet amount comes from a reply. Each poll taps Wallet, takes the latest dialog,
        // dismisses it so dialogs do not pile up, and checks its message until it reads "150.0
        // RS.".
        waitUntil(() -> {
            home.findViewById(R.id.txtWallet).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            dialog[0].dismiss();
            return "150.0 RS.".equals(text(dialog[0].getWindow().getDecorView(), R.id.txtDialogMessage));
        });
        assertEquals("Wallet Amount", text(dialog[0].getWindow().getDecorView(), R.id.txtDialogTitle));

        // Share must open a chooser whose text holds the referral code; each of the other rows
        // must open its own screen.
        assertTrue(sharedText(tap(home.findViewById(R.id.txtShare))).contains("referral code 'KHATU1001'"));
        assertOpens(ProfileActivity.class, tap(home.findViewById(R.id.txtProfile)));
        assertOpens(AllCustomerReviewListActivity.class, tap(home.findViewById(R.id.txtReviewList)));
        assertOpens(HelpActivity.class, tap(home.findViewById(R.id.txtHelpApp)));
        assertOpens(PrivacyPolicyActivity.class, tap(home.findViewById(R.id.txtPrivacy)));
        assertOpens(TermsConditionActivity.class, tap(home.findViewById(R.id.txtTerms)));
        assertOpens(PaymentActivity.class, tap(home.findViewById(R.id.txtAddToCart)));
    }

    // Profile update reaches the server and the session; a refused update leaves the session
    @Test
    public void profileUpdateSavesNameOnServerAndSession() {
        // The name and mobile fields are filled from the signed-in session before any edit.
        ProfileActivity profile = launch(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.edtProfileName);
        assertEquals("Known User", name.getText().toString());
        assertEquals("9876543210", text(profile.getWindow().getDecorView(), R.id.edtProfileMobile));
        name.setText("Amit Kumar Patel");
        click(profile, R.id.btnProfileSave);
        waitForToast("Profile updated.");
        // A successful save changes both the server's users row for id 1 and the name kept in the
        // session.
        assertEquals("Amit Kumar Patel", rows("users", "id", 1).get(0).get("fullname").getAsString());
        assertEquals("Amit Kumar Patel", new SessionManager(app).getUserDetails().getUsername());

        // Pointing the session at user id 99, which the server does not have, makes the save fail
        // with "User not found." and leaves the session name as it was.
        SessionUserModel stranger = new SessionManager(app).getUserDetails();
        stranger.setUserId("99");
        SessionManager.setUserDetails(stranger);
        profile = launch(ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.edtProfileName)).setText("Nobody");
        click(profile, R.id.btnProfileSave);
        waitForToast("User not found.");
        assertEquals("Amit Kumar Patel", new SessionManager(app).getUserDetails().getUsername());
    }

    // Help, Privacy and Terms show their text
    @Test
    public void helpPrivacyTermsShowTheirText() {
        // The three arrays line up by index: screen i must show titles[i] in its toolbar and
        // texts[i] in txtPageText.
        Class<?>[] screens = {HelpActivity.class, PrivacyPolicyActivity.class, TermsConditionActivity.class};
        int[] titles = {R.string.help, R.string.privacy_policy, R.string.terms_conditions};
        int[] texts = {R.string.help_page_text, R.string.privacy_page_text, R.string.terms_page_text};
        for (int i = 0; i < screens.length; i++) {
            // screens holds Class<?>, so the cast to Class<Activity> is unchecked; the warning is
            // suppressed on this one local.
            @SuppressWarnings("unchecked")
            Activity page = launch((Class<Activity>) screens[i]);
            assertEquals(app.getString(titles[i]), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(app.getString(texts[i]), text(page.getWindow().getDecorView(), R.id.txtPageText));
        }
    }

    // Refer: the server records the referral amount, then the share chooser opens with the code
    @Test
    public void referSavesAmountAndSharesCode() {
        // DiscountPrice "50" is the amount the screen sends; the code shown must be the one set in
        // signedIn.
        RefereActivity refer = launch(RefereActivity.class, new Intent(app, RefereActivity.class).putExtra("DiscountPrice", "50"));
        assertEquals("KHATU1001", text(refer.getWindow().getDecorView(), R.id.txtReferCode));
        String shared = sharedText(tap(refer.findViewById(R.id.btnShareDiscountCode)));
        assertTrue(shared.contains("referral code 'KHATU1001'"));
        // The users row is read after the chooser appears, so by then it must already hold amount
        // 50 and the referral code.
        JsonObject user = rows("users", "id", 1).get(0);
        assertEquals("50", user.get("refferer_amount").getAsString());
        assertEquals("KHATU1001", user.get("refferer_code").getAsString());
    }

    // Reward: none won -> spin, win, dialog -> detail; then the row goes straight to the detail; copy code
    @Test
    public void rewardSpinWinThenDetailAndCopyCode() {
        // With no reward won yet, Achieve Reward opens the wheel screen, which is then launched
        // from that intent.
        HomeActivity home = homeTab(R.id.txtTabAccount);
        Intent earn = tap(home.findViewById(R.id.txtAchiveReward));
        assertOpens(EarnRewardActivity.class, earn);

        EarnRewardActivity wheel = launch(EarnRewardActivity.class, earn);
        // Play gets its listener only once the wheel is ready, so the test waits for it before
        // clicking.
        waitUntil(() -> wheel.findViewById(R.id.play).hasOnClickListeners());
        click(wheel, R.id.play);
        // Moves the main looper's clock on by two seconds so the spin's delayed work runs. The
        // poll then waits for a showing dialog that has its message view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_body_message) != null);
        // Exactly one win is stored for the user. Price and code are read from it rather than
        // fixed, and the dialog must read the price followed by " ₹ is Won", so a price of 10
        // gives "10 ₹ is Won".
        List<JsonObject> won = rows("won_rewards", "user_id", 1);
        assertEquals(1, won.size());
        String price = won.get(0).get("price").getAsString();
        String code = won.get(0).get("code").getAsString();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(price + " ₹ is Won", text(dialog.getWindow().getDecorView(), R.id.txt_body_message));
        // After a win the play button is hidden, so the wheel cannot be spun again.
        assertEquals(View.GONE, wheel.findViewById(R.id.play).getVisibility());

        // Yes in the win dialog opens the detail screen, with the won entry as the Serializable
        // extra "data".
        Intent detail = tap(dialog.findViewById(R.id.btn_yes));
        assertOpens(WinDetail_Activity.class, detail);
        assertEquals(code, ((Reward_Detail_Model.Data) detail.getSerializableExtra("data")).getCode());

        // Once a win exists, the same Account row goes straight to the detail screen instead of
        // the wheel.
        Intent again = tap(home.findViewById(R.id.txtAchiveReward));
        assertOpens(WinDetail_Activity.class, again);
        WinDetail_Activity win = launch(WinDetail_Activity.class, again);
        assertEquals(code, text(win.getWindow().getDecorView(), R.id.tv_promo_value));
        assertEquals("₹ " + price, text(win.getWindow().getDecorView(), R.id.tv_reward_value));
        // Copy puts the promo code on the clipboard. The final count shows that reopening did not
        // store a second win.
        click(win, R.id.copy_promo_btn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, rows("won_rewards", "user_id", 1).size());
    }

    // A reward reply that comes after the user left the Account tab opens nothing and keeps Home up
    @Test
    public void rewardReplyAfterLeavingAccountTabOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = homeTab(R.id.txtTabAccount);
        // performClick is used instead of tap because no screen may start. The latest dialog right
        // after the click is taken as the progress dialog.
        home.findViewById(R.id.txtAchiveReward).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The tab switches to Help before the reply is handled. Once the progress dialog is gone
        // and work has settled, no screen may have started and Home must still be open.
        click(home, R.id.txtTabHelp);
        waitUntil(() -> !progress.isShowing());
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    // With only one reward on the server the wheel spins and wins it
    @Test
    public void rewardWheelWithOneRewardWinsIt() {
        // subList(1, size).clear() drops every reward but the first, under the lock used for table
        // edits. With one reward the stored win must be that reward, priced 10.
        synchronized (server) {
            List<JsonObject> rewards = server.table("rewards");
            rewards.subList(1, rewards.size()).clear();
        }
        EarnRewardActivity wheel = launch(EarnRewardActivity.class);
        waitUntil(() -> wheel.findViewById(R.id.play).hasOnClickListeners());
        click(wheel, R.id.play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> rows("won_rewards", "user_id", 1).size() == 1);
        assertEquals("10", rows("won_rewards", "user_id", 1).get(0).get("price").getAsString());
    }

    // A valid date in another form than the timestamp is shown as it came
    @Test
    public void rewardDetailShowsValidDateOfAnotherForm() {
        // Builds the detail data directly with a date-only valid_date; the screen must show that
        // string unchanged.
        Reward_Detail_Model.Data data = new Gson().fromJson("{\"price\":\"50\",\"code\":\"WIN50K101\",\"valid_date\":\"2027-01-15\"}",
                Reward_Detail_Model.Data.class);
        WinDetail_Activity win = launch(WinDetail_Activity.class, new Intent(app, WinDetail_Activity.class).putExtra("data", data));
        assertEquals("WIN50K101", text(win.getWindow().getDecorView(), R.id.tv_promo_value));
        assertEquals("2027-01-15", text(win.getWindow().getDecorView(), R.id.tv_validdate_value));
    }

    // Help tab: fuel prices, nearby petrol pumps, traffic rules, contact us
    @Test
    public void helpTabOpensFuelPumpsRulesAndDialsHelpline() {
        // deviceAt sets the device position and locality, and the fuel screen's district must
        // match that locality.
        deviceAt(23.0139, 72.5627, "Surat");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeActivity home = homeTab(R.id.txtTabHelp);

        // Fuel prices come from a reply, so the test waits for the petrol price; the price-date
        // list then has seven rows.
        FuleActivity fuel = launch(FuleActivity.class, tap(home.findViewById(R.id.txtFuel)));
        waitUntil(() -> "₹ 96.42".equals(text(fuel.getWindow().getDecorView(), R.id.txtPetrolPrice)));
        assertEquals("₹ 92.17", text(fuel.getWindow().getDecorView(), R.id.txtDiesalPrice));
        assertEquals("Surat", text(fuel.getWindow().getDecorView(), R.id.txtFuelDistrict));
        assertEquals(7, count(fuel.findViewById(R.id.rvPriceDate)));

        // The petrol pump row asks the map screen for gas_station places; its list shows four,
        // with the nearest first.
        Intent pumps = tap(home.findViewById(R.id.txtPetrolPump));
        assertOpens(PetrolPumpMapActivity.class, pumps);
        assertEquals("gas_station", pumps.getStringExtra("location_type"));
        ListView pumpList = launch(PetrolPumpMapActivity.class, pumps).findViewById(R.id.listPetrolPump);
        waitUntil(() -> pumpList.getAdapter() != null);
        assertEquals(4, pumpList.getAdapter().getCount());
        View nearest = pumpList.getAdapter().getView(0, null, pumpList);
        assertEquals("HP Petrol Pump Paldi", text(nearest, R.id.txtPlaceName));
        assertEquals("Paldi Cross Road, Paldi, Ahmedabad", text(nearest, R.id.txtPlaceVicinity));

        // Traffic rules come from a reply; the first rule's title and fine are checked once five
        // rows are there.
        TrafficruleActivity rules = launch(TrafficruleActivity.class, tap(home.findViewById(R.id.txtTrafficRule)));
        RecyclerView ruleList = rules.findViewById(R.id.rvTrafficrule);
        waitUntil(() -> count(ruleList) == 5);
        assertEquals("Driving without a licence", text(row(ruleList, 0), R.id.txtTitleRules));
        assertEquals("Rs 5000", text(row(ruleList, 0), R.id.txtRulesPrice));

        // Contact us opens the dialer with the number as a tel: URI and needs no further step.
        Intent dial = tap(home.findViewById(R.id.txtcontactus));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876500001", dial.getDataString());
    }

    // Resale: list, details, inquiry call (asks for the permission first), buy request
    @Test
    public void resaleListDetailsInquiryAndBuy() {
        // Two vehicles are listed. Tapping row 1 opens the details screen with its Datum as the
        // Serializable extra "modelClass".
        RefurnishActivity resale = launch(RefurnishActivity.class);
        RecyclerView list = resale.findViewById(R.id.revVehicleList);
        waitUntil(() -> count(list) == 2);
        assertEquals("Maruti Suzuki", text(row(list, 0), R.id.txtVehicleBrand));
        assertEquals("380000", text(row(list, 0), R.id.txtVehiclePrice));
        Intent open = tap(row(list, 1));
        assertOpens(VehilceDetailsActivity.class, open);
        assertEquals("VEN002", ((GetResalesVehicleListModel.Datum) open.getSerializableExtra("modelClass")).getVendorCode());

        VehilceDetailsActivity details = launch(VehilceDetailsActivity.class, open);
        assertEquals("Honda", text(details.getWindow().getDecorView(), R.id.edtVehicleBrandNameDetails));
        assertEquals("Activa 5G", text(details.getWindow().getDecorView(), R.id.edtVehicleModelNameDetails));
        // The Checkable boxes follow the vehicle's flags: accident ticked, insurance not.
        assertTrue(((Checkable) details.findViewById(R.id.vehicleAccidentDetails)).isChecked());
        assertFalse(((Checkable) details.findViewById(R.id.vehicleInsuranceDetails)).isChecked());

        // Without CALL_PHONE, the first Inquiry tap starts only the permission request, with
        // request code 123, and no call.
        click(details, R.id.btnInquery);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(123, shadowOf(details).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, each poll taps Inquiry again and pops one started intent, until one is
        // an ACTION_CALL with the expected tel: URI.
        waitUntil(() -> {
            details.findViewById(R.id.btnInquery).performClick();
            Intent call = shadowOf(app).getNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction()) && "tel:+919876500002".equals(call.getDataString());
        });

        // Buy now must store one resale request for vehicle 2 with its vendor id and code and the
        // signed-in user's id 1.
        click(details, R.id.btnBuyNow);
        waitUntil(() -> rows("resale_requests", "refurnish_id", 2).size() == 1);
        JsonObject request = rows("resale_requests", "refurnish_id", 2).get(0);
        assertEquals("2", request.get("vendor_id").getAsString());
        assertEquals("VEN002", request.get("vendor_code").getAsString());
        assertEquals("1", request.get("userid").getAsString());
    }

    // Widget: provider builds the list view; the factory lists nearby petrol pumps (none without a location)
    @Test
    public void widgetListsNearbyPetrolPumps() throws Exception {
        // The first receiver this package registers for APPWIDGET_UPDATE must be the widget
        // provider.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        assertEquals(PlaceDetailWidgetProvider.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(update, 0).get(0).activityInfo.name);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The provider's layout must hold a ListView under list_view to carry the factory's rows.
        int id = shadowOf(widgets).createWidget(PlaceDetailWidgetProvider.class, R.layout.place_detail_widget);
        assertTrue(shadowOf(widgets).getViewFor(id).findViewById(R.id.list_view) instanceof ListView);

        PlaceDetailWidgetService service = Robolectric.setupService(PlaceDetailWidgetService.class);
        // The factory is driven directly, and with no device location onDataSetChanged leaves the
        // list empty.
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent(app, PlaceDetailWidgetService.class));
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(0, factory.getCount());

        // Once a location is set, the nearby search gives four pumps. The RemoteViews from
        // getViewAt is applied into a FrameLayout so its texts can be read.
        deviceAt(23.0365, 72.5611, "Ahmedabad");
        factory.onDataSetChanged();
        assertEquals(4, factory.getCount());
        View first = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Indian Oil Petrol Pump Navrangpura", text(first, R.id.txtWidgetPlaceName));
        assertEquals("CG Road, Navrangpura, Ahmedabad", text(first, R.id.txtWidgetPlaceVicinity));
    }

    // The API methods no screen calls reach the stand-in and parse into their models
    @Test
    public void unusedApiMethodsReachBackendAndParse() throws Exception {
        // These calls go through the backend client directly; each check reads the parsed body or
        // the stored row.
        API api = ApiClient.getClient().create(API.class);
        // The first argument decides the reply here: 1 gives success "1" and 2 gives "0".
        assertEquals("1", api.getsubcategory(1, 4).execute().body().getSuccess());
        assertEquals("0", api.getsubcategory(2, 4).execute().body().getSuccess());

        // The last argument "2" is the user id the partner row is stored under, and the address is
        // read back from that row.
        JoinAsPartner partner = api.joinUserAsVendor("Ravi Shah", "9123456780", "ravi@khatu.example", "Paldi, Ahmedabad",
                "device-7", "fcm-7", "23.0139", "72.5627", "2").execute().body();
        assertEquals("Thank you, we will contact you soon.", partner.getMessage());
        assertEquals("Paldi, Ahmedabad", rows("partners", "userid", 2).get(0).get("address").getAsString());

        NewOfferModel offers = api.newOfferInfo().execute().body();
        assertEquals(2, offers.getData().size());
        assertEquals("Flat Rs 50 off on your first car service", offers.getData().get(0).getTitle());

        // Pick-up code 4821 is accepted, and 0000 is refused with success "0".
        assertEquals("Pick-up code verified.", api.vendorPickUpCode(1, 101, 1, "4821").execute().body().getMessage());
        assertEquals("0", api.vendorPickUpCode(1, 101, 1, "0000").execute().body().getSuccess());

        // addToCart must succeed at the HTTP level. The cart then holds one item priced 1499.0,
        // compared with a 0.001 tolerance because the price is a double.
        assertTrue(api.addToCart(1, 1, 1, 11, 4).execute().isSuccessful());
        CartDataModel cart = api.getCartList(1).execute().body();
        assertEquals(1, cart.getData().size());
        assertEquals(1499.0, cart.getData().get(0).getPrice(), 0.001);
    }
}
