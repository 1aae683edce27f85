/*
 * Checks that ApiErrorMapper.buildRestApiException turns an HTTP status, a reason and a JSON error
 * body into the exception matching the body's errorCode. The helpers build such bodies; the tests
 * show that the body's code, not the HTTP status, picks the type, and that with no entry the
 * status and reason are used instead.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException;
import tv.fenlebex.api.data.exceptions.GeoBlockingException;
import tv.fenlebex.api.data.exceptions.InvalidPinException;
import tv.fenlebex.api.data.exceptions.RestApiException;

/** Error bodies {"errors":[{errorCode,...}]} map to the exception of their code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiErrorMapperTest {

    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }

    /**
     * Wraps the code in a single-entry errors array with the fixed message msg, so only the code
     * varies between cases.
     */
    private static ResponseBody error(int code) {
        return body("{\"errors\":[{\"errorCode\":" + code + ",\"errorMessage\":\"msg\",\"exception\":\"x\"}]}");
    }

    @Test
    public void errorCodeInBodyIsThrownAsItsException() {
        assertThrows(GeoBlockingException.class, () -> ApiErrorMapper.INSTANCE.buildRestApiException(403, "Forbidden", error(451)));
        assertThrows(DeviceLimitReachedException.class, () -> ApiErrorMapper.INSTANCE.buildRestApiException(400, "Bad", error(210)));
        assertThrows(InvalidPinException.class, () -> ApiErrorMapper.INSTANCE.buildRestApiException(400, "Bad", error(155)));
        // An unknown code still gives a RestApiException, carrying the body's code rather than
        // HTTP 500 as its response code, and the message msg followed by the code.
        RestApiException unknown = assertThrows(RestApiException.class, () -> ApiErrorMapper.INSTANCE.buildRestApiException(500, "Busy", error(999)));
        assertEquals(999, unknown.getResponseCode());
        assertEquals("msg (999)", unknown.getMessage());
    }

    @Test
    public void bodyWithoutErrorsGivesGenericException() {
        // With an empty errors array the exception is returned instead of thrown, and its message
        // joins reason and status with no space: Not found and (404).
        RestApiException e = ApiErrorMapper.INSTANCE.buildRestApiException(404, "Not found", body("{\"errors\":[]}"));
        assertEquals("Not found(404)", e.getMessage());
        assertEquals(404, e.getResponseCode());
    }
}
