package pl.branerix.aktyprawne;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubApiServer;

/**
 * Base of the tests: the stub API server runs on the port of the app's base URL setting for the
 * whole run, and each test starts with a fresh default EventBus (activities of earlier tests
 * stay registered on the old one).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubApiServer server;

    protected static StubApiServer server() {
        return server;
    }

    @Before
    public void startServerAndResetEventBus() throws Exception {
        if (server == null) {
            server = StubApiServer.start(StubApiServer.DEFAULT_PORT);
        }
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /**
     * From here on, what would crash the app on the main thread: RxAndroid hands a callback's
     * exception to the thread's uncaught-exception handler instead of throwing it.
     */
    protected static List<Throwable> mainThreadCrashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /**
     * Takes the stub server's place on its port until closed: each request gets the given raw
     * reply and its connection is closed, or with null is held unanswered. Closing ends the held
     * connections and refuses new ones; the stub server is back at the next test or restartServer.
     */
    protected static Closeable fakeServer(String reply) throws IOException {
        server.stop();
        server = null;
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", StubApiServer.DEFAULT_PORT));
        List<Socket> held = new CopyOnWriteArrayList<>();
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    held.add(client);
                    if (reply != null) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                        while (!in.readLine().isEmpty()) {
                            // the request's head; none of these requests has a body
                        }
                        client.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
                        client.close();
                    }
                }
            } catch (IOException closed) {
                // the socket was closed
            }
        });
        accept.setDaemon(true);
        accept.start();
        return () -> {
            socket.close();
            for (Socket client : held) {
                client.close();
            }
            // the port is free only once the accept thread has left accept()
            try {
                accept.join(5000);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        };
    }

    protected static void restartServer() throws IOException {
        server = StubApiServer.start(StubApiServer.DEFAULT_PORT);
    }

    /** Runs the main looper and waits (up to 10 s) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
