/*
 * Drives each income and report screen under Robolectric after signing in through the login
 * screen, then reads the list rows the screen shows and compares them with the portal's records
 * column by column. A screen is reached either directly through open or through the dashboard
 * drawer and report menu through reports. Each test runs its helpers in the same order: pick sets
 * the dates, rowsAfter clicks search and waits for a new adapter, and column reads the laid-out
 * rows. Toasts are cleared before each action whose toast is awaited, because waitForToast returns
 * the latest toast even when an older one is still recorded.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.ActiveTeamMember.ActiveTeamMemberActivity;
import com.member.e_mind.LevelIncomePackage.LevelIncomeActivity;
import com.member.e_mind.RechargeLevelIncome.RechargeLevelIncomeActivity;
import com.member.e_mind.ReportManagement.IMPSReportActivity;
import com.member.e_mind.ReportManagement.Reports_Detail_List;
import com.member.e_mind.TotalIncome.TotalIncomeActivity;
import com.member.e_mind.TotalWithdrawal.TotalWithdrawalActivity;
import com.member.e_mind.cashback.CashbackReport;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.incomepage.IncomereferralActivity;
import com.member.e_mind.incomepage.LeveleferralActivity;
import com.member.e_mind.retailbonus.RetailBonusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class IncomeJobsTest extends JobTestBase {

    /** Signs in as EM100001 and opens a screen as its drawer row does (no extras). */
    private static <T extends Activity> T open(Class<T> screen) {
        // The dashboard intent that signIn returns is not used here; the screen is started with an
        // empty intent instead.
        signIn("EM100001", "pass123");
        // Cleared after sign-in so that a toast raised while logging in is not taken by
        // waitForToast as the screen's own first toast.
        ShadowToast.reset();
        return launch(screen);
    }

    /** Signs in as the member and opens Reports_Detail_List from the dashboard's drawer. */
    private static Reports_Detail_List reports(String member, String password) throws Exception {
        // Unlike open, the dashboard is launched with the intent the login screen started, so it
        // gets whatever extras login put on it.
        MainActivity_Other dashboard = launch(MainActivity_Other.class, signIn(member, password));
        click(dashboard, R.id.imgOpenNavi);
        click(dashboard, R.id.rl_report);
        // follow takes the intent the report row started and launches that activity with it,
        // returning it typed to the caller's variable.
        return follow(dashboard);
    }

    /** Taps a date field and sets that day in its picker. */
    private static void pick(Activity a, int field, int year, int month, int day) {
        click(a, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the 1-based month is lowered by one: pick(a,
        // f, 2026, 9, 1) calls updateDate(2026, 8, 1), which is September 1.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK click, so the screen's date listener has written the
        // field before the caller searches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of one column of a list's rows, once the list shows rows. */
    private static List<String> column(Activity a, int list, int id) {
        RecyclerView rows = a.findViewById(list);
        // Only rows laid out as child views are read, not every adapter item, so a list longer
        // than the screen would be cut short.
        waitUntil("the rows", () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row without the id makes findViewById return null, and this line then throws.
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks the view and returns a column of the rows of the new list it loads. */
    private static List<String> rowsAfter(Activity a, int view, int list, int id) {
        RecyclerView rows = a.findViewById(list);
        // The adapter held before the click marks the old list. The wait ends only once the screen
        // installs a different adapter object, so a screen that refilled the same adapter would
        // time out after the base's 20 seconds.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        click(a, view);
        waitUntil("new rows", () -> rows.getAdapter() != before);
        return column(a, list, id);
    }

    private static String toastAfter(Activity a, int view) {
        // Clearing first makes waitForToast wait for the toast this click raises instead of
        // returning an older one.
        ShadowToast.reset();
        click(a, view);
        return waitForToast();
    }

    @Test
    public void levelIncome_listsTheLevelIncomesBetweenThePickedDates() {
        LevelIncomeActivity screen = open(LevelIncomeActivity.class);
        // Before any date is picked, the screen's first load finds no rows and says so in this
        // toast.
        assertEquals("Record not found", waitForToast());
        // The range runs from September 1 to November 30. The three rows come back in date order,
        // and every column below is read from those same rows by position.
        pick(screen, R.id.et_fromDate, 2026, 9, 1);
        pick(screen, R.id.et_toDate, 2026, 11, 30);
        int list = R.id.recycler_rechagelevelincome;
        assertEquals(List.of("10/09/2026", "02/10/2026", "05/10/2026"), rowsAfter(screen, R.id.btnSearch, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 540.00", "₹ 360.00", "₹ 270.00"), column(screen, list, R.id.tv_crAmt));
        assertEquals(List.of("EM100002", "EM100003", "EM100003"), column(screen, list, R.id.tv_bymember));
        assertEquals(List.of("Priya Verma", "Rahul Singh", "Rahul Singh"), column(screen, list, R.id.tv_byMemberName));
        assertEquals(List.of("1", "2", "2"), column(screen, list, R.id.tv_level));
    }

    @Test
    public void totalIncome_listsEveryIncomeBetweenThePickedDates() {
        TotalIncomeActivity screen = open(TotalIncomeActivity.class);
        assertEquals("Record not found", waitForToast());
        pick(screen, R.id.et_fromDate, 2026, 10, 1);
        pick(screen, R.id.et_toDate, 2026, 10, 31);
        int list = R.id.recycler_rechagelevelincome;
        // On this screen the tv_level column carries each income's description, and tv_deduction
        // carries the amount deducted from it.
        assertEquals(List.of("Level referral income from EM100003", "Level 2 income from EM100003", "Retail bonus for September"),
                rowsAfter(screen, R.id.btnSearch, list, R.id.tv_level));
        assertEquals(List.of("₹ 360.00", "₹ 270.00", "₹ 720.00"), column(screen, list, R.id.tv_crAmt));
        assertEquals(List.of("₹ 40.00", "₹ 30.00", "₹ 80.00"), column(screen, list, R.id.tv_deduction));
    }

    @Test
    public void totalWithdrawal_listsTheMembersWithdrawals() {
        TotalWithdrawalActivity screen = open(TotalWithdrawalActivity.class);
        int list = R.id.recycler_rechagelevelincome;
        // Rows appear on open, with no date search. tv_drAmt holds the member name and tv_Amt the
        // amount, so the view ids do not match what the columns show.
        assertEquals(List.of("Withdrawal to bank A/c XXXXXXXX9012"), column(screen, list, R.id.tv_level));
        assertEquals(List.of("20/10/2026"), column(screen, list, R.id.tv_tranDate));
        assertEquals(List.of("Amit Sharma"), column(screen, list, R.id.tv_drAmt));
        assertEquals(List.of("₹ 500.00"), column(screen, list, R.id.tv_Amt));
    }

    @Test
    public void rechargeLevelIncome_listsTheRowsFromThePickedDate() {
        RechargeLevelIncomeActivity screen = open(RechargeLevelIncomeActivity.class);
        // Only the from date is set, and the search returns the single row dated after it.
        pick(screen, R.id.et_fromDate, 2026, 12, 1);
        int list = R.id.recycler_rechagelevelincome;
        assertEquals(List.of("10/12/2026"), rowsAfter(screen, R.id.btnSearch, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 6.00"), column(screen, list, R.id.tv_crAmt));
        assertEquals(List.of("Recharge level income from EM100002"), column(screen, list, R.id.tv_description));
    }

    @Test
    public void incomeReport_listsReferralAndLevelIncomeWithTheirDeductions() throws Exception {
        Income_Detail_List menu = open(Income_Detail_List.class);
        // The rel_imps row leads to the referral income screen, and rel_recharge further down
        // leads to the level income screen.
        click(menu, R.id.rel_imps);
        IncomereferralActivity referral = follow(menu);
        pick(referral, R.id.et_fromDate, 2026, 9, 1);
        int list = R.id.recycler_service_wallet_list;
        // Each net amount is the credit less the deduction: 1000.00 − 100.00 = 900.00 here, and
        // 150.00 − 15.00 = 135.00 for the level row below.
        assertEquals(List.of("05/09/2026"), rowsAfter(referral, R.id.btnSearch, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 1000.00"), column(referral, list, R.id.tv_crAmt));
        assertEquals(List.of("₹ 900.00"), column(referral, list, R.id.tv_drAmt));
        assertEquals(List.of("₹ 100.00"), column(referral, list, R.id.tv_deduction));

        // The menu activity stays alive after follow, so it can be clicked again to start the
        // second screen, which uses the same list id.
        click(menu, R.id.rel_recharge);
        LeveleferralActivity level = follow(menu);
        pick(level, R.id.et_fromDate, 2026, 12, 1);
        assertEquals(List.of("05/12/2026"), rowsAfter(level, R.id.btnSearch, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 150.00"), column(level, list, R.id.tv_crAmt));
        assertEquals(List.of("₹ 135.00"), column(level, list, R.id.tv_drAmt));
        assertEquals(List.of("₹ 15.00"), column(level, list, R.id.tv_deduction));
    }

    @Test
    public void retailBonus_listsAllOnOpenThenAsksForDatesAndFiltersByThem() {
        RetailBonusActivity screen = open(RetailBonusActivity.class);
        int list = R.id.recycler_service_wallet_list;
        // Without any search, the screen lists all its bonus rows on open.
        assertEquals(List.of("Retail bonus for September"), column(screen, list, R.id.tv_description));
        assertEquals(List.of("₹ 800.00"), column(screen, list, R.id.tv_crAmt));
        assertEquals(List.of("₹ 80.00"), column(screen, list, R.id.tv_deduction));

        // A search with neither date, and then one with only the from date, both give the same
        // toast; a query needs both dates.
        assertEquals("Please Select Date", toastAfter(screen, R.id.btnSearch));
        pick(screen, R.id.et_fromDate, 2026, 11, 1);
        assertEquals("Please Select Date", toastAfter(screen, R.id.btnSearch));
        pick(screen, R.id.et_toDate, 2026, 12, 15);
        // With both dates set, the range holds no bonus, which shows only as this toast.
        assertEquals("Record not found", toastAfter(screen, R.id.btnSearch));
    }

    @Test
    public void cashbackReport_listsTheCashbackBetweenThePickedDates() {
        CashbackReport screen = open(CashbackReport.class);
        pick(screen, R.id.et_fromDate, 2026, 10, 1);
        pick(screen, R.id.et_toDate, 2026, 12, 15);
        int list = R.id.recycler_service_wallet_list;
        // Two cashback rows fall inside October 1 to December 15, listed oldest first with their
        // amounts in the same order.
        assertEquals(List.of("08/10/2026", "09/12/2026"), rowsAfter(screen, R.id.btnSearch, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 5.00", "₹ 6.00"), column(screen, list, R.id.tv_crAmt));
    }

    @Test
    public void activeTeam_listsTheActiveMembersWhoJoinedBetweenTheDates() {
        ActiveTeamMemberActivity screen = open(ActiveTeamMemberActivity.class);
        // As on the level income screen, the first load before any date is picked ends in this
        // toast.
        assertEquals("Record not found", waitForToast());
        pick(screen, R.id.et_fromDate, 2026, 1, 1);
        int list = R.id.recycler_rechagelevelincome;
        // The columns are reused for team data: tv_crAmt shows the member id, tv_drAmt the name,
        // tv_deduction the city, tv_tranDate the joining date and tv_byMemberName an amount.
        assertEquals(List.of("EM100002"), rowsAfter(screen, R.id.btnSearch, list, R.id.tv_crAmt));
        assertEquals(List.of("Priya Verma"), column(screen, list, R.id.tv_drAmt));
        assertEquals(List.of("Pune"), column(screen, list, R.id.tv_deduction));
        assertEquals(List.of("02/03/2026"), column(screen, list, R.id.tv_tranDate));
        assertEquals(List.of("₹ 2500.00"), column(screen, list, R.id.tv_byMemberName));
    }

    @Test
    public void rechargeReport_listsTheSuccessfulRechargesForEitherWallet() throws Exception {
        Reports_Detail_List menu = reports("EM100001", "pass123");
        click(menu, R.id.rel_imps);
        // Only the started intent is checked; the IMPS screen is never launched. nextScreen takes
        // that intent off Robolectric's queue, so the follow after the next click gets the
        // recharge report's intent instead.
        assertEquals(IMPSReportActivity.class.getName(), nextScreen(menu).getComponent().getClassName());

        click(menu, R.id.rel_recharge);
        Activity screen = follow(menu);
        int list = R.id.recycler_Recharge_Report_History;
        // The same two numbers are expected under both wallet choices, so the list is kept to
        // compare after the switch.
        List<String> numbers = List.of("Mobile No.: 9876500001", "Mobile No.: 3012345678");
        assertEquals(numbers, column(screen, list, R.id.txt_mobile_no));
        assertEquals(List.of("₹ 199.00", "₹ 299.00"), column(screen, list, R.id.txt_amount));
        assertEquals(List.of("SUCCESS", "SUCCESS"), column(screen, list, R.id.txt_status));

        // The wallet chooser opens as a dialog. Its Add Money Wallet row is clicked directly, and
        // a new adapter shows the list was loaded again for that wallet.
        click(screen, R.id.coursesspinner);
        View wallet = ShadowDialog.getLatestDialog().findViewById(R.id.tv_AddMoneyWallet);
        RecyclerView rows = screen.findViewById(list);
        RecyclerView.Adapter<?> before = rows.getAdapter();
        wallet.performClick();
        waitUntil("the list again", () -> rows.getAdapter() != before);
        assertEquals("Add Money Wallet", ((TextView) screen.findViewById(R.id.coursesspinner)).getText().toString());
        assertEquals(numbers, column(screen, list, R.id.txt_mobile_no));
    }

    @Test
    public void rechargeReport_showsTheNoDataPanelToAMemberWithoutRecharges() throws Exception {
        Reports_Detail_List menu = reports("EM100003", "pass789");
        // Reset after the dashboard and menu are up, so the awaited toast comes from the report
        // screen and not from sign-in.
        ShadowToast.reset();
        click(menu, R.id.rel_recharge);
        Activity screen = follow(menu);
        assertEquals("Record not found", waitForToast());
        // Besides the toast, an empty result shows the no-data panel and hides the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_Recharge_Report_History).getVisibility());
    }

    @Test
    public void addMoneyReport_listsMoneyAddedAndPendingFundRequests() throws Exception {
        Reports_Detail_List menu = reports("EM100001", "pass123");
        click(menu, R.id.rel_add_money_report);
        Activity screen = follow(menu);
        int list = R.id.recyclerAddMoney;
        // A pending fund request is listed alongside the completed ones. On this screen the
        // amounts carry no space after the rupee sign, unlike the other screens.
        assertEquals(List.of("Date: 01/09/2026", "Date: 02/12/2026", "Date: 11/12/2026"), column(screen, list, R.id.txt_entry_date));
        assertEquals(List.of("₹2000.00", "₹500.00", "₹750.00"), column(screen, list, R.id.txt_amount));
        assertEquals(List.of("Success", "Success", "Pending"), column(screen, list, R.id.txt_status));
    }
}
