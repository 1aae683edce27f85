package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;

/**
 * Supplies a TimeshiftRepositoryImpl built from a TimeshiftDao and a channel-info mapper. Both
 * dependencies are fetched on each get(), not when this factory is constructed.
 */
public final class TimeshiftRepositoryFactory implements Provider<TimeshiftRepositoryImpl> {
    private final Provider<TimeshiftDao> daoProvider;

    private final Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> channelInfoProvider;

    /**
     * Providers are stored without null checks, so a null provider fails with NullPointerException
     * only when get() runs.
     */
    public TimeshiftRepositoryFactory(Provider<TimeshiftDao> daoProvider, Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> channelInfoProvider) {
        this.daoProvider = daoProvider;
        this.channelInfoProvider = channelInfoProvider;
    }

    @Override
    public TimeshiftRepositoryImpl get() {
        return newInstance(this.daoProvider.get(), this.channelInfoProvider.get());
    }

    public static TimeshiftRepositoryFactory create(Provider<TimeshiftDao> daoProvider, Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> channelInfoProvider) {
        return new TimeshiftRepositoryFactory(daoProvider, channelInfoProvider);
    }

    public static TimeshiftRepositoryImpl newInstance(TimeshiftDao timeshiftDao, EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink> timeshiftChannelInfoMapper) {
        return new TimeshiftRepositoryImpl(timeshiftDao, timeshiftChannelInfoMapper);
    }
}
