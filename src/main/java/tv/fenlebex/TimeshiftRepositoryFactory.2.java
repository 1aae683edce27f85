/*
 * Supplies a TimeshiftRepositoryImpl constructed from a TimeshiftDao and a mapper from
 * TimeshiftChannelInfoDto through ChannelLink to ChannelLink2. get() resolves the DAO first, then
 * the mapper. newInstance() passes them to the constructor, creating a new repository on every
 * call.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink2;

public final class TimeshiftRepositoryFactory implements Provider<TimeshiftRepositoryImpl> {
    private final Provider<TimeshiftDao> daoProvider;

    /**
     * The mapper's middle type is ChannelLink from this package, a different type from the
     * imported ChannelLink2 used as its third type argument.
     */
    private final Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, ChannelLink2>> channelInfoProvider;

    public TimeshiftRepositoryFactory(Provider<TimeshiftDao> daoProvider, Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, ChannelLink2>> channelInfoProvider) {
        this.daoProvider = daoProvider;
        this.channelInfoProvider = channelInfoProvider;
    }

    @Override
    public TimeshiftRepositoryImpl get() {
        return newInstance(this.daoProvider.get(), this.channelInfoProvider.get());
    }

    public static TimeshiftRepositoryFactory create(Provider<TimeshiftDao> daoProvider, Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, ChannelLink2>> channelInfoProvider) {
        return new TimeshiftRepositoryFactory(daoProvider, channelInfoProvider);
    }

    public static TimeshiftRepositoryImpl newInstance(TimeshiftDao timeshiftDao, EntityMapper<TimeshiftChannelInfoDto, ChannelLink, ChannelLink2> timeshiftChannelInfoMapper) {
        return new TimeshiftRepositoryImpl(timeshiftDao, timeshiftChannelInfoMapper);
    }
}
