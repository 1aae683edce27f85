package tv.fenlebex.api.data.remote.rest.api.serialization

/**
 * Unlike its neighbours this class has no SerializedName annotations. The three price formatting fields are
 * plain strings, so priceDecimals must be parsed before it can be used as a count.
 */
data class LanguageInfo(val iso3Code: String,
                                 val label: String,
                                 val description: String,
                                 val nativeDescription: String,
                                 val isDefault: Boolean,
                                 val isActive: Boolean,
                                 val displayDirection: String,
                                 val calendar: String,
                                 val priceDecimals: String,
                                 val priceDecimalSign: String,
                                 val priceThousandSign: String)
