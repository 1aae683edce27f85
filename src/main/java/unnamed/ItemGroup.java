/*
 * Abstract named group of string items with an enabled flag, declared as an ExoPlayer
 * FilterableManifest.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.offline.FilterableManifest;

public abstract class ItemGroup implements FilterableManifest<ItemGroup> {

  public final String name;
  public final List<String> items;
  public final boolean enabled;

  public ItemGroup(String name, List<String> items, boolean enabled) {
    this.name = name;
    // Wraps rather than copies, so later changes to the caller's list still show through; a null
    // list throws NullPointerException.
    this.items = Collections.unmodifiableList(items);
    this.enabled = enabled;
  }
}
