// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the members,
// wallets, ledger and records those servers keep, in memory, seeded from stubs/portal-data.json.
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's state. Requests are served one at a time while holding this class's lock, so the
 * endpoint files call these methods without locking of their own.
 */
public final class PortalState {

    public static final String PAYOUT = "payout";
    public static final String SERVICE = "service";
    public static final String CASHBACK = "cashback";

    public static class Member {
        public String id, password, pin, name, mobile, email, sponsor, state, district, address, pinCode,
                dob, gender, joined;
        public boolean active;
        /** Keys: name, relation, dob, age, gender, address, guardian. */
        public Map<String, String> nominee;
        /** Keys: accountNo, accountName, bankName, branch, ifsc, accountType. */
        public Map<String, String> bank;
        /** The joining package paid: amount, date, paidWith. */
        public Map<String, String> topUp;
    }

    /**
     * A ledger row. credit is the net amount credited; deduction is what was withheld from it
     * (shown only); the wallet changes by credit - debit; balance is the wallet's after the row.
     */
    public static class Row {
        public int id;
        public String member, date, kind, wallet, remark;
        /** For incomes: the member whose joining or business earned it, and that member's level. */
        public String by;
        public int level;
        public double credit, debit, deduction, balance;
    }

    private static class Seed {
        List<Member> members;
        List<Row> ledger;
        JsonObject lists;
        Map<String, List<Map<String, Object>>> tables;
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

    private static Map<String, Member> members;
    private static List<Row> ledger;
    private static Map<String, Double> wallets;
    private static JsonObject lists;
    private static Map<String, List<Map<String, Object>>> tables;
    private static Map<String, String> otps;
    private static Random random;
    private static int counter;

    private PortalState() {
    }

    /** Loads the seed again, dropping every change. */
    public static synchronized void reset() {
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/portal-data.json"), StandardCharsets.UTF_8)) {
            seed = PortalServer.GSON.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stubs/portal-data.json", e);
        }
        members = new LinkedHashMap<>();
        for (Member m : seed.members) {
            members.put(m.id.toUpperCase(Locale.US), m);
        }
        lists = seed.lists;
        tables = new HashMap<>(seed.tables);
        tables.replaceAll((k, v) -> new ArrayList<>(v));
        otps = new HashMap<>();
        random = new Random(7);
        counter = 2000;
        ledger = new ArrayList<>();
        wallets = new HashMap<>();
        seed.ledger.sort(Comparator.comparing(r -> r.date));
        for (Row r : seed.ledger) {
            if (r.wallet == null) {
                r.wallet = walletOf(r.kind);
            }
            add(r);
        }
    }

    /** The wallet a kind of row moves when the seed names none. */
    public static String walletOf(String kind) {
        switch (kind) {
            case "Cashback":
                return CASHBACK;
            case "AddMoney":
            case "ServiceWallet":
            case "Recharge":
            case "Electricity":
            case "FASTag":
                return SERVICE;
            default:
                return PAYOUT;
        }
    }

    private static Row add(Row r) {
        String key = r.member.toUpperCase(Locale.US) + "/" + r.wallet;
        r.balance = Math.round((wallets.getOrDefault(key, 0.0) + r.credit - r.debit) * 100) / 100.0;
        wallets.put(key, r.balance);
        r.id = ledger.size() + 1;
        ledger.add(r);
        return r;
    }

    // ---- members

    /** The member with this id (any case), or null. */
    public static Member member(String id) {
        return id == null ? null : members.get(id.trim().toUpperCase(Locale.US));
    }

    public static Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public static List<Member> members() {
        return new ArrayList<>(members.values());
    }

    /** The members this one sponsored. */
    public static List<Member> directs(String id) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (id.equalsIgnoreCase(m.sponsor)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The whole team under this member, level by level (directs first). */
    public static List<Member> downline(String id) {
        List<Member> team = new ArrayList<>(directs(id));
        for (int i = 0; i < team.size(); i++) {
            team.addAll(directs(team.get(i).id));
        }
        return team;
    }

    /** Adds a member under the next free id (EM100004, ...) and returns it. */
    public static Member addMember(Member m) {
        int max = 100000;
        for (String id : members.keySet()) {
            max = Math.max(max, Integer.parseInt(id.substring(2)));
        }
        m.id = "EM" + (max + 1);
        members.put(m.id, m);
        return m;
    }

    // ---- wallets and ledger

    public static double balance(String memberId, String wallet) {
        return wallets.getOrDefault(memberId.trim().toUpperCase(Locale.US) + "/" + wallet, 0.0);
    }

    /** Credits a wallet today with a row of this kind; returns the row. */
    public static Row credit(String memberId, String wallet, double amount, String kind, String remark) {
        return add(row(memberId, wallet, amount, 0, kind, remark));
    }

    /** Debits a wallet today; null (and no change) if the amount is not positive or the balance is short. */
    public static Row debit(String memberId, String wallet, double amount, String kind, String remark) {
        if (!(amount > 0) || balance(memberId, wallet) < amount) {
            return null;
        }
        return add(row(memberId, wallet, 0, amount, kind, remark));
    }

    private static Row row(String memberId, String wallet, double credit, double debit, String kind, String remark) {
        Row r = new Row();
        r.member = member(memberId).id;
        r.date = today();
        r.kind = kind;
        r.wallet = wallet;
        r.credit = credit;
        r.debit = debit;
        r.remark = remark;
        return r;
    }

    /**
     * The member's rows of one kind (null: every kind), oldest first, dated within from..to (either
     * null or empty: open; dates as yyyy-MM-dd or dd/MM/yyyy).
     */
    public static List<Row> rows(String memberId, String kind, String from, String to) {
        return select(memberId, kind, null, from, to);
    }

    /** The member's rows of one wallet, oldest first, dated within from..to as in rows(). */
    public static List<Row> walletRows(String memberId, String wallet, String from, String to) {
        return select(memberId, null, wallet, from, to);
    }

    private static List<Row> select(String memberId, String kind, String wallet, String from, String to) {
        LocalDate f = date(from);
        LocalDate t = date(to);
        List<Row> list = new ArrayList<>();
        for (Row r : ledger) {
            LocalDate d = date(r.date);
            if (r.member.equalsIgnoreCase(memberId == null ? "" : memberId.trim())
                    && (kind == null || kind.equals(r.kind)) && (wallet == null || wallet.equals(r.wallet))
                    && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The sum of credit - debit over these rows. */
    public static double total(List<Row> rows) {
        double sum = 0;
        for (Row r : rows) {
            sum += r.credit - r.debit;
        }
        return sum;
    }

    // ---- reference lists and records

    /** A reference list (or object) of the seed's "lists", e.g. "states", "operators", "plans". */
    public static JsonElement list(String name) {
        return lists.get(name);
    }

    /**
     * A record table, changeable, e.g. "beneficiaries", "recharges", "bills", "transfers",
     * "fundRequests", "deposits", "sms"; empty if the seed has none.
     */
    public static List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The records of a table whose "member" is this member. */
    public static List<Map<String, Object>> records(String table, String memberId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : table(table)) {
            if (String.valueOf(rec.get("member")).equalsIgnoreCase(memberId == null ? "" : memberId.trim())) {
                list.add(rec);
            }
        }
        return list;
    }

    /** A new reference: the prefix and a number no other call returned since reset, e.g. "RC2001". */
    public static String next(String prefix) {
        return prefix + (++counter);
    }

    /** Makes and remembers a 6-digit OTP for a mobile number or member id; returns it. */
    public static String sendOtp(String key) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(key, otp);
        return otp;
    }

    /** The last OTP sent for this key, or null. */
    public static String otp(String key) {
        return otps.get(key);
    }

    // ---- values

    public static String today() {
        return LocalDate.now().format(ISO);
    }

    /** A date written yyyy-MM-dd or dd/MM/yyyy (or dd-MM-yyyy); null if empty or unreadable. */
    public static LocalDate date(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        try {
            return t.length() > 4 && t.charAt(4) == '-' ? LocalDate.parse(t.substring(0, 10), ISO)
                    : LocalDate.parse(t.replace('-', '/'), DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A stored yyyy-MM-dd date as the screens show it: dd/MM/yyyy. */
    public static String dmy(String isoDate) {
        return LocalDate.parse(isoDate, ISO).format(DMY);
    }

    /** An amount as text with two decimals, e.g. "1250.00". */
    public static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** An amount typed by the user; -1 if missing or not a number. */
    public static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
