/*
 * Stand-in for the backend's database: every record the app's routes read or write, kept in
 * memory, plus the rules that move tasks along (payment, start, settlement, claim) and the JSON
 * shapes the app's models read. Part of the backend stand-in (see BackendServer).
 */
package kungfu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    static final long DAY = 24L * 3600 * 1000;

    static class User {
        String id, phone = "", phonebinding = "", nickName = "", headimgUrl = "", location = "", stride = "";
        String qqOpenid = "", wxOpenid = "", wbOpenid = "", qqnickName = "", wxnickName = "", wbnickName = "";
        String payPassword = "", activiPhone = "", txSign = "";
        /** Who invited this user (the invitation letter is a web page outside the app); "" for none. */
        String inviter = "";
        String task = "1", bonus = "1", comment = "1", goods = "1", fans = "1", contacted = "1";
        String taskopen = "1", recordopen = "1", befocused = "0", isMessage = "0";
        int sex = 1;
        double height, weight;
        long birthday, createTime, money, moneysum, score;
        final Map<String, String> remarks = new HashMap<>();
        final Set<String> black = new LinkedHashSet<>();
        final List<String> gameCodes = new ArrayList<>();
    }

    /** One user's own task record; team members share a multiplayerId. */
    static class Task {
        String id, userId, type, status = "0", order = "", levelName = "", runTime = "", runVelocity = "";
        String weightTime = "", weightRatio = "", initialWeight = "", nowWeight = "", endWeigth = "";
        String startPersonPic = "", startWeightPic = "";
        String depositType = "", matchingType = "", multiplayerId = "", circleId = "";
        long deposit, winbonus, createTime, startTime, endTime;
        boolean settled, forfeit;

        boolean isRun() { return "1".equals(type) || "2".equals(type); }
        boolean isTeam() { return "2".equals(type) || "4".equals(type); }
    }

    /** A supervision: a user who put a bonus on someone's personal task. */
    static class Sup {
        String id, taskId, userId, order = "";
        long bonus, bounty;
        boolean paid;
    }

    static class Order {
        String no, kind, userId, targetId;
        long amount;
        boolean paid;
    }

    static class Sign {
        String id, taskId = "", userId, day, runShow = "1";
        int runType;
        long createTime;
        final Map<String, String> f = new HashMap<>();
        JsonElement runRecord = new JsonArray(), milestone = new JsonArray(), weightRecord;
    }

    static class Dyn {
        String id, userId, text = "", gameType = "", taskId = "", matchingType = "";
        int type;
        long createTime;
        List<String> imgs = new ArrayList<>();
        final Set<String> likers = new LinkedHashSet<>();
    }

    static class Comment {
        String id, target, ownerId = "", userId, userName, replyId = "", replyName = "", content;
        long createTime;
        boolean read = true;
    }

    static class Fin {
        String userId, type, isOut;
        long amount, createTime;
    }

    static class Notice {
        String userId, text;
        long createTime;
    }

    final BackendServer server;
    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, expiry}
    final Map<String, Set<String>> following = new HashMap<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    final List<Sup> sups = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Sign> signs = new LinkedHashMap<>();
    final Map<String, Dyn> dyns = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Fin> fins = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Random random = new Random();
    String winNumber = "";

    Store(BackendServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("_id").getAsString();
            u.nickName = o.get("nickName").getAsString();
            u.headimgUrl = o.get("headimgUrl").getAsString();
            u.createTime = startedAt;
            users.put(u.id, u);
        }
        long i = 0;
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("createTime", startedAt - (++i) * DAY);
            articles.add(a);
        }
        winNumber = seed.getAsJsonObject("game").get("winNumber").getAsString();
    }

    // ------------------------------------------------------------------ small helpers

    private static long idCounter = 0;

    static synchronized String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++idCounter * 7919 + new Random().nextInt(1000));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String day(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static long toLong(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return Math.round(Double.parseDouble(s.trim()));
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    static double toDouble(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Number as short text: "72.5", "70", never "1.0E12". */
    static String fmt(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        return java.math.BigDecimal.valueOf(Math.round(d * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static JsonElement parse(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static BackendServer.ApiError err(int code, String msg) {
        return new BackendServer.ApiError(code, msg);
    }

    void log(String s) {
        server.log(s);
    }

    int seedInt(String key) {
        return seed.getAsJsonObject("rules").get(key).getAsInt();
    }

    // ------------------------------------------------------------------ users, codes, relations

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw err(10007, "用户不存在");
        return u;
    }

    User userOrNull(String id) {
        return id == null ? null : users.get(id);
    }

    User newUser() {
        User u = new User();
        u.id = newId();
        u.createTime = now();
        u.nickName = "用户" + u.id.substring(u.id.length() - 4);
        users.put(u.id, u);
        return u;
    }

    /** Makes a 6-digit code for the phone; the SMS a user would get is this log line. */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(now() + 10 * 60 * 1000)});
        log("SMS to " + phone + ": verification code " + code);
    }

    /** Checks and uses up the phone's code: 10001 wrong, 10002 expired. */
    void checkCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code)) throw err(10001, "验证码错误");
        if (Long.parseLong(c[1]) < now()) {
            codes.remove(phone);
            throw err(10002, "验证码已过期");
        }
        codes.remove(phone);
    }

    boolean follows(String a, String b) {
        Set<String> s = following.get(a);
        return s != null && s.contains(b);
    }

    Set<String> followingOf(String a) {
        return following.computeIfAbsent(a, k -> new LinkedHashSet<>());
    }

    List<String> fansOf(String a) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : following.entrySet()) if (e.getValue().contains(a)) out.add(e.getKey());
        return out;
    }

    /** Search / contacts / profile view: "1" mutual, "2" I follow them, "3" I don't. */
    String relation(String me, String other) {
        if (!follows(me, other)) return "3";
        return follows(other, me) ? "1" : "2";
    }

    void notice(String userId, String text) {
        Notice n = new Notice();
        n.userId = userId;
        n.text = text;
        n.createTime = now();
        notices.add(n);
    }

    void finance(String userId, String type, long amount, boolean out) {
        Fin f = new Fin();
        f.userId = userId;
        f.type = type;
        f.amount = amount;
        f.isOut = out ? "1" : "0";
        f.createTime = now();
        fins.add(f);
        User u = users.get(userId);
        if (u != null) u.money += out ? -amount : amount;
    }

    String displayName(String viewer, User u) {
        User v = users.get(viewer);
        String r = v == null ? null : v.remarks.get(u.id);
        return r == null || r.isEmpty() ? u.nickName : r;
    }

    // ------------------------------------------------------------------ user shapes

    Map<String, Object> userJson(User u) {
        List<Task> mine = tasksOf(u.id);
        long km100 = 0, minutes = 0, completed = 0, joined = 0;
        double lost = 0;
        for (Sign s : signs.values()) {
            if (s.userId.equals(u.id) && s.runType != 3) {
                km100 += Math.round(toDouble(s.f.get("runDistance")) * 100);
                minutes += toLong(s.f.get("runTime")) / 60000;
            }
        }
        for (Task t : mine) {
            if ("0".equals(t.status)) continue;
            joined++;
            if ("5".equals(t.status) || "6".equals(t.status) || "7".equals(t.status)) completed++;
            if (!t.isRun() && !t.nowWeight.isEmpty()) lost += Math.max(0, toDouble(t.initialWeight) - toDouble(t.nowWeight));
        }
        double bmi = u.height > 0 ? round2(u.weight / Math.pow(u.height / 100, 2)) : 0;
        Map<String, Object> o = m("userId", u.id, "txyId", u.id, "txSign", u.txSign,
                "nickName", u.nickName, "headimgUrl", u.headimgUrl, "location", u.location, "stride", u.stride,
                "sex", u.sex, "height", u.height, "weight", u.weight, "birthday", u.birthday, "createTime", u.createTime,
                "phone", u.phone, "phonebinding", u.phonebinding, "activiPhone", u.activiPhone,
                "qqOpenid", u.qqOpenid, "wxOpenid", u.wxOpenid, "wbOpenid", u.wbOpenid,
                "qqnickName", u.qqnickName, "wxnickName", u.wxnickName, "wbnickName", u.wbnickName,
                "payPassword", u.payPassword.isEmpty() ? "" : "1", "money", u.money,
                "fansNum", fansOf(u.id).size(), "focusNum", followingOf(u.id).size(),
                "totalMileage", km100 / 100.0, "totalTime", minutes, "totalBonus", u.moneysum,
                "completedAttendance", completed, "joinNum", String.valueOf(joined),
                "completion", joined == 0 ? "0" : fmt((double) completed / joined),
                "totalSubWeight", round2(lost), "BMI", bmi, "score", String.valueOf(u.score),
                "task", u.task, "bonus", u.bonus, "comment", u.comment, "goods", u.goods, "fans", u.fans,
                "contacted", u.contacted, "taskopen", u.taskopen, "recordopen", u.recordopen,
                "outDoor", outdoorToday(u.id) ? "1" : "0", "befocused", u.befocused, "isMessage", u.isMessage);
        return o;
    }

    /** A short user row (search and address-book lists): id, name, avatar and the viewer's relation. */
    Map<String, Object> userRow(String viewer, User u) {
        return m("_id", u.id, "nickName", displayName(viewer, u), "headimgUrl", u.headimgUrl, "relation", relation(viewer, u.id));
    }

    boolean outdoorToday(String userId) {
        String today = day(now());
        for (Sign s : signs.values()) if (s.userId.equals(userId) && s.runType == 2 && today.equals(s.day)) return true;
        return false;
    }

    // ------------------------------------------------------------------ tasks

    Task task(String id) {
        Task t = id == null ? null : tasks.get(id);
        if (t == null) throw err(10005, "任务不存在");
        return t;
    }

    List<Task> tasksOf(String userId) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks.values()) if (t.userId.equals(userId)) out.add(t);
        return out;
    }

    List<Task> team(Task t) {
        List<Task> out = new ArrayList<>();
        if (t.multiplayerId.isEmpty()) {
            out.add(t);
            return out;
        }
        for (Task x : tasks.values()) if (t.multiplayerId.equals(x.multiplayerId)) out.add(x);
        return out;
    }

    List<Sup> supsOf(String taskId, boolean paidOnly) {
        List<Sup> out = new ArrayList<>();
        for (Sup s : sups) if (s.taskId.equals(taskId) && (s.paid || !paidOnly)) out.add(s);
        return out;
    }

    long allfee(String taskId) {
        long sum = 0;
        for (Sup s : supsOf(taskId, true)) sum += s.bonus;
        return sum;
    }

    List<Sign> signsOf(String taskId) {
        List<Sign> out = new ArrayList<>();
        for (Sign s : signs.values()) if (s.taskId.equals(taskId)) out.add(s);
        return out;
    }

    int runDays(Task t) {
        Set<String> d = new HashSet<>();
        for (Sign s : signsOf(t.id)) if (s.runType != 3) d.add(s.day);
        return d.size();
    }

    double success(Task t) {
        if (t.isRun()) return Math.min(1.0, runDays(t) / (double) seedInt("runDaysToWin"));
        double start = toDouble(t.initialWeight), end = toDouble(t.endWeigth);
        if (t.nowWeight.isEmpty() || start <= end) return 0;
        return Math.max(0, Math.min(1.0, round2((start - toDouble(t.nowWeight)) / (start - end))));
    }

    boolean won(Task t) {
        if (t.isRun()) return runDays(t) >= seedInt("runDaysToWin");
        return !t.nowWeight.isEmpty() && toDouble(t.nowWeight) <= toDouble(t.endWeigth);
    }

    long taskDays(Task t) {
        if (t.isRun()) return seedInt("runTaskDays");
        long d = toLong(t.weightTime);
        return d > 0 ? d : seedInt("weightTaskDays");
    }

    /** An order for a deposit or a supervision bonus, payable by walletpay. */
    Order newOrder(String no, String kind, String userId, String targetId, long amount) {
        Order o = new Order();
        o.no = no == null || no.isEmpty() ? newId() : no;
        o.kind = kind;
        o.userId = userId;
        o.targetId = targetId;
        o.amount = amount;
        orders.put(o.no, o);
        return o;
    }

    /** A paid order takes effect: the task is paid (0 -> 1), or the supervision counts. */
    void orderPaid(Order o) {
        o.paid = true;
        if ("task".equals(o.kind)) {
            Task t = tasks.get(o.targetId);
            if (t != null && "0".equals(t.status)) t.status = "1";
            gameCode(o.userId);
        } else {
            for (Sup s : sups) {
                if (s.id.equals(o.targetId)) {
                    s.paid = true;
                    Task t = tasks.get(s.taskId);
                    if (t != null) notice(t.userId, users.get(s.userId).nickName + " 成为了你的监督人");
                }
            }
        }
    }

    /** A paid deposit inside the game window earns a lottery number (two at most). */
    void gameCode(String userId) {
        JsonObject g = seed.getAsJsonObject("game");
        long n = now();
        User u = users.get(userId);
        if (u == null || u.gameCodes.size() >= 2) return;
        if (n < gameTime(g, "startOffsetDays") || n >= gameTime(g, "endOffsetDays")) return;
        u.gameCodes.add(String.format("%04d", random.nextInt(10000)));
    }

    long gameTime(JsonObject g, String key) {
        return startedAt + Math.round(g.get(key).getAsDouble() * DAY);
    }

    /** Lazy settlement: running tasks whose end time has passed are judged. */
    void settle() {
        long n = now();
        for (Task t : new ArrayList<>(tasks.values())) {
            if (!"2".equals(t.status) || t.endTime == 0 || t.endTime > n || t.settled) continue;
            if (t.isTeam()) settleTeam(t);
            else settlePersonal(t);
        }
        JsonObject g = seed.getAsJsonObject("game");
        // The number is drawn after the window closes (the app shows "开奖中" in between).
        if (winNumber.isEmpty() && n >= gameTime(g, "drawOffsetDays")) {
            List<String> all = new ArrayList<>();
            for (User u : users.values()) all.addAll(u.gameCodes);
            if (!all.isEmpty()) {
                winNumber = all.get(random.nextInt(all.size()));
                log("game draw: winning number " + winNumber);
            }
        }
    }

    private void settlePersonal(Task t) {
        t.settled = true;
        long allfee = allfee(t.id);
        if (won(t)) {
            t.status = "6";
            t.winbonus = t.deposit + allfee;
            notice(t.userId, "恭喜你完成任务，奖金待领取");
        } else {
            t.status = "4";
            payBounties(t, t.deposit);
            notice(t.userId, "很遗憾，你的任务失败了");
        }
    }

    /** A failed or abandoned personal task: each supervisor gets the bonus back plus a share of the deposit. */
    void payBounties(Task t, long deposit) {
        long allfee = allfee(t.id);
        for (Sup s : supsOf(t.id, true)) {
            s.bounty = allfee == 0 ? 0 : deposit * s.bonus / allfee;
            finance(s.userId, t.isRun() ? "10" : "12", s.bonus + s.bounty, false);
            User u = users.get(s.userId);
            if (u != null) u.moneysum += s.bounty;
        }
    }

    private void settleTeam(Task any) {
        List<Task> team = team(any);
        long n = now();
        for (Task m : team) if ("2".equals(m.status) && m.endTime > n) return;
        List<Task> winners = new ArrayList<>();
        long pool = 0, winDeposits = 0;
        for (Task m : team) {
            if ("2".equals(m.status) && won(m)) {
                winners.add(m);
                winDeposits += m.deposit;
            } else if ("2".equals(m.status) || m.forfeit) {
                pool += m.deposit;
            }
        }
        if (!"3".equals(any.matchingType)) pool /= 2;
        for (Task m : team) {
            if (!"2".equals(m.status)) {
                m.settled = true;
                continue;
            }
            m.settled = true;
            if (winners.contains(m)) {
                m.status = "6";
                m.winbonus = m.deposit + (winDeposits == 0 ? 0 : pool * m.deposit / winDeposits);
                notice(m.userId, "恭喜你完成组队任务，奖金待领取");
            } else {
                m.status = "4";
                notice(m.userId, "很遗憾，你的组队任务失败了");
            }
        }
    }

    int isOver(Task t) {
        if (!t.isTeam()) return t.settled || "3".equals(t.status) ? 1 : 0;
        for (Task m : team(t)) if ("2".equals(m.status)) return 0;
        return t.settled ? 1 : 0;
    }

    Map<String, Object> signJson(Sign s, boolean runTimeAsNumber) {
        Map<String, Object> o = m("_id", s.id, "taskId", s.taskId, "userId", s.userId, "runType", s.runType,
                "createTime", s.createTime, "__v", 0, "runShow", s.runShow);
        for (String k : new String[]{"runVelocity", "runDistance", "consumeCalorie", "allClimb", "allStepNum", "runHourspeed", "runStride"}) {
            o.put(k, s.f.getOrDefault(k, "0").isEmpty() ? "0" : s.f.getOrDefault(k, "0"));
        }
        o.put("runTime", runTimeAsNumber ? (Object) toLong(s.f.get("runTime")) : String.valueOf(toLong(s.f.get("runTime"))));
        o.put("runRecord", s.runRecord);
        o.put("milestone", s.milestone);
        if (s.weightRecord != null) o.put("weightRecord", s.weightRecord);
        return o;
    }

    /** One task record in every shape the lists read ([TaskItem], [TeamMember]). */
    Map<String, Object> taskJson(Task t) {
        User u = users.get(t.userId);
        List<Object> people = new ArrayList<>();
        if (t.isTeam()) {
            for (Task m : team(t)) {
                if ("0".equals(m.status) && !m.id.equals(t.id)) continue;
                User mu = users.get(m.userId);
                people.add(m("headimgUrl", mu.headimgUrl, "bonus", String.valueOf(m.deposit)));
            }
        } else {
            for (Sup s : supsOf(t.id, true)) {
                User su = users.get(s.userId);
                people.add(m("headimgUrl", su.headimgUrl, "bonus", String.valueOf(s.bonus)));
            }
        }
        List<Object> sg = new ArrayList<>();
        for (Sign s : signsOf(t.id)) sg.add(signJson(s, false));
        return m("_id", t.id, "userId", t.userId, "nickName", u == null ? "" : u.nickName, "headimgUrl", u == null ? "" : u.headimgUrl,
                "type", t.type, "status", t.status, "isOver", isOver(t), "deposit", String.valueOf(t.deposit), "order", t.order,
                "depositType", t.depositType, "matchingType", t.matchingType, "multiplayerId", t.multiplayerId,
                "createTime", String.valueOf(t.createTime), "startTime", String.valueOf(t.startTime), "endTime", String.valueOf(t.endTime),
                "initialWeight", t.initialWeight, "endWeigth", t.endWeigth,
                // a team member not yet weighed in stands at the initial weight, as on the personal route
                "nowWeight", t.nowWeight.isEmpty() && !t.multiplayerId.isEmpty() ? t.initialWeight : t.nowWeight,
                "startPersonPic", t.startPersonPic, "startWeightPic", t.startWeightPic,
                "circleId", t.circleId, "winbonus", String.valueOf(t.winbonus), "success", success(t),
                "runLevel", m("levelName", t.levelName, "runTime", t.runTime, "runVelocity", t.runVelocity),
                "weightLevel", m("levelName", t.levelName, "weightTime", t.weightTime, "weightRatio", t.weightRatio),
                "people", people, "sign", sg);
    }

    // ------------------------------------------------------------------ circle

    Dyn newDyn(String userId, int type) {
        Dyn d = new Dyn();
        d.id = newId();
        d.userId = userId;
        d.type = type;
        d.createTime = now();
        dyns.put(d.id, d);
        return d;
    }

    List<Comment> commentsOn(String target) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.target.equals(target)) out.add(c);
        return out;
    }

    Map<String, Object> dynJson(String viewer, Dyn d) {
        User u = users.get(d.userId);
        return m("_id", d.id, "userId", d.userId, "nickName", viewer == null ? u.nickName : displayName(viewer, u),
                "headImgurl", u.headimgUrl, "textContent", d.text, "imgContent", d.imgs,
                "createTime", d.createTime, "commentNum", commentsOn(d.id).size(), "goodNum", d.likers.size(),
                "isgood", viewer != null && d.likers.contains(viewer) ? 1 : 0, "goodUserids", new ArrayList<>(d.likers),
                "type", d.type, "gameType", d.gameType, "taskId", d.taskId, "matchingType", d.matchingType);
    }

    Map<String, Object> commentJson(Comment c) {
        return m("_id", c.id, "commentUserId", c.userId, "commentUserName", c.userName, "commentReplyId", c.replyId,
                "commentReplyName", c.replyName, "content", c.content);
    }

    static LocalDate date(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
