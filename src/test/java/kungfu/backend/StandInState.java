package kungfu.backend;

/**
 * Test code only: server-side state that no app route creates (money on a wallet, who invited
 * whom), set on the in-process stand-in's store.
 */
public final class StandInState {

    private StandInState() {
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
}
