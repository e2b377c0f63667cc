/*
 * Robolectric tests for the member's wallets: payout transfers to another member, the payout and
 * service wallet ledgers, a fund request with a receipt photo, adding money through the Razorpay
 * checkout, and paying a member found by QR scan. Several tests reach their screen as a member
 * would, by signing in and opening a dashboard drawer row through fromDrawer, then type, click and
 * read views with the JobTestBase helpers. Results are checked on screen, via toasts, dialogs,
 * field errors and list rows read with column(), and in PortalState, via wallet balances and
 * stored records. PortalServer.failNext forces one endpoint to fail so a test can check the
 * Network error path.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.member.e_mind.Add_Money.Add_Mny_Options;
import com.member.e_mind.PayoutWalletManagement.PayoutWalletListActivity;
import com.member.e_mind.RazorPay.RazorPayActivity;
import com.member.e_mind.RazorPay.SuccessFailed;
import com.member.e_mind.ReportManagement.Reports_Detail_List;
import com.member.e_mind.ServiceWalletManagement.ServiceWalletActivity;
import com.member.e_mind.TransferWalletManagement.PayoutTransferWalletActivity;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.payandrecieve.CustomScannerActivity;
import com.member.e_mind.payandrecieve.SendToWallet;
import com.razorpay.PaymentData;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalServer;
import portal.PortalState;

/**
 * Holds no state of its own; each test signs in and builds its screens from scratch.
 */
public class WalletJobsTest extends JobTestBase {

    /** Opens a drawer row's screen from the dashboard. */
    private static <T extends Activity> T fromDrawer(Intent dashboardIntent, int row) throws Exception {
        // The drawer must be opened with imgOpenNavi before its row can be clicked; follow returns
        // the screen that row starts.
        MainActivity_Other dashboard = launch(MainActivity_Other.class, dashboardIntent);
        click(dashboard, R.id.imgOpenNavi);
        click(dashboard, row);
        return follow(dashboard);
    }

    /** Signs in as EM100001 and opens a drawer row's screen. */
    private static <T extends Activity> T fromDrawer(int row) throws Exception {
        // signIn's result is the intent the dashboard is launched with, so one sign-in can be
        // reused for several drawer screens, as the ledger test does.
        return fromDrawer(signIn("EM100001", "pass123"), row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double balance(String member, String wallet) {
        return PortalState.balance(member, wallet);
    }

    /** Taps a date field and sets that day in its picker. */
    private static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0 while callers pass 1 to 12: a call with month 11
        // sets picker month 10, and the field then shows 11 in its day/month/year text.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click posted to the main looper, so the field holds the new date
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of one column (a view id) of a list's rows, as each row shows when scrolled to. */
    @SuppressWarnings("unchecked")
    private static List<String> column(RecyclerView list, int id) {
        waitUntil("the rows", () -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Instead of reading laid-out rows, each item is bound into a fresh view holder of its
            // own view type, so every row is read whatever fits on screen; an empty adapter gives
            // an empty list.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            // The view for id must exist in each row's layout and be a TextView, or this throws.
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String toastAfterClick(Activity a, int button) {
        // Clearing old toasts first means the toast returned can only come from this click.
        ShadowToast.reset();
        click(a, button);
        return waitForToast();
    }

    @Test
    public void payoutTransfer_movesMoneyToTheMemberAndShowsInTheLedger() throws Exception {
        PayoutTransferWalletActivity transfer = fromDrawer(R.id.rel_walletTransfer);
        // Typing starts only once the screen shows the loaded balance of 1135.00.
        waitUntil("the balance", () -> text(transfer, R.id.txtWalletAmount).equals("1135.00"));
        type(transfer, R.id.et_tranUserName, "EM100002");
        // Typing a member id makes the screen look up and show that member's name; the test waits
        // for it before filling the rest.
        waitUntil("the member's name", () -> text(transfer, R.id.tv_showanme).equals("Priya Verma"));
        type(transfer, R.id.et_transAmt, "150");
        type(transfer, R.id.et_transPass, "1234");
        click(transfer, R.id.btn_transfer);

        // The success dialog is the one holding tv_show, so the wait is on that view rather than
        // on any dialog.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_show) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Rs 150.00 transferred to EM100002", ((TextView) done.findViewById(R.id.tv_show)).getText().toString());
        // Advances the paused main looper by two seconds so delayed work runs; the dashboard is
        // expected as the next screen only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = nextScreen(transfer);
        assertEquals(MainActivity_Other.class.getName(), home.getComponent().getClassName());
        // Worked: the sender's payout balance falls from 1135 by 150, to 985.
        assertEquals(985.0, balance("EM100001", PortalState.PAYOUT), 0.001);
        assertEquals(1690.0, balance("EM100002", PortalState.PAYOUT), 0.001);

        PayoutWalletListActivity ledger = fromDrawer(home, R.id.rel_payOutWallet);
        // Searching with the ledger's default dates lists only this transfer, debited as ₹ 150.00.
        click(ledger, R.id.btnSearch);
        RecyclerView rows = ledger.findViewById(R.id.recycler_payoutWalletIncLedger);
        assertEquals(List.of("Transfer to EM100002"), column(rows, R.id.Description));
        assertEquals(List.of("₹ 150.00"), column(rows, R.id.DrAmount));
    }

    @Test
    public void payoutTransfer_checksItsFieldsAndRefusesAWrongPasswordOrShortBalance() throws Exception {
        PayoutTransferWalletActivity transfer = fromDrawer(R.id.rel_walletTransfer);
        waitUntil("the balance", () -> text(transfer, R.id.txtWalletAmount).equals("1135.00"));
        // Empty fields are reported as EditText errors, one per click, in the order amount, member
        // id, transaction password.
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Transaction Amount", ((EditText) transfer.findViewById(R.id.et_transAmt)).getError());
        type(transfer, R.id.et_transAmt, "150");
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Member ID", ((EditText) transfer.findViewById(R.id.et_tranUserName)).getError());
        type(transfer, R.id.et_tranUserName, "EM100002");
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Transaction Password", ((EditText) transfer.findViewById(R.id.et_transPass)).getError());

        type(transfer, R.id.et_transPass, "9999");
        // Refusals after the field checks come back as toasts: a wrong password, then an amount
        // over the balance, then a forced network failure.
        assertEquals("Invalid Transaction Password", toastAfterClick(transfer, R.id.btn_transfer));
        type(transfer, R.id.et_transPass, "1234");
        type(transfer, R.id.et_transAmt, "5000");
        assertEquals("Insufficient balance", toastAfterClick(transfer, R.id.btn_transfer));
        PortalServer.failNext("PayoutWalletTransfer");
        assertEquals("Network error", toastAfterClick(transfer, R.id.btn_transfer));
        // None of the three refused attempts moved money: the balance is still 1135.
        assertEquals(1135.0, balance("EM100001", PortalState.PAYOUT), 0.001);
    }

    @Test
    public void walletLedgers_listTheRowsBetweenThePickedDates() throws Exception {
        Intent home = signIn("EM100001", "pass123");
        PayoutWalletListActivity payout = fromDrawer(home, R.id.rel_payOutWallet);
        // Only the from-date is picked here; the to-date keeps the screen's default.
        pickDate(payout, R.id.et_fromDate, 2026, 11, 1);
        assertEquals("01/11/2026", text(payout, R.id.et_fromDate));
        click(payout, R.id.btnSearch);
        // From that date on, the payout ledger lists five rows, in the order shown.
        assertEquals(List.of("Transfer to EM100002", "Moved to service wallet", "IMPS to Sunita Sharma A/c 987654321098",
                        "Level 1 income from EM100002", "Recharge level income from EM100002"),
                column(payout.findViewById(R.id.recycler_payoutWalletIncLedger), R.id.Description));

        ServiceWalletActivity service = fromDrawer(home, R.id.rel_serviceWallet);
        // The service wallet ledger is searched over a five-day range and finds a single credit of
        // ₹ 500.00.
        pickDate(service, R.id.et_fromDate, 2026, 12, 1);
        pickDate(service, R.id.et_toDate, 2026, 12, 5);
        click(service, R.id.btnSearch);
        RecyclerView rows = service.findViewById(R.id.recycler_service_wallet_list);
        assertEquals(List.of("Money added by UPI"), column(rows, R.id.tv_description));
        assertEquals(List.of("₹ 500.00"), column(rows, R.id.tv_crAmt));
    }

    @Test
    public void walletLedgers_askForDatesAndSayWhenNothingIsFound() throws Exception {
        ServiceWalletActivity service = fromDrawer(R.id.rel_serviceWallet);
        // With its default dates the service ledger search finds nothing and says so.
        assertEquals("Record not found", toastAfterClick(service, R.id.btnSearch));
        // Clearing the from-date turns the same search into a request for a date.
        type(service, R.id.et_fromDate, "");
        assertEquals("Please Select Date", toastAfterClick(service, R.id.btnSearch));
    }

    @Test
    public void addFundRequest_sendsTheAmountUtrAndPhoto() throws Exception {
        signIn("EM100001", "pass123");
        Add_Mny_Options options = launch(Add_Mny_Options.class);
        click(options, R.id.btn_fundRequest);
        Add_FundRequest fund = follow(options);
        type(fund, R.id.amount_tv, "1500");
        type(fund, R.id.utrno_tv, "624499887766");

        // Camera permission is granted before the photo tap; item 1 of the chooser that opens
        // leads to a content-picker intent, which the test answers itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(fund, R.id.frontqrcode);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        Intent gallery = nextScreen(fund);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A 40 by 30 solid red PNG in the cache folder is the picked receipt, so its colour can be
        // checked once shown.
        File photo = new File(fund.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picker result; the screen answers by starting the cropper.
        shadowOf(fund).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent cropping = nextScreen(fund);
        // The cropper runs as its own activity from that intent; its Crop button is found by text,
        // and its result code and intent are handed back to the fund screen as the cropping
        // result.
        CropImageActivity cropper = launch(CropImageActivity.class, cropping);
        ArrayList<View> crop = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(crop, "Crop", View.FIND_VIEWS_WITH_TEXT);
        crop.get(0).performClick();
        shadowOf(fund).receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The chosen photo shows as it is, untinted.
        ImageView receipt = fund.findViewById(R.id.frontqrcode);
        // createBitmap needs a width and height above zero, so the image view must already have
        // been laid out.
        Bitmap shown = Bitmap.createBitmap(receipt.getWidth(), receipt.getHeight(), Bitmap.Config.ARGB_8888);
        receipt.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(receipt.getWidth() / 2, receipt.getHeight() / 2));

        // Reset before submitting so the toast checked after the dashboard starts comes from this
        // submit.
        ShadowToast.reset();
        click(fund, R.id.btnSubmit);
        Intent home = nextScreen(fund);
        assertEquals(MainActivity_Other.class.getName(), home.getComponent().getClassName());
        assertEquals("Fund request FR2001 submitted successfully", ShadowToast.getTextOfLatestToast());
        // The newest stored request holds the amount and UTR as the typed strings, status Pending,
        // and a non-empty image value.
        List<Map<String, Object>> requests = PortalState.records("fundRequests", "EM100001");
        Map<String, Object> request = requests.get(requests.size() - 1);
        assertEquals("1500", request.get("amount"));
        assertEquals("624499887766", request.get("utr"));
        assertEquals("Pending", request.get("status"));
        assertFalse(((String) request.get("image")).isEmpty());

        MainActivity_Other dashboard = launch(MainActivity_Other.class, home);
        click(dashboard, R.id.rl_report);
        Reports_Detail_List reports = follow(dashboard);
        click(reports, R.id.rel_add_money_report);
        RecyclerView rows = ((Activity) follow(reports)).findViewById(R.id.recyclerAddMoney);
        // The add-money report's last row shows the request's amount and Pending status.
        List<String> amounts = column(rows, R.id.txt_amount);
        assertEquals("₹1500.00", amounts.get(amounts.size() - 1));
        List<String> states = column(rows, R.id.txt_status);
        assertEquals("Pending", states.get(states.size() - 1));

        // A new request has no photo until one is chosen for it, and a failed submit says so.
        Add_FundRequest next = launch(Add_FundRequest.class);
        type(next, R.id.amount_tv, "700");
        type(next, R.id.utrno_tv, "624499887799");
        // The first submit fails at AddFundRequest; afterwards no progress view is left showing,
        // and a second submit, still without a photo, is refused with a request for the receipt.
        PortalServer.failNext("AddFundRequest");
        assertEquals("Network error", toastAfterClick(next, R.id.btnSubmit));
        assertFalse(progressShowing());
        assertEquals("Please upload the payment receipt", toastAfterClick(next, R.id.btnSubmit));
    }

    /**
     * One test only opens the checkout: the Razorpay SDK keeps state across activities in a process,
     * and under Robolectric a second open waits forever behind its loader.
     */
    @Test
    public void addMoneyByRazorpay_opensTheCheckoutAndReportsItsResult() throws Exception {
        signIn("EM100001", "pass123");
        Add_Mny_Options options = launch(Add_Mny_Options.class);
        // Paying online with no amount is refused before any checkout opens.
        assertEquals("Please Enter Amount", toastAfterClick(options, R.id.btn_payOnline));
        type(options, R.id.et_amount, "500");
        click(options, R.id.btn_payOnline);
        RazorPayActivity pay = follow(options);
        assertEquals("₹ 500", text(pay, R.id.tv_payMoney));
        Intent checkout = nextScreen(pay);
        // The checkout is Razorpay's CheckoutActivity; a non-zero theme means the manifest gives
        // it one.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        assertTrue(pay.getPackageManager().getActivityInfo(checkout.getComponent(), 0).theme != 0);
        // Worked: the amount reaches the checkout in paise, 500 rupees times 100 giving 50000.
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"amount\":50000"));

        // The checkout can't pay here: the member leaves it, and the system hands its result back.
        shadowOf(pay).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data leads to the failure screen, which shows the status, the
        // amount, the order id from the RazorPayActivity intent's txnid extra, and a text starting
        // with Add Money.
        SuccessFailed failed = follow(pay);
        assertEquals("Payment Cancelled By User", text(failed, R.id.txtStatus));
        assertEquals("Amount ₹ 500", text(failed, R.id.txtAmount));
        assertEquals("Order Id : " + pay.getIntent().getStringExtra("txnid"), text(failed, R.id.txtOrderNo));
        assertTrue(text(failed, R.id.txtProinfo).startsWith("Add Money\n"));
        // Continue starts two screens, checked in turn: the add-money options, then the dashboard.
        click(failed, R.id.btnContinue);
        assertEquals(Add_Mny_Options.class.getName(), nextScreen(failed).getComponent().getClassName());
        assertEquals(MainActivity_Other.class.getName(), nextScreen(failed).getComponent().getClassName());
        // The cancel is stored as the first payment result, with its amount as the string 500.
        Map<String, Object> report = PortalState.table("paymentResults").get(0);
        assertEquals("AddMoneyRazorpay", report.get("endpoint"));
        assertEquals("Payment Cancelled By User", report.get("status"));
        assertEquals("500", report.get("amount"));

        // A paid result, which only a test may make up, shows as a success and goes to the success url.
        pay.onPaymentSuccess("pay_T9001", new PaymentData() {
            @Override
            public String getPaymentId() {
                return "pay_T9001";
            }

            @Override
            public String getSignature() {
                return "sig_T9001";
            }
        });
        SuccessFailed paid = follow(pay);
        assertEquals("Money Added Successfully", text(paid, R.id.txtStatus));
        // 0xFF0B492B is an opaque ARGB colour, the text colour a success is shown in.
        assertEquals(0xFF0B492B, ((TextView) paid.findViewById(R.id.txtStatus)).getCurrentTextColor());
        assertEquals(MainActivity_Other.class.getName(), nextScreen(paid).getComponent().getClassName());
        // The second stored result carries the payment id as id and the signature as hash.
        report = PortalState.table("paymentResults").get(1);
        assertEquals("AddMoneyRazorpay", report.get("endpoint"));
        assertEquals("pay_T9001", report.get("id"));
        assertEquals("sig_T9001", report.get("hash"));
        assertEquals("500", report.get("amount"));
        assertEquals(1252.0, balance("EM100001", PortalState.SERVICE), 0.001);
    }

    @Test
    public void sendToWallet_paysTheScannedMember() throws Exception {
        signIn("EM100001", "pass123");
        CustomScannerActivity scanner = launch(CustomScannerActivity.class);
        // The scanner starts a scan intent at once; an OK result whose Intents.Scan.RESULT extra
        // is a member id acts as the scanned code.
        Intent scan = nextScreen(scanner);
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "EM100002"));
        SendToWallet send = follow(scanner);
        // The pay screen fills in the scanned id and shows that member's name.
        assertEquals("EM100002", text(send, R.id.input_mobile_number));
        assertEquals("Amit Sharma", text(send, R.id.input_name));
        // The amount goes into the field with id input_email, the remark into input_remark.
        type(send, R.id.input_email, "200");
        type(send, R.id.input_remark, "Lunch");
        click(send, R.id.btn_prcoeed);

        // getLatestAlertDialog is null until a dialog opens, so it is checked before its shadow is
        // asked for the title.
        waitUntil("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Payment Successfull".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your 200 Rupee has been send", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity_Other.class.getName(), nextScreen(send).getComponent().getClassName());
        assertTrue(send.isFinishing());
        // Worked: the sender's service balance falls from 1252 by the 200 sent, to 1052.
        assertEquals(1052.0, balance("EM100001", PortalState.SERVICE), 0.001);
        assertEquals(1051.0, balance("EM100002", PortalState.SERVICE), 0.001);
    }

    @Test
    public void sendToWallet_asksForAmountAndRemarkAndRefusesAShortBalance() throws Exception {
        signIn("EM100001", "pass123");
        // Launched directly with the TO_nuber extra instead of through the scanner.
        SendToWallet send = launch(SendToWallet.class, new Intent().putExtra("TO_nuber", "EM100002"));
        // Checks run in the order amount, remark, balance, then the server call, each toast naming
        // the first that fails; 5000 is more than the 1252 service balance.
        assertEquals("Please Enter Amount", toastAfterClick(send, R.id.btn_prcoeed));
        type(send, R.id.input_email, "5000");
        assertEquals("Please Enter Remark", toastAfterClick(send, R.id.btn_prcoeed));
        type(send, R.id.input_remark, "Rent");
        assertEquals("Insufficient balance", toastAfterClick(send, R.id.btn_prcoeed));
        PortalServer.failNext("SendMoney");
        assertEquals("Network error", toastAfterClick(send, R.id.btn_prcoeed));
        // No refused attempt changed the service balance.
        assertEquals(1252.0, balance("EM100001", PortalState.SERVICE), 0.001);
    }
}
