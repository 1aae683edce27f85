/*
 * Supplies an EntityMapper typed RequestTokenDto, AuthSession, Object, taken from
 * MapperModule.provideRequestTokenMapper with no inputs. A null mapper is rejected with a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RequestTokenDto;

public final class RequestTokenProvider implements Provider {
    private final MapperModule module;

    public RequestTokenProvider(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<RequestTokenDto, AuthSession, Object> get() {
        return provideRequestToken(module);
    }

    public static RequestTokenProvider create(MapperModule module) {
        return new RequestTokenProvider(module);
    }

    public static EntityMapper<RequestTokenDto, AuthSession, Object> provideRequestToken(MapperModule instance) {
        // Each call asks the module again. Whether the same mapper comes back is up to the module.
        return Objects.requireNonNull(instance.provideRequestTokenMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
