/*
 * Immutable per-user channel preferences: name and number, each with a changed flag, plus parental
 * hiding and optional audio and subtitle languages.
 */
package tv.fenlebex

public class ChannelSettings(
    public val channelId: String,
    public val userId: String,
    public val name: String,
    public val isNameChanged: Boolean,
    public val number: Int,
    public val isNumberChanged: Boolean,
    public val isParentalHidden: Boolean,
    public val audioLanguage: String?,
    public val subtitleLanguage: String?,
)
