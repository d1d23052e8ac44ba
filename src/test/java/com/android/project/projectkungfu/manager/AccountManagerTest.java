/*
 * Checks that a refused phone login reaches its UserLoginEvent as a failure that carries a nonzero
 * error code and a message, which is how callers learn why a request failed.
 */
package com.android.project.projectkungfu.manager;

import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.login.model.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The HTTP layer against the backend stand-in: the envelope rules every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest extends TestSupport {

    @Test
    public void serverErrorReachesTheEventWithCodeAndMessage() {
        server();
        // A code is requested first so that the server holds one for this phone; the login below
        // then sends a code chosen to differ from it.
        await(GetVercodeEvent.class, () -> AccountManager.getInstance().getVercode("13800000002"));
        final LoginInfo info = new LoginInfo();
        info.setAccount("13800000002");
        // Whichever of 000000 and 111111 is not the sent code is used, so the login is always
        // refused: if the sent code is 000000 the test sends 111111, otherwise it sends 000000.
        info.setVercode("000000".equals(codeFor("13800000002")) ? "111111" : "000000");
        UserLoginEvent event = await(UserLoginEvent.class, () -> AccountManager.getInstance().login(info));
        assertTrue(event.isFail());
        assertTrue(event.getEr().error != 0);
        assertNotNull(event.getEr().message);
    }
}
