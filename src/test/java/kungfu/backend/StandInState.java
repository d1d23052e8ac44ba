package kungfu.backend;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Test code only: server-side state that no app route creates (money on a wallet, who invited
 * whom, days gone by, the lottery's draw), set on the in-process stand-in's store.
 */
public final class StandInState {

    private StandInState() {
    }

    /** A user's wallet balance in fen and pay password. */
    public static void setWallet(BackendServer server, String userId, long money, String payPassword) {
        synchronized (server.store) {
            Store.User u = server.store.user(userId);
            u.money = money;
            u.payPassword = payPassword;
        }
    }

    /** A picture on the image domain, as an upload leaves it; returns its URL. */
    public static String image(BackendServer server, String key, byte[] picture) {
        server.images.put(key, picture);
        return server.getBaseUrl() + key;
    }

    /** Credits a user's wallet with a finance record of the given type, as a settled task would. */
    public static void credit(BackendServer server, String userId, String type, long fen) {
        synchronized (server.store) {
            server.store.finance(userId, type, fen, false);
        }
    }

    /** Records that a user joined through another's invitation letter (a web page outside the app). */
    public static void invited(BackendServer server, String inviteeId, String inviterId) {
        synchronized (server.store) {
            server.store.user(inviteeId).inviter = inviterId;
        }
    }

    /** Removes an account on the server side (closed outside the app); its requests then fail. */
    public static void removeUser(BackendServer server, String userId) {
        synchronized (server.store) {
            server.store.users.remove(userId);
        }
    }

    /** Days pass on a weight task: its start, end and weigh-ins move back. */
    public static void passDays(BackendServer server, String taskId, int days) {
        synchronized (server.store) {
            Store.Task t = server.store.tasks.get(taskId);
            t.startTime -= days * Store.DAY;
            t.endTime -= days * Store.DAY;
            for (Store.Sign sg : server.store.signsOf(taskId)) {
                sg.createTime -= days * Store.DAY;
                sg.day = Store.day(sg.createTime);
            }
        }
    }

    /** An outdoor run of the user's the given days ago (the app signs in today only), of that many kilometres. */
    public static void pastRun(BackendServer server, String userId, int daysAgo, String km) {
        synchronized (server.store) {
            Store.Sign sg = new Store.Sign();
            sg.id = Store.newId();
            sg.userId = userId;
            sg.runType = 2;
            sg.createTime = Store.now() - daysAgo * Store.DAY;
            sg.day = Store.day(sg.createTime);
            sg.f.put("runDistance", km);
            sg.f.put("runTime", "1800000");
            server.store.signs.put(sg.id, sg);
        }
    }

    /** Moves the game window's start, end and close to these days from now; the drawn number is set as given. */
    public static void lottery(BackendServer server, double startDays, double endDays, double overDays, String winNumber) {
        synchronized (server.store) {
            Store s = server.store;
            JsonObject g = s.seed.getAsJsonObject("game");
            double now = (Store.now() - s.startedAt) / (double) Store.DAY;
            g.addProperty("startOffsetDays", now + startDays);
            g.addProperty("endOffsetDays", now + endDays);
            g.addProperty("overOffsetDays", now + overDays);
            s.winNumber = winNumber;
        }
    }

    /** Back to the game window and number of seed.json. */
    public static void resetLottery(BackendServer server) throws IOException {
        JsonObject seeded = BackendServer.loadSeed().getAsJsonObject("game");
        synchronized (server.store) {
            server.store.seed.add("game", seeded);
            server.store.winNumber = seeded.get("winNumber").getAsString();
        }
    }
}
