/*
 * Stand-in for the backend's circle routes: posts (dynamics), likes, comments and replies, unread
 * comments, the bonus strip, and the articles with their comments. Part of the backend stand-in
 * (see BackendServer).
 */
package kungfu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kungfu.backend.Store.Comment;
import kungfu.backend.Store.Dyn;
import kungfu.backend.Store.Fin;
import kungfu.backend.Store.Task;
import kungfu.backend.Store.User;

import static kungfu.backend.Store.err;
import static kungfu.backend.Store.m;

class CircleRoutes {

    static void register(BackendServer.Router r, Store s) {

        r.post("circle/cicleinfo", q -> {
            User u = s.user(q.str("userId"));
            Dyn d = s.newDyn(u.id, 1);
            d.text = q.str("textContent");
            JsonElement imgs = Store.parse(q.str("imgContent"));
            if (imgs != null && imgs.isJsonArray()) for (JsonElement e : imgs.getAsJsonArray()) d.imgs.add(e.getAsString());
            return null;
        });

        r.get("users/getbestcircle/{page}/{pagesize}/{userid}/{sign}", q -> {
            String me = q.str("userid");
            List<Dyn> all = visible(s, me, "0", null);
            all.sort(Comparator.comparingInt((Dyn d) -> -d.likers.size()).thenComparingLong(d -> -d.createTime));
            return shape(s, me, Store.page(all, q.page(), q.pagesize()));
        });

        r.get("circle/circlelist/{ctype}/{page}/{pagesize}/{userid}/{sign}", q -> {
            String me = q.str("userid");
            List<Dyn> all = new ArrayList<>();
            for (Dyn d : visible(s, me, q.str("ctype"), null)) if (s.follows(me, d.userId)) all.add(d);
            return shape(s, me, Store.page(all, q.page(), q.pagesize()));
        });

        r.get("circle/mycirclelist/{ctype}/{page}/{pagesize}/{userid}/{sign}", q -> {
            String who = q.str("userid");
            return shape(s, who, Store.page(visible(s, who, q.str("ctype"), who), q.page(), q.pagesize()));
        });

        r.get("circle/circleinfo/{circleid}/{userid}/{sign}", q -> s.dynJson(q.str("userid"), dyn(s, q.str("circleid"))));

        r.get("circle/goodusers/{circleid}/{sign}", q -> {
            List<Object> out = new ArrayList<>();
            for (String id : dyn(s, q.str("circleid")).likers) {
                User u = s.users.get(id);
                out.add(m("gooduserid", u.id, "goodnickName", u.nickName, "goodheadimgUrl", u.headimgUrl));
            }
            return out;
        });

        r.patch("circle/goodcircle/{userid}", q -> {
            User u = s.user(q.str("userid"));
            Dyn d = dyn(s, q.str("circleid"));
            if (!d.likers.add(u.id)) throw err(900016, "已经点过赞了");
            if (!d.userId.equals(u.id)) s.notice(d.userId, u.nickName + " 赞了你的动态");
            return null;
        });

        r.patch("circle/cancelgood/{userid}", q -> {
            Dyn d = dyn(s, q.str("circleid"));
            if (!d.likers.remove(q.str("userid"))) throw err(60008, "还没有点赞");
            return null;
        });

        r.get("circle/getcomment/{circleid}/{sign}", q -> comments(s, dyn(s, q.str("circleid")).id));

        r.post("circle/addcomment", q -> addComment(s, q, dyn(s, q.str("circleid")), false));
        r.post("circle/addcommentreply", q -> addComment(s, q, dyn(s, q.str("circleid")), true));

        r.get("circle/gettaskcomment/{taskid}/{userid}/{sign}", q -> {
            Task t = s.task(q.str("taskid"));
            return comments(s, t.circleId);
        });

        r.get("circle/getamount/{userid}/{sign}", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = s.fins.size() - 1; i >= 0 && out.size() < 20; i--) {
                Fin f = s.fins.get(i);
                if (!new java.util.HashSet<>(java.util.Arrays.asList("5", "6", "7", "8", "10", "12")).contains(f.type) || f.amount <= 0) continue;
                User u = s.users.get(f.userId);
                out.add(m("nickName", u.nickName, "headimgUrl", u.headimgUrl, "amount", String.valueOf(f.amount),
                        "createTime", String.valueOf(f.createTime)));
            }
            return out;
        });

        r.get("circle/noreadcommentnum/{userid}/{sign}", q -> {
            int n = 0;
            for (Comment c : s.comments) if (!c.read && c.ownerId.equals(q.str("userid"))) n++;
            return m("num", n);
        });

        r.get("circle/noreadcommentlist/{userid}/{sign}", q -> {
            User me = s.user(q.str("userid"));
            List<Object> out = new ArrayList<>();
            for (Comment c : s.comments) {
                if (c.read || !c.ownerId.equals(me.id)) continue;
                c.read = true;
                Dyn d = s.dyns.get(c.target);
                User u = s.users.get(c.userId);
                out.add(0, m("circleId", c.target, "nickName", c.userName, "headimgUrl", u == null ? "" : u.headimgUrl,
                        "content", c.content, "createTime", c.createTime, "firstcontent", d == null ? "" : d.text,
                        "firstimg", d == null ? new ArrayList<>() : d.imgs));
            }
            me.isMessage = "0";
            return out;
        });

        // ---------------------------------------------------------------- articles (seeded)

        r.get("article/articlelist/{page}/{pagesize}/{sign}", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject a : s.articles) {
                JsonObject o = a.deepCopy();
                o.addProperty("commentNum", s.commentsOn(a.get("_id").getAsString()).size());
                out.add(o);
            }
            return Store.page(out, q.page(), q.pagesize());
        });

        r.get("article/getcomment/{articleid}/{sign}", q -> comments(s, article(s, q.str("articleid"))));
        r.post("article/addcomment", q -> addComment(s, q, null, false));
        r.post("article/addcommentreply", q -> addComment(s, q, null, true));
    }

    static Dyn dyn(Store s, String id) {
        Dyn d = id == null ? null : s.dyns.get(id);
        if (d == null) throw err(10005, "动态不存在");
        return d;
    }

    static String article(Store s, String id) {
        for (JsonObject a : s.articles) if (a.get("_id").getAsString().equals(id)) return id;
        throw err(10005, "文章不存在");
    }

    /** Newest first: posts, and task posts whose task was paid; blocked authors left out. */
    static List<Dyn> visible(Store s, String viewer, String ctype, String author) {
        User v = s.users.get(viewer);
        List<Dyn> out = new ArrayList<>();
        for (Dyn d : s.dyns.values()) {
            if (author != null && !author.equals(d.userId)) continue;
            if (v != null && v.black.contains(d.userId)) continue;
            if ("1".equals(ctype) && d.type != 1 || "2".equals(ctype) && d.type != 2) continue;
            if (d.type == 2) {
                Task t = s.tasks.get(d.taskId);
                if (t == null || "0".equals(t.status)) continue;
            }
            out.add(0, d);
        }
        return out;
    }

    static List<Object> shape(Store s, String viewer, List<Dyn> ds) {
        List<Object> out = new ArrayList<>();
        for (Dyn d : ds) out.add(s.dynJson(viewer, d));
        return out;
    }

    static List<Object> comments(Store s, String target) {
        List<Object> out = new ArrayList<>();
        for (Comment c : s.commentsOn(target)) out.add(s.commentJson(c));
        return out;
    }

    /** A comment (or reply) on a dynamic, or on an article when d is null. */
    static Object addComment(Store s, BackendServer.Req q, Dyn d, boolean reply) {
        User u = s.user(q.str("userid"));
        if (q.str("content").isEmpty()) throw err(10005, "评论内容为空");
        Comment c = new Comment();
        c.id = Store.newId();
        c.target = d != null ? d.id : article(s, q.str("articleid"));
        c.userId = u.id;
        c.userName = q.str("nickname").isEmpty() ? u.nickName : q.str("nickname");
        c.content = q.str("content");
        c.createTime = Store.now();
        if (reply) {
            c.replyId = q.str("commentuserid");
            c.replyName = q.str("commentusername");
        }
        if (d != null) {
            c.ownerId = d.userId;
            if (!d.userId.equals(u.id)) {
                c.read = false;
                User owner = s.users.get(d.userId);
                owner.isMessage = "1";
                s.notice(owner.id, c.userName + " 评论了你的动态：" + c.content);
            }
        }
        s.comments.add(c);
        return null;
    }
}
