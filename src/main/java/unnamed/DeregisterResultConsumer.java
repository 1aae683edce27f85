/*
 * Handles the Boolean outcome of a deregistration by fetching the manager's logger and building a
 * status message; a null logger makes requireNonNull throw.
 */
package unnamed;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DeregisterResultConsumer<T> implements Consumer<Object> {
    public final ResourceChangeListener manager;

    @Override
    public final void accept(Object obj) {
        // A null value passes the cast and yields the message "Deregistering success null".
        Boolean bool = (Boolean) obj;
        ErrorMessageHandler errorMessageHandler = manager.getLogger();
        String message = "Deregistering success " + bool;
        // The message is built and checked but not logged.
        Objects.requireNonNull(errorMessageHandler);
        Intrinsics.checkNotNullParameter(message, "string");
    }

    public DeregisterResultConsumer(ResourceChangeListener resourceChangeListener) {
        this.manager = resourceChangeListener;
    }
}
