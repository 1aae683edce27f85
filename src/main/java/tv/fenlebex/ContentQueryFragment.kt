/*
 * Holds a GraphQL selection text for a content list; callers must replace %COUNT% with a number
 * before sending it.
 */
package tv.fenlebex

object ContentQueryFragment {
    /**
     * The field is a var, so any code can replace the shared text for all later users.
     */
    var fragment: String = " contentConnection(first: %COUNT%) {\n" +
        "      contents {\n" +
        "        id\n" +
        "        type\n" +
        "        title\n" +
        "        ageRating\n" +
        "        isFavorite\n" +
        "        poster\n" +
        "        background\n" +
        "        purchaseInfo {\n" +
        "            status\n" +
        "        }\n" +
        "      }\n" +
        "    }"
}
