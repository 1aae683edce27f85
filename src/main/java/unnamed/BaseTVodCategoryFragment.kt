/*
 * Subclass of TVodCategoryFragment that adds only an empty companion object.
 */
package unnamed

class BaseTVodCategoryFragment : TVodCategoryFragment() {

    companion object

}
