/*
 * A function object that returns true only for a null argument.
 */
package unnamed

object NullCheck: Function1<Any?, Boolean> {

    override fun invoke(o: Any?): Boolean {
        return o == null
    }
}
