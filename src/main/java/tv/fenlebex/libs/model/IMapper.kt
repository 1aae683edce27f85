/*
 * A two-way conversion contract between an app-side type A and an SDK-side type S.
 */
package tv.fenlebex.libs.model

interface IMapper<A, S> {
    fun toAppObject(sdkObject: S): A
    fun toSdkObject(appObject: A): S
}
