package kungfu.backend;

import com.google.gson.JsonObject;

/**
 * Test code only: the lottery's server-owned state (its window and the drawn number), set on the
 * in-process stand-in's store.
 */
public final class LotteryDraw {

    private LotteryDraw() {
    }

    /** Moves the game window's start, end and close to these days from now; the drawn number is set as given. */
    public static void set(BackendServer server, double startDays, double endDays, double overDays, String winNumber) {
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

    /** Back to the window and number of seed.json. */
    public static void reset(BackendServer server) throws java.io.IOException {
        JsonObject seeded = BackendServer.loadSeed().getAsJsonObject("game");
        synchronized (server.store) {
            server.store.seed.add("game", seeded);
            server.store.winNumber = seeded.get("winNumber").getAsString();
        }
    }
}
