/*
 * Runs an Android Service whose callbacks hand work to library classes, gated on
 * JCoreInterface.init(this, false): when that returns false, onCreate and onStartCommand stop
 * early. On success, onCreate builds the binder that onBind later returns and records the creating
 * thread's id. onStartCommand forwards each intent's action and extras to m.a(). Every message
 * text comes from the static strings table, which the class initializer fills before any instance
 * method can run, so each strings[i] index used here must stay below its length of 14.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.b.b.e;
import cn.jiguang.b.b.g;
import cn.jiguang.b.d.m;
import cn.jiguang.e.a_2;
import cn.jiguang.e.k;
import cn.jiguang.e.l;

public class PushService extends Service {
    /**
     * Filled once by the static block below. Index 0 is the first argument wherever the table is
     * used, and indices 1 to 13 each appear exactly once in the methods above.
     */
    private static final String[] strings;
    /**
     * Leaves binder null. Only a successful init in onCreate replaces it, so onBind returns null
     * whenever init failed.
     */
    public PushService() {
        binder = null;
    }

    public IBinder onBind(Intent intent) {
        cn.jiguang.c.d.c(strings[0], strings[7]);
        cn.jiguang.b.b.b.a(this);
        // Still the constructor's null if onCreate took the failure branch.
        return binder;
    }

    public void onCreate() {
        cn.jiguang.c.d.e(strings[0], strings[3]);
        cn.jiguang.c.d.a(strings[0], new StringBuilder(strings[4]).append(Thread.currentThread().getId()).toString());
        k helper = new k();
        // On failure the else branch is skipped entirely, so binder stays null, threadId stays 0
        // and super.onCreate is not reached.
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(strings[0], strings[5]);
        } else {
            cn.jiguang.b.b.b.a(this);
            // Captures the id of whichever thread delivered onCreate, set only on the success
            // path.
            threadId = Thread.currentThread().getId();
            binder = new cn.jiguang.e.a.a();
            a_2.l(getApplicationContext());
            e.a().a(((Context) (this)));
            e.a().a(this);
            // Catching OutOfMemoryError here lets the remaining steps, including helper.a and
            // super.onCreate, still run if this call runs out of memory.
            try {
                l.a(getApplicationContext(), 0L);
            } catch (OutOfMemoryError outofmemoryerror) {
                cn.jiguang.c.d.g(strings[0], strings[2]);
            }
            helper.a(strings[0], strings[6]);
            // Called last, after all setup, and only inside the success branch.
            super.onCreate();
            return;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Appends the process id to strings[1] so the text identifies which process is being
        // destroyed.
        cn.jiguang.c.d.c(strings[0], (new StringBuilder(strings[1])).append(android.os.Process.myPid()).toString());
        e manager = e.a();
        getApplicationContext();
        manager.c();
    }

    /**
     * Builds a single message from the intent, a static field and g.a_3.get(); a null intent is
     * appended as the text "null" rather than throwing.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        cn.jiguang.c.d.d(strings[0], (new StringBuilder(strings[12])).append(intent).append(strings[13]).append(cn.jiguang.b.a_2.c_2).append(strings[10]).append(g.a_3.get()).toString());
        cn.jiguang.b.b.b.a(this);
        // Checked again on every start command. On failure the intent is not forwarded, yet 1 is
        // still returned.
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(strings[0], strings[9]);
            // 1 is the value of Service.START_STICKY, so the system recreates the service after
            // killing it and may then call this method with a null intent.
            return 1;
        }
        String action = null;
        Bundle bundle = null;
        // A null intent, such as a sticky restart delivers, leaves both action and bundle null so
        // nothing is forwarded.
        if (intent != null) {
            action = intent.getAction();
            bundle = intent.getExtras();
        }
        if (bundle != null)
            cn.jiguang.c.d.a(strings[0], (new StringBuilder(strings[11])).append(bundle.toString()).toString());
        // Forwarding needs both values: an intent with an action but no extras, or extras but no
        // action, stops here.
        if (action != null && bundle != null)
            m.a().a(this, action, bundle);
        return 1;
    }

    public boolean onUnbind(Intent intent) {
        cn.jiguang.c.d.i(strings[0], strings[8]);
        // Service.onUnbind returns false by default, so onRebind is not requested for later binds.
        return super.onUnbind(intent);
    }

    /**
     * The object handed out by onBind. It is null until a successful onCreate and is never reset
     * in onDestroy.
     */
    private cn.jiguang.android.b binder;
    /**
     * Id of the thread that ran a successful onCreate; it stays 0 otherwise.
     */
    private long threadId;

    // Decodes the string table by XOR with a five-character key
    static {
        // Collects the 14 results. slot is the index the next finished string goes into, and step
        // selects which switch case stores it.
        String[] decoded = new String[14];
        String encoded = "";
        int step = -1;
        int slot = 0;
        outer:
        while (true) {
            // Each pass of the outer loop turns the current encoded string into a char array and
            // transforms it in place.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            // A one-char array goes straight to the XOR branch. A longer one first reaches the
            // length check with pos 0, which fails and sets decoding to 1.
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int cursor = pos;
                    while (true) {
                        char c = chars[pos];
                        char key;
                        // The key position follows the character index modulo 5: index 0 and index
                        // 5 share a key, and index 7 uses the same key as index 2.
                        switch (cursor % 5) {
                            case 0:
                                key = 'W';
                                break;

                            case 1:
                                key = '\n';
                                break;

                            case 2:
                                key = '8';
                                break;

                            case 3:
                                key = '@';
                                break;

                            default:
                                key = 'K';
                                break;
                        }
                        chars[pos] = (char) (c ^ key);
                        cursor++;
                        // For any non-empty array this break exits after one character, so each
                        // visit XORs exactly one char and pos advances by one through cursor.
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = cursor;
                    decoding = 0;
                    continue;
                }
                // Reached once pos has passed the last character, that is, once every char has
                // been transformed.
                if (length <= pos) {
                    String value = (new String(chars)).intern();
                    // Starting at -1 hits the default case first, storing slot 0. Each case then
                    // stores its slot and moves step and slot up by one, until case 12 stores slot
                    // 13, publishes the array to strings and leaves both loops.
                    switch (step) {
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            break;

                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            step = 1;
                            slot = 2;
                            break;

                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            step = 2;
                            slot = 3;
                            break;

                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 4;
                            step = 3;
                            break;

                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            break;

                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 6;
                            step = 5;
                            break;

                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            step = 6;
                            slot = 7;
                            break;

                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            step = 7;
                            slot = 8;
                            break;

                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            step = 8;
                            slot = 9;
                            break;

                        case 8:
                            decoded[slot] = value;
                            encoded = "";
                            step = 9;
                            slot = 10;
                            break;

                        case 9:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 11;
                            step = 10;
                            break;

                        case 10:
                            decoded[slot] = value;
                            encoded = "";
                            step = 11;
                            slot = 12;
                            break;

                        case 11:
                            decoded[slot] = value;
                            slot = 13;
                            encoded = "";
                            step = 12;
                            break;

                        case 12:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                    }
                    // Leaves the inner loop so the outer loop restarts on the next encoded value.
                    break;
                }
                decoding = 1;
            }
        }
    }
}
