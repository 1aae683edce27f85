package unnamed;

import java.util.Objects;

public final class DeregisterResultConsumer<T> implements f52 {
    public final ResourceChangeListener manager;

    @Override
    public final void b(Object obj) {
        Boolean bool = (Boolean) obj;
        ErrorMessageHandler errorMessageHandler = manager.logger;
        String message = "Deregistering success " + bool;
        // The message is built and checked but not logged.
        Objects.requireNonNull(errorMessageHandler);
        Intrinsics.e(message, "string");
    }

    public DeregisterResultConsumer(ResourceChangeListener resourceChangeListener) {
        this.manager = resourceChangeListener;
    }
}
