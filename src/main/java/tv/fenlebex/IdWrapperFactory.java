/*
 * Builds a DashboardActionPlayMovieMapper around the dashboard media resource mapper. get()
 * fetches the mapper from sourceProvider, and wrap passes it to the DashboardActionPlayMovieMapper
 * constructor.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;

public final class IdWrapperFactory implements Provider {
  private final Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceProvider;

  public IdWrapperFactory(
      Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DashboardActionPlayMovieMapper get() {
    return wrap(sourceProvider.get());
  }

  public static IdWrapperFactory create(
      Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceProvider) {
    return new IdWrapperFactory(sourceProvider);
  }

  public static DashboardActionPlayMovieMapper wrap(
      EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> source) {
    // Unlike the module-based factories, this needs no null check, because a constructor call
    // cannot yield null; a new wrapper is made on every call.
    return new DashboardActionPlayMovieMapper(source);
  }
}
