/*
 * Assembles a DashboardActionMapper from twelve EntityMapper instances, one for each dashboard
 * action DTO type, all mapping to DashboardAction. The factory holds one provider per mapper. get
 * pulls each mapper from its provider and passes them in a fixed order to combine, which calls the
 * DashboardActionMapper constructor. create only wraps the constructor. Nothing is cached, so each
 * get call yields a new DashboardActionMapper built from whatever the twelve providers return at
 * that moment.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyDto;
import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionDetailsDto;
import tv.fenlebex.api.data.dto.DashboardActionDislikeDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeDto;
import tv.fenlebex.api.data.dto.DashboardActionNextDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto;
import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto;
import tv.fenlebex.api.data.dto.DashboardActionSimilarDto;
import tv.fenlebex.api.data.dto.DashboardActionWatchDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

/**
 * Raw Provider: a caller that holds it untyped receives an Object from get and must cast it to
 * DashboardActionMapper.
 */
public final class DashboardActionsFactory implements Provider {
   /**
    * Each of the twelve provider fields is read only in get. Their declaration order matches the
    * order of the combine parameters and of the arguments passed to the DashboardActionMapper
    * constructor.
    */
   private final Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>> playMovie;

   private final Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>> playShow;

   private final Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>> resumePlay;

   private final Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>> watch;

   private final Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>> buy;

   private final Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>> details;

   private final Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>> deleteRecording;

   private final Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>> like;

   private final Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>> dislike;

   private final Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>> similar;

   private final Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>> next;

   private final Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> adoptRecording;

   /**
    * Stores the providers without checking them for null or calling them. A null provider only
    * shows up later, as a NullPointerException when get dereferences it.
    */
   public DashboardActionsFactory(
      Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>> playMovie,
      Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>> playShow,
      Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>> resumePlay,
      Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>> watch,
      Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>> buy,
      Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>> details,
      Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>> deleteRecording,
      Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>> like,
      Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>> dislike,
      Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>> similar,
      Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>> next,
      Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> adoptRecording
   ) {
      this.playMovie = playMovie;
      this.playShow = playShow;
      this.resumePlay = resumePlay;
      this.watch = watch;
      this.buy = buy;
      this.details = details;
      this.deleteRecording = deleteRecording;
      this.like = like;
      this.dislike = dislike;
      this.similar = similar;
      this.next = next;
      this.adoptRecording = adoptRecording;
   }

   @Override
   public DashboardActionMapper get() {
      // Java evaluates these arguments left to right, so the providers are queried from playMovie
      // down to adoptRecording. If, for example, the buy provider throws, details and the six
      // after it are never called and no mapper is built. Each parameter of combine has a distinct
      // DTO type argument, so swapping two of these lines fails to compile instead of wiring the
      // wrong mapper.
      return combine(
         this.playMovie.get(),
         this.playShow.get(),
         this.resumePlay.get(),
         this.watch.get(),
         this.buy.get(),
         this.details.get(),
         this.deleteRecording.get(),
         this.like.get(),
         this.dislike.get(),
         this.similar.get(),
         this.next.get(),
         this.adoptRecording.get()
      );
   }

   /**
    * Equivalent to calling the constructor with the same twelve providers in the same order.
    */
   public static DashboardActionsFactory create(
      Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>> playMovie,
      Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>> playShow,
      Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>> resumePlay,
      Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>> watch,
      Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>> buy,
      Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>> details,
      Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>> deleteRecording,
      Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>> like,
      Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>> dislike,
      Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>> similar,
      Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>> next,
      Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> adoptRecording
   ) {
      return new DashboardActionsFactory(playMovie, playShow, resumePlay, watch, buy, details, deleteRecording, like, dislike, similar, next, adoptRecording);
   }

   /**
    * Static so the mapper can be built from mappers that are already resolved, without any
    * Provider. get is one such caller.
    */
   public static DashboardActionMapper combine(
      EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction> playMovieMapper,
      EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction> playShowMapper,
      EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction> resumePlayMapper,
      EntityMapper<DashboardActionWatchDto, Object, DashboardAction> watchMapper,
      EntityMapper<DashboardActionBuyDto, Object, DashboardAction> buyMapper,
      EntityMapper<DashboardActionDetailsDto, Object, DashboardAction> detailsMapper,
      EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction> deleteRecordingMapper,
      EntityMapper<DashboardActionLikeDto, Object, DashboardAction> likeMapper,
      EntityMapper<DashboardActionDislikeDto, Object, DashboardAction> dislikeMapper,
      EntityMapper<DashboardActionSimilarDto, Object, DashboardAction> similarMapper,
      EntityMapper<DashboardActionNextDto, Object, DashboardAction> nextMapper,
      EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction> adoptRecordingMapper
   ) {
      // Creates a new DashboardActionMapper on every call. The twelve mappers are passed by
      // position and not checked for null, so their order here must match the constructor's
      // parameter order.
      return new DashboardActionMapper(playMovieMapper, playShowMapper, resumePlayMapper, watchMapper, buyMapper, detailsMapper, deleteRecordingMapper, likeMapper, dislikeMapper, similarMapper, nextMapper, adoptRecordingMapper);
   }
}
