/*
 * A Dagger module that supplies every SDK/UI mapper behind its interface type, so consumers depend
 * only on the interfaces. Each provider is @Singleton-scoped, so a component with that scope
 * builds each mapper once and shares it. The user mapper is the only one with dependencies: it
 * receives the gender and status mappers that this module also provides. Dagger resolves those
 * from the graph, so the order of the provider methods does not matter.
 */
package tv.fenlebex.libs.model.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tv.fenlebex.libs.model.ad.AdMapper
import tv.fenlebex.libs.model.ad.IAdMapper
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.ChannelMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.RecordingMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.VodMediaResourceMapper
import tv.fenlebex.libs.model.user.userGenderMapper.IUserGenderMapper
import tv.fenlebex.libs.model.user.userGenderMapper.UserGenderMapper
import tv.fenlebex.libs.model.user.userMapper.IUserMapper
import tv.fenlebex.libs.model.user.userMapper.UserMapper
import tv.fenlebex.libs.model.user.userStatusMapper.IUserStatusMapper
import tv.fenlebex.libs.model.user.userStatusMapper.UserStatusMapper

@Module
class SdkMapperModule {
    /**
     * To swap an implementation, change only its provider, because callers see only the returned
     * interface.
     */
    @Provides
    @Singleton
    fun provideAdMapper(): IAdMapper {
        return AdMapper()
    }

    @Provides
    @Singleton
    fun provideChannelMediaResourceMapper(): IChannelMediaResourceMapper {
        return ChannelMediaResourceMapper()
    }

    @Provides
    @Singleton
    fun provideRecordingMediaResourceMapper(): IRecordingMediaResourceMapper {
        return RecordingMediaResourceMapper()
    }

    @Provides
    @Singleton
    fun provideUserGenderMapper(): IUserGenderMapper {
        return UserGenderMapper()
    }

    /**
     * Both parameters are filled by Dagger from provideUserGenderMapper and
     * provideUserStatusMapper, so the user mapper shares those singleton instances with any other
     * consumer.
     */
    @Provides
    @Singleton
    fun provideUserMapper(
            userGenderMapper: IUserGenderMapper,
            userStatusMapper: IUserStatusMapper
    ): IUserMapper {
        return UserMapper(userGenderMapper, userStatusMapper)
    }

    @Provides
    @Singleton
    fun provideUserStatusMapper(): IUserStatusMapper {
        return UserStatusMapper()
    }

    @Provides
    @Singleton
    fun provideVodMediaResourceMapper(): IVodMediaResourceMapper {
        return VodMediaResourceMapper()
    }
}
