/*
 * Gson-mapped amount made of a currency code, a currency symbol and a numeric value.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

public class Money {
    @field:SerializedName("currency")
    public var currency: String? = null
        /**
         * Private setters leave Gson, which writes the fields reflectively, as the only writer. A
         * field missing from the JSON stays null.
         */
        private set

    @field:SerializedName("currencySymbol")
    public var currencySymbol: String? = null
        private set

    @field:SerializedName("value")
    public var value: Float? = null
        private set
}
