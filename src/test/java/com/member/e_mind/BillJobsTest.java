/*
 * Drives the electricity-bill and FASTag screens by taps in a Robolectric run, then checks both
 * what the screens show and what PortalState recorded for balances and orders. Each test signs a
 * member in, walks a screen flow with the base class's launch, click, type and follow helpers, and
 * often makes one call fail with PortalServer.failNext before a retry that succeeds. The private
 * helpers find a showing dialog by a view id inside it, collect the texts of report rows, capture
 * the toast one action raises and look an order up in the "bills" table. Expected figures rest on
 * the starting balances the tests assert, such as Rs.1135.00 in the payout wallet of EM100001.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.Electricity.ElectricityActivity;
import com.member.e_mind.Electricity.Electricity_Conformation_Proceed;
import com.member.e_mind.FastTagManagement.FastTagActivity;
import com.member.e_mind.FastTagManagement.FastTagFinalPaymentActivity;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.SavePref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalServer;
import portal.PortalState;

/** Electricity bill, FASTag and their reports, run as a member runs them against the portal stand-in. */
public class BillJobsTest extends JobTestBase {

    /** Signs in and waits until the dashboard has stored the wallet balance that the bill screens read. */
    private static MainActivity_Other dashboard(String id, String password) {
        MainActivity_Other home = launch(MainActivity_Other.class, signIn(id, password));
        // Only the key's presence is checked, not its value, so any stored balance ends the wait.
        waitUntil("the stored balance", () -> home.getSharedPreferences("WalletAmount", 0).contains("walletAmount"));
        return home;
    }

    private static Dialog dialogWith(int id) {
        // The one-element array lets the lambda hand back a result, since it cannot assign a local
        // variable.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog", () -> {
            // If several showing dialogs hold the id, the last one in Robolectric's shown-dialog
            // list wins, because later matches overwrite found[0].
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView, and a
        // missing id gives a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text under the view. */
    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // A view adds its own text before recursing into its children, so the list follows layout
        // order; a view that is neither a TextView nor a ViewGroup adds nothing.
        if (view instanceof TextView) list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    /** Waits for the report's rows and returns their texts. */
    private static List<String> reportRows(Activity report) {
        RecyclerView rows = report.findViewById(R.id.recycler_service_wallet_list);
        // Only rows the RecyclerView has laid out as children are read, so a row outside the
        // laid-out range would be missing from the list.
        waitUntil("the report", () -> rows.getChildCount() > 0);
        return texts(rows);
    }

    private static String toastAfter(Runnable action) {
        // Clearing Robolectric's toast record first means the toast read afterwards comes from
        // this action, not from an earlier step.
        ShadowToast.reset();
        action.run();
        return waitForToast();
    }

    /** Opens the bill screen, picks the biller at this row and fetches the bill of the account. */
    private static ElectricityActivity fetchBill(int biller, String account) {
        ElectricityActivity bill = launch(ElectricityActivity.class);
        // The City view opens the biller picker; performItemClick with position and id both equal
        // to biller selects that row, so biller counts from zero in the list's order.
        click(bill, R.id.City);
        ((ListView) dialogWith(R.id.operator_lv).findViewById(R.id.operator_lv)).performItemClick(null, biller, biller);
        type(bill, R.id.edt_customer, account);
        click(bill, R.id.btnCheckAcc);
        return bill;
    }

    private static Map<String, Object> bill(String orderNo) {
        // A linear scan on "orderNo"; throwing AssertionError instead of returning null makes a
        // missing order fail the test at the lookup itself.
        for (Map<String, Object> rec : PortalState.table("bills")) {
            if (orderNo.equals(rec.get("orderNo"))) return rec;
        }
        throw new AssertionError("no order " + orderNo);
    }

    @Test
    public void electricityBillIsPaidFromTheWalletAndListedInTheReport() throws Exception {
        dashboard("EM100001", "pass123");
        ElectricityActivity bill = fetchBill(3, "2200334455");
        // btn_proceed becomes visible only once a bill has been fetched, so its visibility marks
        // the end of the fetch.
        waitUntil("the bill", () -> bill.findViewById(R.id.btn_proceed).getVisibility() == View.VISIBLE);
        assertEquals("Consumer 2200334455", text(bill, R.id.user_name));
        assertEquals("537.0", text(bill, R.id.due_amt));
        // Another biller drops the fetched bill; it is paid only after fetching for the biller shown.
        click(bill, R.id.City);
        ((ListView) dialogWith(R.id.operator_lv).findViewById(R.id.operator_lv)).performItemClick(null, 0, 0);
        // Picking biller 0 must hide btn_proceed again, so the bill fetched for biller 3 can no
        // longer be paid.
        assertEquals(View.GONE, bill.findViewById(R.id.btn_proceed).getVisibility());
        click(bill, R.id.City);
        ((ListView) dialogWith(R.id.operator_lv).findViewById(R.id.operator_lv)).performItemClick(null, 3, 3);
        click(bill, R.id.btnCheckAcc);
        waitUntil("the bill again", () -> bill.findViewById(R.id.btn_proceed).getVisibility() == View.VISIBLE);
        // The one injected failure makes the first proceed click toast "Network error"; only the
        // second click leads to the confirmation screen.
        PortalServer.failNext("ElectricityTransaction");
        assertEquals("Network error", toastAfter(() -> click(bill, R.id.btn_proceed)));
        click(bill, R.id.btn_proceed);
        Electricity_Conformation_Proceed confirm = follow(bill);
        assertEquals("Your Wallet Balance (Rs.1135.00)", text(confirm, R.id.wallet_bal));
        // The order number shown here is the key used below to find the bill record in
        // PortalState.
        String order = text(confirm, R.id.orderno);

        click(confirm, R.id.rb_wallet);
        assertEquals("Payment of Rs 537.00 for 2200334455 is successful", toastAfter(() -> click(confirm, R.id.submit_rech)));
        MainActivity_Other home = follow(confirm);
        // Paying 537.00 from a 1135.00 wallet leaves 1135 − 537 = 598, which both the stored
        // preference and PortalState's payout balance must show.
        waitUntil("the debited balance", () -> "598.00".equals(home.getSharedPreferences("WalletAmount", 0).getString("walletAmount", "")));
        assertEquals(598.0, PortalState.balance("EM100001", PortalState.PAYOUT), 0.001);
        assertEquals("SUCCESS", bill(order).get("status"));

        click(home, R.id.rel_electricityReport);
        List<String> rows = reportRows(follow(home));
        // The list's toString is the failure message, so a failed check prints every row text; the
        // row must hold the account, the amount as the report formats it and the text 1234567890.
        assertTrue(rows.toString(), rows.contains("2200334455") && rows.contains("₹ 537.00") && rows.contains("1234567890"));
    }

    @Test
    public void electricityRefusesBadAccountsShortBalanceAndWrongPinOnWifiAlone() throws Exception {
        dashboard("EM100001", "pass123");
        // From here on the test runs after wifiOnly(), so every refusal and the pending payment
        // happen under that connection setup.
        wifiOnly();
        ElectricityActivity noBiller = launch(ElectricityActivity.class);
        type(noBiller, R.id.edt_customer, "2200334455");
        // With no biller chosen, the fetch is refused with a toast.
        assertEquals("please select your service", toastAfter(() -> click(noBiller, R.id.btnCheckAcc)));
        // fetchBill raises its toast inside the helper, so the whole helper is the captured
        // action; "12AB" holds letters.
        assertEquals("Invalid Consumer Number", toastAfter(() -> fetchBill(0, "12AB")));

        // The toast record is cleared by hand because fetchBill for biller 1 toasts before a bill
        // unit is typed, and the same screen is reused.
        ShadowToast.reset();
        ElectricityActivity bill = fetchBill(1, "170012345678");
        assertEquals("please enter your Bill Unit", waitForToast());
        type(bill, R.id.edt_unit, "4617");
        click(bill, R.id.btnCheckAcc);
        waitUntil("the bill", () -> bill.findViewById(R.id.btn_proceed).getVisibility() == View.VISIBLE);
        // The due amount 1280 is above the 1135.00 balance, which is why the wallet option is
        // refused below.
        assertEquals("1280.0", text(bill, R.id.due_amt));
        click(bill, R.id.btn_proceed);
        Electricity_Conformation_Proceed confirm = follow(bill);
        String order = text(confirm, R.id.orderno);

        click(confirm, R.id.rb_wallet);
        assertEquals("You have no sufficient balance", toastAfter(() -> click(confirm, R.id.submit_rech)));

        click(confirm, R.id.rb_paymentGateway);
        click(confirm, R.id.submit_rech);
        // The gateway option asks for a PIN in a dialog; "0000" is refused on the screen, while
        // "1234" passes and reaches the gateway check.
        Dialog pin = dialogWith(R.id.et_otp);
        ((TextView) pin.findViewById(R.id.et_otp)).setText("0000");
        assertEquals("Please Enter Valid Pin Code", toastAfter(() -> pin.findViewById(R.id.btn_okay).performClick()));
        ((TextView) pin.findViewById(R.id.et_otp)).setText("1234");
        assertEquals("Payment not received from the gateway for order " + order,
                toastAfter(() -> pin.findViewById(R.id.btn_okay).performClick()));
        // With no gateway payment, the order stays PENDING and the payout balance stays at 1135.
        assertEquals("PENDING", bill(order).get("status"));
        assertEquals(1135.0, PortalState.balance("EM100001", PortalState.PAYOUT), 0.001);
    }

    @Test
    public void fastagRechargeIsPaidFromTheChosenWalletAndListedInTheReport() throws Exception {
        MainActivity_Other home = launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
        // txt_emailId must show the payout balance 1135.00 and txt_AddMoneyAmt the service balance
        // 1252.00 before the FASTag screen is opened.
        waitUntil("the balances", () -> text(home, R.id.txt_emailId).equals("₹ 1135.00")
                && text(home, R.id.txt_AddMoneyAmt).equals("₹ 1252.00"));
        click(home, R.id.linear_fast_tag);
        FastTagActivity tag = follow(home);
        assertEquals("₹ 1252.00", text(tag, R.id.tv_service));
        assertEquals("₹ 1135.00", text(tag, R.id.tv_wallet_amt));
        click(tag, R.id.txt_bankName);
        RecyclerView banks = dialogWith(R.id.recycler_bankList).findViewById(R.id.recycler_bankList);
        // Exactly four bank rows must be bound before row 1, the second, is clicked.
        waitUntil("the banks", () -> banks.getChildCount() == 4);
        banks.getChildAt(1).performClick();
        assertEquals("HDFC Bank FASTag", text(tag, R.id.txt_bankName));
        type(tag, R.id.et_VehicleNo, "UP32EF9012");
        type(tag, R.id.et_mobileNumber, "9876500001");
        type(tag, R.id.et_payAmt, "250");
        // rel_wallet_amt picks the payout wallet, so the 250 comes out of it: 1135 − 250 = 885,
        // checked below.
        click(tag, R.id.rel_wallet_amt);
        PortalServer.failNext("FasTagSubmit");
        // The first submit meets the injected failure; the same click repeated then succeeds, so a
        // failed submit leaves the form usable.
        assertEquals("Network error", toastAfter(() -> click(tag, R.id.btn_getDetails)));

        assertEquals("Payment of Rs 250.00 for UP32EF9012 is successful", toastAfter(() -> click(tag, R.id.btn_getDetails)));
        MainActivity_Other back = follow(tag);
        assertEquals(885.0, PortalState.balance("EM100001", PortalState.PAYOUT), 0.001);

        click(back, R.id.rel_fastagReport);
        List<String> rows = reportRows(follow(back));
        assertTrue(rows.toString(), rows.contains("UP32EF9012") && rows.contains("HDFC Bank FASTag") && rows.contains("₹ 250.00"));
    }

    @Test
    public void fastagOrderIsPaidWithThePin() {
        signIn("EM100001", "pass123");
        // The intent extras describe order FT1003, and both launches below reuse the same intent.
        Intent order = new Intent()
                .putExtra("orderNo", "FT1003").putExtra("token", "TK1").putExtra("bankName", "HDFC Bank FASTag")
                .putExtra("payAmt", "300").putExtra("mobileNo", "9876500001").putExtra("vehicleNo", "UP32CD5678");
        // A stored PIN that is not the member's passes the screen's own check; the portal refuses it.
        SavePref.putString(RuntimeEnvironment.getApplication(), "TransactionPassword", "4321");
        FastTagFinalPaymentActivity tampered = launch(FastTagFinalPaymentActivity.class, order);
        click(tampered, R.id.btn_payment);
        Dialog stored = dialogWith(R.id.et_otp);
        ((TextView) stored.findViewById(R.id.et_otp)).setText("4321");
        // The portal refuses the PIN with "Invalid Transaction Password", so FT1003 stays PENDING.
        assertEquals("Invalid Transaction Password", toastAfter(() -> stored.findViewById(R.id.btn_okay).performClick()));
        assertEquals("PENDING", bill("FT1003").get("status"));
        // Restoring "1234" makes the screen's own check match again, so "4321" is now refused on
        // the screen.
        SavePref.putString(RuntimeEnvironment.getApplication(), "TransactionPassword", "1234");

        FastTagFinalPaymentActivity pay = launch(FastTagFinalPaymentActivity.class, order);
        click(pay, R.id.btn_payment);
        Dialog pin = dialogWith(R.id.et_otp);
        ((TextView) pin.findViewById(R.id.et_otp)).setText("4321");
        assertEquals("Please Enter Valid Pin Code", toastAfter(() -> pin.findViewById(R.id.btn_okay).performClick()));
        ((TextView) pin.findViewById(R.id.et_otp)).setText("1234");
        PortalServer.failNext("PaidFastag");
        assertEquals("Network error", toastAfter(() -> pin.findViewById(R.id.btn_okay).performClick()));
        // After the network failure the PIN dialog is opened again with btn_payment before the
        // retry.
        click(pay, R.id.btn_payment);
        Dialog again = dialogWith(R.id.et_otp);
        ((TextView) again.findViewById(R.id.et_otp)).setText("1234");
        assertEquals("Payment of Rs 300.00 for UP32CD5678 is successful", toastAfter(() -> again.findViewById(R.id.btn_okay).performClick()));
        // Waiting for a dialog holding txt_Done shows the success dialog appeared after the toast.
        dialogWith(R.id.txt_Done);
        assertEquals("SUCCESS", bill("FT1003").get("status"));
        // This payment draws on the service wallet: 1252 − 300 = 952.
        assertEquals(952.0, PortalState.balance("EM100001", PortalState.SERVICE), 0.001);
    }

    @Test
    public void fastagChecksFieldsRefusesShortBalanceAndReportsOnlyTheMembersOrders() throws Exception {
        // EM100003 holds 300 in the service wallet, as asserted below.
        MainActivity_Other home = launch(MainActivity_Other.class, signIn("EM100003", "pass789"));
        click(home, R.id.linear_fast_tag);
        FastTagActivity tag = follow(home);
        // The checks run in order: a bank must be chosen before the vehicle number is asked for.
        assertEquals("Please Select Bank Provider", toastAfter(() -> click(tag, R.id.btn_getDetails)));
        click(tag, R.id.txt_bankName);
        RecyclerView banks = dialogWith(R.id.recycler_bankList).findViewById(R.id.recycler_bankList);
        waitUntil("the banks", () -> banks.getChildCount() == 4);
        banks.getChildAt(0).performClick();
        assertEquals("Please enter Vehicle Number", toastAfter(() -> click(tag, R.id.btn_getDetails)));
        type(tag, R.id.et_VehicleNo, "HR26DK8337");
        type(tag, R.id.et_mobileNumber, "9876500003");
        type(tag, R.id.et_payAmt, "500");
        // 500 exceeds the 300 balance, so the submit is refused and the balance is left unchanged.
        assertEquals("Insufficient balance in your wallet", toastAfter(() -> click(tag, R.id.btn_getDetails)));
        assertEquals(300.0, PortalState.balance("EM100003", PortalState.SERVICE), 0.001);

        click(home, R.id.rel_fastagReport);
        List<String> rows = reportRows(follow(home));
        // The report must show HR26DK8337 and a FAILED status, and must not show UP32AB1234, which
        // the test name marks as another member's order.
        assertTrue(rows.toString(), rows.contains("HR26DK8337") && rows.contains("FAILED") && !rows.contains("UP32AB1234"));
    }
}
