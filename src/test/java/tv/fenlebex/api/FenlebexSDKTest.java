/*
 * Builds the full SDK with FenlebexSDK.Builder under Robolectric and points it at a loopback
 * HttpServer. The server records each request's Authorization header and always answers 503. One
 * user-service call made on a worker thread must produce a first request carrying an OAuth header
 * with the configured consumer key and a signature. A second test checks that
 * SDKConfiguration.Builder refuses to build without a middleware URL and gives the exact message.
 */
package tv.fenlebex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import tv.fenlebex.api.data.exceptions.FenlebexApiException;
import tv.fenlebex.api.data.local.application.SDKConfiguration;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol;

/** The SDK graph built by FenlebexSDK.Builder talks to the configured middleware, signed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenlebexSDKTest {

    /**
     * This returns the shared key, secret and player protocols; each test either adds a middleware
     * URL or deliberately leaves it out.
     */
    private static SDKConfiguration.Builder configuration() {
        return new SDKConfiguration.Builder().setConsumerKey("test-key").setConsumerSecret("test-secret")
                .setSupportedMediaPlayerProtocols(Arrays.asList(MediaResourceProtocol.MPD, MediaResourceProtocol.HLS));
    }

    @Test
    public void firstRestCallReachesConfiguredAddressSigned() throws Exception {
        // The queue hands the header from the server's handler thread to the test thread.
        BlockingQueue<String> authorization = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            String a = x.getRequestHeaders().getFirst("Authorization");
            // A missing header is stored as an empty string because LinkedBlockingQueue rejects
            // null elements.
            authorization.add(a == null ? "" : a);
            // A length of -1 sends the 503 with no body.
            x.sendResponseHeaders(503, -1);
            x.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // the manifest names no versionName, the Gradle build would supply it
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        try {
            IFenlebexSDK sdk = new FenlebexSDK.Builder().setContext(app).setReleaseType("debug")
                    .setDeviceType(DeviceType.MOBILE).setProjectIdentifier("test")
                    .setConfiguration(configuration().setMiddlewareURL("http://127.0.0.1:" + server.getAddress().getPort()).build())
                    .build();
            Thread call = new Thread(() -> {   // the SDK's calls block: the app makes them off the main thread
                try {
                    sdk.userService().authenticateUser("1234");
                } catch (Exception refusedByTheLocalAddress) {
                    // the listener answers 503: only the request matters here
                }
            });
            call.start();
            // The join is capped at 10 seconds so a hanging call cannot stall the test. The poll
            // then waits up to 10 more seconds and returns null if no request ever arrived, which
            // makes the assertNotNull below fail.
            call.join(10000);
            String first = authorization.poll(10, TimeUnit.SECONDS);
            assertNotNull("no request reached the configured address", first);
            // The header itself is the assertion message, so a failure shows what was actually
            // sent.
            assertTrue(first, first.startsWith("OAuth "));
            assertTrue(first, first.contains("oauth_consumer_key=\"test-key\""));
            assertTrue(first, first.contains("oauth_signature="));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void configurationWithoutMiddlewareIsRefused() {
        try {
            configuration().build();
            fail("configuration without a middleware address was built");
        } catch (FenlebexApiException e) {
            // The message must match exactly, not only the exception type.
            assertEquals("Middleware address not defined", e.getMessage());
        }
    }
}
