/*
 * Base of the app's Robolectric tests. One stub server is got before the first test of each class
 * and reset after every test, so each test starts from the server's reset state. waitFor is how
 * the tests let answers of the app's background requests arrive: it runs the paused main looper
 * and polls a condition.
 */
package com.android.sexycat;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the replacement server runs in-process and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Taken once per test class; subclasses read and change server.state under synchronized
        // (server).
        server = StubServer.get();
    }

    @After
    public void resetServer() {
        // Undoes what a test changed on the server, such as planned failures or added records,
        // before the next test.
        server.reset();
    }

    /** Runs the main looper until the condition holds, so that answers of the background requests arrive. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Robolectric's main looper does not run tasks on its own, so callbacks posted from
            // request threads only run here; without this the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The limit is 30 seconds from the first call.
                throw new AssertionError("timed out waiting");
            }
            // A short pause gives the request threads time to answer before the next poll.
            Thread.sleep(20);
        }
    }
}
