// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of electricity bills, FASTag and their reports.
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalState.Member;

/**
 * Answers bill and FASTag endpoints from the in-memory PortalState rather than from a biller, bank
 * or payment gateway. A fetch for an unseeded account of six or more digits gets a computed bill:
 * 150 plus the last nine digits modulo 2851, due 15 days after PortalState.today(). For example,
 * account 1234567890 gives 234567890 % 2851 = 1865, so 2015.0. Paying an order only debits the
 * member's wallet in PortalState.
 */
final class BillRoutes {

    private BillRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.putIfAbsent("GenerateToken", r -> Reply.ok("Success", "TokenId", PortalState.next("TK")));
        routes.put("GetBBPSGetBillerList", r -> Reply.ok("Success", "billers", PortalState.list("billers")));
        routes.put("BBPSFetchBill", BillRoutes::fetch);
        routes.put("ElectricityTransaction", BillRoutes::transaction);
        routes.put("PaidElectricity", r -> pay(r, "Electricity", PortalState.PAYOUT));
        routes.put("PaidFastag", r -> {
            Member m = PortalState.member(r.param("UserId"));
            return m != null && !m.pin.equals(r.param("TransactionPassword"))
                    ? Reply.fail("Invalid Transaction Password") : pay(r, "FASTag", PortalState.SERVICE);
        });
        // The electricity screen asks the gateway about its order; SuccessFailed reports a checkout's result.
        routes.put("AddMoneyRazorpay", r -> r.param("OrderNumber") == null ? WalletRoutes.paymentResult(r)
                : Reply.fail("Payment not received from the gateway for order " + r.param("OrderNumber")));
        routes.put("FasTagSubmit", BillRoutes::fastag);
        routes.put("ElectricityReport", r -> report(r, "Electricity", "AccountNo"));
        routes.put("FastagReport", r -> report(r, "FASTag", "VehicleNo"));
    }

    private static JsonObject biller(String id) {
        for (JsonElement e : PortalState.list("billers").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An error in the BBPS shape: refId and billerResponse null (sent as the text the app reads for null). */
    private static Object bbpsError(String detail) {
        return Reply.map("refId", "null", "billerResponse", "null",
                "errorMessages", List.of(Reply.map("errorCd", "E001", "errorDtl", detail)));
    }

    /**
     * BillerID, CustomerParams [{name, value}] -> refId, billerResponse {customerName, amount, dueDate,
     * billNumber}: the seed's bill for a listed account, else one computed from the account number.
     */
    private static Object fetch(Request r) {
        JsonObject biller = biller(r.param("BillerID"));
        if (biller == null) {
            return bbpsError("Invalid biller");
        }
        String account = "";
        if (r.json().has("CustomerParams")) {
            account = r.json().getAsJsonArray("CustomerParams").get(0).getAsJsonObject().get("value").getAsString().trim();
        }
        if (!account.matches("\\d{6,}")) {
            return bbpsError("Invalid Consumer Number");
        }
        Map<String, Object> bill = null;
        for (JsonElement e : PortalState.list("billAccounts").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("biller").getAsString().equals(biller.get("id").getAsString()) && a.get("number").getAsString().equals(account)) {
                bill = Reply.map("customerName", a.get("customerName").getAsString(), "amount", a.get("amount").getAsDouble(),
                        "dueDate", a.get("dueDate").getAsString(), "billNumber", a.get("billNumber").getAsString());
            }
        }
        if (bill == null) {
            long n = Long.parseLong(account.substring(Math.max(0, account.length() - 9)));
            bill = Reply.map("customerName", "Consumer " + account, "amount", (double) (150 + n % 2851),
                    "dueDate", LocalDate.parse(PortalState.today()).plusDays(15).toString(),
                    "billNumber", "BN" + account.substring(account.length() - 6));
        }
        String refId = PortalState.next("REF");
        PortalState.table("fetchedBills").add(Reply.map("refId", refId, "biller", biller.get("id").getAsString(),
                "billerName", biller.get("name").getAsString(), "account", account, "amount", bill.get("amount")));
        return Reply.map("refId", refId, "billerResponse", bill, "errorMessages", List.of());
    }

    /** UserId, ServiceKey, ReqID (the fetch's refId), DueAmount, CustomerID -> OrderNo of a pending bill order. */
    private static Object transaction(Request r) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        for (Map<String, Object> f : PortalState.table("fetchedBills")) {
            if (f.get("refId").equals(r.param("ReqID")) && f.get("biller").equals(r.param("ServiceKey"))
                    && f.get("account").equals(r.param("CustomerID"))) {
                if ((double) f.get("amount") != PortalState.amount(r.param("DueAmount"))) {
                    return Reply.fail("Amount does not match the bill");
                }
                return Reply.ok("Order created", "OrderNo", order(m, "Electricity", f.get("biller"), f.get("billerName"),
                        f.get("account"), null, (double) f.get("amount"), "EB").get("orderNo"));
            }
        }
        return Reply.fail("Please fetch the bill first");
    }

    /** Adds a pending order to table "bills" and returns it. */
    private static Map<String, Object> order(Member m, String kind, Object biller, Object billerName, Object account,
            String mobile, double amount, String prefix) {
        Map<String, Object> rec = Reply.map("id", PortalState.next("BL"), "member", m.id, "date", PortalState.today(),
                "kind", kind, "biller", biller, "billerName", billerName, "account", account, "mobile", mobile,
                "amount", PortalState.money(amount), "status", "PENDING", "orderNo", PortalState.next(prefix));
        PortalState.table("bills").add(rec);
        return rec;
    }

    /** UserId, OrderNumber: pays the member's pending order of this kind from the wallet. */
    private static Object pay(Request r, String kind, String wallet) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        for (Map<String, Object> rec : PortalState.records("bills", m.id)) {
            if (kind.equals(rec.get("kind")) && String.valueOf(rec.get("orderNo")).equals(r.param("OrderNumber"))) {
                if (!"PENDING".equals(rec.get("status"))) {
                    return Reply.fail("Order " + rec.get("orderNo") + " is already " + rec.get("status"));
                }
                return settle(m, rec, wallet);
            }
        }
        return Reply.fail("Order not found");
    }

    /** Debits the order's amount: status SUCCESS, or a short-balance failure (the order unchanged). */
    private static Map<String, Object> settle(Member m, Map<String, Object> rec, String wallet) {
        double amount = PortalState.amount(String.valueOf(rec.get("amount")));
        if (PortalState.debit(m.id, wallet, amount, (String) rec.get("kind"),
                rec.get("kind") + " " + rec.get("billerName") + " " + rec.get("account")) == null) {
            return Reply.fail("Insufficient balance in your wallet");
        }
        rec.put("status", "SUCCESS");
        rec.put("date", PortalState.today());
        return Reply.ok("Payment of Rs " + PortalState.money(amount) + " for " + rec.get("account") + " is successful");
    }

    /** WType ("1" service, "2" payout), Amount, MemberId, MobileNo_IDNo (vehicle), ServiceId, RegMobile: pays a FASTag recharge. */
    private static Object fastag(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        String bank = null;
        for (JsonElement e : PortalState.list("operators").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("TypeID").getAsString().equals("7") && o.get("ServiceId").getAsString().equals(r.param("ServiceId"))) {
                bank = o.get("ServiceNm").getAsString();
            }
        }
        String vehicle = String.valueOf(r.param("MobileNo_IDNo")).trim().toUpperCase();
        double amount = PortalState.amount(r.param("Amount"));
        if (bank == null) {
            return Reply.fail("Please Select Bank Provider");
        } else if (!vehicle.matches("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{4}")) {
            return Reply.fail("Invalid Vehicle Number");
        } else if (!String.valueOf(r.param("RegMobile")).matches("\\d{10}")) {
            return Reply.fail("Invalid Mobile Number");
        } else if (!(amount > 0)) {
            return Reply.fail("Invalid Amount");
        }
        Map<String, Object> rec = order(m, "FASTag", r.param("ServiceId"), bank, vehicle, r.param("RegMobile"), amount, "FT");
        Map<String, Object> reply = settle(m, rec, "2".equals(r.param("WType")) ? PortalState.PAYOUT : PortalState.SERVICE);
        if (Boolean.FALSE.equals(reply.get("Status"))) {
            rec.put("status", "FAILED");
        }
        return reply;
    }

    /** ?MemberId= -> data [{MemberName, OrderAmount, ServiceKey, AccountNo or VehicleNo, Status}] of the member's orders. */
    private static Object report(Request r, String kind, String accountKey) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> rec : PortalState.records("bills", m.id)) {
            if (kind.equals(rec.get("kind"))) {
                data.add(Reply.map("MemberName", m.name, "OrderAmount", PortalState.money(PortalState.amount(String.valueOf(rec.get("amount")))),
                        "ServiceKey", rec.get("billerName"), accountKey, rec.get("account"), "Status", rec.get("status")));
            }
        }
        if (data.isEmpty()) {
            return Reply.fail("Record not found");
        }
        return Reply.ok("Success", "data", data);
    }
}
