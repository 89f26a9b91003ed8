package app.solrozo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import app.solrozo.update.SparkSharedPreferences;
import app.solrozo.update.UserPreferences;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start command share: a fresh app state and the machine's side of it (the
 * seeded database stand-in, VPN servers listening on 127.0.0.x:443).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Gives each run a fresh copy of the seed database, an empty Realm, and preferences and
     * broadcast singletons that belong to the current application (not to screens left open by
     * an earlier test).
     */
    public static File freshState() throws Exception {
        File db = File.createTempFile("firebase", ".json");
        db.deleteOnExit();
        Files.copy(new File("stubs/firebase-seed.json").toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database.file", db.getAbsolutePath());
        Realm.getDefaultInstance().deleteAll();
        clearStatic(UserPreferences.class, "ourInstance");
        clearStatic(SparkSharedPreferences.class, "pref");
        clearStatic(SparkSharedPreferences.class, "_instance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
        return db;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /**
     * A VPN server: a listener on address:443 that echoes what it receives, until closed.
     */
    public static ServerSocket vpnServer(String address) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(address), 443));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread echo = new Thread(() -> {
                        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                            byte[] buffer = new byte[1024];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException ignored) {
                        }
                    });
                    echo.setDaemon(true);
                    echo.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }
}
