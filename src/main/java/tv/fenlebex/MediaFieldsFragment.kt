/*
 * Holds the text of a GraphQL fragment named mediaFields on type Video. For each media it selects
 * the id, purchase info (validity, status, product and subscription ids), and prices and pay
 * points as currency, symbol and value. It also selects audio and subtitle tracks, quality, the 3D
 * flag, and the same field set for media and trailer resources.
 */
package tv.fenlebex

internal object MediaFieldsFragment {
    /**
     * A query that spreads ...mediaFields must include this text so the server can resolve the
     * fragment. Because the property is a var, reassigning it changes the text every later reader
     * gets.
     */
    public var fragmentText: String =
        "fragment mediaFields on Video {\n" +
        "  medias {\n" +
        "    id\n" +
        "    purchaseInfo {\n" +
        "      validTill\n" +
        "      status\n" +
        "      priceInfo {\n" +
        "        minPrice {\n" +
        "          currency\n" +
        "          currencySymbol\n" +
        "          value\n" +
        "        }\n" +
        "        maxPrice {\n" +
        "          currency\n" +
        "          currencySymbol\n" +
        "          value\n" +
        "        }\n" +
        "        minPayPoints {\n" +
        "          currency\n" +
        "          currencySymbol\n" +
        "          value\n" +
        "        }\n" +
        "        maxPayPoints {\n" +
        "          currency\n" +
        "          currencySymbol\n" +
        "          value\n" +
        "        }\n" +
        "      }\n" +
        "      subscriptionIds\n" +
        "      productIds\n" +
        "      purchasedProductIds\n" +
        "    }\n" +
        "    audios\n" +
        "    subtitles\n" +
        "    quality\n" +
        "    is3D\n" +
        "    mediaResources {\n" +
        "      src\n" +
        "      profiles\n" +
        "      protocolStack\n" +
        "      signOauth\n" +
        "      duration\n" +
        "      offset\n" +
        "      capabilities\n" +
        "      oTag\n" +
        "    }\n" +
        "    trailerResources {\n" +
        "      src\n" +
        "      profiles\n" +
        "      protocolStack\n" +
        "      signOauth\n" +
        "      duration\n" +
        "      offset\n" +
        "      capabilities\n" +
        "      oTag\n" +
        "    }\n" +
        "  }\n" +
        "}"
}
