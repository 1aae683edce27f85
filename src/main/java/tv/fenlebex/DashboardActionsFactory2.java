/*
 * Assembles one EntityMapper for DashboardActionDto values from twelve mappers that all produce
 * DashboardAction. Each of the twelve is typed for one specific dashboard action DTO: play movie,
 * play show, resume play, watch, buy, details, delete recording, like, dislike, similar, next and
 * adopt recording. The MapperModule is stored once, while the twelve Providers are queried on each
 * get() and their results go, in a fixed order, through newInstance to
 * MapperModule.provideDashboardActionMapper. Because each mapper's first type argument differs,
 * the compiler rejects any call that puts two of them in each other's positions.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyDto;
import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionDetailsDto;
import tv.fenlebex.api.data.dto.DashboardActionDislikeDto;
import tv.fenlebex.api.data.dto.DashboardActionDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeDto;
import tv.fenlebex.api.data.dto.DashboardActionNextDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto;
import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto;
import tv.fenlebex.api.data.dto.DashboardActionSimilarDto;
import tv.fenlebex.api.data.dto.DashboardActionWatchDto;

public final class DashboardActionsFactory2
    implements Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> {
  /**
   * The same module object serves every get(); it is not obtained through a Provider.
   */
  private final MapperModule mapperModule;

  /**
   * Each of the twelve Provider fields yields the mapper for exactly one action DTO type. The
   * order in which they are declared is the order used by the constructor, get(), create and
   * newInstance.
   */
  private final Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>>
      playMovieProvider;

  private final Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>>
      playShowProvider;

  private final Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>>
      resumePlayProvider;

  private final Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>>
      watchProvider;

  private final Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>>
      buyProvider;

  private final Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>>
      detailsProvider;

  private final Provider<
          EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>>
      deleteRecordingProvider;

  private final Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>>
      likeProvider;

  private final Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>>
      dislikeProvider;

  private final Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>>
      similarProvider;

  private final Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>>
      nextProvider;

  private final Provider<
          EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>>
      adoptRecordingProvider;

  /**
   * Only stores the module and the twelve Providers without calling any of them, so nothing is
   * resolved until the first get().
   */
  public DashboardActionsFactory2(
      MapperModule mapperModule,
      Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>>
          playMovieProvider,
      Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>>
          playShowProvider,
      Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>>
          resumePlayProvider,
      Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>>
          watchProvider,
      Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>>
          buyProvider,
      Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>>
          detailsProvider,
      Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>>
          deleteRecordingProvider,
      Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>>
          likeProvider,
      Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>>
          dislikeProvider,
      Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>>
          similarProvider,
      Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>>
          nextProvider,
      Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>>
          adoptRecordingProvider) {
    this.mapperModule = mapperModule;
    this.playMovieProvider = playMovieProvider;
    this.playShowProvider = playShowProvider;
    this.resumePlayProvider = resumePlayProvider;
    this.watchProvider = watchProvider;
    this.buyProvider = buyProvider;

    this.detailsProvider = detailsProvider;
    this.deleteRecordingProvider = deleteRecordingProvider;
    this.likeProvider = likeProvider;
    this.dislikeProvider = dislikeProvider;
    this.similarProvider = similarProvider;
    this.nextProvider = nextProvider;
    this.adoptRecordingProvider = adoptRecordingProvider;
  }

  @Override
  public EntityMapper<DashboardActionDto, Object, DashboardAction> get() {
    // All twelve Providers are resolved on every call, even for action types a given caller never
    // maps. They are asked left to right, from playMovieProvider to adoptRecordingProvider. An
    // exception from one leaves the later ones unresolved and no mapper is built.
    return newInstance(
        mapperModule,
        playMovieProvider.get(),
        playShowProvider.get(),
        resumePlayProvider.get(),
        watchProvider.get(),
        buyProvider.get(),
        detailsProvider.get(),
        deleteRecordingProvider.get(),
        likeProvider.get(),
        dislikeProvider.get(),
        similarProvider.get(),
        nextProvider.get(),
        adoptRecordingProvider.get());
  }

  /**
   * Equivalent to the constructor; it takes the same thirteen arguments in the same order.
   */
  public static DashboardActionsFactory2 create(
      MapperModule mapperModule,
      Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>>
          playMovieProvider,
      Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>>
          playShowProvider,
      Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>>
          resumePlayProvider,
      Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>>
          watchProvider,
      Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>>
          buyProvider,
      Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>>
          detailsProvider,
      Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>>
          deleteRecordingProvider,
      Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>>
          likeProvider,
      Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>>
          dislikeProvider,
      Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>>
          similarProvider,
      Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>>
          nextProvider,
      Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>>
          adoptRecordingProvider) {
    return new DashboardActionsFactory2(
        mapperModule,
        playMovieProvider,
        playShowProvider,
        resumePlayProvider,
        watchProvider,
        buyProvider,
        detailsProvider,
        deleteRecordingProvider,
        likeProvider,
        dislikeProvider,
        similarProvider,
        nextProvider,
        adoptRecordingProvider);
  }

  /**
   * Can be called without a factory when the twelve mappers already exist. The module parameter
   * comes first, followed by the mappers in declaration order.
   */
  public static EntityMapper<DashboardActionDto, Object, DashboardAction> newInstance(
      MapperModule instance,
      EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction> pm,
      EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction> ps,
      EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction> rp,
      EntityMapper<DashboardActionWatchDto, Object, DashboardAction> w,
      EntityMapper<DashboardActionBuyDto, Object, DashboardAction> b,
      EntityMapper<DashboardActionDetailsDto, Object, DashboardAction> d,
      EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction> dr,
      EntityMapper<DashboardActionLikeDto, Object, DashboardAction> l,
      EntityMapper<DashboardActionDislikeDto, Object, DashboardAction> dl,
      EntityMapper<DashboardActionSimilarDto, Object, DashboardAction> s,
      EntityMapper<DashboardActionNextDto, Object, DashboardAction> n,
      EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>
          ar) {
    // The twelve mappers are forwarded positionally, exactly as received. If the module returns
    // null, this throws a NullPointerException with the given message, so a successful call always
    // returns a non-null mapper.
    return Objects.requireNonNull(
        instance.provideDashboardActionMapper(pm, ps, rp, w, b, d, dr, l, dl, s, n, ar),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
