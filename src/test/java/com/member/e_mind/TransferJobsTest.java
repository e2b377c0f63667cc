/*
 * Robolectric tests that drive the bank money-transfer flow through its real screens, then check
 * both the views and what PortalState holds for member EM100001. The helpers build on each other:
 * beneficiaries() signs in, waits for the dashboard's payout balance and opens the list. listed()
 * waits for a row count and lays the window out so rows get bound, and row() and text() read those
 * bound rows. firstBeneficiary() and pay() carry a test onto the amount screen and through the PIN
 * dialog. PortalServer.failNext forces one endpoint to fail, and the tests check the message the
 * screen shows for it.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.ReportManagement.IMPSReportActivity;
import com.member.e_mind.ReportManagement.Reports_Detail_List;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.moneytransfer.MoneyTransferAmount;
import com.member.e_mind.moneytransfer.Money_Transfer_Beneficiary;
import com.member.e_mind.support.SavePref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import portal.PortalServer;
import portal.PortalState;

/** Money transfer to bank beneficiaries: list, add, OTP, transfer, IMPS report. */
public class TransferJobsTest extends JobTestBase {

    /**
     * Member id used for sign-in and as the key for each member-keyed PortalState lookup in these
     * tests.
     */
    private static final String ME = "EM100001";

    /** Signs in as EM100001 and opens the beneficiary list from the dashboard tile, once it is loaded. */
    private static Money_Transfer_Beneficiary beneficiaries() throws Exception {
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn(ME, "pass123"));
        // The tile is tapped only after a walletAmount value appears in the WalletAmount
        // preferences (mode 0, private); until then getString returns the null default and the
        // wait goes on.
        waitUntil("the payout balance", () -> dashboard.getSharedPreferences("WalletAmount", 0)
                .getString("walletAmount", null) != null);
        click(dashboard, R.id.rl_moneyTransfer);
        // Two is the beneficiary count before any test deletes or adds one; tests that change the
        // list call listed() again with the new count.
        return listed(follow(dashboard), 2);
    }

    /** Waits until the list shows this many beneficiaries and lays them out. */
    private static Money_Transfer_Beneficiary listed(Money_Transfer_Beneficiary list, int count) {
        RecyclerView rv = list.findViewById(R.id.recycler_BenificiaryAccountsDetail);
        // Both checks are needed: the adapter is null until the list is set up, and the count must
        // match exactly, so an extra or missing row keeps the wait going.
        waitUntil(count + " beneficiaries", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Rows get view holders only after a layout pass, so without this row() would find none.
        layout(list);
        return list;
    }

    /** Lays the screen out as a phone would draw it, so lists bind their rows and spinners report a selection. */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Fixed 720 by 1280 EXACTLY specs make the size independent of the display Robolectric
        // reports; the layout() that follows is when RecyclerView binds its visible rows and a
        // Spinner settles its selection.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The condition is already true; the call is kept for what waitUntil does around its
        // check, not for the check itself.
        waitUntil("the layout", () -> true);
    }

    private static View row(Activity list, int position) {
        return row(list.findViewById(R.id.recycler_BenificiaryAccountsDetail), position);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound row, so this
        // throws NullPointerException unless the list was laid out and the row fits in the
        // 1280-pixel window.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so if another toast replaces the expected one before
        // the check, the wait does not see it.
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View view, int id) {
        // The view for id must be a TextView or subclass; any other type fails with
        // ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the first beneficiary (Sunita Sharma) of the list. */
    private static MoneyTransferAmount firstBeneficiary() throws Exception {
        Money_Transfer_Beneficiary list = beneficiaries();
        // The tap goes to the linear_beneficiaryDetails area of row 0; txt_remove in the same row
        // deletes instead, as the deletion test shows.
        row(list, 0).findViewById(R.id.linear_beneficiaryDetails).performClick();
        return follow(list);
    }

    /** Enters the amount, presses Proceed and enters the PIN in the dialog that asks for it. */
    private static void pay(MoneyTransferAmount screen, String amount, String pin) {
        type(screen, R.id.edt_transferAmount, amount);
        click(screen, R.id.linear_Proceed);
        // The PIN dialog must be shown by the Proceed click itself; if the screen's checks stop
        // the click, getLatestDialog returns an older dialog or null, so pay() suits only amounts
        // that pass those checks.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.et_otp)).setText(pin);
        pinDialog.findViewById(R.id.btn_okay).performClick();
    }

    @Test
    public void beneficiariesAreListedAndOneIsDeleted() throws Exception {
        Money_Transfer_Beneficiary list = beneficiaries();
        // Row 0 and row 1 are the two starting beneficiaries, and the row texts carry their "Name:
        // " and "Account: " prefixes.
        assertEquals("Name: Sunita Sharma", text(row(list, 0), R.id.txt_beneficiaryName));
        assertEquals("Account: 112233445566", text(row(list, 1), R.id.txt_beneficiaryAccount));

        // Deleting goes through a confirmation dialog; nothing is removed until its positive
        // button is pressed.
        row(list, 0).findViewById(R.id.txt_remove).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this entry?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list reloads to one row and the remaining beneficiary moves up to position 0;
        // PortalState confirms that the stored records changed too, not just the screen.
        listed(list, 1);
        assertEquals("Name: Mohan Lal", text(row(list, 0), R.id.txt_beneficiaryName));
        assertEquals(1, PortalState.records("beneficiaries", ME).size());
    }

    @Test
    public void aBeneficiaryIsAdded() throws Exception {
        Money_Transfer_Beneficiary list = beneficiaries();
        click(list, R.id.linear_addNewBen);
        AddNew_Beneficiary add = follow(list);
        Spinner types = add.findViewById(R.id.sp_accountType);
        // All three account types must be loaded before one is chosen; position 2 is the one the
        // added row later shows as Current.
        waitUntil("the account types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.setSelection(2);
        // Laid out again after setSelection so the Spinner reports the new choice when the form
        // reads it.
        layout(add);
        type(add, R.id.edt_BeneficiaryName, "Ravi Kumar");
        type(add, R.id.edt_BeneficiaryMobile, "9876500013");
        type(add, R.id.edt_AccountNumber, "55667788990011");
        type(add, R.id.edt_IFSCCode, "ICIC0004321");
        click(add, R.id.txt_Btn_AddBeneficiary);

        toast("Beneficiary added successfully");
        // The screen the add form opens must reach three rows, and the new beneficiary is last, at
        // index 2.
        View added = row(listed(follow(add), 3), 2);
        assertEquals("Name: Ravi Kumar", text(added, R.id.txt_beneficiaryName));
        assertEquals("Current", text(added, R.id.txt_beneficiaryAccountType));
        assertEquals("IFSC Code: ICIC0004321", text(added, R.id.txt_IFSC));
        assertEquals("55667788990011", PortalState.records("beneficiaries", ME).get(2).get("accountNo"));
    }

    @Test
    public void eachBeneficiaryCheckShowsItsMessage() throws Exception {
        signIn(ME, "pass123");
        AddNew_Beneficiary add = launch(AddNew_Beneficiary.class);
        Spinner types = add.findViewById(R.id.sp_accountType);
        waitUntil("the account types", () -> types.getAdapter() != null);
        layout(add);
        // Each click fills one more field and expects the message for the next empty one, so the
        // checked order is name, mobile, account number, IFSC code, then account type.
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please Enter Name");
        type(add, R.id.edt_BeneficiaryName, "Ravi Kumar");
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please Enter Mobile No.");
        type(add, R.id.edt_BeneficiaryMobile, "9876500013");
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please Enter Account Number");
        type(add, R.id.edt_AccountNumber, "55667788990011");
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please Enter IFSC Code");
        type(add, R.id.edt_IFSCCode, "ICIC0004321");
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please select the account type");
        // With a type chosen, an IFSC code of the wrong shape is refused: the accepted value had
        // 11 characters, this one has 8.
        types.setSelection(1);
        layout(add);
        type(add, R.id.edt_IFSCCode, "ICIC4321");
        click(add, R.id.txt_Btn_AddBeneficiary);
        toast("Please enter a valid IFSC code");
        // No attempt got through, so the member still has only the two starting beneficiaries.
        assertEquals(2, PortalState.records("beneficiaries", ME).size());
    }

    @Test
    public void theSentOtpVerifiesAndAWrongOneIsRefused() throws Exception {
        signIn(ME, "pass123");
        OTPVerification otp = launch(OTPVerification.class);
        type(otp, R.id.edt_enterMobile, "9876500001");
        click(otp, R.id.btn_submit);
        // Submitting a mobile number reveals the OTP entry area.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.linear_otp).getVisibility());
        click(otp, R.id.txt_resendOTP);
        // The toast masks the number, keeping only its last four digits, which match the number
        // typed above.
        toast("OTP sent to your registered mobile number XXXXXX0001");
        // PortalState.otp(ME) gives the code the resend produced, so the test can type both a
        // wrong and a right one.
        String sent = PortalState.otp(ME);

        // Builds a code from the sent one with its first digit replaced by 0.
        type(otp, R.id.edt_otp, "0" + sent.substring(1));
        click(otp, R.id.btn_verify);
        toast("Invalid OTP");
        // The next VerifyOTP call fails, so even the right code first shows Network error; the
        // retry after it succeeds.
        PortalServer.failNext("VerifyOTP");
        type(otp, R.id.edt_otp, sent);
        click(otp, R.id.btn_verify);
        toast("Network error");
        click(otp, R.id.btn_verify);
        // A verified code is answered with a toast of the member id, and the beneficiary list is
        // the next screen started.
        toast(ME);
        assertEquals(Money_Transfer_Beneficiary.class.getName(), nextScreen(otp).getComponent().getClassName());
    }

    @Test
    public void moneyIsSentToABeneficiaryAndTheImpsReportListsIt() throws Exception {
        MoneyTransferAmount screen = firstBeneficiary();
        assertEquals("Sunita Sharma", ((TextView) screen.findViewById(R.id.txt_benificiaryName)).getText().toString());
        // The income wallet figure starts at 1135.00, the same payout balance PortalState reports.
        assertEquals("Income Wallet 1135.00", ((TextView) screen.findViewById(R.id.show_amt)).getText().toString());
        pay(screen, "500", "1234");

        SuccessOrFail result = follow(screen);
        assertEquals("Success", ((TextView) result.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("IMPS Transaction Completed", ((TextView) result.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("Amount ₹ 500", ((TextView) result.findViewById(R.id.txtAmount)).getText().toString());
        // Worked: the payout balance drops from 1135 by the 500 sent, to 635.
        assertEquals(635.0, PortalState.balance(ME, PortalState.PAYOUT), 0.001);
        String today = PortalState.today();
        // Today's IMPS ledger has the 500 as a debit in its first row, and the newest transfer
        // record carries the beneficiary's account number.
        assertEquals(500.0, PortalState.rows(ME, "IMPS", today, today).get(0).debit, 0.001);
        List<Map<String, Object>> transfers = PortalState.records("transfers", ME);
        assertEquals("987654321098", transfers.get(transfers.size() - 1).get("accountNo"));

        click(result, R.id.btnHome);
        MainActivity_Other home = follow(result);
        click(home, R.id.rl_report);
        Reports_Detail_List reports = follow(home);
        click(reports, R.id.rel_imps);
        IMPSReportActivity report = follow(reports);

        RecyclerView rv = report.findViewById(R.id.recycler_Report_History);
        waitUntil("the transfers", () -> rv.getAdapter() != null);
        layout(report);
        // Two rows: row 0 is an earlier transfer with a fixed date, and row 1 is the one just
        // made, dated today in the day/month/year form PortalState.dmy gives.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Name: Sunita Sharma", text(row(rv, 0), R.id.txt_member_name));
        assertEquals("Date: 25/11/2026", text(row(rv, 0), R.id.txt_entry_date));
        assertEquals("₹ 500", text(row(rv, 1), R.id.txt_amount));
        assertEquals("Ac. No: 987654321098", text(row(rv, 1), R.id.bank_ac_no));
        assertEquals("Date: " + PortalState.dmy(today), text(row(rv, 1), R.id.txt_entry_date));
        assertEquals("SUCCESS", text(row(rv, 1), R.id.txt_status));
    }

    @Test
    public void aWrongPinOrAShortBalanceIsRefused() throws Exception {
        MoneyTransferAmount screen = firstBeneficiary();
        // Proceed with no amount only toasts; pay() is not used here because no PIN dialog opens.
        click(screen, R.id.linear_Proceed);
        toast("Please Enter Transfer Amount");
        // The wrong-PIN dialog is dismissed by hand so the next pay() reads a fresh one.
        pay(screen, "500", "4321");
        toast("Please Enter Valid Pin Code");
        ShadowDialog.getLatestDialog().dismiss();

        // The next GenerateToken call fails; the screen reports Network error and its label reads
        // Proceed again.
        PortalServer.failNext("GenerateToken");
        pay(screen, "500", "1234");
        toast("Network error");
        assertEquals("Proceed", ((TextView) screen.findViewById(R.id.txt_proceed)).getText().toString());

        // Opened again from saved state, the screen still shows and sends the beneficiary.
        MoneyTransferAmount again = Robolectric.buildActivity(MoneyTransferAmount.class, screen.getIntent()).setup(new Bundle()).get();
        // setup(new Bundle()) hands onCreate a non-null, empty saved state along with the original
        // intent.
        assertEquals("Sunita Sharma", ((TextView) again.findViewById(R.id.txt_benificiaryName)).getText().toString());
        // Without a stored member id the PIN is still asked for.
        SavePref.remove(screen, "keyother");
        // With the keyother entry removed, a fresh launch with the same intent still opens the PIN
        // dialog once an amount is entered.
        MoneyTransferAmount signedOut = launch(MoneyTransferAmount.class, screen.getIntent());
        type(signedOut, R.id.edt_transferAmount, "500");
        click(signedOut, R.id.linear_Proceed);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing() && asked.findViewById(R.id.et_otp) != null);
        asked.dismiss();
        // The member id is written back before the last payment, so that attempt runs with the
        // stored id in place again.
        SavePref.putString(screen, "keyother", ME);

        // 5000 is more than the 1135 payout balance: the result screen shows Fail, the balance
        // stays 1135 and the transfer records stay at one.
        pay(screen, "5000", "1234");
        SuccessOrFail result = follow(screen);
        assertEquals("Fail", ((TextView) result.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("Insufficient balance in your wallet",
                ((TextView) result.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(1135.0, PortalState.balance(ME, PortalState.PAYOUT), 0.001);
        assertEquals(1, PortalState.records("transfers", ME).size());
    }

}
