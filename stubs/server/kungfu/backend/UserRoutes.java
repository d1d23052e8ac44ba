/*
 * Stand-in for the backend's user routes: codes, login, profile, settings, pay password,
 * relations (follow, fans, black list), notifications, the lottery game. Part of the backend
 * stand-in (see BackendServer).
 */
package kungfu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kungfu.backend.Store.Notice;
import kungfu.backend.Store.User;

import static kungfu.backend.Store.err;
import static kungfu.backend.Store.m;

class UserRoutes {

    static void register(BackendServer.Router r, Store s) {

        // ---------------------------------------------------------------- codes and login

        r.get("users/vercode/{phone}/{sign}", q -> {
            s.sendCode(q.str("phone"));
            return null;
        });

        r.post("users/login", q -> {
            String phone = q.str("account");
            s.checkCode(phone, q.str("vercode"));
            User u = null;
            for (User x : s.users.values()) if (phone.equals(x.phone)) u = x;
            if (u == null) {
                u = s.newUser();
                u.phone = phone;
                u.phonebinding = phone;
                s.log("new user " + u.id + " for phone " + phone);
            }
            return s.userJson(u);
        });

        r.post("users/thirdlogin", q -> {
            String type = q.str("type"), openid = q.str("openid");
            if (openid.isEmpty()) throw err(10005, "第三方账号为空");
            User u = null;
            for (User x : s.users.values()) if (openid.equals(openidOf(x, type))) u = x;
            if (u == null) {
                u = s.newUser();
                setOpenid(u, type, openid, q.str("nickName"));
                if (!q.str("nickName").isEmpty()) u.nickName = q.str("nickName");
                u.headimgUrl = q.str("headImgUrl");
                if (q.num("sex") == 2) u.sex = 2;
                s.log("new user " + u.id + " for third-party account " + type + "/" + openid);
            }
            return s.userJson(u);
        });

        // ---------------------------------------------------------------- profile

        r.get("users/userinfo/{userid}/{sign}", q -> s.userJson(s.user(q.str("userid"))));

        r.post("users/userinfo", q -> {
            User u = s.user(q.str("userid"));
            if (q.s("nickName") != null) u.nickName = q.str("nickName");
            if (q.s("sex") != null) u.sex = (int) q.num("sex");
            if (q.s("height") != null) u.height = Store.toDouble(q.str("height"));
            if (q.s("weight") != null) u.weight = Store.toDouble(q.str("weight"));
            if (q.s("location") != null) u.location = q.str("location");
            if (q.s("birthday") != null) u.birthday = q.num("birthday");
            if (q.s("headimgUrl") != null) u.headimgUrl = q.str("headimgUrl");
            if (q.s("taskopen") != null) u.taskopen = q.str("taskopen");
            if (q.s("recordopen") != null) u.recordopen = q.str("recordopen");
            if (q.s("fans") != null) u.fans = q.str("fans");
            if (q.s("contacted") != null) u.contacted = q.str("contacted");
            if (q.s("goods") != null) u.goods = q.str("goods");
            if (q.s("comment") != null) u.comment = q.str("comment");
            if (q.s("bonus") != null) u.bonus = q.str("bonus");
            if (q.s("task") != null) u.task = q.str("task");
            return null;
        });

        r.get("users/anyoneinfo/{anyoneid}/{userid}/{sign}", q -> {
            User u = s.user(q.str("anyoneid"));
            User me = s.user(q.str("userid"));
            Map<String, Object> o = s.userJson(u);
            for (String k : new String[]{"phone", "phonebinding", "payPassword", "money", "qqOpenid", "wxOpenid", "wbOpenid", "activiPhone", "txSign"}) o.remove(k);
            o.put("_id", o.remove("userId"));
            o.put("nickName", s.displayName(me.id, u));
            o.put("relation", s.relation(me.id, u.id));
            o.put("isBlack", me.black.contains(u.id) ? "1" : "0");
            return o;
        });

        r.get("users/userlist/{something}/{userid}/{sign}", q -> {
            String text = q.str("something").trim();
            String me = q.str("userid");
            List<Object> out = new ArrayList<>();
            for (User u : s.users.values()) {
                if (!text.isEmpty() && (u.nickName.contains(text) || u.phone.contains(text))) out.add(s.userRow(me, u));
            }
            return out;
        });

        r.post("users/booklist", q -> {
            String me = q.str("userid");
            List<Object> out = new ArrayList<>();
            JsonElement ids = Store.parse(q.str("ids"));
            if (ids == null || !ids.isJsonArray()) return out;
            for (JsonElement e : ids.getAsJsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("phone")) continue;
                String phone = e.getAsJsonObject().get("phone").getAsString().replace(" ", "");
                for (User u : s.users.values()) {
                    if (!u.id.equals(me) && !phone.isEmpty() && (phone.equals(u.phone) || phone.equals(u.phonebinding))) out.add(s.userRow(me, u));
                }
            }
            return out;
        });

        r.post("users/threebinding", q -> {
            User u = s.user(q.str("userid"));
            String type = q.str("type");
            String openid = "1".equals(type) ? q.str("qqOpenid") : q.str("wxOpenid");
            String nick = "1".equals(type) ? q.str("qqnickName") : "3".equals(type) ? q.str("wbnickName") : q.str("wxnickName");
            if (openid.isEmpty()) throw err(90014, "第三方账号为空");
            for (User x : s.users.values()) {
                if (!x.id.equals(u.id) && openid.equals(openidOf(x, type))) throw err(90013, "该账号已绑定其他用户");
            }
            setOpenid(u, type, openid, nick);
            return null;
        });

        r.post("users/phonebinding", q -> {
            User u = s.user(q.str("userid"));
            String phone = q.str("account");
            for (User x : s.users.values()) {
                if (!x.id.equals(u.id) && (phone.equals(x.phone) || phone.equals(x.phonebinding))) throw err(900012, "该手机号已被绑定");
            }
            s.checkCode(phone, q.str("vercode"));
            u.phone = phone;
            u.phonebinding = phone;
            return null;
        });

        r.patch("users/setpaypassword/{userid}", q -> {
            User u = s.user(q.str("userid"));
            s.checkCode(q.str("bindphone"), q.str("vercode"));
            u.payPassword = q.str("password");
            return null;
        });

        r.patch("users/updatepaypassword/{userid}", q -> {
            User u = s.user(q.str("userid"));
            String old = q.str("oldpassword");
            String neu = q.str("newpassword");
            if (neu.isEmpty()) throw err(10005, "新密码为空");
            if (!u.payPassword.equals(old)) throw err(10008, "原密码错误");
            u.payPassword = neu;
            return null;
        });

        r.patch("users/resetpaypassword/{userid}", q -> {
            User u = s.user(q.str("userid"));
            String neu = q.str("password");
            if (neu.isEmpty()) throw err(10005, "新密码为空");
            s.checkCode(q.str("bindphone"), q.str("vercode"));
            u.payPassword = neu;
            return null;
        });

        r.post("users/insertremark", q -> {
            User u = s.user(q.str("userid"));
            s.user(q.str("anyoneid"));
            u.remarks.put(q.str("anyoneid"), q.str("remark"));
            return null;
        });

        r.get("users/txy/{txyid}/{sign}", q -> m("userid", s.user(q.str("txyid")).id));

        // An IM UserSig can only come from Tencent's service; the IM stand-in takes this placeholder.
        r.get("users/createsig/{txyid}/{sign}", q -> {
            User u = s.user(q.str("txyid"));
            u.txSign = "sig-" + u.id;
            return m("sig", u.txSign);
        });

        r.get("getscore/{userid}/{sign}", q -> m("score", String.valueOf(s.user(q.str("userid")).score)));

        // ---------------------------------------------------------------- relations

        r.post("userrelation/addattention", q -> {
            User me = s.user(q.str("userid"));
            User other = s.user(q.str("attentionid"));
            if (s.follows(me.id, other.id)) throw err(60009, "已经关注过了");
            s.followingOf(me.id).add(other.id);
            other.befocused = "1";
            s.notice(other.id, me.nickName + " 关注了你");
            return null;
        });

        r.post("userrelation/deleteattention", q -> {
            String me = q.str("userid"), other = q.str("attentionid");
            if (!s.follows(me, other)) throw err(60010, "还没有关注");
            s.followingOf(me).remove(other);
            return null;
        });

        r.get("userrelation/attentionlist/{page}/{pagesize}/{userid}/{sign}", q -> {
            String me = q.str("userid");
            List<String> ids = new ArrayList<>(s.followingOf(me));
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : Store.page(ids, q.page(), q.pagesize())) {
                User u = s.users.get(id);
                out.add(m("attention", u.id, "nickName", s.displayName(me, u), "headImgurl", u.headimgUrl,
                        "relation", s.follows(u.id, me) ? "1" : "2"));
            }
            return out;
        });

        r.get("userrelation/fanslist/{page}/{pagesize}/{userid}/{sign}", q -> {
            User me = s.user(q.str("userid"));
            me.befocused = "0";
            List<String> ids = s.fansOf(me.id);
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : Store.page(ids, q.page(), q.pagesize())) {
                User u = s.users.get(id);
                out.add(m("fans", u.id, "fanTxyid", u.id, "nickName", s.displayName(me.id, u), "headImgurl", u.headimgUrl,
                        "relation", s.follows(me.id, u.id) ? "1" : "2", "typeInvite", 0));
            }
            return out;
        });

        r.get("users/blacklist/{userid}/{sign}", q -> {
            User me = s.user(q.str("userid"));
            List<Object> out = new ArrayList<>();
            for (String id : me.black) {
                User u = s.users.get(id);
                out.add(m("_id", u.id, "nickName", s.displayName(me.id, u), "headimgUrl", u.headimgUrl));
            }
            return out;
        });

        r.get("users/insertblack/{blackid}/{userid}/{sign}", q -> {
            User me = s.user(q.str("userid"));
            me.black.add(s.user(q.str("blackid")).id);
            return null;
        });

        r.get("users/deleteblack/{blackid}/{userid}/{sign}", q -> {
            s.user(q.str("userid")).black.remove(q.str("blackid"));
            return null;
        });

        // ---------------------------------------------------------------- notifications, invitations

        r.get("message/mymessage/{txyid}/{sign}", q -> {
            String me = s.user(q.str("txyid")).id;
            List<Object> out = new ArrayList<>();
            for (Notice n : s.notices) {
                if (n.userId.equals(me)) out.add(0, m("createTime", n.createTime, "mesginfo", m("data", n.text)));
            }
            return out;
        });

        r.get("task/sendtaskmessage/{userid}/{sign}", q -> {
            User u = s.user(q.str("userid"));
            s.notice(u.id, "你的好友邀请你加入组队任务");
            return null;
        });

        // The users I invited. No app route records an invitation (the letter is a web page), so
        // User.inviter is set only where that page would set it.
        r.get("users/myinvation/{userid}/{sign}", q -> invitees(s, s.user(q.str("userid")).id));
        r.post("users/friendList", q -> invitees(s, s.user(q.str("userid")).id));

        // ---------------------------------------------------------------- lottery game

        r.get("users/getgameinfo/{userid}/{sign}", q -> {
            JsonObject g = s.seed.getAsJsonObject("game");
            int people = 0;
            for (User u : s.users.values()) if (!u.gameCodes.isEmpty()) people++;
            return m("startTime", String.valueOf(s.gameTime(g, "startOffsetDays")), "endTime", String.valueOf(s.gameTime(g, "endOffsetDays")),
                    "gameOverTime", String.valueOf(s.gameTime(g, "overOffsetDays")), "timeNow", String.valueOf(Store.now()),
                    "people", String.valueOf(people), "iphoneNum", g.get("iphoneNum").getAsString(), "winNumber", s.winNumber);
        });

        r.get("users/getgamenum/{userid}/{sign}", q -> new ArrayList<>(s.user(q.str("userid")).gameCodes));

        r.post("users/award", q -> {
            User u = s.user(q.str("userid"));
            String phone = q.str("phone");
            s.checkCode(phone, q.str("vercode"));
            u.activiPhone = phone;
            return null;
        });
    }

    static List<Object> invitees(Store s, String me) {
        List<Object> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (me.equals(u.inviter)) out.add(m("nickName", u.nickName, "headimgUrl", u.headimgUrl));
        }
        return out;
    }

    static String openidOf(User u, String type) {
        return "1".equals(type) ? u.qqOpenid : "3".equals(type) ? u.wbOpenid : u.wxOpenid;
    }

    static void setOpenid(User u, String type, String openid, String nick) {
        if ("1".equals(type)) {
            u.qqOpenid = openid;
            u.qqnickName = nick;
        } else if ("3".equals(type)) {
            u.wbOpenid = openid;
            u.wbnickName = nick;
        } else {
            u.wxOpenid = openid;
            u.wxnickName = nick;
        }
    }
}
