/*
 * Gives a Gson-mapped list holder a next-page link, returned as its label.
 */
package tv.fenlebex;

import com.google.gson.annotations.SerializedName;

public abstract class PagedResponse<T>  extends ListHolder2<T> implements Labeled<T>
{
    @SerializedName("nextPageLink")
    private String nextPageLink;

    @Override
    public String getLabel() {
        return nextPageLink;
    }
}
