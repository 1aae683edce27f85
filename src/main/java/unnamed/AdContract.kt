package unnamed

/** An ad on screen: applies what its placement asks for once its image is there. */
interface AdContract {
    fun updatePlacement()
}
