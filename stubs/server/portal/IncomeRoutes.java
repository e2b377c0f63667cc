// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of the income screens and reports.
package portal;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import portal.PortalState.Member;
import portal.PortalState.Row;

final class IncomeRoutes {

    /** The ledger kinds that are incomes. */
    private static final String[] INCOMES = {"ReferralIncome", "LevelIncome", "LevelReferralIncome",
            "RechargeLevelIncome", "RetailBonus"};

    private IncomeRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("GetLevelIncome", r -> incomes(r, "UserId", IncomeRoutes::levelRow, "LevelIncome",
                "LevelReferralIncome"));
        routes.put("GetTotalIncome", r -> incomes(r, "UserId", IncomeRoutes::ledgerRow, INCOMES));
        routes.put("RechargeLevelIncome", r -> incomes(r, "UserId", IncomeRoutes::ledgerRow, "RechargeLevelIncome"));
        routes.put("DirectIncome", r -> incomes(r, "UserId", IncomeRoutes::referralRow, "ReferralIncome"));
        routes.put("RetailBonusReport", r -> incomes(r, "UserId", IncomeRoutes::bonusRow, "RetailBonus"));
        routes.put("CashBackBonusReport", r -> incomes(r, "MemberId", IncomeRoutes::cashbackRow, "Cashback"));
        routes.put("WithdrawlReport", IncomeRoutes::withdrawals);
        routes.put("TotalDownline", IncomeRoutes::team);
        routes.put("GetRechargeReport", IncomeRoutes::recharges);
        routes.put("MobileRechargeReport", IncomeRoutes::recharges);
        routes.put("AddMoneyReport", IncomeRoutes::addMoney);
    }

    /** Whether a date lies within from..to (dates as PortalState.date reads them; either empty: open). */
    private static boolean within(String date, String from, String to) {
        LocalDate d = PortalState.date(date);
        LocalDate f = PortalState.date(from);
        LocalDate t = PortalState.date(to);
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /**
     * The member named by idKey, FromDate, ToDate (dd/MM/yyyy; empty: open) -> data [the member's ledger
     * rows of these kinds within the dates, oldest first, in the given shape].
     */
    private static Object incomes(Request r, String idKey, BiFunction<Row, Integer, Map<String, Object>> shape,
            String... kinds) {
        Member m = PortalState.member(r.param(idKey));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Row> rows = new ArrayList<>();
        for (String kind : kinds) {
            rows.addAll(PortalState.rows(m.id, kind, r.param("FromDate"), r.param("ToDate")));
        }
        rows.sort(Comparator.comparingInt(row -> row.id));
        List<Object> data = new ArrayList<>();
        for (Row row : rows) {
            data.add(shape.apply(row, data.size() + 1));
        }
        return data.isEmpty() ? Reply.fail("Record not found") : Reply.ok("Success", "data", data);
    }

    /** {SNo, TransactionDate, CrAmount (net credit), DrAmount, Deduction (withheld), Description}. */
    private static Map<String, Object> ledgerRow(Row row, int sno) {
        return Reply.map("SNo", String.valueOf(sno), "TransactionDate", PortalState.dmy(row.date),
                "CrAmount", PortalState.money(row.credit), "DrAmount", PortalState.money(row.debit),
                "Deduction", PortalState.money(row.deduction), "Description", row.remark);
    }

    /** {SNo, TransactionDate, Income (gross), PayIncome (credited), TDeduction (withheld)}. */
    private static Map<String, Object> referralRow(Row row, int sno) {
        return Reply.map("SNo", String.valueOf(sno), "TransactionDate", PortalState.dmy(row.date),
                "Income", PortalState.money(row.credit + row.deduction), "PayIncome", PortalState.money(row.credit),
                "TDeduction", PortalState.money(row.deduction));
    }

    /**
     * Both shapes its two screens read from one answer: the ledger row with ByMember, ByMemberName and
     * Level (LevelIncomeActivity), and the referral row's keys (LeveleferralActivity).
     */
    private static Map<String, Object> levelRow(Row row, int sno) {
        Map<String, Object> m = ledgerRow(row, sno);
        m.putAll(Reply.map("ByMember", row.by, "ByMemberName", PortalState.member(row.by).name,
                "Level", String.valueOf(row.level)));
        m.putAll(referralRow(row, sno));
        return m;
    }

    /** {TransactionDate, BonusAmount (gross), Debit, Deduction, Desc}. */
    private static Map<String, Object> bonusRow(Row row, int sno) {
        return Reply.map("TransactionDate", PortalState.dmy(row.date),
                "BonusAmount", PortalState.money(row.credit + row.deduction), "Debit", PortalState.money(row.debit),
                "Deduction", PortalState.money(row.deduction), "Desc", row.remark);
    }

    /** {TransactionDate, Income, Deduction}. */
    private static Map<String, Object> cashbackRow(Row row, int sno) {
        return Reply.map("TransactionDate", PortalState.dmy(row.date), "Income", PortalState.money(row.credit),
                "Deduction", PortalState.money(row.deduction));
    }

    /** ?MemberId= -> data [{Date, UserId, Name, MobileNo, Amount, Description}]: every withdrawal, oldest first. */
    private static Object withdrawals(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> data = new ArrayList<>();
        for (Row row : PortalState.rows(m.id, "Withdrawal", null, null)) {
            data.add(Reply.map("Date", PortalState.dmy(row.date), "UserId", m.id, "Name", m.name,
                    "MobileNo", m.mobile, "Amount", PortalState.money(row.debit), "Description", row.remark));
        }
        return data.isEmpty() ? Reply.fail("Record not found") : Reply.ok("Success", "data", data);
    }

    /**
     * UserId, FDate, TDate -> data [{SNo, JoinDate, UserId, Name, City, MobNo, PlacementId, Amount,
     * TopUpDate}]: the active members of the member's team who joined within the dates.
     */
    private static Object team(Request r) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> data = new ArrayList<>();
        for (Member t : PortalState.downline(m.id)) {
            if (t.active && within(t.joined, r.param("FDate"), r.param("TDate"))) {
                data.add(Reply.map("SNo", String.valueOf(data.size() + 1), "JoinDate", PortalState.dmy(t.joined),
                        "UserId", t.id, "Name", t.name, "City", city(t.district), "MobNo", t.mobile,
                        "PlacementId", t.sponsor, "Amount", PortalState.money(PortalState.amount(t.topUp.get("amount"))),
                        "TopUpDate", PortalState.dmy(t.topUp.get("date"))));
            }
        }
        return data.isEmpty() ? Reply.fail("Record not found") : Reply.ok("Success", "data", data);
    }

    private static String city(String district) {
        for (JsonElement e : PortalState.list("districts").getAsJsonArray()) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(district)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    /**
     * UserId, FromDate, ToDate (empty: open), Status -> data [{MemberName, Mobilenumber, RequestDate, Amount,
     * Status, MemberId, Referenceid}]: the member's recharges (table "recharges") of that status, oldest first.
     */
    private static Object recharges(Request r) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        String status = r.param("Status");
        List<Map<String, Object>> records = PortalState.records("recharges", m.id);
        records.sort(Comparator.comparing(rec -> String.valueOf(rec.get("date"))));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            String date = String.valueOf(rec.get("date"));
            if ((AuthRoutes.blank(status) || status.equalsIgnoreCase(String.valueOf(rec.get("status"))))
                    && within(date, r.param("FromDate"), r.param("ToDate"))) {
                data.add(Reply.map("MemberName", m.name, "Mobilenumber", rec.get("number"),
                        "RequestDate", PortalState.dmy(date),
                        "Amount", PortalState.money(PortalState.amount(String.valueOf(rec.get("amount")))),
                        "Status", rec.get("status"), "MemberId", m.id, "Referenceid", rec.get("ref")));
            }
        }
        return data.isEmpty() ? Reply.fail("Record not found") : Reply.ok("Success", "data", data);
    }

    /**
     * ?MId= -> data [{MemberId, MemberName, EntryDate, OrderAmount, Status}], oldest first: the money added
     * to the service wallet (ledger kind "AddMoney", "Success") and the fund requests not approved yet
     * (table "fundRequests", with their status; an approved one is already an AddMoney row).
     */
    private static Object addMoney(Request r) {
        Member m = PortalState.member(r.param("MId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Row row : PortalState.rows(m.id, "AddMoney", null, null)) {
            data.add(Reply.map("MemberId", m.id, "MemberName", m.name, "EntryDate", PortalState.dmy(row.date),
                    "OrderAmount", PortalState.money(row.credit), "Status", "Success"));
        }
        for (Map<String, Object> rec : PortalState.records("fundRequests", m.id)) {
            if (!"Approved".equals(rec.get("status"))) {
                data.add(Reply.map("MemberId", m.id, "MemberName", m.name,
                        "EntryDate", PortalState.dmy(String.valueOf(rec.get("date"))),
                        "OrderAmount", PortalState.money(PortalState.amount(String.valueOf(rec.get("amount")))),
                        "Status", rec.get("status")));
            }
        }
        data.sort(Comparator.comparing(d -> PortalState.date((String) d.get("EntryDate"))));
        return data.isEmpty() ? Reply.fail("Data not found") : Reply.ok("Success", "data", data);
    }
}
