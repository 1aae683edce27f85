/*
 * Mutable container for one value of type T plus a limit, a count and an enabled flag. The limit
 * is fixed at construction, while count and enabled can change, and value stays null until
 * setValue is called.
 */
package tv.fenlebex;

public class Holder<T> {

    private T value;
    private int limit,count;
    private boolean enabled;

    public Holder(int limit, int count, boolean enabled) {
        this.limit = limit;
        this.count = count;
        this.enabled = enabled;
    }

    public void setValue(T value) {
        this.value = value;
    }
    public T getValue(){
        return value;
    }
    public int getLimit(){
        return limit;
    }
    public boolean isEnabled(){
        return enabled;
    }
    public int getCount(){
        return count;
    }
    public void setCount(int count){
        this.count = count;
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
