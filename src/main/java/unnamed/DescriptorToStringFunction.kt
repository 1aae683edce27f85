/*
 * Formats a descriptor as two derived strings joined by " | ".
 */
package unnamed

object DescriptorToStringFunction : (yi2) -> CharSequence {

    override fun invoke(descriptor: yi2): CharSequence {
        return "${zw2.b_3.q(descriptor)} | ${hg2.b.d(descriptor).a()}"
    }

}
