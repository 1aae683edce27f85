/*
 * Maps a Void input to a new Status built with code 0 and a null message, using one shared
 * instance created when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusConverter implements ResultMapper {
    public static final ResultMapper INSTANCE;

    private StatusConverter() {
    }

    @Override
    public final ApiResult map(final Object o) {
        Void unused = (Void) o;
        SharedState state = ServiceStatics.sharedState;
        return new Status(0, null);
    }

    static {
        INSTANCE = new StatusConverter();
    }
}
