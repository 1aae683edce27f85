package tv.fenlebex;

import java.lang.reflect.Type;
import java.util.Map;

import tv.fenlebex.api.data.exceptions.RestApiException;

import com.google.gson.JsonElement;

import retrofit2.Call;

/**
 * Issues a Call and returns the outcome in a Holder; both methods may throw
 * RestApiException.
 */
public interface RemoteRequester {

    <T extends Labeled> Holder<T> request(Call<JsonElement> request, Class<T> type, T fallback)
            throws RestApiException;

    <T extends Map> Holder<T> requestMap(Call<JsonElement> request, Type mapType)
            throws RestApiException;
}
