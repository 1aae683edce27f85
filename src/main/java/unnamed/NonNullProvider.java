/*
 * Adapts a module method to an injection Provider. Each get call asks the module for a PlayerState
 * and throws NullPointerException with a fixed message instead of returning null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class NonNullProvider implements Provider {
    public final ServiceModule module;

    public NonNullProvider(ServiceModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PlayerState playerState = this.module.provideSingletonThree();
        Objects.requireNonNull(playerState, "Cannot return null from a non-@Nullable @Provides method");
        return playerState;
    }
}
