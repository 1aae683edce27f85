package tv.fenlebex;

import android.util.Pair;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import tv.fenlebex.api.data.exceptions.RestApiException;
import tv.fenlebex.api.data.local.repository.properties.SystemProperties;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

import unnamed.ClassHelper;
import unnamed.RawResponse;
import unnamed.ResponseDeserializer;
import unnamed.RestCall;

public class ResponseParser extends RestCallExecutor implements RemoteRequester {

    private SystemPropertyReader properties;
    private MediaResourceApi client;

    @Inject
    public ResponseParser(SystemPropertyReader properties, MediaResourceApi client) {
        this.properties = properties;
        this.client = client;
    }

    @Override
    public <T extends Labeled> Holder<T> request(RestCall<RawResponse> caller, Class<T> type, T receiver) throws RestApiException {
        final Pair<RawResponse, Holder<T>> pair = callForResponse(caller);
        final Object deserialised = new ResponseDeserializer().deserialize(pair.first, type);
        final T casted = ClassHelper.of(type).cast(deserialised);
        // This is overwritten on every hop, so receiver ends up with the label id of the final
        // response.
        receiver.setLabel(casted.getLabelId());
        final String label = casted.getLabel();
        final boolean slave = label == null || label.length() == 0;
        // A non-empty label points to a further resource on the middleware, which is requested in turn
        if (!slave) {
            String address = properties.getString(SystemProperties.MIDDLEWARE_ADDRESS);
            // The label is appended to the address as it stands, with no separator added between
            // them.
            final RestCall<RawResponse> caller2 = client.getMediaResource(address + casted.getLabel(), Collections.emptyMap());
            return request(caller2, type, receiver);
        }
        // Holders from earlier hops are dropped; only the holder of the last response is filled
        // and returned.
        final Holder<T> receipt = pair.second;
        receipt.setValue(receiver);
        return receipt;
    }

    @Override
    public <T extends Map> Holder<T> requestMap(RestCall<RawResponse> caller, Type type) throws RestApiException  {
        final Pair<RawResponse, Holder<T>> pair = callForResponse(caller);
        final Holder<T> receipt = pair.second;
        // No label following happens here; the body is deserialised straight into the given type.
        receipt.setValue(new ResponseDeserializer().deserialize(pair.first, type));
        return receipt;
    }

}
