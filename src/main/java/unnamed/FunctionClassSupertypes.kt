package unnamed

class FunctionClassSupertypes(
  storageManager: StorageManager2,
  containingClass: FunctionClassDescriptor) : AbstractClassSupertypes(storageManager, containingClass) {

  override fun computeSupertypes(): List<CallableFunctionDescriptor> {
    val c = containingClass as FunctionClassDescriptor

    // Only the first two kinds get a supertype; the second one passes true.
    when (c.q.ordinal) {
      0 -> return listOf(FunctionTypeFactory.instance.createFunctionType(c, false))
      1 -> return listOf(FunctionTypeFactory.instance.createFunctionType(c, true))
      else -> {}
    }

    // Every kind other than the first two gets an empty list, never null.
    return emptyList()
  }
}
