package com.brilevia.gaming;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackEnd;
import crypto.CipherUtil;

/** Screens run in Robolectric against the back-end stand-in, started afresh from its seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected BackEnd backEnd;
    private final Map<String, BackEnd.Endpoint> down = new HashMap<>();

    @Before
    public void startBackEnd() throws Exception {
        backEnd = BackEnd.start();
    }

    /** Lets the answers still on their way arrive within this test rather than the next one. */
    @After
    public void drainAnswers() throws InterruptedException {
        await(() -> backEnd.busy.get() == 0 && System.currentTimeMillis() - backEnd.lastAnswer > 300);
    }

    /** The stand-in answers NAME with an error until this test ends. */
    protected void down(String name) {
        down.put(name, BackEnd.ENDPOINTS.remove(name));
    }

    @After
    public void restoreEndpoints() {
        BackEnd.ENDPOINTS.putAll(down);
    }

    /** Volley's network threads alive now; each queue runs four. */
    protected static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The "Login" preferences as a log-in leaves them for a seeded user. */
    protected static void storeLogin(String email, String password) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit()
                .putString("Email", CipherUtil.encrypt(email))
                .putString("Password", CipherUtil.encrypt(password))
                .putBoolean("AutoLogin", true)
                .commit();
    }
}
