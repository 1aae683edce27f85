package tv.fenlebex

object GraphQlFragments {
    /**
     * Pieces concatenate directly, so each keeps a leading or trailing space to separate field
     * names.
     */
    const val contentFields = "id " +
            "title " +
            "tag " +
            "poster " +
            "ageRating " +
            "isLeaf " +
            "contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } "

    /**
     * Shared GraphQL selection of content and media fields for videos and video collections.
     * Depends on fragments named contentFields and mediaFields being defined in the same query
     * document.
     */
    var fragment: String = "...contentFields ... on Video {   ...mediaFields }... on VideoCollection { \t videos { \t\t ...contentFields \t\t... on Video { \t\t\t  ...mediaFields \t\t } \t } }"
}
