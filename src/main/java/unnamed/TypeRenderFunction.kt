package unnamed

/**
 * Renders the type of a parameter descriptor.
 */
object TypeRenderFunction : Function1<ParameterDescriptor, CharSequence> {
    /**
     * Only the parameter's type is rendered; its name is left out.
     */
    override fun invoke(it: ParameterDescriptor): CharSequence =
        ReflectionTextRenderer.renderType(it.type)
}
