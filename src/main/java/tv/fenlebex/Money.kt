package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

public class Money {
    /**
     * All three fields are nullable, and their setters are private, so other code cannot assign
     * them.
     */
    @field:pz1("currency")
    public var currency: String? = null
        private set

    @field:pz1("currencySymbol")
    public var currencySymbol: String? = null
        private set

    @field:pz1("value")
    public var value: Float? = null
        private set
}
