package tv.fenlebex

import retrofit2.Call

// Holder as the repositories read it: value is the body, limit the HTTP status code.
val <T> Holder<T>.response: T get() = value
val Holder<*>.responseCode: Int get() = limit
val Holder<*>.statusCode: Int get() = limit
fun Int.secondsToMillis(): Long = this * 1000L
fun <T> RestCallExecutor.callForResponse(call: Call<T>?) = callForResponse(call!!)
val RestResponse<*>.translations get() = response
val <T> ItemBuffer<T>.list: List<T> get() = items
fun <T> RestResponse<T>.g(): T = response
val <T> Holder<T>.data: T get() = value
val Holder<*>.totalCount: Int get() = count
fun <T> ItemBuffer<T>.firstElement(): T? = item
val Holder<*>.code: Int get() = limit
