/*
 * Stand-in for the app's REST server (not served here): the state and rules behind StubServer's
 * endpoints, seeded from stubs/seed.json. Members, passwords, tokens, verification codes, branches,
 * classes and bookings, accounts, holds, visit passes, goals and activity are held here and every
 * answer is computed from them. Card numbers are never kept: a stored card shows its last 4 digits.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Club {
    /** An answer other than 200: the status and a body {"code": n, "message": …} or another body. */
    static final class Http extends RuntimeException {
        final int status;
        final Object body;
        Http(int status, int code, String message) { this(status, map("code", code, "message", message)); }
        Http(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    /** A 200 answer, with the token for the Authorization response header when one is issued. */
    static final class Reply {
        final Object body;
        final String token;
        Reply(Object body, String token) { this.body = body; this.token = token; }
    }

    // ---- seed shapes (field names as in seed.json) ----
    static final class Seed {
        int organisationId, headOfficeBranchId, codeLifetimeSeconds, codeMaxAttempts, cancelCutOffMinutes, pastDays;
        String organisationName, minimumAppVersion;
        JsonObject features, terms, branchDefaults;
        List<JsonObject> externalLinks, branches, accountTemplates;
        List<Login> logins;
        List<Member> members;
        List<Template> classes;
        List<Booking> bookings;
        List<Account> accounts;
    }
    static final class Login { String email, password; List<Integer> members; boolean locked; }
    static final class Member {
        int memberId, homeBranchId;
        String fullName;
        boolean acceptedLatestTermsAndConditions;
        Integer visitsGoal, classesGoal;
        List<Integer> checkIns;
    }
    static final class Template {
        String name, classGroup, description, time, instructor, location, notes;
        List<Integer> days, branches;
        int duration, capacity, taken, waitlistCapacity, waitlisted;
        boolean purchaseRequired;
        JsonObject colour;
    }
    static final class Booking { int memberId, branchId, dayOffset; @SerializedName("class") int clazz; boolean waitlist; }
    static final class Hold {
        int suspensionId, startOffset, endOffset;
        double suspensionFee;
        String suspensionFeePeriod;
        transient LocalDate start, end;
    }
    static final class Account {
        int accountId, memberId, branchId, startOffset, suspensionDaysMinimum, suspensionDaysPerYear, maxSuspensionPeriods;
        Integer termMonths, concessionBalance;
        String accountType, accountTitle, accountDescription, billingReference, status, paymentFrequency, suspensionFeeFrequency;
        double paymentInstallment, suspensionFee, overdueAmount;
        boolean alignedWithBillingPeriod, allowSuspensions, allowUpdatingPaymentMethod, showProRata, paymentStopped,
                paymentScheduleExisting, overduePaymentPending;
        JsonObject paymentMethod;
        List<Hold> suspensions;
        transient LocalDate start, end;
    }
    /** Bookings and waitlist places of one class, by member: member id → booking (or waitlist) id. */
    static final class Spots {
        final Map<Integer, Integer> booked = new LinkedHashMap<>(), waitlisted = new LinkedHashMap<>();
        final Map<Integer, Integer> paidWith = new HashMap<>();
    }
    /** A verification code sent and not yet used. */
    static final class Code { String code; long expires; int attempts; }

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final int DAY_IDS = 10_000_000;

    private Seed seed;
    final ZoneId zone = ZoneId.systemDefault();
    private final Map<Integer, JsonObject> branches = new LinkedHashMap<>();
    private final Map<String, Login> logins = new HashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Login> tokens = new HashMap<>();
    private final Map<String, Object[]> resetTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Integer, Spots> spots = new HashMap<>();
    private final List<StubServer.Mail> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 800_001;

    Club(Seed seed) {
        this.seed = seed;
        LocalDate today = today();
        for (JsonObject b : seed.branches) {
            JsonObject branch = seed.branchDefaults.deepCopy();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) branch.add(e.getKey(), e.getValue());
            branch.addProperty("timeZone", zone.getId());
            branches.put(branch.get("branchId").getAsInt(), branch);
        }
        for (Login l : seed.logins) logins.put(l.email.toLowerCase(), l);
        for (Member m : seed.members) members.put(m.memberId, m);
        for (Account a : seed.accounts) {
            a.start = today.plusDays(a.startOffset);
            a.end = a.termMonths == null ? null : a.start.plusMonths(a.termMonths).minusDays(1);
            if (a.suspensions == null) a.suspensions = new ArrayList<>();
            for (Hold h : a.suspensions) {
                h.suspensionId = nextId++;
                h.start = today.plusDays(h.startOffset);
                h.end = today.plusDays(h.endOffset);
            }
            accounts.put(a.accountId, a);
        }
        for (Booking b : seed.bookings) {
            Template t = seed.classes.get(b.clazz);
            LocalDate day = today.plusDays(b.dayOffset);
            while (!t.days.contains(day.getDayOfWeek().getValue())) day = day.plusDays(b.dayOffset < 0 ? -1 : 1);
            Spots s = spots(sessionId(b.branchId, day, b.clazz));
            (b.waitlist ? s.waitlisted : s.booked).put(b.memberId, nextId++);
        }
    }

    // ---- time ----
    LocalDate today() { return LocalDate.now(zone); }
    ZonedDateTime now() { return ZonedDateTime.now(zone); }
    String stamp(ZonedDateTime t) { return t.truncatedTo(ChronoUnit.SECONDS).format(STAMP); }
    String stamp(LocalDate d) { return d == null ? null : stamp(d.atStartOfDay(zone)); }

    // ---- routes ----
    interface Handler { Reply handle(String[] p, Map<String, String> q, JsonObject body, String token); }
    private final Object[][] routes = {
        {"POST", "ValidateApplication", (Handler) (p, q, b, t) -> validateApplication(b)},
        {"GET", "AuthenticateToken", (Handler) (p, q, b, t) -> new Reply(memberList(login(t)), null)},
        {"POST", "V4.2/AuthenticateEmailAndPassword", (Handler) (p, q, b, t) -> authenticate(b)},
        {"POST", "V4.2/SendVerificationCode", (Handler) (p, q, b, t) -> sendCode(b)},
        {"POST", "V4.2/ValidateVerificationCode", (Handler) (p, q, b, t) -> validateCode(b)},
        {"POST", "V4.2/SetPassword", (Handler) (p, q, b, t) -> setPassword(b)},
        {"GET", "V3/Branches/(\\d+)", (Handler) (p, q, b, t) -> { member(t, p[0]); return new Reply(new ArrayList<>(branches.values()), null); }},
        {"GET", "TermsAndConditions", (Handler) (p, q, b, t) -> { login(t); return new Reply(seed.terms, null); }},
        {"POST", "TermsAndConditions/Accept/(\\d+)", (Handler) (p, q, b, t) -> { member(t, p[0]).acceptedLatestTermsAndConditions = true; return new Reply(null, null); }},
        {"GET", "V4.1/Timetable/(\\d+)/(\\d+)", (Handler) (p, q, b, t) -> timetable(branch(p[0]), member(t, p[1]), q)},
        {"GET", "V4.1/Session/(\\d+)/(\\d+)", (Handler) (p, q, b, t) -> new Reply(classJson(session(p[0], p[1]), member(t, q.get("member")).memberId), null)},
        {"GET", "V4.1/SessionBookings/(\\d+)", (Handler) (p, q, b, t) -> myBookings(member(t, p[0]))},
        {"POST", "V4.2.2/SessionBooking/(\\d+)", (Handler) (p, q, b, t) -> book(p[0], b, t, false)},
        {"POST", "V4.2.2/AddToWaitlist/(\\d+)", (Handler) (p, q, b, t) -> book(p[0], b, t, true)},
        {"POST", "V4.1/RemoveFromWaitlist/(\\d+)", (Handler) (p, q, b, t) -> leave(p[0], b, t, true)},
        {"POST", "V4.1/CancelSessionBooking/(\\d+)", (Handler) (p, q, b, t) -> leave(p[0], b, t, false)},
        {"GET", "V3/Accounts/(\\d+)", (Handler) (p, q, b, t) -> new Reply(accountList(member(t, p[0])), null)},
        {"GET", "V3/OverdueCount/(\\d+)", (Handler) (p, q, b, t) -> new Reply(map("count", overdueCount(member(t, p[0]))), null)},
        {"POST", "V2/CreateSuspension", (Handler) (p, q, b, t) -> suspend(account(t, b), b)},
        {"POST", "V2/UpdatePaymentMethod", (Handler) (p, q, b, t) -> updatePaymentMethod(account(t, b), b)},
        {"POST", "V3/PayOverdue", (Handler) (p, q, b, t) -> payOverdue(account(t, b), b)},
        {"GET", "V3/AccountTemplates/(\\d+)", (Handler) (p, q, b, t) -> visitPasses(branch(p[0]), q.get("session"), t)},
        {"POST", "PurchaseAccount", (Handler) (p, q, b, t) -> purchase(member(t, str(b, "memberId")), b)},
        {"GET", "V4/Activity/(\\d+)", (Handler) (p, q, b, t) -> new Reply(activity(member(t, p[0])), null)},
        {"GET", "V4/ActivityGoal/(\\d+)", (Handler) (p, q, b, t) -> goals(member(t, p[0]))},
        {"POST", "V4/ActivityGoal", (Handler) (p, q, b, t) -> setGoals(member(t, str(b, "memberId")), b)},
        {"GET", "V4/UnsetActivityGoalCount/(\\d+)", (Handler) (p, q, b, t) -> new Reply(map("count", unsetGoals(member(t, p[0]))), null)},
    };

    Reply route(String method, String path, Map<String, String> query, String token, JsonObject body) {
        boolean pathFound = false;
        for (Object[] r : routes) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile((String) r[1]).matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!r[0].equals(method)) continue;
            String[] p = new String[m.groupCount()];
            for (int i = 0; i < p.length; i++) p[i] = m.group(i + 1);
            return ((Handler) r[2]).handle(p, query, body, token);
        }
        throw pathFound ? new Http(405, 405, "Method not allowed") : new Http(404, 404, "No such endpoint");
    }

    // ---- sign-in ----
    private Reply validateApplication(JsonObject b) {
        if (integer(b, "organisationId") != seed.organisationId) throw new Http(404, 10, "Unknown organisation");
        JsonObject info = b.has("appInfo") && b.get("appInfo").isJsonObject() ? b.getAsJsonObject("appInfo") : new JsonObject();
        if (compareVersions(str(info, "appVersion"), seed.minimumAppVersion) < 0) throw new Http(426, 426, "This version of the app is obsolete");
        return new Reply(map("features", seed.features, "externalLinks", seed.externalLinks,
                "organisationName", seed.organisationName, "branchId", seed.headOfficeBranchId), null);
    }

    static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) return -1;
        String[] x = a.split("[.\\-]"), y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private Login loginByEmail(JsonObject b) {
        if (integer(b, "organisationId") != seed.organisationId) throw new Http(404, 10, "Unknown organisation");
        String email = str(b, "emailAddress");
        Login l = email == null ? null : logins.get(email.trim().toLowerCase());
        if (l == null) throw new Http(404, 10, "No member with this email address");
        return l;
    }

    private Reply authenticate(JsonObject b) {
        Login l = loginByEmail(b);
        if (l.locked) throw new Http(403, 30, "This login is locked");
        if (l.password == null || !l.password.equals(str(b, "password"))) throw new Http(401, 20, "Wrong email address or password");
        return issueToken(l);
    }

    private Reply issueToken(Login l) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, l);
        return new Reply(memberList(l), token);
    }

    private Reply sendCode(JsonObject b) {
        Login l = loginByEmail(b);
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + seed.codeLifetimeSeconds * 1000L;
        codes.put(l.email.toLowerCase(), c);
        outbox.add(new StubServer.Mail(l.email, str(b, "triggeredBy"), c.code));
        if (StubServer.printMail) System.out.println("Code for " + l.email + ": " + c.code);
        return new Reply(null, null);
    }

    private Reply validateCode(JsonObject b) {
        Login l = loginByEmail(b);
        Code c = codes.get(l.email.toLowerCase());
        if (c == null) throw new Http(404, 50, "No code was sent to this address");
        if (System.currentTimeMillis() > c.expires) throw new Http(404, 60, "The code has expired");
        if (c.attempts >= seed.codeMaxAttempts) throw new Http(404, 70, "Too many attempts");
        if (!c.code.equals(str(b, "verificationCode"))) {
            c.attempts++;
            throw c.attempts >= seed.codeMaxAttempts ? new Http(404, 70, "Too many attempts") : new Http(404, 50, "Wrong code");
        }
        codes.remove(l.email.toLowerCase());
        String reset = UUID.randomUUID().toString();
        resetTokens.put(reset, new Object[] {l, System.currentTimeMillis() + seed.codeLifetimeSeconds * 1000L});
        return new Reply(map("token", reset), null);
    }

    private Reply setPassword(JsonObject b) {
        Object[] r = resetTokens.get(str(b, "token"));
        if (r == null || System.currentTimeMillis() > (Long) r[1]) throw new Http(401, 0, "The reset token is not valid");
        String password = str(b, "password");
        if (password == null || password.length() < 6) throw new Http(422, 20, "The password is too short");
        resetTokens.remove(str(b, "token"));
        Login l = (Login) r[0];
        l.password = password;
        return issueToken(l);
    }

    void expireCodes() {
        for (Code c : codes.values()) c.expires = 0;
    }

    List<StubServer.Mail> outbox() { return outbox; }

    // ---- members and branches ----
    private Login login(String token) {
        Login l = token == null ? null : tokens.get(token);
        if (l == null) throw new Http(401, 0, "Not signed in");
        return l;
    }

    private Member member(String token, String memberId) {
        Login l = login(token);
        int id = memberId == null || !memberId.matches("\\d+") ? -1 : Integer.parseInt(memberId);
        if (!l.members.contains(id)) throw new Http(403, 0, "This member is not yours");
        return members.get(id);
    }

    private List<Object> memberList(Login l) {
        List<Object> list = new ArrayList<>();
        for (int id : l.members) {
            Member m = members.get(id);
            JsonObject home = branches.get(m.homeBranchId);
            list.add(map("memberId", m.memberId, "fullName", m.fullName, "name", m.fullName,
                    "branchId", m.homeBranchId, "homeBranchId", m.homeBranchId,
                    "branchName", home == null ? null : home.get("publicName").getAsString(),
                    "acceptedLatestTermsAndConditions", m.acceptedLatestTermsAndConditions));
        }
        return list;
    }

    private int branch(String id) {
        int b = Integer.parseInt(id);
        if (!branches.containsKey(b)) throw new Http(404, 0, "No such branch");
        return b;
    }

    private boolean featureOn(String name) {
        return !(seed.features.has(name) && "disabled".equals(seed.features.get(name).getAsString()));
    }

    // ---- classes ----
    /** A class occurrence: its id encodes branch, day and class of the seed. */
    final class Session {
        final int id, branchId, index;
        final LocalDate day;
        final Template t;
        final ZonedDateTime start;
        Session(int branchId, LocalDate day, int index) {
            this.id = sessionId(branchId, day, index);
            this.branchId = branchId; this.day = day; this.index = index;
            this.t = seed.classes.get(index);
            this.start = day.atTime(LocalTime.parse(t.time)).atZone(zone);
        }
        ZonedDateTime end() { return start.plusMinutes(t.duration); }
        int spotsLeft() { return t.capacity - t.taken - spots(id).booked.size(); }
        int waitlistLeft() { return t.waitlistCapacity - t.waitlisted - spots(id).waitlisted.size(); }
    }

    static int sessionId(int branchId, LocalDate day, int index) {
        return branchId * DAY_IDS + (int) day.toEpochDay() * 100 + index;
    }

    private Spots spots(int sessionId) { return spots.computeIfAbsent(sessionId, k -> new Spots()); }

    private boolean runs(Template t, int branchId, LocalDate day) {
        LocalDate today = today();
        return branchId != seed.headOfficeBranchId && (t.branches == null || t.branches.contains(branchId))
                && t.days.contains(day.getDayOfWeek().getValue())
                && !day.isBefore(today.minusDays(seed.pastDays))
                && day.isBefore(today.plusDays(branches.get(branchId).get("timetableDays").getAsInt()));
    }

    private List<Session> sessionsOn(int branchId, LocalDate day) {
        List<Session> list = new ArrayList<>();
        for (int i = 0; i < seed.classes.size(); i++)
            if (runs(seed.classes.get(i), branchId, day)) list.add(new Session(branchId, day, i));
        list.sort((x, y) -> x.start.compareTo(y.start));
        return list;
    }

    private Session session(String branchId, String sessionId) {
        long id = Long.parseLong(sessionId);
        int b = (int) (id / DAY_IDS), index = (int) (id % 100);
        LocalDate day = LocalDate.ofEpochDay((id % DAY_IDS) / 100);
        if (b != Integer.parseInt(branchId) || !branches.containsKey(b) || index >= seed.classes.size()
                || !runs(seed.classes.get(index), b, day)) throw new Http(404, 0, "No such class");
        return new Session(b, day, index);
    }

    private Map<String, Object> classJson(Session s, int memberId) {
        Spots sp = spots(s.id);
        return map("sessionId", s.id, "name", s.t.name, "classGroup", s.t.classGroup, "classDescription", s.t.description,
                "startDate", stamp(s.start), "bookingCutOffDate", stamp(s.start),
                "cancelCutOffDate", stamp(s.start.minusMinutes(seed.cancelCutOffMinutes)),
                "sessionBookingId", sp.booked.get(memberId), "spotsRemaining", Math.max(0, s.spotsLeft()),
                "sessionWaitlistId", sp.waitlisted.get(memberId), "waitlistSpotsRemaining", Math.max(0, s.waitlistLeft()),
                "duration", s.t.duration, "colour", s.t.colour, "primaryInstructorName", s.t.instructor,
                "location", s.t.location, "notes", s.t.notes, "isPending", false, "branchId", s.branchId);
    }

    private Reply timetable(int branchId, Member m, Map<String, String> q) {
        LocalDate from = q.containsKey("from") ? LocalDate.parse(q.get("from")) : today();
        LocalDate to = q.containsKey("to") ? LocalDate.parse(q.get("to")) : from.plusDays(27);
        Map<String, List<Object>> days = new TreeMap<>();
        for (LocalDate d = from; !d.isAfter(to) && days.size() <= 400; d = d.plusDays(1)) {
            List<Object> list = new ArrayList<>();
            for (Session s : sessionsOn(branchId, d)) list.add(classJson(s, m.memberId));
            if (!list.isEmpty()) days.put(d.toString(), list);
        }
        return new Reply(days, null);
    }

    /** Every class of the member's, booked or waitlisted, from the generated past to the horizon. */
    private List<Session> sessionsOf(Member m, boolean withWaitlist) {
        List<Session> list = new ArrayList<>();
        for (Map.Entry<Integer, Spots> e : spots.entrySet()) {
            Spots s = e.getValue();
            if (!s.booked.containsKey(m.memberId) && !(withWaitlist && s.waitlisted.containsKey(m.memberId))) continue;
            int id = e.getKey();
            int b = id / DAY_IDS, index = id % 100;
            LocalDate day = LocalDate.ofEpochDay((id % DAY_IDS) / 100);
            if (runs(seed.classes.get(index), b, day)) list.add(new Session(b, day, index));
        }
        list.sort((x, y) -> x.start.compareTo(y.start));
        return list;
    }

    private Reply myBookings(Member m) {
        Map<String, List<Object>> days = new TreeMap<>();
        for (Session s : sessionsOf(m, true)) days.computeIfAbsent(s.day.toString(), k -> new ArrayList<>()).add(classJson(s, m.memberId));
        return new Reply(days, null);
    }

    private Reply bookingReply(Session s, int memberId, int status) {
        return new Reply(map("sessionInfo", classJson(s, memberId), "status", status), null);
    }

    private Reply book(String branchId, JsonObject b, String token, boolean waitlist) {
        Member m = member(token, str(b, "memberId"));
        Session s = session(branchId, str(b, "sessionId"));
        Spots sp = spots(s.id);
        if (!now().isBefore(s.start)) return bookingReply(s, m.memberId, 1);
        if (sp.booked.containsKey(m.memberId)) return bookingReply(s, m.memberId, 4);
        if (waitlist && sp.waitlisted.containsKey(m.memberId)) return bookingReply(s, m.memberId, 106);
        if (onHold(m, s.day)) return bookingReply(s, m.memberId, 113);
        for (Session other : sessionsOf(m, false))
            if (other.id != s.id && other.start.isBefore(s.end()) && s.start.isBefore(other.end())) return bookingReply(s, m.memberId, 112);
        Account pass = null;
        if (s.t.purchaseRequired) {
            for (Account a : accounts.values())
                if (a.memberId == m.memberId && a.branchId == s.branchId && a.concessionBalance != null && a.concessionBalance > 0
                        && (a.end == null || !a.end.isBefore(s.day))) pass = a;
            if (pass == null) return bookingReply(s, m.memberId, 10);
        }
        if (waitlist) {
            if (s.spotsLeft() > 0) return bookingReply(s, m.memberId, 108);
            if (s.waitlistLeft() <= 0) return bookingReply(s, m.memberId, 101);
            sp.waitlisted.put(m.memberId, nextId++);
        } else {
            if (s.spotsLeft() <= 0) return bookingReply(s, m.memberId, 2);
            sp.booked.put(m.memberId, nextId++);
            sp.waitlisted.remove(m.memberId);
            if (pass != null) { pass.concessionBalance--; sp.paidWith.put(m.memberId, pass.accountId); }
        }
        return bookingReply(s, m.memberId, 0);
    }

    private Reply leave(String branchId, JsonObject b, String token, boolean waitlist) {
        Member m = member(token, str(b, "memberId"));
        Session s = session(branchId, str(b, "sessionId"));
        Spots sp = spots(s.id);
        if (waitlist) {
            if (sp.booked.containsKey(m.memberId)) return bookingReply(s, m.memberId, 4);
            if (!now().isBefore(s.start)) return bookingReply(s, m.memberId, 7);
            if (sp.waitlisted.remove(m.memberId) == null) return bookingReply(s, m.memberId, 8);
            return bookingReply(s, m.memberId, 0);
        }
        if (!sp.booked.containsKey(m.memberId)) return bookingReply(s, m.memberId, 8);
        if (now().isAfter(s.start.minusMinutes(seed.cancelCutOffMinutes))) return bookingReply(s, m.memberId, 7);
        sp.booked.remove(m.memberId);
        Integer paid = sp.paidWith.remove(m.memberId);
        if (paid != null && accounts.containsKey(paid)) accounts.get(paid).concessionBalance++;
        return bookingReply(s, m.memberId, 6);
    }

    // ---- accounts ----
    private boolean onHold(Member m, LocalDate day) {
        for (Account a : accounts.values())
            if (a.memberId == m.memberId)
                for (Hold h : a.suspensions) if (!day.isBefore(h.start) && !day.isAfter(h.end)) return true;
        return false;
    }

    static LocalDate step(String frequency, LocalDate d, long n) {
        if (frequency == null) return null;
        switch (frequency) {
            case "Daily": return d.plusDays(n);
            case "Weekly": return d.plusWeeks(n);
            case "Fortnightly": return d.plusWeeks(2 * n);
            case "Four Weekly": return d.plusWeeks(4 * n);
            case "Monthly": return d.plusMonths(n);
            case "BiMonthly": return d.plusMonths(2 * n);
            case "Quarterly": return d.plusMonths(3 * n);
            default: return null;
        }
    }

    private LocalDate nextPayment(Account a) {
        LocalDate today = today();
        if (step(a.paymentFrequency, a.start, 1) == null || (a.end != null && a.end.isBefore(today))) return null;
        for (long k = 1; k < 10_000; k++) {
            LocalDate d = step(a.paymentFrequency, a.start, k);
            if (d.isAfter(today)) return a.end != null && d.isAfter(a.end) ? null : d;
        }
        return null;
    }

    private int holdDaysLeft(Account a) {
        LocalDate yearAgo = today().minusYears(1);
        int used = 0;
        for (Hold h : a.suspensions) if (h.end.isAfter(yearAgo)) used += (int) ChronoUnit.DAYS.between(h.start, h.end) + 1;
        return Math.max(0, a.suspensionDaysPerYear - used);
    }

    /** The days a hold may start on, with the number of periods (billing periods or days) it may last. */
    private List<Object> holdStarts(Account a) {
        List<Object> list = new ArrayList<>();
        if (!a.allowSuspensions) return list;
        int left = holdDaysLeft(a);
        LocalDate next = nextPayment(a);
        if (a.alignedWithBillingPeriod && next != null) {
            for (int i = 0; i < 6; i++) {
                LocalDate start = step(a.paymentFrequency, next, i);
                int max = 0;
                while (max < a.maxSuspensionPeriods && ChronoUnit.DAYS.between(start, step(a.paymentFrequency, start, max + 1)) <= left) max++;
                list.add(map("date", stamp(start), "minPeriod", 1, "maxPeriod", max, "suspensionDaysRemaining", left));
            }
        } else {
            list.add(map("date", stamp(today().plusDays(1)), "minPeriod", Math.max(1, a.suspensionDaysMinimum),
                    "maxPeriod", left, "suspensionDaysRemaining", left));
        }
        return list;
    }

    Map<String, Object> accountJson(Account a) {
        LocalDate today = today();
        String status = a.status;
        if (status == null) {
            status = "Active";
            for (Hold h : a.suspensions) if (!today.isBefore(h.start) && !today.isAfter(h.end)) status = "Hold";
        }
        List<Object> holds = new ArrayList<>();
        for (Hold h : a.suspensions)
            if (!h.end.isBefore(today))
                holds.add(map("suspensionId", h.suspensionId, "suspensionExternalId", "H" + h.suspensionId, "startDate", stamp(h.start),
                        "endDate", stamp(h.end), "suspensionFee", h.suspensionFee, "suspensionFeePeriod", h.suspensionFeePeriod));
        return map("accountId", a.accountId, "branchId", a.branchId, "accountType", a.accountType, "accountTitle", a.accountTitle,
                "accountDescription", a.accountDescription, "billingReference", a.billingReference, "status", status,
                "startDate", stamp(a.start), "endDate", stamp(a.end), "anniversaryDate", stamp(a.start),
                "paymentMethod", a.paymentMethod, "overdueAmount", a.overdueAmount, "isOverduePaymentPending", a.overduePaymentPending,
                "concessionBalance", a.concessionBalance, "alignedWithBillingPeriod", a.alignedWithBillingPeriod,
                "allowUpdatingPaymentMethod", a.allowUpdatingPaymentMethod, "showProRata", a.showProRata,
                "allowSuspensions", a.allowSuspensions, "suspensionDaysMinimum", a.suspensionDaysMinimum,
                "suspensionFee", a.suspensionFee, "suspensionFeeFrequency", a.suspensionFeeFrequency,
                "suspensions", holds, "suspensionStartDates", holdStarts(a),
                "paymentScheduleExisting", a.paymentScheduleExisting, "paymentStopped", a.paymentStopped,
                "nextPaymentDate", stamp(nextPayment(a)), "paymentInstallment", a.paymentInstallment,
                "paymentFrequency", a.paymentFrequency);
    }

    private List<Object> accountList(Member m) {
        List<Object> list = new ArrayList<>();
        for (Account a : accounts.values()) if (a.memberId == m.memberId) list.add(accountJson(a));
        return list;
    }

    private int overdueCount(Member m) {
        int n = 0;
        for (Account a : accounts.values()) if (a.memberId == m.memberId && a.overdueAmount > 0) n++;
        return n;
    }

    private Account account(String token, JsonObject b) {
        Account a = accounts.get(integer(b, "accountId"));
        if (a == null) throw new Http(404, 0, "No such account");
        member(token, String.valueOf(a.memberId));
        return a;
    }

    private Reply suspend(Account a, JsonObject b) {
        String text = str(b, "startDate");
        LocalDate start;
        try { start = LocalDate.parse(text.substring(0, 10)); } catch (RuntimeException e) { throw new Http(400, map("code", 1)); }
        int periods = integer(b, "periods");
        Map<String, Object> allowed = null;
        for (Object o : holdStarts(a)) {
            @SuppressWarnings("unchecked") Map<String, Object> s = (Map<String, Object>) o;
            LocalDate d = LocalDate.parse(((String) s.get("date")).substring(0, 10));
            if (a.alignedWithBillingPeriod ? d.equals(start) : !start.isBefore(d)) allowed = s;
        }
        if (allowed == null) throw new Http(400, map("code", 1));
        if (periods < (Integer) allowed.get("minPeriod") || periods > (Integer) allowed.get("maxPeriod")) throw new Http(400, map("code", 2));
        LocalDate end = a.alignedWithBillingPeriod ? step(a.paymentFrequency, start, periods).minusDays(1) : start.plusDays(periods - 1);
        for (Hold h : a.suspensions)
            if (!start.isAfter(h.end) && !h.start.isAfter(end)) throw new Http(409, map("code", 3, "accountInfo", accountJson(a)));
        Hold h = new Hold();
        h.suspensionId = nextId++;
        h.start = start;
        h.end = end;
        h.suspensionFee = a.suspensionFee;
        h.suspensionFeePeriod = a.suspensionFeeFrequency;
        a.suspensions.add(h);
        return new Reply(map("code", 0, "accountInfo", accountJson(a)), null);
    }

    private static String cardType(String digits) {
        if (digits.startsWith("4")) return "Visa";
        int two = digits.length() >= 2 ? Integer.parseInt(digits.substring(0, 2)) : 0;
        int four = digits.length() >= 4 ? Integer.parseInt(digits.substring(0, 4)) : 0;
        return (two >= 51 && two <= 55) || (four >= 2221 && four <= 2720) ? "Mastercard" : "CreditCard";
    }

    /** Takes a card payment: declined unless a test switched approval on. The card itself is not kept. */
    private void charge(JsonObject card) {
        String number = card == null ? null : str(card, "cardNumber");
        if (number == null || number.replaceAll("\\D", "").length() < 12) throw new Http(400, 131, "Card details are missing");
        if (!StubServer.paymentsApproved()) throw new Http(402, 130, "The payment was declined");
    }

    private Reply updatePaymentMethod(Account a, JsonObject b) {
        if (!a.allowUpdatingPaymentMethod) throw new Http(400, 140, "The payment method of this account can't be changed");
        String digits = String.valueOf(str(b, "accountNumber")).replaceAll("\\D", "");
        JsonObject method = new JsonObject();
        if ("CreditCard".equals(str(b, "paymentType"))) {
            JsonObject card = new JsonObject();
            card.addProperty("cardNumber", digits);
            if (a.overdueAmount > 0) charge(card);
            a.overdueAmount = 0;
            method.addProperty("paymentType", cardType(digits));
        } else if ("BankAccount".equals(str(b, "paymentType"))) {
            method.addProperty("paymentType", "BankAccount");
        } else throw new Http(400, 141, "Unknown payment type");
        if (digits.length() < 4) throw new Http(400, 131, "The account number is missing");
        method.addProperty("accountNumber", "XXXX " + digits.substring(digits.length() - 4));
        method.addProperty("accountHolder", str(b, "accountHolder"));
        a.paymentMethod = method;
        return new Reply(accountJson(a), null);
    }

    private Reply payOverdue(Account a, JsonObject b) {
        if (a.overduePaymentPending) throw new Http(409, 120, "A payment is already pending");
        double amount = b.has("amount") ? b.get("amount").getAsDouble() : 0;
        if (amount <= 0 || amount > a.overdueAmount + 0.005) throw new Http(400, 121, "The amount is not valid");
        charge(b.has("payment") && b.get("payment").isJsonObject() ? b.getAsJsonObject("payment") : null);
        a.overdueAmount = Math.max(0, Math.round((a.overdueAmount - amount) * 100) / 100.0);
        return new Reply(accountJson(a), null);
    }

    private Reply visitPasses(int branchId, String session, String token) {
        login(token);
        List<Object> list = new ArrayList<>();
        for (JsonObject t : seed.accountTemplates) {
            JsonObject pass = t.deepCopy(), meta = new JsonObject();
            pass.remove("accountType");
            pass.addProperty("branchId", branchId);
            meta.addProperty("branchId", String.valueOf(branchId));
            if (session != null) meta.addProperty("sessionId", session);
            pass.add("meta", meta);
            list.add(pass);
        }
        return new Reply(list, null);
    }

    private Reply purchase(Member m, JsonObject b) {
        JsonObject t = null;
        for (JsonObject x : seed.accountTemplates) if (x.get("accountTemplateId").getAsInt() == integer(b, "accountTemplateId")) t = x;
        if (t == null) throw new Http(404, 0, "No such visit pass");
        charge(b.has("payment") && b.get("payment").isJsonObject() ? b.getAsJsonObject("payment") : null);
        JsonObject meta = b.has("meta") && b.get("meta").isJsonObject() ? b.getAsJsonObject("meta") : new JsonObject();
        Account a = new Account();
        a.accountId = nextId++;
        a.memberId = m.memberId;
        a.branchId = meta.has("branchId") ? meta.get("branchId").getAsInt() : m.homeBranchId;
        a.accountType = t.get("accountType").getAsString();
        a.accountTitle = t.get("accountName").getAsString();
        a.accountDescription = t.get("description").getAsString();
        a.billingReference = "PASS-" + a.accountId;
        a.paymentFrequency = "One Off";
        a.concessionBalance = t.get("concessions").getAsInt();
        a.start = today();
        int size = t.get("termSize").getAsInt();
        String unit = t.get("termUnit").getAsString();
        a.end = (unit.equals("Days") ? a.start.plusDays(size) : unit.equals("Weeks") ? a.start.plusWeeks(size) : a.start.plusMonths(size)).minusDays(1);
        a.suspensions = new ArrayList<>();
        accounts.put(a.accountId, a);
        return new Reply(accountJson(a), null);
    }

    // ---- activity and goals ----
    private Map<String, Object> activity(Member m) {
        LocalDate today = today(), from = today.withDayOfMonth(1).minusMonths(1);
        Map<String, Integer> visits = new TreeMap<>(), classes = new TreeMap<>();
        for (Session s : sessionsOf(m, false))
            if (!s.day.isBefore(from) && s.end().isBefore(now())) classes.merge(s.day.toString(), 1, Integer::sum);
        for (int offset : m.checkIns == null ? List.<Integer>of() : m.checkIns) {
            LocalDate d = today.plusDays(offset);
            if (!d.isBefore(from) && !d.isAfter(today)) visits.merge(d.toString(), 1, Integer::sum);
        }
        for (String day : classes.keySet()) visits.putIfAbsent(day, 1);
        int visitsGoal = m.visitsGoal == null ? 0 : m.visitsGoal, classesGoal = m.classesGoal == null ? 0 : m.classesGoal;
        Object[] months = new Object[2];
        for (int i = 0; i < 2; i++) {
            String month = from.plusMonths(i).toString().substring(0, 7);
            int v = 0, c = 0;
            for (Map.Entry<String, Integer> e : visits.entrySet()) if (e.getKey().startsWith(month)) v += e.getValue();
            for (Map.Entry<String, Integer> e : classes.entrySet()) if (e.getKey().startsWith(month)) c += e.getValue();
            months[i] = map("primaryActivity", map("visitCount", v, "yearGoal", visitsGoal),
                    "alternateActivity", map("visitCount", c, "yearGoal", classesGoal));
        }
        return map("summary", map("ring", map("activities", map("count", classesGoal), "visits", map("count", visitsGoal))),
                "overview", map("summary", months[1], "visits", months[0]),
                "settings", map("goals", map("visits", map("value", m.visitsGoal), "classes", map("value", classesGoal))),
                "dailyVisits", visits, "dailyClasses", classes);
    }

    private Reply goals(Member m) {
        return new Reply(map("visitsPerMonth", m.visitsGoal, "classesPerMonth", m.classesGoal), null);
    }

    private Reply setGoals(Member m, JsonObject b) {
        Integer classes = b.has("bookings") && !b.get("bookings").isJsonNull() ? b.get("bookings").getAsInt() : null;
        Integer visits = b.has("visits") && !b.get("visits").isJsonNull() ? b.get("visits").getAsInt() : null;
        for (Integer g : new Integer[] {classes, visits}) if (g != null && (g < 0 || g > 99)) throw new Http(400, 1, "A goal is 1 to 99");
        if (classes != null) m.classesGoal = classes == 0 ? null : classes;
        if (visits != null) m.visitsGoal = visits == 0 ? null : visits;
        return new Reply(activity(m), null);
    }

    private int unsetGoals(Member m) {
        return (m.classesGoal == null ? 1 : 0) + (featureOn("visitsInActivity") && m.visitsGoal == null ? 1 : 0);
    }

    // ---- JSON helpers ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int integer(JsonObject o, String key) {
        try { return o.get(key).getAsInt(); } catch (RuntimeException e) { throw new Http(400, 0, "Missing " + key); }
    }
}
