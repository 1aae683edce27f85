/*
 * Declares access to a list of items of type T and to a single item.
 */
package tv.fenlebex;

import java.util.List;

public interface ItemBuffer<T> {
  T getItem();

  void setItems(List<T> mutableLiveData);

  List<T> getItems();
}
