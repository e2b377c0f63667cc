// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of the profile, nominee and bank details, the receive-money QR code and the deposits.
package portal;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import portal.PortalState.Member;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    /**
     * Maps each endpoint name to its handler in the routes map it is given; because Map.put
     * replaces, registering a name that another routes file already used would override that
     * handler.
     */
    static void register(Map<String, Handler> routes) {
        routes.put("ViewProfile", ProfileRoutes::viewProfile);
        routes.put("UpdateProfile", ProfileRoutes::updateProfile);
        routes.put("MemberNomineeDetail", ProfileRoutes::nominee);
        routes.put("GetBankDetails", ProfileRoutes::bank);
        routes.put("FetchMemberDetail", ProfileRoutes::qrCode);
        routes.put("GetPlanWithAccount", ProfileRoutes::plans);
        routes.put("MemberAccountDepositDetail", ProfileRoutes::deposits);
    }

    /** The Name of the item of a reference list ("states", "districts") with this Code; "" if none. */
    private static String name(String list, String code) {
        for (JsonElement e : PortalState.list(list).getAsJsonArray()) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    /** ?MemberId= (any case) -> data.PersonalDetails. */
    private static Object viewProfile(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        return Reply.ok("Success", "data", Reply.map("PersonalDetails", Reply.map("Name", m.name,
                "MobileNo", m.mobile, "DOB", m.dob, "Address", m.address, "City", name("districts", m.district),
                "State", name("states", m.state), "PinCode", m.pinCode, "EmailId", m.email,
                "CityId", m.district, "StateId", m.state)));
    }

    /**
     * MemberId, TransactionPassword (the PIN), Name, MobileNo, Address, PinCode, EmailId, StateId,
     * CityId, Gender: stores the member's personal details; an empty value keeps the old one.
     */
    private static Object updateProfile(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        // The PIN must match exactly, with no trimming and no case folding, and a missing
        // parameter never equals a stored PIN.
        if (!m.pin.equals(r.param("TransactionPassword"))) {
            return Reply.fail("Invalid Transaction Password");
        }
        // Name and MobileNo are required here even though keep() would otherwise keep their old
        // values when they are blank.
        if (AuthRoutes.blank(r.param("Name")) || AuthRoutes.blank(r.param("MobileNo"))) {
            return Reply.fail("Please fill Name and Mobile No.");
        }
        m.name = keep(m.name, r.param("Name"));
        m.mobile = keep(m.mobile, r.param("MobileNo"));
        m.address = keep(m.address, r.param("Address"));
        m.pinCode = keep(m.pinCode, r.param("PinCode"));
        m.email = keep(m.email, r.param("EmailId"));
        m.state = keep(m.state, r.param("StateId"));
        m.district = keep(m.district, r.param("CityId"));
        m.gender = keep(m.gender, r.param("Gender"));
        return Reply.ok("Profile updated successfully");
    }

    /**
     * Blank input keeps the stored value, and anything else is stored trimmed; for example, " Pune
     * " becomes "Pune".
     */
    private static String keep(String old, String value) {
        return AuthRoutes.blank(value) ? old : value.trim();
    }

    /** MemberId -> NomineeDetail. */
    private static Object nominee(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        if (m.nominee == null) {
            return Reply.fail("Nominee details not found");
        }
        // NomineeAge is sent as a JSON number parsed from the stored text, while every other field
        // stays a string.
        Map<String, String> n = m.nominee;
        return Reply.ok("Success", "NomineeDetail", Reply.map("NomineeName", n.get("name"),
                "NomineeRelation", n.get("relation"), "NomineeDOB", n.get("dob"),
                "NomineeAge", Integer.parseInt(n.get("age")), "NomineeGender", n.get("gender"),
                "NomineeAddress", n.get("address"), "NomineeGuardian", n.get("guardian")));
    }

    /** ?memberid= -> data {AccountHolderName, AccountNumber, BankName, BankBranch, IFSCode, BankId}. */
    private static Object bank(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        if (m.bank == null) {
            return Reply.fail("Bank details not found");
        }
        Map<String, String> b = m.bank;
        // BankId is the first four characters of the IFSC; for example, an IFSC of "ABCD0123456"
        // gives "ABCD".
        return Reply.ok("Success", "data", Reply.map("AccountHolderName", b.get("accountName"),
                "AccountNumber", b.get("accountNo"), "BankName", b.get("bankName"), "BankBranch", b.get("branch"),
                "IFSCode", b.get("ifsc"), "BankId", b.get("ifsc").substring(0, 4)));
    }

    /** UserId -> QRImage: a PNG (as a data URL) of the QR code holding the member id, which payers scan. */
    private static Object qrCode(Request r) throws Exception {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        // Encodes the member id as stored, at a requested size of 300 by 300 modules-to-pixels;
        // the matrix's own width and height are read back below rather than assumed.
        BitMatrix matrix = new QRCodeWriter().encode(m.id, BarcodeFormat.QR_CODE, 300, 300);
        return Reply.ok("Success", "QRImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(matrix)));
    }

    /** The matrix as an 8-bit grey PNG (black modules on white), written with java.util.zip alone. */
    private static byte[] png(BitMatrix matrix) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        // Each scanline is one filter byte of 0 (no filter) followed by one grey byte per pixel,
        // so a 300 by 300 image deflates 300 × 301 = 90300 bytes. DeflaterOutputStream writes the
        // zlib format that IDAT expects, and closing it in try-with-resources finishes the stream
        // before pixels is read.
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                z.write(0);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    z.write(matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The fixed eight-byte PNG signature, which must come before the first chunk.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // IHDR is 13 bytes: width, height, bit depth 8, and then four bytes left at zero by
        // allocate, which mean colour type greyscale, deflate compression, adaptive filtering and
        // no interlace.
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(matrix.getWidth()).putInt(matrix.getHeight())
                .put((byte) 8).array());
        // The chunks must come in the order IHDR, IDAT, IEND, with IEND carrying no data.
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /**
     * Writes a chunk as a big-endian length, the four-letter type, the data and a CRC-32 taken
     * over the type and the data but not the length. The DataOutputStream is not closed; it writes
     * straight through to the byte array stream.
     */
    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        // getValue holds the CRC in the low 32 bits of a long, and the cast keeps exactly those
        // bits for writeInt.
        out.writeInt((int) crc.getValue());
    }

    /** MemberId -> PlName [{PlanName, AccountNo}]: the member's deposit plans. */
    private static Object plans(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        // Keyed by account number, so several deposits into one account yield a single plan; it
        // stays at the position of that account's first record, but a later record's PlanName
        // replaces the earlier one.
        Map<Object, Object> plans = new LinkedHashMap<>();
        for (Map<String, Object> d : PortalState.records("deposits", m.id)) {
            plans.put(d.get("accountNo"), Reply.map("PlanName", d.get("plan"), "AccountNo", d.get("accountNo")));
        }
        if (plans.isEmpty()) {
            return Reply.fail("No plan found");
        }
        return Reply.ok("Success", "PlName", new ArrayList<>(plans.values()));
    }

    /** MemberId, AccountNo (the account number or the plan's name) -> MemberAccountDepositDetail [...]. */
    private static Object deposits(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        // If the parameter comes back null, String.valueOf turns it into the text "null" rather
        // than failing, and that text matches no ordinary account.
        String account = String.valueOf(r.param("AccountNo")).trim();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : PortalState.records("deposits", m.id)) {
            // One input is matched case-insensitively against either the account number or the
            // plan name, so asking by plan name returns the deposits of every account under that
            // plan.
            if (account.equalsIgnoreCase((String) d.get("accountNo")) || account.equalsIgnoreCase((String) d.get("plan"))) {
                list.add(Reply.map("AccountNo", d.get("accountNo"), "DepositAmount", d.get("amount"),
                        "DepositDate", PortalState.dmy((String) d.get("date")),
                        "DueDate", PortalState.dmy((String) d.get("dueDate")), "InstallmentNo", d.get("installment"),
                        "ReferenceId", d.get("ref"), "PaymentBranchName", d.get("branch"), "PaymentMode", d.get("mode")));
            }
        }
        if (list.isEmpty()) {
            return Reply.fail("No deposit found for this plan");
        }
        return Reply.ok("Success", "MemberAccountDepositDetail", list);
    }
}
