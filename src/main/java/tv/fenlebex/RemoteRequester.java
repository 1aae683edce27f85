package tv.fenlebex;

import java.lang.reflect.Type;
import java.util.Map;

import tv.fenlebex.api.data.exceptions.RestApiException;

import unnamed.RemoteCall;
import unnamed.RemoteResponse;

/**
 * Issues a RemoteCall and returns the outcome in a Holder; both methods may throw
 * RestApiException.
 */
public interface RemoteRequester {

    <T extends Labeled> Holder<T> request(RemoteCall<RemoteResponse> request, Class<T> type, T fallback)
            throws RestApiException;

    <T extends Map> Holder<T> requestMap(RemoteCall<RemoteResponse> request, Type mapType)
            throws RestApiException;
}
