/*
 * Runs REST calls through the inherited callForResponse and turns each JSON body into typed
 * results with Gson. request() fills a Labeled receiver and follows a non-empty label by
 * requesting the middleware address plus that label. It repeats recursively with the same receiver
 * until a response has a null or empty label, then stores the receiver in that last call's Holder.
 * requestMap() deserialises the body once into a Map of the given Type, with no label handling.
 */
package tv.fenlebex;

import android.util.Pair;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import tv.fenlebex.api.data.exceptions.RestApiException;
import tv.fenlebex.api.data.local.repository.properties.SystemProperties;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;

import retrofit2.Call;

public class ResponseParser extends RestCallExecutor implements RemoteRequester {

    /**
     * Read on each label hop to get the middleware address.
     */
    private SystemPropertyReader properties;
    /**
     * Used only to issue the follow-up request when a response carries a label.
     */
    private MediaResourceApi client;

    @Inject
    public ResponseParser(SystemPropertyReader properties, MediaResourceApi client) {
        this.properties = properties;
        this.client = client;
    }

    @Override
    public <T extends Labeled> Holder<T> request(Call<JsonElement> caller, Class<T> type, T receiver) throws RestApiException {
        // The result of callForResponse is cast to a Pair and used as a JSON body (first) and a
        // Holder for the result (second).
        final Pair<JsonElement, Holder<T>> pair = (Pair) callForResponse(caller);
        // A new Gson instance is created for each response.
        final Object deserialised = new Gson().fromJson(pair.first, type);
        // Primitives.wrap returns the class itself for any non-primitive type, so this is a
        // checked cast to T.
        final T casted = Primitives.wrap(type).cast(deserialised);
        // Each hop's items are appended to receiver, so it ends up with the items of all pages.
        receiver.setItems(casted.getItems());
        final String label = casted.getLabel();
        // slave is true for a null or zero-length label, and that ends the recursion.
        final boolean slave = label == null || label.length() == 0;
        // A non-empty label points to a further resource on the middleware, which is requested in turn
        if (!slave) {
            String address = properties.getString(SystemProperties.MIDDLEWARE_ADDRESS);
            // The address is plain string concatenation, so the label must carry any needed
            // separator. For example, label "/next" is requested as MIDDLEWARE_ADDRESS followed by
            // "/next", with an empty query map.
            final Call<JsonElement> caller2 = client.getMediaResource(address + casted.getLabel(), Collections.emptyMap());
            // The Holder from the deepest call is returned. Holders from earlier responses are
            // dropped.
            return request(caller2, type, receiver);
        }
        // Reached only for a response without a label. Its Holder gets the shared receiver as its
        // value.
        final Holder<T> receipt = pair.second;
        receipt.setValue(receiver);
        return receipt;
    }

    @Override
    public <T extends Map> Holder<T> requestMap(Call<JsonElement> caller, Type type) throws RestApiException  {
        final Pair<JsonElement, Holder<T>> pair = (Pair) callForResponse(caller);
        final Holder<T> receipt = pair.second;
        // Gson parses the body with the given Type, so the generic map type decides how keys and
        // values are read.
        receipt.setValue(new Gson().fromJson(pair.first, type));
        return receipt;
    }

}
