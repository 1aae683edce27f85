/*
 * Supplies a UserProfileService on demand by resolving four dependencies from their providers and
 * handing them, with the held DataModule, to provideUserRepository. get() is the path for each
 * request, and create() only wraps the constructor. The static provideAvatarSession lets callers
 * that already hold the instances skip the providers. Nothing is cached, so each get() asks every
 * provider again and returns whatever the module method yields at that moment.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AvatarDto;

/**
 * Yields a UserProfileService built by DataModule.provideUserRepository from a UserProfileApi,
 * RemoteRequester, DeviceLocalRepository and the AvatarDto mapper.
 */
public final class AvatarFactory implements Provider<UserProfileService> {
    private final DataModule module;

    private final Provider<UserProfileApi> userProfileApiProvider;

    private final Provider<RemoteRequester> remoteRequesterProvider;

    private final Provider<DeviceLocalRepository> deviceInfoProvider;

    private final Provider<EntityMapper<AvatarDto, Object, UserAvatar>> avatarSerializerProvider;

    public AvatarFactory(DataModule dataModule, Provider<UserProfileApi> provider, Provider<RemoteRequester> provider2, Provider<DeviceLocalRepository> provider3, Provider<EntityMapper<AvatarDto, Object, UserAvatar>> provider4) {
        this.module = dataModule;
        this.userProfileApiProvider = provider;
        this.remoteRequesterProvider = provider2;
        this.deviceInfoProvider = provider3;
        this.avatarSerializerProvider = provider4;
    }

    @Override
    public UserProfileService get() {
        // Arguments are evaluated left to right, so the API provider is asked first and the mapper
        // provider last; if one throws, later providers are not asked and the module is never
        // called.
        return provideAvatarSession(this.module, this.userProfileApiProvider.get(), this.remoteRequesterProvider.get(), this.deviceInfoProvider.get(), this.avatarSerializerProvider.get());
    }

    public static AvatarFactory create(DataModule dataModule, Provider<UserProfileApi> provider, Provider<RemoteRequester> provider2, Provider<DeviceLocalRepository> provider3, Provider<EntityMapper<AvatarDto, Object, UserAvatar>> provider4) {
        return new AvatarFactory(dataModule, provider, provider2, provider3, provider4);
    }

    public static UserProfileService provideAvatarSession(DataModule dataModule, UserProfileApi userProfileApi, RemoteRequester remoteRequester, DeviceLocalRepository deviceInfo, EntityMapper<AvatarDto, Object, UserAvatar> mapper) {
        UserProfileService userProfileService = dataModule.provideUserRepository(userProfileApi, remoteRequester, deviceInfo, mapper);
        // A null from the module fails here with a NullPointerException carrying this message, so
        // get() never hands out null.
        Objects.requireNonNull(userProfileService, "Cannot return null from a non-@Nullable @Provides method");
        return userProfileService;
    }
}
