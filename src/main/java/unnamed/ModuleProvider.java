/*
 * Supplies the ProgressBarManager from ServiceModule on each get call, and throws
 * NullPointerException if the module returns null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class ModuleProvider implements Provider<ProgressBarManager> {
    public final ServiceModule module;

    public ModuleProvider(ServiceModule module) {
        this.module = module;
    }

    @Override
    public ProgressBarManager get() {
        ProgressBarManager instance = module.provideSingletonTwo();
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
