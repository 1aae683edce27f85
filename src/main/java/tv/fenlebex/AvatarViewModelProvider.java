/*
 * Builds a UserRemoteRepository from four dependencies: a user profile API, a RemoteRequester, a
 * DeviceLocalRepository and an EntityMapper from AvatarDto to UserAvatar. Unlike the other
 * providers here, it uses no module: the static provideAvatarViewModel calls the
 * UserRemoteRepository constructor directly, so every get() returns a new repository. get()
 * resolves each of the four Providers once per call and passes the results straight through.
 * create() is the static factory for the provider itself.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AvatarDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar;

public final class AvatarViewModelProvider implements Provider {
    private final Provider<UserProfileApi> userProfileApiProvider;

    private final Provider<RemoteRequester> remoteRequesterProvider;

    private final Provider<DeviceLocalRepository> deviceInfoProvider;

    private final Provider<EntityMapper<AvatarDto, Object, UserAvatar>> avatarProvider;

    public AvatarViewModelProvider(Provider<UserProfileApi> userProfileApiProvider,
            Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider,
            Provider<EntityMapper<AvatarDto, Object, UserAvatar>> avatarProvider) {
        this.userProfileApiProvider = userProfileApiProvider;
        this.remoteRequesterProvider = remoteRequesterProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.avatarProvider = avatarProvider;
    }

    @Override
    public UserRemoteRepository get() {
        // Each Provider is asked for its value on every call, so whether dependency instances are
        // shared between repositories depends only on how those Providers were built.
        return provideAvatarViewModel(userProfileApiProvider.get(), remoteRequesterProvider.get(), deviceInfoProvider.get(), avatarProvider.get());
    }

    public static AvatarViewModelProvider create(Provider<UserProfileApi> userProfileApiProvider,
            Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider,
            Provider<EntityMapper<AvatarDto, Object, UserAvatar>> avatarProvider) {
        return new AvatarViewModelProvider(userProfileApiProvider, remoteRequesterProvider, deviceInfoProvider, avatarProvider);
    }

    /**
     * Usable without a provider instance. It does no null checks, so any null argument goes
     * unchanged into the UserRemoteRepository constructor.
     */
    public static UserRemoteRepository provideAvatarViewModel(UserProfileApi api,
            RemoteRequester remoteRequester, DeviceLocalRepository info,
            EntityMapper<AvatarDto, Object, UserAvatar> avatarMapper) {
        return new UserRemoteRepository(api, remoteRequester, info, avatarMapper);
    }
}
