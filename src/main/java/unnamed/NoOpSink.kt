/*
 * Implements xy3 with no timeout and with flush and close that do nothing; write only passes
 * byteCount on to source.c.
 */
package unnamed

class NoOpSink : xy3 {
    override fun timeout() = az3.NONE
    override fun write(source: dy3, byteCount: Long) {
        source.c(byteCount)
    }
    override fun flush() {}
    override fun close() {}
}
