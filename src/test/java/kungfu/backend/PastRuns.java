package kungfu.backend;

/**
 * Test code only: run records of earlier days (the app signs a task in once a day, today), put on
 * the in-process stand-in's store.
 */
public final class PastRuns {

    private PastRuns() {
    }

    /** An outdoor run of the user's, the given days ago, of that many kilometres. */
    public static void add(BackendServer server, String userId, int daysAgo, String km) {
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
}
