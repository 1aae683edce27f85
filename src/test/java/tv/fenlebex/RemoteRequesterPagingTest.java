/*
 * Checks that ResponseParser.request follows nextPageLink across pages and joins the lists. A
 * local JDK HttpServer serves two JSON pages, a Retrofit MediaResourceApi points at that server,
 * and a SystemPropertyReader proxy answers the server address to every call. The first page lists
 * a and b and links to the second, which lists c and has a null nextPageLink. The joined items
 * must be a, b, c in that order, and the holder must report a limit of 200.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording;

/** A {list, nextPageLink} page is followed through MIDDLEWARE_ADDRESS + nextPageLink and the lists are joined. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteRequesterPagingTest {

    private HttpServer server;

    /**
     * HttpServer sends each request to the context with the longest matching path prefix. That is
     * why "/restapi/r/recordings2" reaches its own handler even though "/restapi/r/recordings" is
     * a prefix of it. The query string plays no part in the match.
     */
    private void serve(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte count is sent as the length before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void followsNextPageLinkUntilNull() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The link is a bare path; the parser has to prefix it with the address that the property
        // proxy returns.
        serve("/restapi/r/recordings", "{\"list\":[{\"idRecording\":\"a\"},{\"idRecording\":\"b\"}],\"nextPageLink\":\"/restapi/r/recordings2?page=2\"}");
        serve("/restapi/r/recordings2", "{\"list\":[{\"idRecording\":\"c\"}],\"nextPageLink\":null}");
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();

        MediaResourceApi api = new Retrofit.Builder().baseUrl(address + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(MediaResourceApi.class);
        // Every method of this proxy returns the server address, whatever property is asked for.
        SystemPropertyReader properties = (SystemPropertyReader) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SystemPropertyReader.class}, (proxy, method, args) -> address);

        // request receives the first call already built, the class to parse each page into, and an
        // empty ChannelListResponse as the starting value.
        Holder<ChannelListResponse> holder = new ResponseParser(properties, api).request(
            api.getMediaResource(address + "/restapi/r/recordings", Collections.emptyMap()),
            ChannelListResponse.class, new ChannelListResponse());

        List<String> ids = new ArrayList<>();
        for (Recording recording : holder.getValue().getItems()) {
            ids.add(recording.getId());
        }
        assertEquals(Arrays.asList("a", "b", "c"), ids);
        assertEquals(200, holder.getLimit());
    }
}
