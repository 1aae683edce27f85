/*
 * Supplies an EntityMapper between DashboardActionResumePlayDto and DashboardAction, with Object
 * as its middle type, from MapperModule alone. No providers are held, and every get() asks the
 * module again rather than caching the mapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardResumePlayFactory implements Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>> {
	private final MapperModule module;

	public DashboardResumePlayFactory(MapperModule module) {
		this.module = module;
	}

	@Override
	public EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction> get() {
		return provideDashboardResumePlay(module);
	}

	public static DashboardResumePlayFactory create(MapperModule module) {
		return new DashboardResumePlayFactory(module);
	}

	public static EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction> provideDashboardResumePlay(
			MapperModule module) {
		// Whether the same mapper comes back each time depends on provideResumePlayMapper. This
		// method only checks the result for null.
		return Objects.requireNonNull(module.provideResumePlayMapper(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
