/*
 * Checks the member dashboard and the screens reached from it: the figures shown after sign-in,
 * the screen each tile or row starts, the tiles that only toast "Coming Soon", the profile screens
 * with an edited address written to PortalState, the web offer page, the referral share intent,
 * the receive-money QR code and the deposit plans. Most tests sign EM100001 in through dashboard()
 * and drive views with the JobTestBase helpers, comparing screen text with PortalState or with the
 * intents the screens start. pick works only on the newest shown dialog, so it must be called
 * while the picker it targets is the latest dialog.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.member.e_mind.ActiveTeamMember.ActiveTeamMemberActivity;
import com.member.e_mind.Electricity.ElectricityReportActivity;
import com.member.e_mind.FastTagManagement.FastTagActivity;
import com.member.e_mind.LevelIncomePackage.LevelIncomeActivity;
import com.member.e_mind.PayoutWalletManagement.PayoutWalletListActivity;
import com.member.e_mind.RechargeLevelIncome.RechargeLevelIncomeActivity;
import com.member.e_mind.ReferralManagemnet.SendReferralActivity;
import com.member.e_mind.ReportManagement.Reports_Detail_List;
import com.member.e_mind.ServiceWalletManagement.ServiceWalletActivity;
import com.member.e_mind.TotalIncome.TotalIncomeActivity;
import com.member.e_mind.TotalWithdrawal.TotalWithdrawalActivity;
import com.member.e_mind.TransferWalletManagement.PayoutTransferWalletActivity;
import com.member.e_mind.auth.Change_Password;
import com.member.e_mind.cashback.CashbackReport;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.dashboard.WebService;
import com.member.e_mind.fastag.FastagActivity;
import com.member.e_mind.incomepage.IncomereferralActivity;
import com.member.e_mind.incomepage.LeveleferralActivity;
import com.member.e_mind.moneytransfer.Money_Transfer_Beneficiary;
import com.member.e_mind.payandrecieve.GenerateQRCode;
import com.member.e_mind.profile.Bank_Detail;
import com.member.e_mind.profile.Nominee_Detail;
import com.member.e_mind.profile.Personal_Details;
import com.member.e_mind.profile.Profile_Selection;
import com.member.e_mind.retailbonus.RetailBonusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;
import portal.PortalState;

/** Dashboard, profile, web offer, referral, receive-money QR, deposits. */
public class DashboardJobsTest extends JobTestBase {

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView, and a
        // missing id gives a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MainActivity_Other dashboard() {
        return launch(MainActivity_Other.class, signIn("EM100001", "pass123"));
    }

    /** Clicks the view and returns the class name of the screen it starts. */
    private static String opens(Activity from, int id) {
        click(from, id);
        // nextScreen returns an Intent whose component is read here; the screen is never launched,
        // so the loop below can click every row on the same dashboard.
        return nextScreen(from).getComponent().getClassName();
    }

    /** Picks the row with this text in the picker dialog showing now. */
    private static void pick(int list, String name) {
        // All four conditions must hold, the last making sure rows are bound, so the search below
        // does not run on an empty list and fail too early.
        waitUntil("the picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(list) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(list)).getChildCount() > 0);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(list);
        // Only laid-out rows are searched; a name outside them ends in the AssertionError below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtname)).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the picker");
    }

    @Test
    public void dashboardShowsTheMembersFiguresAndEveryRowAndTileOpensItsScreen() {
        // Crediting 15 to the payout wallet before sign-in makes the dashboard show 1135 + 15 =
        // 1150.00.
        PortalState.credit("EM100001", PortalState.PAYOUT, 15, "RetailBonus", "Bonus");
        MainActivity_Other dash = dashboard();
        waitUntil("the figures", () -> text(dash, R.id.txt_emailId).equals("₹ 1150.00")
                && text(dash, R.id.txtCashBackRupee).equals("₹ 21.00")
                && text(dash, R.id.txtAddRupee).equals("₹ 2500.00")
                && text(dash, R.id.txt_AddMoneyAmt).equals("₹ 1252.00")
                && text(dash, R.id.show_margquwtv).contains("Welcome to the member portal."));
        assertEquals("ID: EM100001", text(dash, R.id.txt_mobileNumber));
        assertEquals("Name: Amit Sharma", text(dash, R.id.Aname));
        assertEquals("EM100001", text(dash, R.id.txtUserId));

        // Each pair is a clicked view id and the activity class that click must start; rel_home
        // starts MainActivity_Other itself.
        Object[][] screens = {
                {R.id.profile_click, Profile_Selection.class}, {R.id.rl_profile, Profile_Selection.class},
                {R.id.rl_recharge, HomePage_Recharge.class}, {R.id.rl_recharge1, DTH_Recharge.class},
                {R.id.linear_fast_tag, FastTagActivity.class}, {R.id.rl_moneyTransfer, Money_Transfer_Beneficiary.class},
                {R.id.tb_receiveMoney, GenerateQRCode.class}, {R.id.rl_changePassword, Change_Password.class},
                {R.id.rel_payOutWallet, PayoutWalletListActivity.class},
                {R.id.rel_walletTransfer, PayoutTransferWalletActivity.class},
                {R.id.rel_serviceWallet, ServiceWalletActivity.class}, {R.id.rl_report, Reports_Detail_List.class},
                {R.id.rel_referral, SendReferralActivity.class}, {R.id.rel_levelIncome, LevelIncomeActivity.class},
                {R.id.rel_totalIncome, TotalIncomeActivity.class}, {R.id.rel_totalWithdrawal, TotalWithdrawalActivity.class},
                {R.id.rel_rechargeLevelIncome, RechargeLevelIncomeActivity.class},
                {R.id.rel_retailBonus, RetailBonusActivity.class}, {R.id.rel_cashback, CashbackReport.class},
                {R.id.rel_activeTeam, ActiveTeamMemberActivity.class}, {R.id.rel_fastagReport, FastagActivity.class},
                {R.id.rel_electricityReport, ElectricityReportActivity.class},
                {R.id.rel_incomeReport, Income_Detail_List.class}, {R.id.rel_home, MainActivity_Other.class}};
        for (Object[] s : screens) {
            assertEquals(((Class<?>) s[1]).getName(), opens(dash, (Integer) s[0]));
        }
        // The toast record is cleared for each of the eight views, so each "Coming Soon" is
        // checked on its own.
        for (int id : new int[]{R.id.tb_payMoney, R.id.txt_flight, R.id.rl_recharge2, R.id.linear_school,
                R.id.linear_college, R.id.linear_subs, R.id.txt_addMoney, R.id.txt_electricity}) {
            ShadowToast.reset();
            click(dash, id);
            assertEquals("Coming Soon", waitForToast());
        }

        click(dash, R.id.rel_incomeReport);
        // The Income_Detail_List screen is launched from the intent the click started, so its own
        // rows can be clicked.
        Income_Detail_List incomes = launch(Income_Detail_List.class, nextScreen(dash));
        assertEquals(IncomereferralActivity.class.getName(), opens(incomes, R.id.rel_imps));
        assertEquals(LeveleferralActivity.class.getName(), opens(incomes, R.id.rel_recharge));
    }

    @Test
    public void profileShowsTheDetailsAndStoresAnEditedAddress() throws Exception {
        MainActivity_Other dash = dashboard();
        click(dash, R.id.profile_click);
        Profile_Selection menu = follow(dash);

        click(menu, R.id.personal);
        Personal_Details personal = follow(menu);
        waitUntil("the profile", () -> text(personal, R.id.name).equals("Amit Sharma"));
        assertEquals("EM100001", text(personal, R.id.member_id));
        assertEquals("9876500001", text(personal, R.id.mobile_number));
        assertEquals("15/08/1988", text(personal, R.id.date_of_birth));
        assertEquals("Lucknow", text(personal, R.id.city));
        assertEquals("Uttar Pradesh", text(personal, R.id.state));
        assertEquals("226001", text(personal, R.id.pin_code));

        // img_edit comes first, then the state view opens the state picker; choosing a state opens
        // the city picker.
        click(personal, R.id.img_edit);
        click(personal, R.id.state);
        pick(R.id.rv_loanType, "Maharashtra");
        waitUntil("the city picker", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_citytyper) != null);
        Dialog cities = ShadowDialog.getLatestDialog();
        // Closing the city picker without a choice must dismiss it, so the state is picked again
        // before the city.
        cities.findViewById(R.id.close_img).performClick();
        assertFalse(cities.isShowing());
        click(personal, R.id.state);
        pick(R.id.rv_loanType, "Maharashtra");
        pick(R.id.rv_citytyper, "Mumbai");
        type(personal, R.id.address, "5 Marine Drive");
        type(personal, R.id.pin_code, "400002");
        click(personal, R.id.btn_updateprofile);
        assertEquals("Profile updated successfully", waitForToast());
        assertEquals(MainActivity_Other.class.getName(), nextScreen(personal).getComponent().getClassName());
        PortalState.Member m = PortalState.member("EM100001");
        // The picks are stored as "2" and "202", not as the names the screen shows, and the
        // reopened screen below must show the names again.
        assertEquals("2", m.state);
        assertEquals("202", m.district);
        assertEquals("5 Marine Drive", m.address);

        Personal_Details again = launch(Personal_Details.class);
        waitUntil("the stored profile", () -> text(again, R.id.city).equals("Mumbai"));
        assertEquals("Maharashtra", text(again, R.id.state));
        assertEquals("5 Marine Drive", text(again, R.id.address));
        assertEquals("400002", text(again, R.id.pin_code));

        ShadowToast.reset();
        // With the nominee call failing, the nominee screen still opens but toasts "Network
        // error".
        PortalServer.failNext("MemberNomineeDetail");
        click(menu, R.id.Nominee);
        follow(menu);
        assertEquals("Network error", waitForToast());
        // A doubled space and mixed case in the stored name check that the screen shows each word
        // capitalised and the spaces collapsed.
        PortalState.member("EM100001").nominee.put("name", "sunita  SHARMA");
        click(menu, R.id.Nominee);
        Nominee_Detail nominee = follow(menu);
        waitUntil("the nominee", () -> text(nominee, R.id.name).equals("Sunita Sharma"));
        assertEquals("Wife", text(nominee, R.id.relationship));
        assertEquals("02/03/1990", text(nominee, R.id.date_of_birth));
        assertEquals("36", text(nominee, R.id.age));

        click(menu, R.id.Bank);
        Bank_Detail bank = follow(menu);
        waitUntil("the bank account", () -> text(bank, R.id.account_number).equals("123456789012"));
        assertEquals("State Bank of India", text(bank, R.id.bank_name));
        assertEquals("SBIN0000125", text(bank, R.id.ifsc_code));
    }

    @Test
    public void amazonTileOpensTheOfferPageWithItsTitle() throws Exception {
        MainActivity_Other dash = dashboard();
        click(dash, R.id.linearAmazon);
        WebService web = follow(dash);
        // shadowOf reads the last URL the WebView was asked to load, so the page is checked
        // without any network.
        assertEquals("Amazon India", web.getSupportActionBar().getTitle());
        assertEquals("https://inr.deals/GUhyf", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void referralSharesTheMembersInvitation() throws Exception {
        MainActivity_Other dash = dashboard();
        click(dash, R.id.rel_referral);
        SendReferralActivity referral = follow(dash);
        assertEquals("EM100001", text(referral, R.id.txt_referralId));
        click(referral, R.id.btn_share);
        // The share button starts a chooser; the ACTION_SEND intent it wraps sits in EXTRA_INTENT,
        // and its text must carry the member id.
        Intent chooser = nextScreen(referral);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("EM100001"));
    }

    @Test
    public void receiveMoneyShowsTheMembersQrCode() throws Exception {
        MainActivity_Other dash = dashboard();
        click(dash, R.id.tb_receiveMoney);
        GenerateQRCode qr = follow(dash);
        assertEquals("EM100001", text(qr, R.id.txt_name));
        ImageView image = qr.findViewById(R.id.QR_Image);
        // The code is read back from the drawable's pixels as an ARGB int array and decoded with
        // ZXing's QRCodeReader, so the test checks the encoded payload, not just that an image
        // appeared.
        waitUntil("the QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("EM100001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    @Test
    public void depositsListTheChosenPlansInstalments() {
        signIn("EM100001", "pass123");
        wifiOnly();
        HomePage_All_Deposit_View deposits = launch(HomePage_All_Deposit_View.class);
        Spinner plans = deposits.findViewById(R.id.bonanza_spinner);
        // The spinner must hold exactly two plans, with item 0 being "Recurring Deposit"; item 1
        // is chosen and confirmed as "Daily Deposit".
        waitUntil("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);
        assertEquals("Recurring Deposit", plans.getAdapter().getItem(0));
        plans.setSelection(1);
        waitUntil("the choice", () -> "Daily Deposit".equals(plans.getSelectedItem()));
        click(deposits, R.id.bonaza_statement_submit_button);
        ListView list = deposits.findViewById(R.id.listview);
        waitUntil("the deposits", () -> list.getAdapter() != null);
        // Once the list has an adapter the deposit view must be GONE and the list must hold a
        // single instalment.
        assertEquals(View.GONE, deposits.findViewById(R.id.deposit).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so its texts can be read without the
        // list laying it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("AccNo#DD100001", ((TextView) row.findViewById(R.id.id)).getText().toString());
        assertEquals("Amt#50", ((TextView) row.findViewById(R.id.pack)).getText().toString());
        assertEquals("Date#15/12/2026", ((TextView) row.findViewById(R.id.Introid)).getText().toString());
    }

    @Test
    public void depositsOfAMemberWithoutPlansShowThePortalsMessage() {
        // EM100002 has no deposit plans, so the screen shows the portal's message as a toast.
        signIn("EM100002", "pass456");
        launch(HomePage_All_Deposit_View.class);
        assertEquals("No plan found", waitForToast());
    }
}
