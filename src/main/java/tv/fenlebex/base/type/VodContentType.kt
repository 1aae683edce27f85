/*
 * String tags for kinds of VOD content; each value equals its constant name.
 */
package tv.fenlebex.base.type

object VodContentType {

    const val  VOD_CONTINUE_WATCHING = "VOD_CONTINUE_WATCHING"
    const val VOD_MEDIA = "VOD_MEDIA"
    const val  VOD_SHOW_ALL = "VOD_SHOW_ALL"


    @Retention(AnnotationRetention.SOURCE)
    annotation class Types

}
