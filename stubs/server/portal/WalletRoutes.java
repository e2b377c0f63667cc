// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of payout transfer, wallet ledgers, fund requests, add money and send to wallet.
package portal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalState.Member;
import portal.PortalState.Row;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("PayoutWalletTransfer", WalletRoutes::payoutTransfer);
        routes.put("PayoutWallet", r -> ledger(r, PortalState.PAYOUT));
        routes.put("AddMoneyWallet", r -> ledger(r, PortalState.SERVICE));
        routes.put("AddFundRequest", WalletRoutes::fundRequest);
        routes.put("SendMoney", WalletRoutes::sendMoney);
    }

    /** Debits one member's wallet and credits another's; a failure Message, or null when done. */
    private static String transfer(Member from, String toId, String amountText, String wallet, String kind) {
        Member to = PortalState.member(toId);
        double amount = PortalState.amount(amountText);
        if (to == null || to == from) {
            return "Invalid Member ID";
        } else if (!(amount > 0)) {
            return "Please enter a valid amount";
        } else if (PortalState.debit(from.id, wallet, amount, kind, "Transfer to " + to.id) == null) {
            return "Insufficient balance";
        }
        PortalState.credit(to.id, wallet, amount, kind, "Transfer from " + from.id);
        return null;
    }

    /** MemberId, TransferMemberId, TransactionPassword (the PIN), TransferAmount: payout wallet to payout wallet. */
    private static Object payoutTransfer(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        } else if (!m.pin.equals(r.param("TransactionPassword"))) {
            return Reply.fail("Invalid Transaction Password");
        }
        String failure = transfer(m, r.param("TransferMemberId"), r.param("TransferAmount"), PortalState.PAYOUT,
                "PayoutTransfer");
        return failure != null ? Reply.fail(failure) : Reply.ok("Rs " + PortalState.money(PortalState.amount(
                r.param("TransferAmount"))) + " transferred to " + r.param("TransferMemberId").trim().toUpperCase());
    }

    /** UserId, FromDate, ToDate (dd/MM/yyyy) -> data [{SNo, TransactionDate, CrAmount, DrAmount, Deduction, Description}]. */
    private static Object ledger(Request r, String wallet) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> data = new ArrayList<>();
        for (Row row : PortalState.walletRows(m.id, wallet, r.param("FromDate"), r.param("ToDate"))) {
            data.add(Reply.map("SNo", String.valueOf(data.size() + 1), "TransactionDate", PortalState.dmy(row.date),
                    "CrAmount", PortalState.money(row.credit), "DrAmount", PortalState.money(row.debit),
                    "Deduction", PortalState.money(row.deduction), "Description", row.remark));
        }
        return data.isEmpty() ? Reply.fail("Record not found") : Reply.ok("Success", "data", data);
    }

    /**
     * UserId, Amount, ImageName (Base64 photo), PayMode, PayDate, UTRNo -> a request in table
     * "fundRequests" {id, member, date, amount, payMode, utr, status "Pending"}, for the portal to approve.
     */
    private static Object fundRequest(Request r) {
        Member m = PortalState.member(r.param("UserId"));
        String utr = r.param("UTRNo");
        if (m == null) {
            return Reply.fail("Member ID not found");
        } else if (!(PortalState.amount(r.param("Amount")) > 0)) {
            return Reply.fail("Please enter a valid amount");
        } else if (AuthRoutes.blank(utr)) {
            return Reply.fail("Please enter the UTR number");
        } else if (AuthRoutes.blank(r.param("ImageName"))) {
            return Reply.fail("Please upload the payment receipt");
        }
        String id = PortalState.next("FR");
        PortalState.table("fundRequests").add(Reply.map("id", id, "member", m.id, "date", PortalState.today(),
                "amount", r.param("Amount").trim(), "payMode", r.param("PayMode"), "utr", utr.trim(),
                "status", "Pending", "image", r.param("ImageName")));
        return Reply.ok("Fund request " + id + " submitted successfully");
    }

    /** Amount, FromMid, ToMid, TokenId: service wallet to service wallet. */
    private static Object sendMoney(Request r) {
        Member m = PortalState.member(r.param("FromMid"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        String failure = transfer(m, r.param("ToMid"), r.param("Amount"), PortalState.SERVICE, "SendMoney");
        return failure != null ? Reply.fail(failure) : Reply.ok("Money sent successfully");
    }

    /**
     * The payment result SuccessFailed reports to AddMoneyRazorpay: kept in table "paymentResults"
     * as reported. Nothing is credited: only the gateway can tell that a payment was made.
     */
    static Object paymentResult(Request r) {
        PortalState.table("paymentResults").add(Reply.map("endpoint", r.endpoint(), "date", PortalState.today(),
                "txnid", r.param("txnid"), "status", r.param("status"), "amount", r.param("amount"),
                "id", r.param("Id"), "hash", r.param("hash")));
        return Reply.ok("Payment status received");
    }
}
