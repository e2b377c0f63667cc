/*
 * Runs the mobile, DTH and prepaid recharge screens end to end against the portal server. Each
 * test signs in, picks operator, circle and plan from the screens' dialogs, submits, and then
 * checks both what the screen answers and the balances and records PortalState holds. Replies
 * arrive asynchronously and show only after the main looper is idled, so the helpers find dialogs
 * by a view they contain, tap rows with touch events, and wait on progress dialogs, toasts or
 * alerts. PortalServer.failNext makes the next call to a named endpoint fail, which the tests use
 * to check the "Network error" path before retrying. The member's wallets show ₹ 1252.00 for
 * service and ₹ 1135.00 for payout at the start.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.recharge.Prepaid_Postpaid;
import com.member.e_mind.support.SavePref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import portal.PortalServer;
import portal.PortalState;

public class RechargeJobsTest extends JobTestBase {

    /** The latest shown dialog that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        // Polls inside waitUntil and scans from the newest shown dialog backwards, so when several
        // dialogs contain the id, the latest one still showing wins; dismissed dialogs are
        // skipped.
        waitUntil("a dialog with " + id, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until no "Please wait" progress dialog shows. */
    private static void waitForReply() {
        // Returns at once if no progress dialog is showing yet, so it only waits out a request
        // that has already put its dialog up.
        waitUntil("the reply", () -> !progressShowing());
    }

    /** Taps the row of a list whose text contains label, as a finger does (down, then up). */
    private static void tapRow(RecyclerView list, String label) {
        View[] row = new View[1];
        waitUntil("a row " + label, () -> {
            // Advances the looper clock 20 ms on each poll, so delayed posts run as well as due
            // ones before the rows are searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matches by substring over all texts in the row and takes the first match in
                // child order. A label such as "₹ 199" would also match a longer amount that
                // begins with it.
                if (texts(list.getChildAt(i)).contains(label)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Row bounds are relative to the list, which is the row's parent, so this centre point is
        // in the coordinates the list's dispatchTouchEvent takes.
        float x = row[0].getLeft() + row[0].getWidth() / 2f;
        float y = row[0].getTop() + row[0].getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make a tap that the list's
        // own touch handling turns into a row tap, rather than calling performClick on the row
        // view.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texts(View view) {
        StringBuilder s = new StringBuilder();
        // The walk is depth-first, and each TextView's text is followed by '|', so a row holding
        // "A" then "B" yields "A|B|".
        if (view instanceof TextView) s.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> lastRecord(String table) {
        // Throws IndexOutOfBoundsException when the member has no record in the table; the prepaid
        // test therefore waits for an order before calling this.
        List<Map<String, Object>> list = PortalState.records(table, "EM100001");
        return list.get(list.size() - 1);
    }

    /** The message of the alert that answers the submit. */
    private static String answer() {
        // ProgressDialog is itself an AlertDialog, so it is excluded here, or the progress box
        // would be returned as the answer. String.valueOf turns a missing message into "null".
        waitUntil("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Picks the operator in the DTH screen's dialog and types the number and amount. */
    private static void fillDth(DTH_Recharge screen, String operator, String number, String amount) {
        click(screen, R.id.txtOperator);
        tapRow(dialogWith(R.id.rvOperatorList).findViewById(R.id.rvOperatorList), operator);
        type(screen, R.id.mobile_number_recharge, number);
        type(screen, R.id.amount_recharge, amount);
    }

    private static void enterPin(String pin) {
        // Looks the PIN dialog up again on every call, so the helper can be called repeatedly
        // while a refused PIN leaves that dialog open.
        Dialog d = dialogWith(R.id.et_otp);
        ((EditText) d.findViewById(R.id.et_otp)).setText(pin);
        d.findViewById(R.id.btn_okay).performClick();
    }

    private static void typeKeys(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            // Appends one character at a time and idles between them, so text watchers see each
            // keystroke as typing does; a single setText would fire them only once, with the whole
            // number.
            field.append(String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mobileRecharge_withAPlan_debitsTheChosenWalletAndShowsTheResult() throws Exception {
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
        click(dashboard, R.id.rl_recharge);
        HomePage_Recharge screen = follow(dashboard);
        waitForReply();
        // Balances load after the screen opens. tv_service shows the service wallet and
        // tv_wallet_amt the payout wallet, as the balances checked after submit confirm.
        waitUntil("the balances", () -> text(screen, R.id.tv_service).equals("₹ 1252.00")
                && text(screen, R.id.tv_wallet_amt).equals("₹ 1135.00"));

        click(screen, R.id.txtOperator);
        tapRow(dialogWith(R.id.rvOperatorList).findViewById(R.id.rvOperatorList), "Reliance JIO");
        // Choosing the operator opens a second dialog for the circle, and choosing the circle
        // starts the plan request, hence the wait that follows.
        tapRow(dialogWith(R.id.recycler_view_opr).findViewById(R.id.recycler_view_opr), "UP East");
        waitForReply();
        click(screen, R.id.txtPlan);
        // The plan dialog is found through its a5 tab view, while its rows sit in
        // recycler_view_opr. Tapping a plan fills both the amount and the description.
        tapRow(dialogWith(R.id.a5).findViewById(R.id.recycler_view_opr), "₹ 199");
        assertEquals("199", text(screen, R.id.amount_recharge));
        assertEquals("Unlimited calls, 1.5 GB/day, 100 SMS/day", text(screen, R.id.descriptions));

        type(screen, R.id.mobile_number_recharge, "9876500001");
        // Tapping the wallet row makes the payout wallet the one debited.
        click(screen, R.id.rel_wallet_amt);
        click(screen, R.id.btnSubmit);

        SuccessOrFailRecharge result = follow(screen);
        assertEquals("Recharge Success", text(result, R.id.txtStatus));
        assertTrue(text(result, R.id.txtMessage), text(result, R.id.txtMessage).contains("successful"));
        assertEquals("Amount ₹ 199", text(result, R.id.txtAmount));
        // 199 comes off the payout wallet alone, 1135 − 199 = 936, while the service wallet stays
        // at 1252.
        assertEquals(936.0, PortalState.balance("EM100001", PortalState.PAYOUT), 0.001);
        assertEquals(1252.0, PortalState.balance("EM100001", PortalState.SERVICE), 0.001);
        Map<String, Object> rec = lastRecord("recharges");
        assertEquals("9876500001", rec.get("number"));
        assertEquals("Reliance JIO", rec.get("operator"));
        assertEquals("SUCCESS", rec.get("status"));
    }

    @Test
    public void mobileRecharge_checksItsFieldsAndReportsAShortBalanceOrAFailedRequest() throws Exception {
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
        // This directly launched screen only serves to trigger the failed recharge-type request.
        // The screen the test goes on with is opened from the dashboard below.
        PortalServer.failNext("GetRechargeType");
        launch(HomePage_Recharge.class);
        assertEquals("Network error", waitForToast());
        click(dashboard, R.id.rl_recharge);
        HomePage_Recharge screen = follow(dashboard);
        waitForReply();
        PortalServer.failNext("GetAPIService");
        // The operator-list request fails and is answered by an alert; both the alert and the
        // operator dialog are dismissed before going on.
        click(screen, R.id.txtOperator);
        assertEquals("Network error", answer());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        dialogWith(R.id.rvOperatorList).dismiss();
        click(screen, R.id.txtPlan);
        // These checks come straight after the click, with no wait, and read the latest toast at
        // once.
        assertEquals("Please choose operator", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btnSubmit);
        assertEquals("Please select operator first", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.txtOperator);
        tapRow(dialogWith(R.id.rvOperatorList).findViewById(R.id.rvOperatorList), "Airtel");
        PortalServer.failNext("FetchRechargeSimplePlan");
        ShadowToast.reset();
        // Choosing the circle requests plans, and that request fails, so the amount is typed by
        // hand further down.
        tapRow(dialogWith(R.id.recycler_view_opr).findViewById(R.id.recycler_view_opr), "Haryana");
        waitForReply();
        assertEquals("Network error", waitForToast());
        // A five-digit number is refused before the amount is checked at all.
        type(screen, R.id.mobile_number_recharge, "98125");
        click(screen, R.id.btnSubmit);
        assertEquals("Please enter correct mobile number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mobile_number_recharge, "9812500001");
        click(screen, R.id.btnSubmit);
        assertEquals("Please enter amount first", ShadowToast.getTextOfLatestToast());

        // No wallet row is tapped, and the refusal names the service wallet: 1500 is more than its
        // 1252, and that balance is left unchanged.
        type(screen, R.id.amount_recharge, "1500");
        click(screen, R.id.btnSubmit);
        SuccessOrFailRecharge result = follow(screen);
        assertEquals("Recharge Fail", text(result, R.id.txtStatus));
        assertEquals("Insufficient balance in your service wallet", text(result, R.id.txtMessage));
        assertEquals(1252.0, PortalState.balance("EM100001", PortalState.SERVICE), 0.001);
        // The member's recharge table holds 3 records after the refused attempt, the same count
        // the DTH refusal test checks.
        assertEquals(3, PortalState.records("recharges", "EM100001").size());
    }

    @Test
    public void dthRecharge_withThePin_debitsTheChosenWallet() throws Exception {
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
        click(dashboard, R.id.rl_recharge1);
        DTH_Recharge screen = follow(dashboard);
        waitUntil("the balances", () -> text(screen, R.id.tv_service).equals("₹ 1252.00")
                && text(screen, R.id.tv_wallet_amt).equals("₹ 1135.00"));
        RecyclerView types = screen.findViewById(R.id.rvRechargeD2h);
        // The type list is laid out only after its data arrives, so the clock is advanced until
        // position 1 has a view holder.
        waitUntil("the recharge types", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return types.findViewHolderForAdapterPosition(1) != null;
        });
        // Position 1 shows as selected when the screen opens, and position 0 does not.
        assertTrue(types.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(types.findViewHolderForAdapterPosition(0).itemView.isSelected());

        fillDth(screen, "Tata Play", "3012345678", "299");
        assertEquals("Tata Play", text(screen, R.id.txtOperator));
        // This time the service wallet row is chosen, and a PIN dialog follows the submit.
        click(screen, R.id.rel_service_amt);
        click(screen, R.id.btnSubmit);
        enterPin("1234");

        String answer = answer();
        assertTrue(answer, answer.contains("successful"));
        // 299 comes off the service wallet: 1252 − 299 = 953.
        assertEquals(953.0, PortalState.balance("EM100001", PortalState.SERVICE), 0.001);
        Map<String, Object> rec = lastRecord("recharges");
        assertEquals("3012345678", rec.get("number"));
        assertEquals("2", rec.get("typeId"));
        // The first ledger row of type Recharge dated today carries a remark built from the number
        // and the operator.
        assertEquals("DTH recharge 3012345678 Tata Play",
                PortalState.rows("EM100001", "Recharge", PortalState.today(), null).get(0).remark);
    }

    @Test
    public void dthRecharge_refusesAMissingOrWrongPinAndAShortBalance() throws Exception {
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
        click(dashboard, R.id.rl_recharge1);
        DTH_Recharge screen = follow(dashboard);
        waitForReply();
        // 1200 on the payout wallet, which holds 1135, is refused for balance once the PIN passes.
        fillDth(screen, "Dish TV", "01512345678", "1200");
        click(screen, R.id.rel_wallet_amt);

        click(screen, R.id.btnSubmit);
        // An empty PIN and a wrong PIN are each refused by a toast, while the PIN dialog stays
        // open for another try.
        enterPin("");
        assertEquals("Please Enter Pin Code", ShadowToast.getTextOfLatestToast());
        enterPin("4321");
        assertEquals("Please Enter Valid Pin Code", ShadowToast.getTextOfLatestToast());

        enterPin("1234");
        assertEquals("Insufficient balance in your payout wallet", answer());
        // The retry fails at the network instead. The progress dialog is closed, the payout
        // balance is untouched and the recharge count is 3.
        PortalServer.failNext("GetRechargeSubmit");
        ShadowToast.reset();
        click(screen, R.id.btnSubmit);
        enterPin("1234");
        assertEquals("Network error", waitForToast());
        assertFalse(progressShowing());
        assertEquals(1135.0, PortalState.balance("EM100001", PortalState.PAYOUT), 0.001);
        assertEquals(3, PortalState.records("recharges", "EM100001").size());

        // A stored PIN that is not the member's passes the screen's own check; the portal refuses it.
        SavePref.putString(screen, "TransactionPassword", "4321");
        DTH_Recharge tampered = launch(DTH_Recharge.class);
        waitForReply();
        fillDth(tampered, "Dish TV", "01512345678", "100");
        click(tampered, R.id.btnSubmit);
        enterPin("4321");
        // answer() returns the latest alert, which is still the earlier balance refusal until the
        // portal replies, so the check repeats until the new message arrives.
        waitUntil("the refusal", () -> "Invalid Transaction Password".equals(answer()));
        // Still 3 records, so the PIN the portal refused stored nothing.
        assertEquals(3, PortalState.records("recharges", "EM100001").size());

        ShadowToast.reset();
        // The DTH screen's recharge-type request fails on launch, and this too ends in the toast.
        PortalServer.failNext("GetRechargeType");
        launch(DTH_Recharge.class);
        assertEquals("Network error", waitForToast());
    }

    @Test
    public void prepaid_numberFillsOperatorAndPlans_andTheOrderGetsTheOffer() throws Exception {
        signIn("EM100001", "pass123");
        wifiOnly();
        Prepaid_Postpaid screen = launch(Prepaid_Postpaid.class);
        click(screen, R.id.Prepaid);
        typeKeys(screen.findViewById(R.id.Mobile), "9876500001");
        // The operator is filled in from the typed number, with no dialog pick.
        waitUntil("the operator", () -> text(screen, R.id.Operator).equals("Reliance JIO"));

        // The plans come after the operator: opened too early the list is empty, so open it again.
        RecyclerView[] plans = new RecyclerView[1];
        waitUntil("the plans", () -> {
            // Each poll clicks txtPlan again. While the list is still empty, the dialog is
            // dismissed so the next poll opens a fresh one.
            click(screen, R.id.txtPlan);
            Dialog d = dialogWith(R.id.a5);
            plans[0] = d.findViewById(R.id.recycler_view_opr);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (plans[0].getChildCount() > 0) return true;
            d.dismiss();
            return false;
        });
        // Another tab, closed: the plans open on the first tab again, and its plan is the one taken.
        plans[0].getRootView().findViewById(R.id.a1).performClick();
        dialogWith(R.id.a5).dismiss();
        click(screen, R.id.txtPlan);
        tapRow(dialogWith(R.id.a5).findViewById(R.id.recycler_view_opr), "₹ 199");
        assertEquals("199", text(screen, R.id.Amount));
        // The first order request fails with a toast, and the second click is the one expected to
        // create the order.
        PortalServer.failNext("CreateRechargeOrder");
        ShadowToast.reset();
        click(screen, R.id.Recharge);
        assertEquals("Network error", waitForToast());
        click(screen, R.id.Recharge);

        // The order is stored asynchronously, so the table is polled before lastRecord reads it.
        waitUntil("the order", () -> !PortalState.records("rechargeOrders", "EM100001").isEmpty());
        Map<String, Object> order = lastRecord("rechargeOrders");
        assertEquals("9876500001", order.get("number"));
        assertEquals("Reliance JIO", order.get("operator"));
        // The order stores the amount with two decimals, although the field showed 199.
        assertEquals("199.00", order.get("amount"));
        assertEquals("3.98", order.get("voucher"));
    }

    @Test
    public void prepaid_checksItsFieldsAndTellsAnExpiredSession() throws Exception {
        signIn("EM100001", "pass123");
        // After sign-in, the stored keyother value is changed to a different member id. The final
        // submit below is answered with a dialog rather than an order.
        SavePref.putString(RuntimeEnvironment.getApplication(), "keyother", "EM100009");
        Prepaid_Postpaid screen = launch(Prepaid_Postpaid.class);
        TextInputLayout mobile = screen.findViewById(R.id.layout_mob);
        click(screen, R.id.txtPlan);
        assertEquals("Please choose operator", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.Recharge);
        // Field errors are set on the TextInputLayouts rather than raised as toasts, and an empty
        // number is the first thing refused.
        assertEquals("Please enter a valid mobile number", String.valueOf(mobile.getError()));

        // This number passes the number check and clears its error, but finds no operator, so the
        // operator error comes next.
        typeKeys(screen.findViewById(R.id.Mobile), "9000012345");
        click(screen, R.id.Recharge);
        assertEquals(null, mobile.getError());
        assertEquals("Please select operator",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.layout_operator)).getError()));

        ((EditText) screen.findViewById(R.id.Mobile)).setText("");
        // The field is cleared and retyped key by key, so the operator lookup runs again for the
        // new number.
        typeKeys(screen.findViewById(R.id.Mobile), "9812500001");
        waitUntil("the operator", () -> text(screen, R.id.Operator).equals("Airtel"));
        click(screen, R.id.Recharge);
        assertEquals("Please enter amount",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.layout_amount)).getError()));
        type(screen, R.id.Amount, "199");
        // The prepaid operator found for the number is not kept for postpaid.
        click(screen, R.id.Postpaid);
        assertEquals("", text(screen, R.id.Operator));
        click(screen, R.id.Recharge);
        assertEquals("Please select operator",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.layout_operator)).getError()));
        // Back on Prepaid, the number is retyped to find the operator again, since switching to
        // Postpaid cleared it.
        click(screen, R.id.Prepaid);
        ((EditText) screen.findViewById(R.id.Mobile)).setText("");
        typeKeys(screen.findViewById(R.id.Mobile), "9812500001");
        waitUntil("the operator", () -> text(screen, R.id.Operator).equals("Airtel"));
        click(screen, R.id.Recharge);
        // With every field valid, the submit is answered by the dialog that holds a submit button.
        // Tapping that button closes the dialog, and no order is stored for the member.
        Dialog expired = dialogWith(R.id.submit);
        expired.findViewById(R.id.submit).performClick();
        assertFalse(expired.isShowing());
        assertTrue(PortalState.records("rechargeOrders", "EM100001").isEmpty());
    }
}
