package com.ixmeNex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixmeNex.MyApp;
import com.ixmeNex.Wait;
import com.ixmeNex.constants.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import adconfig.AdConfigServer;

/** The splash and the ad mode it fetches, with the server reached through the HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    private int port;

    /**
     * Opening and closing a ServerSocket on port 0 picks a port that is free at that moment;
     * nothing listens on it until a test starts a server there.
     */
    @Before
    public void pointAdLibAtThisMachine() throws Exception {
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the app from its launcher activity and prints the screens that it reaches. */
    @Test
    public void splashOpensHomeWithTheServersMode() throws Exception {
        // The config server maps this app's name to mode "1", the value expected at the end.
        server = AdConfigServer.start(port, Map.of(Constants.name, "1"));
        Constants.admanger = 5;
        MyApp app = Constants.myApp;
        // The launcher intent finds the splash class from the manifest rather than naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + splash.getClass().getName());

        // Advances the main looper clock two seconds, by which time the splash has started its
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("screen: " + next.getComponent().getClassName());
        // The mode arrives from another thread, so the test waits up to ten seconds for it to
        // leave 5.
        Wait.until(() -> Constants.admanger != 5, 10000);
        System.out.println("ad mode: " + Constants.admanger);

        assertEquals(Home1Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, Constants.admanger);
    }

    @Test
    public void failureSetsModeZero() throws Exception {
        // No server listens on the proxy port, so the request fails and the mode must become 0.
        Constants.admanger = 5;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> Constants.admanger != 5, 10000);
        assertEquals(0, Constants.admanger);
    }

    @Test
    public void replyThatIsNotJsonKeepsMode() throws Exception {
        boolean[] asked = {false};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
            asked[0] = true;
        });
        server.start();
        Constants.admanger = 5;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits for the request, then runs the looper another half second so any handling of the
        // reply can finish before the mode is checked.
        Wait.until(() -> asked[0], 10000);
        Wait.until(() -> false, 500);
        assertTrue(asked[0]);
        assertEquals(5, Constants.admanger);
    }
}
