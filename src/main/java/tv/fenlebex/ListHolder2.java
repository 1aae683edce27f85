/*
 * Base ItemBuffer whose item list Gson maps from the JSON key "list".
 */
package tv.fenlebex;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public abstract class ListHolder2<T> implements ItemBuffer<T> {
   @SerializedName("list")
   private List<T> items = new ArrayList<>();

   @Override
   public void setItems(List<T> items) {
      // Appends instead of replacing: calling it with [a] and then [b] leaves [a, b]. A null
      // argument throws NullPointerException.
      this.items.addAll(items);
   }

   @Override
   public List<T> getItems() {
      // Returns the live list, so changes a caller makes to it alter this holder.
      return this.items;
   }

   @Override
   public T getItem() {
      List<T> items = this.items;
      return items != null && !items.isEmpty() ? this.items.get(0) : null;
   }
}
