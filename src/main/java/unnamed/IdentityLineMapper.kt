/*
 * Line mapper that returns every line unchanged.
 */
package unnamed

internal object IdentityLineMapper : Function1<String, String> {
	public override fun invoke(line: String): String = line
}
