package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import kotlin.Pair

/**
 * Content service class to communicate with backend for methods related to content.
 */
interface ContentService {

  /**
   * Method to get info about a certain content.
   *
   * @param user              user object
   * @param contentInfoId Id content.
   * @return Content details.
   */
  @Throws(RestApiException::class)
  fun getContentInfo(user: UserDto, contentInfoId: String): SeriesInfo?

  /**
   * Method to get content item list.
   *
   * @param user user object
   * @return Content item list.
   */
  @Throws(RestApiException::class)
  fun getFavoriteItems(user: UserDto): Pair<Long, List<ShowDetail>>

  /**
   * Method to get information for a selected content item.
   *
   * @param user user object
   * @param id   Content id.
   * @return Content item.
   */
  @Throws(RestApiException::class)
  fun getFavoriteItem(user: UserDto, id: String): ShowDetail?

  /**
   * Method to get episodes.
   *
   * @param user     user object
   * @param seriesId Series id.
   * @return Episodes of the series.
   */
  @Throws(RestApiException::class)
  fun getSeasonEpisodes(
    user: UserDto,
    seriesId: String
  ): Pair<Long, List<SeasonDetail>>

  /**
   * Method to get episode info about a certain media in show.
   *
   * @param user            user object
   * @param episodeId   episode id
   * @return Media info.
   */
  @Throws(RestApiException::class)
  fun getEpisodeInfo(user: UserDto, episodeId: String): SeriesEpisode?

  /**
   * Method to get media info about a certain media in show.
   *
   * @param user            user object
   * @param mediaId         Id content.
   * @return Media info.
   */
  @Throws(RestApiException::class)
  fun getMediaInfo(user: UserDto, mediaId: String): SeriesInfo?
}
