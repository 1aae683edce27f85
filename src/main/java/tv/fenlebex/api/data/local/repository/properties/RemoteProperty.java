/*
 * Maps each named property to a dotted key string that key() returns. The private constructor sets
 * the key once, and the key is independent of the constant's name, so code holding a key string
 * must scan values() and compare key() rather than call valueOf.
 */
package tv.fenlebex.api.data.local.repository.properties;

public enum RemoteProperty {
  /**
   * The constants are not grouped by key prefix. Declaration order fixes ordinal() and the order
   * of values(), so inserting or moving one constant shifts those for every constant after it.
   */
  PREVIEW_REPEAT_DELAY("core.client.livetv.PREVIEW_REPEAT_DELAY"),

  LOCK_PERIOD("core.client.pin.LOCK_PERIOD"),

  RESUME_PLAYOUT_POPUP_ENABLED("core.client.RESUME_PLAYOUT_POPUP_ENABLED"),

  DEFAULT_VOLUME("core.client.DEFAULT_VOLUME"),

  /**
   * Most keys start with core.client. Outside it the prefixes include user, core,
   * content.recording, core.statistics, msgpush, drm, services.external, billing, vod, purchase
   * and epg.
   */
  MINIMUM_RATING("user.MINIMUM_RATING"),

  MAX_FAILED_ATTEMPTS("core.client.pin.MAX_FAILED_ATTEMPTS"),

  CURRENTLY_MOST_LISTENED_CATEGORY_ENABLED("core.client.livetv.CURRENTLY_MOST_LISTENED_CATEGORY_ENABLED"),

  RECORDING_END_DELTA("core.client.lpvr.RECORDING_END_DELTA"),

  LOG_SENDER_ADDRESS("core.client.LOG_SENDER_ADDRESS"),

  CHANNEL_ZAPPING_PRICING_POLICY("core.client.CHANNEL_ZAPPING_PRICING_POLICY"),

  CHANNEL_NUMBERING_MODE("core.client.livetv.CHANNEL_NUMBERING_MODE"),

  /**
   * Here, and in constants such as LATE_PROVISIONING_MAX_RETRIES, STATISTICS_ENABLED and
   * EPG_MAX_DAYS_OFFSET, the name carries a prefix that the key's last segment lacks, so a name
   * cannot be rebuilt from the final part of its key.
   */
  PAYPOINTS_SYMBOL("services.external.paypoints.SYMBOL"),

  LATE_PROVISIONING_MAX_RETRIES("core.client.late_provisioning.MAX_RETRIES"),

  STREAM_FALLBACK_ENABLED("core.client.STREAM_FALLBACK_ENABLED"),

  CONTENT_FALLBACK_ENABLED("core.client.CONTENT_FALLBACK_ENABLED"),

  EARLY_AVAILABILITY_DELAY("content.recording.EARLY_AVAILABILITY_DELAY"),

  STATISTICS_ENABLED("core.statistics.ENABLED"),

  MIN_TV_WATCH("core.statistics.MIN_TV_WATCH"),

  STATISTICS_INTERVAL("core.statistics.INTERVAL"),

  MAX_EVENTS_TO_SEND("core.statistics.MAX_EVENTS_TO_SEND"),

  MSGPUSH_NGINXSTREAM_CLIENT_PING_INTERVAL("msgpush.nginxstream.client.PING_INTERVAL"),

  STREAM_UNLOCK_DELAY("drm.client.STREAM_UNLOCK_DELAY"),

  PC_CHANNEL_POLICY("core.client.PC_CHANNEL_POLICY"),

  USER_CHANNEL_RENUMBERING_ENABLED("core.client.livetv.USER_CHANNEL_RENUMBERING_ENABLED"),

  HOSPITALITY_ENABLED("core.HOSPITALITY_ENABLED"),

  DISPLAY_UNSUBSCRIBED_CHANNELS_ENABLED("core.client.livetv.DISPLAY_UNSUBSCRIBED_CHANNELS_ENABLED"),

  MOST_WATCHED_CATEGORY_ENABLED("core.client.vod.MOST_WATCHED_CATEGORY_ENABLED"),

  MOST_PURCHASED_CATEGORY_ENABLED("core.client.vod.MOST_PURCHASED_CATEGORY_ENABLED"),

  LANGUAGE_CATEGORY_ENABLED("core.client.vod.LANGUAGE_CATEGORY_ENABLED"),

  BILLING_SERVICE_AVAILABLE("billing.BILLING_SERVICE_AVAILABLE"),

  MIN_PIN_SIZE("user.MIN_PIN_SIZE"),

  MAX_PIN_SIZE("user.MAX_PIN_SIZE"),

  PARENTAL_UNLOCK_DURATION("core.client.PARENTAL_UNLOCK_DURATION"),

  LOG_LEVEL("core.client.LOG_LEVEL"),

  NEW_MOVIES_MARK_HOURS("core.client.vod.NEW_MOVIES_MARK_HOURS"),

  EPISODE_ADOPTION_ENABLED("content.recording.EPISODE_ADOPTION_ENABLED"),

  MAX_BOOKMARKS_PER_CONTENT("vod.MAX_BOOKMARKS_PER_CONTENT"),

  CH_PURCHASE_ENABLED("purchase.client.CH_PURCHASE_ENABLED"),

  BLANK_STREAM_ADDRESS("core.client.BLANK_STREAM_ADDRESS"),

  CURRENTLY_MOST_WATCHED_CATEGORY_ENABLED("core.client.livetv.CURRENTLY_MOST_WATCHED_CATEGORY_ENABLED"),

  REMINDER_AUTO_SWITCH_TIME("core.client.REMINDER_AUTO_SWITCH_TIME"),

  WIDGET_BAR_ENABLED("core.client.WIDGET_BAR_ENABLED"),

  SLEEP_TIMER_MINUTES("core.client.SLEEP_TIMER_MINUTES"),

  ADOPTION_ENABLED("content.recording.ADOPTION_ENABLED"),

  MAXIMUM_RATING("user.MAXIMUM_RATING"),

  SUBSCRIBER_MANAGABLE("core.services.SUBSCRIBER_MANAGABLE"),

  PROMOTIONAL_CHANNEL("core.client.PROMOTIONAL_CHANNEL"),

  RECORDING_START_DELTA("core.client.lpvr.RECORDING_START_DELTA"),

  FAVORITES_CATEGORY_ENABLED("core.client.vod.FAVORITES_CATEGORY_ENABLED"),

  USE_FALLBACK_FIRST_SUBTITLE("core.client.USE_FALLBACK_FIRST_SUBTITLE"),

  MSGPUSH_CLIENT_MESSAGING_RESTART_MAX_DELAY("msgpush.client.MESSAGING_RESTART_MAX_DELAY"),

  FRESH_CONTENT_INTERVAL("core.client.FRESH_CONTENT_INTERVAL"),

  FRESH_CONTENT_START("core.client.FRESH_CONTENT_START"),

  USER_CHANNEL_RENAMING_ENABLED("core.client.livetv.USER_CHANNEL_RENAMING_ENABLED"),

  INITIAL_CHANNEL("core.client.INITIAL_CHANNEL"),

  SERIES_RECORDING_DEFAULT_WINDOWS_SIZE("content.recording.SERIES_RECORDING_DEFAULT_WINDOWS_SIZE"),

  EPG_MAX_DAYS_OFFSET("epg.client.MAX_DAYS_OFFSET"),

  TOP_CATEGORY_ENABLED("core.client.vod.TOP_CATEGORY_ENABLED"),

  TOP_RATED_CATEGORY_ENABLED("core.client.vod.TOP_RATED_CATEGORY_ENABLED"),

  LAST_CATEGORY_ENABLED("core.client.vod.LAST_CATEGORY_ENABLED"),

  ALL_MOVIES_CATEGORY_ENABLED("core.client.vod.ALL_MOVIES_CATEGORY_ENABLED"),

  /**
   * The semicolon ends the constant list. A new property needs its constant above this line, a
   * comma after the previous constant and a key string of its own, because nothing here checks
   * keys for duplicates.
   */
  NEW_CATEGORY_ENABLED("core.client.vod.NEW_CATEGORY_ENABLED");

  /**
   * Only the constructor assigns this field and nothing changes it afterwards, so key() returns
   * the same string for the life of the constant.
   */
  private String propertyKey;

  private RemoteProperty(String key) {
    this.propertyKey=key;
  }

  /**
   * Returns the stored key as is, with no prefix added and no change of case; name() gives the
   * constant name instead.
   */
  public String key() {
    return propertyKey;
  }
}
