// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: signing in,
// sign-up and passwords.
package portal;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalState.Member;

/**
 * Handles the portal's sign-in, sign-up and password requests. register binds each action name to
 * a handler. Each handler reads its parameters from the Request and checks them in a fixed order,
 * returning the first failure through Reply.fail; otherwise it reads or changes PortalState and
 * answers through Reply.ok. Members are found by ID through PortalState.member. Texts meant for a
 * phone are appended to table "sms" rather than sent. sendOtp and join share the OTP that
 * PortalState keeps for each mobile.
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    /**
     * Keys are the action names that clients send, and putting a key that is already present
     * replaces its handler. GetProject and GetState just return the stored lists.
     */
    static void register(Map<String, Handler> routes) {
        routes.put("LoginDetail", AuthRoutes::login);
        routes.put("GetProject", r -> Reply.ok("Success", "DataList", PortalState.list("projects")));
        routes.put("ForgetPassword", AuthRoutes::forgetPassword);
        routes.put("GetUserName", AuthRoutes::userName);
        routes.put("GetState", r -> Reply.ok("Success", "DataList", PortalState.list("states")));
        routes.put("GetDistict", AuthRoutes::districts);
        routes.put("OptSendServiceForVeriMobile", AuthRoutes::sendOtp);
        routes.put("MemberRegistrationJoinUs", AuthRoutes::join);
        routes.put("ChangePassword", AuthRoutes::changePassword);
    }

    /**
     * True for null, empty or whitespace-only text; it is package-visible so other routes can
     * share it.
     */
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** UserId, Password -> data {MId, Name, MobileNo, PinPass}. */
    private static Object login(Request r) {
        String id = r.param("UserId");
        String password = r.param("Password");
        // Blank fields are rejected before any lookup, so an empty ID gets this message rather
        // than Invalid User ID.
        if (blank(id) || blank(password)) {
            return Reply.fail("Please enter User ID and Password");
        }
        Member m = PortalState.member(id);
        if (m == null) {
            return Reply.fail("Invalid User ID");
        }
        // Exact, case-sensitive comparison, and the given password is not trimmed.
        if (!m.password.equals(password)) {
            return Reply.fail("Invalid Password");
        }
        return Reply.ok("Login Successfully", "data",
                Reply.map("MId", m.id, "Name", m.name, "MobileNo", m.mobile, "PinPass", m.pin));
    }

    /** ?MemberId= : sends the password to the member's mobile (kept in table "sms"). */
    private static Object forgetPassword(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        PortalState.table("sms").add(Reply.map("member", m.id, "mobile", m.mobile, "date", PortalState.today(),
                "text", "Your password is " + m.password));
        // Only the last four characters are shown, so mobile 9876543210 gives XXXXXX3210. This
        // needs a mobile of at least four characters, which every member added by join has.
        return Reply.ok("Your password has been sent to your registered mobile number XXXXXX"
                + m.mobile.substring(m.mobile.length() - 4));
    }

    /** ?MemberId= -> data = the member's name. */
    private static Object userName(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Record not found");
        }
        return Reply.ok("Success", "data", m.name);
    }

    /** ?strStateId= -> DataList [{Name, Code}] of that state's districts. */
    private static Object districts(Request r) {
        String state = r.param("strStateId");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : PortalState.list("districts").getAsJsonArray()) {
            // Exact string match against each district's stored State field; a request without
            // strStateId matches nothing and so ends in Record not found.
            if (e.getAsJsonObject().get("State").getAsString().equals(state)) {
                list.add(Reply.map("Name", e.getAsJsonObject().get("Name").getAsString(),
                        "Code", e.getAsJsonObject().get("Code").getAsString()));
            }
        }
        if (list.isEmpty()) {
            return Reply.fail("Record not found");
        }
        return Reply.ok("Success", "DataList", list);
    }

    /** Mobile -> OTP (remembered for that mobile). */
    private static Object sendOtp(Request r) {
        String mobile = r.param("Mobile");
        // The number must be exactly ten digits after trimming, and the trimmed number is also the
        // key the OTP is kept under.
        if (mobile == null || !mobile.trim().matches("[0-9]{10}")) {
            return Reply.fail("Please enter a valid mobile number");
        }
        String otp = PortalState.sendOtp(mobile.trim());
        return Reply.ok("OTP sent to " + mobile.trim(), "OTP", otp);
    }

    /**
     * UserName, Password, MobileNo, EmailId, StateId, CityId, PinCode, SponserUserId (must exist), OTP
     * (checked when sent) -> a new member, not yet active, whose transaction PIN (the mobile's last
     * four digits) goes to table "sms"; the Message tells the new Member ID.
     */
    private static Object join(Request r) {
        String name = r.param("UserName");
        String password = r.param("Password");
        String mobile = r.param("MobileNo");
        if (blank(name) || blank(password) || blank(mobile)) {
            return Reply.fail("Please fill Name, Mobile No. and Password");
        }
        if (!mobile.trim().matches("[0-9]{10}")) {
            return Reply.fail("Please enter a valid mobile number");
        }
        Member sponsor = PortalState.member(r.param("SponserUserId"));
        if (sponsor == null) {
            return Reply.fail("Invalid Sponsor ID");
        }
        String otp = r.param("OTP");
        // The OTP is checked only when the parameter is sent. A request without OTP skips this
        // check, while a wrong value fails.
        if (otp != null && !otp.trim().equals(PortalState.otp(mobile.trim()))) {
            return Reply.fail("Invalid OTP");
        }
        Member m = new Member();
        m.name = name.trim();
        m.password = password;
        m.mobile = mobile.trim();
        // The PIN is the trimmed mobile's last four digits, so 9876543210 gives 3210.
        m.pin = m.mobile.substring(m.mobile.length() - 4);
        m.email = r.param("EmailId");
        m.sponsor = sponsor.id;
        m.state = r.param("StateId");
        m.district = r.param("CityId");
        m.pinCode = r.param("PinCode");
        m.joined = PortalState.today();
        // The SMS and the reply read m.id only after addMember, so they show the ID the member has
        // once it is stored.
        PortalState.addMember(m);
        PortalState.table("sms").add(Reply.map("member", m.id, "mobile", m.mobile, "date", PortalState.today(),
                "text", "Welcome! Your Member ID is " + m.id + " and your transaction PIN is " + m.pin));
        return Reply.ok("Registration successful. Your Member ID is " + m.id
                + ". Your transaction PIN has been sent to your mobile.");
    }

    /** MemberId, OldPassword, NewPassword. */
    private static Object changePassword(Request r) {
        String oldPassword = r.param("OldPassword");
        String newPassword = r.param("NewPassword");
        // Unlike login, the member is looked up before the blank checks, so an unknown ID is
        // reported ahead of empty passwords.
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        if (blank(oldPassword) || blank(newPassword)) {
            return Reply.fail("Please enter the old and the new password");
        }
        if (!m.password.equals(oldPassword)) {
            return Reply.fail("Old password is wrong");
        }
        // The new password is stored as given, without trimming, so any spaces become part of it.
        m.password = newPassword;
        return Reply.ok("Password changed successfully");
    }
}
