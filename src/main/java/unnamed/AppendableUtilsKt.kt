package unnamed

import java.io.IOException

/**
 * Appends [element], passed through [transform] when one is given.
 */
@Throws(IOException::class)
inline fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Appendable.append(null) writes the four characters "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        // A Char is appended as the character itself, not through toString.
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
