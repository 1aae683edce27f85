package tv.fenlebex.api.data.local.database.dao;

import java.util.List;

/**
 * update runs over the whole list, including items just inserted.
 */
public abstract class BaseUpsertAdapter<T>{

    // Inserts the items first, then updates them
    public void upsert(List<T> items){
        insert(items);
        update(items);
    }

    public abstract void insert(List<T> items);
    public  abstract void update(List<T> items);
}
