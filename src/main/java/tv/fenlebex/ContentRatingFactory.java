/*
 * Builds a DashboardShowMapper around the ratings mapper taken from the injected provider. It
 * calls the constructor directly instead of going through a module method.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class ContentRatingFactory implements Provider {
   private final Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> rating;

   public ContentRatingFactory(Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> rating) {
      this.rating = rating;
   }

   @Override
   public DashboardShowMapper get() {
      return provide(this.rating.get());
   }

   public static ContentRatingFactory create(Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> rating) {
      return new ContentRatingFactory(rating);
   }

   /**
    * Creates a new DashboardShowMapper on each call and does no null check, so a null ratingMapper
    * goes straight into the constructor.
    */
   public static DashboardShowMapper provide(EntityMapper<DashboardContentRatingDto, Object, Ratings> ratingMapper) {
      return new DashboardShowMapper(ratingMapper);
   }
}
