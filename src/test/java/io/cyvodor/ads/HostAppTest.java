/*
 * Base for ad tests that need a host app. Before each test it starts a fresh SdkServer on a free
 * port, points UtilsX.API_URL at it and builds a Robolectric Activity with an empty LinearLayout
 * as its content. The listener records outcomes in told. The await helpers poll told and the
 * server's track queue, because ad outcomes arrive through the main looper and track reports
 * arrive from worker threads.
 */
package io.cyvodor.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import io.cyvodor.stubs.SdkServer;
import io.cyvodor.utils.UtilsX;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A host app: an Activity holding the LinearLayout an ad goes into, an AdListener, the SDK server. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostAppTest {

    protected SdkServer server;
    protected Activity activity;
    protected LinearLayout container;
    protected final List<String> told = new ArrayList<String>();
    /**
     * Everything drained from server.tracked so far, kept so an event can still be found after
     * later ones have arrived.
     */
    private final List<String> tracked = new ArrayList<String>();
    protected final AdListener listener = new AdListener() {
        @Override
        public void onShow() {
            told.add("show");
        }

        @Override
        public void onFalse() {
            told.add("false");
        }

        @Override
        public void onClick() {
            told.add("click");
        }
    };

    @Before
    public void startHost() throws Exception {
        server = SdkServer.start(0);
        // Static, so it is shared by every test in the JVM; each test rewrites it for its own
        // server.
        UtilsX.API_URL = "http://localhost:" + server.getPort() + "/";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the listener was told what, or fails after 10 s. */
    protected void awaitTold(String what) throws InterruptedException {
        // Each round idles the main looper for 10 ms and sleeps 10 ms of real time so that worker
        // threads can post; 1000 rounds give the 10 s limit.
        for (int i = 0; i < 1000 && !told.contains(what); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("listener told " + told + ", not " + what, told.contains(what));
    }

    /** Waits until the server received the event with this tracking id and label, or fails after 10 s. */
    protected void awaitTracked(String event, String trackingId, String label) throws InterruptedException {
        // Must match the server's line format exactly, including package=io.cyvodor, the package
        // under Robolectric here.
        String line = "event=" + event + " tracking_id=" + trackingId + " label=" + label + " package=io.cyvodor";
        for (int i = 0; i < 1000 && !tracked.contains(line); i++) {
            // drainTo moves lines without blocking, but the main looper is not idled here, so work
            // posted to it does not advance while this waits.
            server.tracked.drainTo(tracked);
            Thread.sleep(10);
        }
        assertTrue("server received " + tracked + ", not " + line, tracked.contains(line));
    }
}
