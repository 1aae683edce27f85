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
}
