/*
 * Declares a BaseVodFragment subclass that adds no members of its own.
 */
package unnamed

class ChannelGuideFragment : BaseVodFragment()  {

	companion object {
	}
}
