/*
 * Robolectric tests of the SDK start and of event tracking against a local SdkServer. Each test
 * gets a fresh server on a free port and points UtilsX.API_URL at it. Listener outcomes go into a
 * blocking queue, so a test can wait up to 10 s for a callback coming from a worker thread, or
 * poll for one that should already be there.
 */
package io.cyvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.cyvodor.stubs.SdkServer;
import io.cyvodor.utils.TrackingUtils;
import io.cyvodor.utils.UtilsX;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    private SdkServer server;
    /**
     * Holds "success" or the exception passed to onError, in order of arrival.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    private final OnWrapperListener listener = new OnWrapperListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(Exception error) {
            results.add(error);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports.
        server = SdkServer.start(0);
        UtilsX.API_URL = "http://localhost:" + server.getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startUpOfAListedPackageSucceeds() throws Exception {
        new SDKWrapper(RuntimeEnvironment.getApplication(), listener).init();
        // Passes only if the server's packages list includes the Robolectric application's
        // package, which the track test shows is io.cyvodor.
        assertEquals("success", results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void answersOfTheServerAreTold() throws Exception {
        // Drives the callback directly with hand-made bodies, so no server is involved and each
        // result is already queued, hence plain poll().
        SdkRequestCallback callback = new SdkRequestCallback(new SDKWrapper(RuntimeEnvironment.getApplication(), listener));
        callback.onCompleted("{\"status\":1,\"error\":0}");
        assertEquals("success", results.poll());

        callback.onCompleted("{\"status\":1,\"error\":1}");
        Exception refusal = (Exception) results.poll();
        // A refusal, status 1 with error 1, is expected to arrive as a plain RuntimeException.
        assertEquals(RuntimeException.class, refusal.getClass());

        // A body with no status, or with status 0, must reach neither listener method.
        callback.onCompleted("{\"error\":0}");
        callback.onCompleted("{\"status\":0,\"error\":0}");
        assertNull(results.poll());

        callback.onCompleted("<html>busy</html>");
        // A body that is not JSON is expected to surface as the JSONException itself.
        assertTrue(results.poll() instanceof JSONException);

        // With the server stopped, init's POST fails. That failure must also be a
        // RuntimeException, but with a message unlike the refusal's, so the two cases stay
        // distinguishable.
        server.stop();
        new SDKWrapper(RuntimeEnvironment.getApplication(), listener).init();
        Exception failure = (Exception) results.poll(10, TimeUnit.SECONDS);
        assertEquals(RuntimeException.class, failure.getClass());
        assertNotEquals(refusal.getMessage(), failure.getMessage());
    }

    @Test
    public void trackedEventReachesTheServer() throws Exception {
        TrackingUtils.getInstance(RuntimeEnvironment.getApplication()).logAd("click", "house1", "default", null);
        // The server reduces each track request to this line, keeping package but no other device
        // field.
        assertEquals("event=click tracking_id=house1 label=default package=io.cyvodor",
                server.tracked.poll(10, TimeUnit.SECONDS));
    }
}
