/*
 * Decodes an event message from a ByteBuffer: two strings that must be non-null, two longs, then
 * the bytes from data.b up to data.c as the payload, wrapped in an ml0.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class EventDataDecoder extends tl0 {
    @Override
    public ml0 b(ql0 inputBuffer, ByteBuffer buffer) {
        // buffer.array() throws for a buffer without an accessible backing array, and only bytes
        // before limit() are read.
        ParsableByteArray data = new ParsableByteArray(buffer.array(), buffer.limit());
        return new ml0(parseEventData(data));
    }

    public wl0 parseEventData(ParsableByteArray data) {
        String id = data.n();
        Objects.requireNonNull(id);
        String value = data.n();
        Objects.requireNonNull(value);
        long durationMs = data.t();
        long eventTime = data.t();
        byte[] messageData = Arrays.copyOfRange(data.a, data.b,
            data.c);
        return new wl0(id, value, durationMs, eventTime, messageData);
    }


}
