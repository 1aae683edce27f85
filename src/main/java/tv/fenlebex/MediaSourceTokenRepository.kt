package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

/**
 * Repository to manage mediaSourceToken.
 */
interface MediaSourceTokenRepository {
  /**
   * Save tokens related to a stream.
   *
   * @param mediaSourceTokenList Media source TimedLink list.
   * @param mediaResourceId      Media resource id.
   */
  fun saveMediaSourceTokens(
    mediaSourceTokenList: List<TimedLink>,
    mediaResourceId: Int
  )

  /**
   * Get current token related to a stream.
   *
   * @param mediaResourceId Media resource id.
   */
  fun getMediaSourceToken(mediaResourceId: Int): String?
}
