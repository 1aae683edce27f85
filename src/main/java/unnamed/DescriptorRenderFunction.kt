package unnamed

/**
 * Renders a descriptor together with its mapped signature.
 */
object DescriptorRenderFunction : Function1<PropertyDescriptor, CharSequence> {
    /**
     * The output is the rendered descriptor, " | ", then its mapped signature.
     */
    override fun invoke(descriptor: PropertyDescriptor): CharSequence =
        "${DescriptorRenderers.textRenderer.render(descriptor)} | ${SignatureMapper.mapSignature(descriptor).asString()}"
}
