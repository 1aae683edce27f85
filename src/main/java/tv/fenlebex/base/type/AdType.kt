/*
 * Holds the ad type string constant and a source-only annotation to mark it.
 */
package tv.fenlebex.base.type

object AdType {

    const val  BANNER  = "BANNER"


    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdTypes

}
