package tv.fenlebex.api.data.dto

/**
 * Data provided for the information of a specific supported language.
 */
class LanguageInfoDto(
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
    val priceThousandSign: String
)
