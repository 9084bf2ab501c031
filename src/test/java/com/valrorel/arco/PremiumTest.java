/*
 * Drives PremiumSubScriptActivity for a chosen user id against StandInServer, then reads back its
 * invoice and subscription records and the premium flag in SharedPrefs. Billing.instance is
 * static; the paid test replaces it with a purchase that succeeds, and unpaid() restores the
 * shipped one after every test so that the replacement cannot leak. Rows are tapped with real
 * touch events through tapRow, and results are read from the latest dialog shown.
 */
package com.valrorel.arco;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrorel.arco.activity.LoginActivity;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.fragment.MyMusicFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import store.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium screen: coins, items, invoices and subscriptions against the stand-in server and store. */
public class PremiumTest extends ScreenTest {
    /**
     * Captured when the test object is built, before any test replaces it; JUnit builds a new
     * object for each test.
     */
    private final Billing shipped = Billing.instance;
    private PremiumSubScriptActivity premium;

    @After
    public void unpaid() {
        Billing.instance = shipped;
    }

    /** The screen for ann (user 1, not premium), or for a guest with user 0. */
    private void open(int userId) {
        // The user id must be stored before the activity starts, since the screen reads it while
        // opening; 0 makes the user a guest.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).setUserId(userId);
        premium = Robolectric.setupActivity(PremiumSubScriptActivity.class);
        settle();
    }

    private void tap(int list, int position) {
        RecyclerView rv = premium.findViewById(list);
        // findViewByPosition returns null for a row that is not laid out, so only positions
        // visible after setup can be tapped.
        tapRow(rv, rv.getLayoutManager().findViewByPosition(position));
    }

    private static SweetAlertDialog alert() {
        // Assumes the newest dialog is a SweetAlertDialog; any other kind fails the cast.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static JsonArray records(String key) {
        return StandInServer.store().getAsJsonArray(key);
    }

    private static boolean isPrimium() {
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getIsPrimium();
    }

    @Test
    public void listsCoinsItemsAndPackages() {
        open(1);
        // User 1 starts with 0 coins, and both lists are expected to hold two entries from the
        // server's data.
        assertEquals("0", ((TextView) premium.findViewById(R.id.txtCoin)).getText().toString());
        assertEquals("Subscribe to download any song and use My Music",
                ((TextView) premium.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(2, ((RecyclerView) premium.findViewById(R.id.lvPremium)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) premium.findViewById(R.id.lvSubScript)).getAdapter().getItemCount());
    }

    @Test
    public void itemTapCreatesInvoice() {
        open(1);
        // Position 1 is expected to be the item with PremiumId 2, priced 99, named "300 Coins";
        // the record's four fields are joined with spaces so that one check covers them all.
        tap(R.id.lvPremium, 1);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, alert().getAlerType());
        assertEquals("Invoice 1 is recorded for 300 Coins.", alert().getContentText());
        JsonObject invoice = records("invoices").get(0).getAsJsonObject();
        assertEquals("1 2 99 300 Coins", invoice.get("UserId").getAsString() + " " + invoice.get("PremiumId").getAsString()
                + " " + invoice.get("Amount").getAsString() + " " + invoice.get("InvoiceName").getAsString());
    }

    @Test
    public void unpaidPurchaseLeavesUserNonPremium() {
        open(1);
        // The shipped Billing stays in place here, and the expected result is an error alert, no
        // subscription record and no premium flag.
        tap(R.id.lvSubScript, 0);
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert().getAlerType());
        assertEquals(0, records("subscriptions").size());
        assertFalse(isPrimium());
    }

    @Test
    public void paidPurchaseIsRecordedAndOpensMyMusic() {
        // The override returns a purchase for the tapped package with fixed start and end times
        // and a true flag, so the paid path runs without a store.
        Billing.instance = new Billing() {
            @Override
            public Purchase subscribe(Activity activity, String packageName) {
                return new Purchase(packageName, 1700000000000L, 1702592000000L, true);
            }
        };
        open(1);
        tap(R.id.lvSubScript, 1);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, alert().getAlerType());
        assertEquals("You have subscribed to Premium, 1 year.", alert().getContentText());
        JsonObject s = records("subscriptions").get(0).getAsJsonObject();
        assertEquals("1 premium.year 1700000000000 true true", s.get("UserId").getAsString() + " "
                + s.get("PackageName").getAsString() + " " + s.get("DateSubScript").getAsString() + " "
                + s.get("IsOpen").getAsString() + " " + s.get("IsAndroid").getAsString());
        // Premium must be set both on user 1's server account and in SharedPrefs, which the
        // MainActivity built below reads.
        assertTrue(StandInServer.account("ann").get("IsPrimium").getAsBoolean());
        assertTrue(isPrimium());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        ListView menu = main.findViewById(R.id.lvMenu);
        // Drawer position 10 is expected to open My Music, which the premium user can now reach.
        menu.performItemClick(null, 10, 10);
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_content_main) instanceof MyMusicFragment);
    }

    @Test
    public void guestIsSentToLogIn() {
        open(0);
        assertEquals(premium.getString(R.string.title_alertLoginPremium), alert().getContentText());
        // The confirm button's id comes from the SweetAlert library's R class; confirming starts
        // LoginActivity and finishes the premium screen.
        alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertTrue(premium.isFinishing());
    }
}
