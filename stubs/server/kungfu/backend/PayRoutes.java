/*
 * Stand-in for the backend's money routes (wallet, wallet pay, WeChat/Alipay order data,
 * withdrawals) and for the ActionService routes (Qiniu upload token, face enrol/check). WeChat and
 * Alipay orders only get their order data here: no route confirms such a payment, so it never
 * counts. Part of the backend stand-in (see BackendServer).
 */
package kungfu.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kungfu.backend.Store.Fin;
import kungfu.backend.Store.Order;
import kungfu.backend.Store.Sup;
import kungfu.backend.Store.Task;
import kungfu.backend.Store.User;

import static kungfu.backend.Store.err;
import static kungfu.backend.Store.m;

class PayRoutes {

    /** Wallet tab "1" lists bonuses; tab "2" everything else (deposits, refunds, recharge, withdrawals). */
    static final Set<String> BONUS_TYPES = new java.util.HashSet<>(Arrays.asList("5", "6", "7", "8", "10", "12", "15"));

    static void register(BackendServer.Router r, Store s, BackendServer server) {

        r.get("users/getmymoney/{userid}/{sign}", q -> {
            User u = s.user(q.str("userid"));
            return m("_id", u.id, "money", (double) u.money, "moneysum", (double) u.moneysum);
        });

        r.get("users/financelist/{page}/{pagesize}/{type}/{userid}/{sign}", q -> {
            boolean bonus = "1".equals(q.str("type"));
            List<Object> all = new ArrayList<>();
            for (Fin f : s.fins) {
                if (f.userId.equals(q.str("userid")) && BONUS_TYPES.contains(f.type) == bonus) {
                    all.add(0, m("type", f.type, "amount", (double) f.amount, "isOut", f.isOut, "createTime", f.createTime));
                }
            }
            return Store.page(all, q.page(), q.pagesize());
        });

        // Pays an order (task deposit or supervision bonus) from the wallet. The deposit screen
        // sends an empty payPassword; a password that is sent must match.
        r.post("pay/walletpay", q -> {
            User u = s.user(q.str("userid"));
            Order o = s.orders.get(q.str("orderNum"));
            if (o == null || !o.userId.equals(u.id)) throw err(20001, "订单不存在");
            if (o.paid) throw err(20002, "订单已支付");
            String psd = q.str("payPassword");
            if (!psd.isEmpty() && !psd.equals(u.payPassword)) throw err(10006, "支付密码错误");
            if (u.money < o.amount) throw err(10009, "余额不足");
            s.finance(u.id, finType(s, o), o.amount, true);
            s.orderPaid(o);
            s.log("wallet pay " + o.no + " " + o.amount + " fen by " + u.id);
            return null;
        });

        r.post("pay/wxpay", q -> {
            Order o = order(s, q);
            String nonce = Store.newId();
            return m("appid", s.seed.getAsJsonObject("rules").get("wxAppId").getAsString(), "partnerid", "kungfu",
                    "prepayid", "prepay" + o.no, "noncestr", nonce, "timestamp", String.valueOf(Store.now() / 1000),
                    "sign", BackendServer.etag((o.no + nonce).getBytes()));
        });

        r.post("pay/alipay", q -> {
            Order o = order(s, q);
            return m("data", "out_trade_no=" + o.no + "&total_amount=" + Store.fmt(o.amount / 100.0)
                    + "&subject=" + q.str("info") + "&seller=kungfu");
        });

        r.post("pay/wxpaygowithdraw", q -> withdraw(s, q, "微信"));
        r.post("pay/alipaywithdraw", q -> {
            if (q.str("account").trim().isEmpty()) throw err(90008, "支付宝账号不存在");
            return withdraw(s, q, "支付宝 " + q.str("account"));
        });

        // ---------------------------------------------------------------- ActionService

        r.get("qiniu/uptoken/{filename}/{sign}", q -> m("qiniuurl", server.getBaseUrl(), "sign", server.newQiniuToken(q.str("filename"))));

        // No served package compares faces: enrol keeps the image, a check matches an enrolled user.
        Map<String, String> faces = new HashMap<>();
        r.post("face/createperson/{userid}", q -> {
            User u = s.user(q.str("userid"));
            if (q.str("urlfirst").isEmpty()) throw err(50004, "没有上传人脸照片");
            faces.put(u.id, q.str("urlfirst"));
            return null;
        });
        r.post("face/checkface/{userid}", q -> {
            User u = s.user(q.str("userid"));
            String first = faces.get(u.id);
            if (first == null) throw err(50004, "还没有录入人脸");
            String now = q.str("urlfinal");
            if (now.isEmpty()) throw err(50004, "没有上传人脸照片");
            byte[] a = server.images.get(key(first)), b = server.images.get(key(now));
            boolean same = first.equals(now) || a != null && Arrays.equals(a, b);
            return m("code", 0, "message", "识别成功", "data", m("ismatch", true, "confidence", same ? 100 : 90));
        });
    }

    static String key(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    static Order order(Store s, BackendServer.Req q) {
        Order o = s.orders.get(q.str("orderno"));
        if (o == null || !o.userId.equals(q.str("userid"))) throw err(20001, "订单不存在");
        if (o.paid) throw err(20002, "订单已支付");
        return o;
    }

    /** Finance type of a paid order: deposits "1".."4" by task type, supervision "9" (run) / "11" (weight). */
    static String finType(Store s, Order o) {
        if ("task".equals(o.kind)) return s.tasks.get(o.targetId).type;
        for (Sup sp : s.sups) {
            if (sp.id.equals(o.targetId)) {
                Task t = s.tasks.get(sp.taskId);
                return t != null && t.isRun() ? "9" : "11";
            }
        }
        return "9";
    }

    static Object withdraw(Store s, BackendServer.Req q, String to) {
        User u = s.user(q.str("userid"));
        if (u.payPassword.isEmpty() || !u.payPassword.equals(q.str("payPassword"))) throw err(10006, "支付密码错误");
        long fee = q.num("fee");
        if (fee <= 0) throw err(10005, "提现金额必须大于0");
        if (fee > u.money) throw err(10009, "余额不足");
        s.finance(u.id, "14", fee, true);
        s.log("withdrawal " + q.str("orderno") + ": " + fee + " fen to " + to + " for " + u.id);
        return null;
    }
}
