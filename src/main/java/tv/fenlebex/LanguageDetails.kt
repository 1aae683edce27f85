/*
 * Holds the display and price-format settings for one language. Only order can change after
 * construction, and it starts at 0.
 */
package tv.fenlebex

class LanguageDetails(
    val iso3Code: String,
    val label: String,
    val description: String,
    val nativeDescription: String,
    val isDefault: Boolean,
    val isActive: Boolean,
    val displayDirection: String,
    val calendar: String,
    val priceDecimals: String,
    val priceDecimalSign: String,
    val priceThousandSign: String,
) {

    var order = 0

}
