/*
 * LiveTvFragment subclass whose onDestroyView only delegates to the parent.
 */
package unnamed

class ViewCacheFragment : LiveTvFragment() {

    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
