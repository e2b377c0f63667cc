// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of money transfer to bank beneficiaries and the IMPS report.
package portal;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalState.Member;

final class TransferRoutes {

    private TransferRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("BeneficiaryList", TransferRoutes::beneficiaries);
        routes.put("BenificiaryDelete", TransferRoutes::delete);
        routes.put("AccountType", r -> Reply.ok("Success", "Data", PortalState.list("accountTypes")));
        routes.put("GenerateToken", TransferRoutes::token);
        routes.put("BenificiaryRegistration", TransferRoutes::register);
        routes.put("ReSendOTP", TransferRoutes::resendOtp);
        routes.put("VerifyOTP", TransferRoutes::verifyOtp);
        routes.put("IMPSTransaction", TransferRoutes::transfer);
        routes.put("ICICIUserIMPSReport", TransferRoutes::report);
    }

    /** ?MId= -> data [{Mid, AccountNumber, AccountType, BeneficiaryId, BeneficiaryMobile, BeneficiaryName, IFSCCode}]. */
    private static Object beneficiaries(Request r) {
        Member m = PortalState.member(r.param("MId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : PortalState.records("beneficiaries", m.id)) {
            list.add(Reply.map("Mid", m.id, "AccountNumber", b.get("accountNo"), "AccountType", b.get("accountType"),
                    "BeneficiaryId", b.get("id"), "BeneficiaryMobile", b.get("mobile"),
                    "BeneficiaryName", b.get("name"), "IFSCCode", b.get("ifsc")));
        }
        return Reply.ok("Success", "data", list);
    }

    /** Mid, BeneficiaryId, AccountNo: removes that beneficiary of the member. */
    private static Object delete(Request r) {
        Map<String, Object> b = beneficiary(r.param("Mid"), "id", r.param("BeneficiaryId"));
        if (b == null || !String.valueOf(b.get("accountNo")).equals(r.param("AccountNo"))) {
            return Reply.fail("Beneficiary not found");
        }
        PortalState.table("beneficiaries").remove(b);
        return Reply.ok("Beneficiary deleted successfully");
    }

    /** The member's beneficiary whose field has this value, or null. */
    private static Map<String, Object> beneficiary(String memberId, String field, String value) {
        for (Map<String, Object> b : PortalState.records("beneficiaries", memberId)) {
            if (String.valueOf(b.get(field)).equals(value)) {
                return b;
            }
        }
        return null;
    }

    /**
     * UserId -> TokenId, kept in table "tokens" for that user id (replaces BillRoutes' token, which
     * answers the same and keeps none; a token for an unknown id is refused where it is used).
     */
    private static Object token(Request r) {
        String token = PortalState.next("TK");
        PortalState.table("tokens").add(Reply.map("member", String.valueOf(r.param("UserId")).trim(), "token", token));
        return Reply.ok("Success", "TokenId", token);
    }

    /** True if this token was given to this member. */
    private static boolean tokenOf(Member m, String token) {
        for (Map<String, Object> t : PortalState.records("tokens", m.id)) {
            if (t.get("token").equals(token)) {
                return true;
            }
        }
        return false;
    }

    /** TokenId, MId, BeneficiaryName, MobileNo, AccountNo, IFSCCode, AccountType -> a new beneficiary. */
    private static Object register(Request r) {
        Member m = PortalState.member(r.param("MId"));
        if (m == null || !tokenOf(m, r.param("TokenId"))) {
            return Reply.fail("Invalid member or token");
        }
        String name = r.param("BeneficiaryName");
        String mobile = r.param("MobileNo");
        String account = r.param("AccountNo");
        String ifsc = r.param("IFSCCode");
        String type = r.param("AccountType");
        if (AuthRoutes.blank(name)) {
            return Reply.fail("Please enter the beneficiary name");
        }
        if (mobile == null || !mobile.trim().matches("[0-9]{10}")) {
            return Reply.fail("Please enter a valid mobile number");
        }
        if (account == null || !account.trim().matches("[0-9]{9,18}")) {
            return Reply.fail("Please enter a valid account number");
        }
        if (ifsc == null || !ifsc.trim().toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return Reply.fail("Please enter a valid IFSC code");
        }
        boolean known = false;
        for (JsonElement e : PortalState.list("accountTypes").getAsJsonArray()) {
            known |= e.getAsJsonObject().get("AccTypeId").getAsString().equals(type);
        }
        if (!known) {
            return Reply.fail("Please select the account type");
        }
        if (beneficiary(m.id, "accountNo", account.trim()) != null) {
            return Reply.fail("This account is already a beneficiary");
        }
        PortalState.table("beneficiaries").add(Reply.map("id", PortalState.next("BEN"), "member", m.id,
                "name", name.trim(), "mobile", mobile.trim(), "accountNo", account.trim(),
                "ifsc", ifsc.trim().toUpperCase(), "accountType", type));
        return Reply.ok("Beneficiary added successfully");
    }

    /** MemberId: sends an OTP to the member's mobile (kept in table "sms"). */
    private static Object resendOtp(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        String otp = PortalState.sendOtp(m.id);
        PortalState.table("sms").add(Reply.map("member", m.id, "mobile", m.mobile, "date", PortalState.today(),
                "text", "Your OTP for money transfer is " + otp));
        return Reply.ok("OTP sent to your registered mobile number XXXXXX" + m.mobile.substring(m.mobile.length() - 4));
    }

    /** MemberId, OTP (the last one sent to the member) -> Data {UserId}. */
    private static Object verifyOtp(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        String otp = r.param("OTP");
        if (otp == null || !otp.trim().equals(PortalState.otp(m.id))) {
            return Reply.fail("Invalid OTP");
        }
        return Reply.ok("OTP verified successfully", "Data", Reply.map("UserId", m.id));
    }

    /**
     * Mid, TokenId, BeneficiaryName, AccountNo, MobileNo, IFSCCode, Amount, DeviceId: pays a registered
     * beneficiary from the payout (income) wallet: an "IMPS" ledger row and a "transfers" record.
     */
    private static Object transfer(Request r) {
        Member m = PortalState.member(r.param("Mid"));
        if (m == null || !tokenOf(m, r.param("TokenId"))) {
            return Reply.fail("Invalid member or token");
        }
        Map<String, Object> b = beneficiary(m.id, "accountNo", r.param("AccountNo"));
        if (b == null) {
            return Reply.fail("Beneficiary not registered");
        }
        double amount = PortalState.amount(r.param("Amount"));
        if (!(amount > 0)) {
            return Reply.fail("Please enter a valid amount");
        }
        if (PortalState.debit(m.id, PortalState.PAYOUT, amount, "IMPS",
                "IMPS to " + b.get("name") + " A/c " + b.get("accountNo")) == null) {
            return Reply.fail("Insufficient balance in your wallet");
        }
        String id = PortalState.next("TR");
        PortalState.table("transfers").add(Reply.map("id", id, "member", m.id, "date", PortalState.today(),
                "name", b.get("name"), "accountNo", b.get("accountNo"), "ifsc", b.get("ifsc"),
                "mobile", b.get("mobile"), "amount", r.param("Amount").trim(), "status", "SUCCESS",
                "bankRef", "6" + id.substring(2) + "00000000"));
        return Reply.ok("IMPS Transaction Completed");
    }

    /**
     * ?MId= -> data [{MemberId, MemberName (the beneficiary paid), MID, Amount, Status, BankACNo, IFSCCode,
     * EntryDate, EntryBy, UNIQUEID, VoucherId, BankTransactionId}], the member's transfers, oldest first.
     */
    private static Object report(Request r) {
        Member m = PortalState.member(r.param("MId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : PortalState.records("transfers", m.id)) {
            String id = String.valueOf(t.get("id"));
            list.add(Reply.map("MemberId", m.id, "MemberName", t.get("name"), "MID", Integer.parseInt(id.substring(2)),
                    "Amount", t.get("amount"), "Status", t.get("status"), "BankACNo", t.get("accountNo"),
                    "IFSCCode", t.get("ifsc"), "EntryDate", PortalState.dmy(String.valueOf(t.get("date"))),
                    "EntryBy", m.id, "UNIQUEID", id, "VoucherId", "V" + id, "BankTransactionId", t.get("bankRef")));
        }
        if (list.isEmpty()) {
            return Reply.fail("Record not found");
        }
        return Reply.ok("Success", "data", list);
    }
}
