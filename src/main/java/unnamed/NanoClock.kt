/*
 * Singleton time source whose readings come straight from System.nanoTime.
 */
package unnamed

object NanoClock : TimeSource() {

  override fun nanoTime(): Long = System.nanoTime()
}
