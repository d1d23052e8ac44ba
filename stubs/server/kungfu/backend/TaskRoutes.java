/*
 * Stand-in for the backend's task routes: level and deposit configs, creating and joining run and
 * weight-loss tasks (personal and team), supervision and the helper, start, give-up, claim, the
 * task lists, sign-ins (runs and weight records) and reports. Part of the backend stand-in (see
 * BackendServer).
 */
package kungfu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import kungfu.backend.Store.Dyn;
import kungfu.backend.Store.Order;
import kungfu.backend.Store.Sign;
import kungfu.backend.Store.Sup;
import kungfu.backend.Store.Task;
import kungfu.backend.Store.User;

import static kungfu.backend.Store.err;
import static kungfu.backend.Store.m;

class TaskRoutes {

    static void register(BackendServer.Router r, Store s) {

        // ---------------------------------------------------------------- server-owned configs (seed)

        r.get("runconfig/runconfiglist/{userid}/{sign}", q -> s.seed.get("runConfig"));
        r.get("depositconfig/rundepositsconfiglist/{userid}/{sign}", q -> s.seed.get("runDeposits"));
        r.get("depositconfig/depositsconfiglist/{userid}/{sign}", q -> s.seed.get("runDeposits"));
        r.get("depositconfig/losedepositsconfiglist/{userid}/{sign}", q -> s.seed.get("weightDeposits"));
        r.get("loseweightconfig/loseweightconfiglist/{userid}/{sign}", q -> s.seed.get("weightConfig"));

        // ---------------------------------------------------------------- create and join

        r.post("task/createruntask", q -> {
            User u = s.user(q.str("userid"));
            String type = "3".equals(q.str("type")) ? "3" : "1";
            Task t = newTask(s, q, u.id, type);
            return m("_id", t.id, "deposit", String.valueOf(t.deposit), "order", t.order);
        });

        r.post("task/createpartruntask", q -> createTeam(s, q, "2"));
        r.post("task/createpartweighttask", q -> createTeam(s, q, "4"));

        r.post("task/invitefriend", q -> {
            Task creator = s.task(q.str("taskid"));
            User u = s.user(q.str("friendid"));
            for (Task m : s.team(creator)) {
                // a join left unpaid is no membership: the new join replaces it
                if (m.userId.equals(u.id) && "0".equals(m.status) && !m.id.equals(creator.id)) s.tasks.remove(m.id);
                else if (m.userId.equals(u.id) && !"3".equals(m.status)) throw err(10014, "你已经加入了这个任务");
                if ("24567".contains(m.status)) throw err(10005, "任务已经开始了");
            }
            Task t = newTask(s, q, u.id, creator.type, creator);
            return s.taskJson(t);
        });

        // ---------------------------------------------------------------- team detail and start

        r.get("task/parttaskinfo/{taskid}/{userid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            List<Object> out = new ArrayList<>();
            for (Task m : s.team(t)) {
                if (!"0".equals(m.status) || m.id.equals(t.id) || m.userId.equals(q.str("userid"))) out.add(s.taskJson(m));
            }
            return out;
        });

        r.get("task/parttaskstart/{multiplayerid}/{taskid}/{userid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            List<Task> team = s.team(t);
            Task creator = Collections.min(team, Comparator.comparingLong(x -> x.createTime));
            if (!creator.userId.equals(q.str("userid"))) throw err(10005, "只有发起人可以开始任务");
            if (!"1".equals(creator.status)) throw err(10005, "请先支付押金");
            int paid = 0;
            for (Task m : team) if ("1".equals(m.status)) paid++;
            if (paid < 2) throw err(10005, "至少需要两名已支付押金的成员才能开始");
            long now = Store.now();
            for (Task m : team) {
                if (!"1".equals(m.status)) continue;
                start(s, m, now);
                s.notice(m.userId, "你参加的组队任务开始了");
            }
            return null;
        });

        r.get("task/taskstart/{taskid}/{type}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            if (!"1".equals(t.status)) throw err(10005, "任务当前不能开始");
            if (s.supsOf(t.id, true).isEmpty()) throw err(60018, "没有监督人，不能开始任务");
            start(s, t, Store.now());
            return null;
        });

        // ---------------------------------------------------------------- detail

        r.get("task/taskinfo/{taskid}/{type}/{sign}", q -> detail(s, s.task(q.str("taskid"))));
        r.get("task/taskinfo/{taskid}/{sign}", q -> detail(s, s.task(q.str("taskid"))));
        r.get("task/gettask/{taskid}/{sign}", q -> detail(s, s.task(q.str("taskid"))));

        r.get("users/mytaskopen/{taskid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            return m("taskopen", (int) Store.toLong(s.user(t.userId).taskopen));
        });

        // ---------------------------------------------------------------- give up, claim

        r.get("task/taskend/{orderno}/{taskid}/{type}/{userid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            if (!t.userId.equals(q.str("userid"))) throw err(90005, "只能取消自己的任务");
            switch (t.status) {
                case "0":
                    break;
                case "1":
                    s.finance(t.userId, depositFinType(t), t.deposit, false);
                    for (Sup sp : s.supsOf(t.id, true)) {
                        if (!sp.order.isEmpty()) s.finance(sp.userId, t.isRun() ? "9" : "11", sp.bonus, false);
                        sp.paid = false;
                    }
                    break;
                case "2":
                    if (t.isTeam()) t.forfeit = true;
                    else s.payBounties(t, t.deposit);
                    break;
                default:
                    throw err(90005, "任务已结束，不能取消");
            }
            t.status = "3";
            t.settled = true;
            return null;
        });

        r.get("task/taskover/{taskid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            if (!"6".equals(t.status) || s.isOver(t) != 1) throw err(10005, "没有可以领取的奖金");
            t.status = "7";
            s.finance(t.userId, String.valueOf(4 + Integer.parseInt(t.type)), t.winbonus, false);
            s.user(t.userId).moneysum += t.winbonus - t.deposit;
            return null;
        });

        r.get("users/getwintask/{userid}/{sign}", q -> {
            List<Object> won = new ArrayList<>();
            for (Task t : s.tasksOf(q.str("userid"))) if ("6".equals(t.status) && s.isOver(t) == 1) won.add(s.taskJson(t));
            return m("num", won.size(), "tasks", won);
        });

        // ---------------------------------------------------------------- supervision and the helper

        r.post("task/createsupervisor", q -> {
            Task t = s.task(q.str("taskid"));
            User u = s.user(q.str("userid"));
            for (Sup sp : s.supsOf(t.id, true)) if (sp.userId.equals(u.id)) throw err(10012, "你已经是监督人了");
            long bonus = q.num("bonus");
            if (bonus <= 0) throw err(10005, "请选择金额");
            Sup sp = new Sup();
            sp.id = Store.newId();
            sp.taskId = t.id;
            sp.userId = u.id;
            sp.bonus = bonus;
            Order o = s.newOrder(q.str("orderno"), "sup", u.id, sp.id, bonus);
            sp.order = o.no;
            s.sups.add(sp);
            return m("bonus", String.valueOf(bonus), "orderNo", o.no);
        });

        r.post("task/addxzs", q -> {
            Task t = s.task(q.str("taskid"));
            String helper = s.seed.getAsJsonObject("rules").get("helperId").getAsString();
            for (Sup sp : s.supsOf(t.id, true)) if (sp.userId.equals(helper)) return null;
            Sup sp = new Sup();
            sp.id = Store.newId();
            sp.taskId = t.id;
            sp.userId = helper;
            sp.bonus = s.seedInt("helperBonus");
            sp.paid = true;
            s.sups.add(sp);
            return null;
        });

        r.delete("task/deletexzs", q -> {
            Task t = s.task(q.str("taskid"));
            String helper = s.seed.getAsJsonObject("rules").get("helperId").getAsString();
            s.sups.removeIf(sp -> sp.taskId.equals(t.id) && sp.userId.equals(helper));
            return null;
        });

        // ---------------------------------------------------------------- lists

        list(r, s, "users/movetasking/{userid}/{sign}", t -> "0126".contains(t.status));
        list(r, s, "users/movetask/{userid}/{sign}", t -> true);
        list(r, s, "users/alloldmovetask/{userid}/{sign}", t -> "34567".contains(t.status));
        list(r, s, "users/allruntask/{userid}/{sign}", Task::isRun);
        list(r, s, "users/allloseweighttask/{userid}/{sign}", t -> !t.isRun());

        r.get("users/supertask/{userid}/{sign}", q -> supervised(s, q.str("userid"), true));
        r.get("users/supertasking/{userid}/{sign}", q -> supervised(s, q.str("userid"), false));

        // ---------------------------------------------------------------- sign-in

        r.post("task/signin", q -> {
            User u = s.user(q.str("userid"));
            String type = q.str("type");
            boolean weight = "3".equals(type) || "4".equals(type);
            Task t = resolveTask(s, u.id, q.str("taskid"), weight);
            long now = Store.now();
            String day = Store.day(now);
            String taskId = t == null ? "" : t.id;
            Sign sg = null;
            for (Sign x : s.signs.values()) {
                if (x.userId.equals(u.id) && x.taskId.equals(taskId) && x.day.equals(day) && (x.runType == 3) == weight) sg = x;
            }
            if (sg == null) {
                sg = new Sign();
                sg.id = Store.newId();
                sg.userId = u.id;
                sg.taskId = taskId;
                sg.day = day;
                sg.createTime = now;
                s.signs.put(sg.id, sg);
            }
            if (weight) {
                sg.runType = 3;
                JsonElement wr = Store.parse(q.str("weightRecord"));
                sg.weightRecord = wr != null && wr.isJsonObject() ? wr : new JsonObject();
                JsonObject w = sg.weightRecord.getAsJsonObject();
                if (w.has("weight")) {
                    String kg = w.get("weight").getAsString();
                    u.weight = Store.toDouble(kg);
                    if (t != null) t.nowWeight = kg;
                }
            } else {
                sg.runType = "2".equals(type) ? 2 : 1;
                for (String k : new String[]{"runTime", "runVelocity", "runDistance", "consumeCalorie", "allStepNum", "allClimb", "runStride", "runHourspeed"}) {
                    if (q.s(k) != null) sg.f.put(k, q.str(k));
                }
                JsonElement rr = Store.parse(q.str("runRecord")), ms = Store.parse(q.str("milestone"));
                if (rr != null && rr.isJsonArray()) sg.runRecord = rr;
                if (ms != null && ms.isJsonArray()) sg.milestone = ms;
            }
            return m("id", sg.id);
        });

        r.get("users/signlist/{month}/{time}/{userid}/{year}/{sign}", q -> {
            int year = (int) q.num("year"), month = (int) q.num("month");
            List<Object> out = new ArrayList<>();
            if (year <= 0 || month < 1 || month > 12) return out;
            long from = LocalDate.of(year, month, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long to = LocalDate.of(year, month, 1).plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Sign sg : s.signs.values()) {
                if (sg.userId.equals(q.str("userid")) && sg.createTime >= from && sg.createTime < to) out.add(s.signJson(sg, false));
            }
            return out;
        });

        r.get("users/mysigninfo/{signid}/{sign}", q -> {
            Sign sg = s.signs.get(q.str("signid"));
            if (sg == null) throw err(10005, "记录不存在");
            User u = s.user(sg.userId);
            Map<String, Object> o = s.signJson(sg, false);
            o.put("createTime", String.valueOf(sg.createTime));
            o.put("nickName", u.nickName);
            o.put("headimgUrl", u.headimgUrl);
            o.put("location", u.location);
            return o;
        });

        r.get("task/changeditu/{runshow}/{signid}/{sign}", q -> {
            Sign sg = s.signs.get(q.str("signid"));
            if (sg == null) throw err(10005, "记录不存在");
            sg.runShow = q.str("runshow");
            return null;
        });

        r.get("task/taskrecord/{page}/{pagesize}/{userid}/{sign}", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Sign sg : s.signs.values()) {
                if (!sg.userId.equals(q.str("userid")) || sg.runType == 3) continue;
                Map<String, Object> o = s.signJson(sg, true);
                o.put("weightRecord", new ArrayList<>());
                all.add(0, o);
            }
            return Store.page(all, q.page(), q.pagesize());
        });

        r.get("users/myoutdoor/{userid}/{sign}", q -> m("outDoor", s.outdoorToday(q.str("userid")) ? 1 : 0));

        // ---------------------------------------------------------------- weight records

        r.get("task/weightdata/{userid}/{sign}", q -> {
            String today = Store.day(Store.now());
            Sign last = null;
            for (Sign sg : s.signs.values()) if (sg.userId.equals(q.str("userid")) && sg.runType == 3 && today.equals(sg.day)) last = sg;
            if (last == null) throw err(60017, "今天还没有体重记录，请拍照");
            JsonObject w = last.weightRecord.getAsJsonObject();
            return m("_id", last.id, "endPersonPic", str(w, "personPic"), "endWeightPic", str(w, "weightPic"),
                    "endWeigth", str(w, "weight"), "dimEndPic", str(w, "dimEndPic"), "isDim", str(w, "isDim"));
        });

        r.get("task/fatsign/{taskid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            List<Object> out = new ArrayList<>();
            for (Sign sg : s.signsOf(t.id)) {
                if (sg.runType == 3) out.add(m("_id", sg.id, "taskId", sg.taskId, "userId", sg.userId,
                        "createTime", String.valueOf(sg.createTime), "weightRecord", sg.weightRecord));
            }
            return out;
        });

        r.post("report/reportsomebody", q -> {
            Task t = s.task(q.str("taskid"));
            if ("34567".contains(t.status)) throw err(60020, "任务已经结束");
            if (!"2".equals(t.status)) throw err(60021, "任务还没有开始");
            JsonObject rep = new JsonObject();
            rep.addProperty("taskid", t.id);
            rep.addProperty("userid", q.str("userid"));
            rep.addProperty("beuserid", q.str("beuserid"));
            rep.addProperty("content", q.str("content"));
            s.reports.add(rep);
            s.log("report on task " + t.id + ": " + q.str("content"));
            return null;
        });
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String depositFinType(Task t) {
        return t.type;
    }

    /** A new task record for userId; with a creator it joins the creator's team. */
    static Task newTask(Store s, BackendServer.Req q, String userId, String type, Task... creatorOpt) {
        Task creator = creatorOpt.length > 0 ? creatorOpt[0] : null;
        boolean run = "1".equals(type) || "2".equals(type);
        for (Task x : s.tasksOf(userId)) {
            if (x.isRun() == run && ("1".equals(x.status) || "2".equals(x.status))) {
                throw run ? err(60014, "你已经有一个进行中的跑步任务") : err(60015, "你已经有一个进行中的减肥任务");
            }
        }
        Task t = new Task();
        t.id = Store.newId();
        t.userId = userId;
        t.type = type;
        t.createTime = Store.now();
        Task src = creator;
        t.levelName = src != null ? src.levelName : q.str("levelName");
        t.runTime = src != null ? src.runTime : q.str("runTime");
        t.runVelocity = src != null ? src.runVelocity : q.str("runVelocity");
        t.weightTime = src != null ? src.weightTime : q.str("weightTime");
        t.weightRatio = src != null ? src.weightRatio : q.str("weightRatio");
        t.matchingType = src != null ? src.matchingType : q.str("matchingType");
        t.depositType = src != null ? src.depositType : q.str("depositType");
        t.multiplayerId = src != null ? src.multiplayerId : "";
        t.deposit = src != null && "1".equals(src.depositType) ? src.deposit : q.num("deposit");
        if (t.deposit <= 0) throw err(10005, "请选择押金");
        if (!run) {
            t.initialWeight = q.str("initialWeight");
            t.startPersonPic = q.str("startPersonPic");
            t.startWeightPic = q.str("startWeightPic");
            double ratio = Store.toDouble(t.weightRatio);
            t.endWeigth = String.format(java.util.Locale.ROOT, "%.1f", Store.toDouble(t.initialWeight) * (1 - ratio / 100));
        }
        t.order = s.newOrder(q.str("orderno"), "task", userId, t.id, t.deposit).no;
        Dyn d = s.newDyn(userId, 2);
        d.text = s.seed.getAsJsonObject("taskTexts").get(type).getAsString();
        d.gameType = type;
        d.taskId = t.id;
        d.matchingType = t.matchingType;
        t.circleId = d.id;
        s.tasks.put(t.id, t);
        return t;
    }

    /** A team task: friends (3) always open a team; matching (1/2) joins an open team of the same kind first. */
    static Object createTeam(Store s, BackendServer.Req q, String type) {
        User u = s.user(q.str("userid"));
        String matching = q.str("matchingType");
        Task open = null;
        if (!"3".equals(matching)) {
            int size = s.seedInt("matchingTeamSize");
            for (Task x : s.tasks.values()) {
                if (!x.type.equals(type) || !x.matchingType.equals(matching) || !x.levelName.equals(q.str("levelName"))) continue;
                List<Task> team = s.team(x);
                boolean ok = team.size() < size;
                for (Task m : team) ok &= ("0".equals(m.status) || "1".equals(m.status)) && !m.userId.equals(u.id);
                if (ok && ("1".equals(x.depositType) ? x.deposit == q.num("deposit") : true)) {
                    open = Collections.min(team, Comparator.comparingLong(m -> m.createTime));
                    break;
                }
            }
        }
        Task t = open != null ? newTask(s, q, u.id, type, open) : newTask(s, q, u.id, type);
        if (open == null) t.multiplayerId = Store.newId();
        return s.taskJson(t);
    }

    static void start(Store s, Task t, long now) {
        t.status = "2";
        t.startTime = now;
        t.endTime = now + s.taskDays(t) * Store.DAY;
    }

    /** A sign-in goes to the named task if it is my running task of that kind (a team mate's task id maps to my
     *  member task); without a task id, to my own running task of that kind. */
    static Task resolveTask(Store s, String userId, String taskId, boolean weight) {
        Task t = s.tasks.get(taskId == null ? "" : taskId);
        if (t != null && !t.userId.equals(userId)) {
            Task mine = null;
            if (!t.multiplayerId.isEmpty()) for (Task m : s.team(t)) if (m.userId.equals(userId)) mine = m;
            t = mine;
        }
        if (t == null || t.isRun() == weight || !"2".equals(t.status)) {
            if (taskId != null && !taskId.isEmpty()) throw err(10005, weight ? "没有进行中的减肥任务" : "没有进行中的跑步任务");
            t = null;
            for (Task x : s.tasksOf(userId)) if (x.isRun() != weight && "2".equals(x.status)) t = x;
        }
        return t;
    }

    static Map<String, Object> detail(Store s, Task t) {
        User owner = s.user(t.userId);
        long allfee = s.allfee(t.id);
        List<Object> supervisor = new ArrayList<>();
        List<Sup> ranked = s.supsOf(t.id, true);
        ranked.sort((x, y) -> Long.compare(y.bonus, x.bonus));   // highest amount first, ties in joining order
        for (Sup sp : ranked) {
            User su = s.user(sp.userId);
            supervisor.add(m("id", su.id, "userId", su.id, "nickName", su.nickName, "headimgUrl", su.headimgUrl,
                    "bonus", String.valueOf(sp.bonus), "ratio", Store.fmt(allfee == 0 ? 0 : (double) sp.bonus / allfee),
                    "bounty", String.valueOf(sp.bounty)));
        }
        List<Object> runsign = new ArrayList<>();
        for (Sign sg : s.signsOf(t.id)) if (sg.runType != 3) runsign.add(m("id", sg.id, "type", String.valueOf(sg.runType)));
        double start = Store.toDouble(t.initialWeight);
        double now = t.nowWeight.isEmpty() ? start : Store.toDouble(t.nowWeight);
        return m("taskid", t.id, "taskstatus", t.status, "startTime", t.startTime,
                "endTime", String.valueOf(t.endTime), "deposit", String.valueOf(t.deposit), "allfee", String.valueOf(allfee),
                "runTime", t.runTime, "runVelocity", t.runVelocity, "circleId", t.circleId, "startPersonPic", t.startPersonPic,
                "userinfo", m("_id", owner.id, "nickName", owner.nickName, "headimgUrl", owner.headimgUrl),
                "supervisor", supervisor, "runsign", runsign,
                "weightsign", m("startweight", start, "nowweight", now, "endweight", Store.toDouble(t.endWeigth)));
    }

    static void list(BackendServer.Router r, Store s, String route, Predicate<Task> keep) {
        r.get(route, q -> {
            List<Object> out = new ArrayList<>();
            for (Task t : s.tasksOf(q.str("userid"))) if (keep.test(t)) out.add(0, s.taskJson(t));
            return out;
        });
    }

    static Object supervised(Store s, String userId, boolean current) {
        List<Object> out = new ArrayList<>();
        for (Sup sp : s.sups) {
            if (!sp.paid || !sp.userId.equals(userId)) continue;
            Task t = s.tasks.get(sp.taskId);
            if (t == null || current && !"126".contains(t.status)) continue;
            User o = s.user(t.userId);
            long allfee = s.allfee(t.id);
            List<Object> sg = new ArrayList<>();
            for (Sign x : s.signsOf(t.id)) if (x.runType != 3) sg.add(s.signJson(x, false));
            out.add(0, m("task", m("taskId", t.id, "bonus", String.valueOf(sp.bonus),
                            "ratio", Store.fmt(allfee == 0 ? 0 : sp.bonus * 100.0 / allfee), "bounty", String.valueOf(sp.bounty)),
                    "owner", m("type", t.type, "status", t.status, "startTime", String.valueOf(t.startTime),
                            "endTime", String.valueOf(t.endTime), "deposit", String.valueOf(t.deposit), "nickName", o.nickName,
                            "headimgUrl", o.headimgUrl, "initialWeight", t.initialWeight, "endWeigth", t.endWeigth, "nowWeight", t.nowWeight),
                    "sign", sg));
        }
        return out;
    }
}
