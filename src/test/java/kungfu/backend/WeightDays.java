package kungfu.backend;

/**
 * Test code only: days that have passed on a weight task (its start, end and weigh-ins moved back),
 * which the app can't bring about on the in-process stand-in.
 */
public final class WeightDays {

    private WeightDays() {
    }

    public static void pass(BackendServer server, String taskId, int days) {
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
}
