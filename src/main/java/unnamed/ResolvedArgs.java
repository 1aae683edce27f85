/*
 * Holds parallel key and value arrays plus extra data, and compares entries one at a time against
 * another instance.
 */
package unnamed;

public final class ResolvedArgs {
  public final int size;
  public final RendererConfiguration[] keys;
  public final TrackSink[] values;
  public final Object data;
  public ResolvedArgs(RendererConfiguration[] keys, TrackSink[] values, Object data) {
    this.keys = keys;
    // Values are copied, so later writes to the caller's array do not change this instance.
    this.values = values.clone();
    this.data = data;
    size = keys.length;
  }
  /**
   * Returns false when there is no cached instance; otherwise both the key and the value at i must
   * match through Constants.areEqual.
   */
  public boolean isSameAt(ResolvedArgs cachedKeys, int i) {
    return cachedKeys != null
            && Constants.areEqual(keys[i], cachedKeys.keys[i])
            && Constants.areEqual(values[i], cachedKeys.values[i]);
  }
  public boolean hasKeyAt(int i) {
    return keys[i] != null;
  }
}
