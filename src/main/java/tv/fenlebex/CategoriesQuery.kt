/*
 * Holds query text selecting category fields and their contents. Callers must replace %COUNT%
 * before use, and because it is a var on a singleton, reassigning it changes it for every caller.
 */
package tv.fenlebex

object CategoriesQuery {
    /**
     * Query fragment for categories; %COUNT% is a placeholder.
     */
    var categoriesQuery = "categories { \t\t\tid \t\t\ttitle \t\t\ttag \t\t\tposter \t\t\tageRating \t\t\tisLeaf \t\t\tcontentConnection(first: %COUNT%) { \t\t\tcontents {\n\t\t\t\tid \t\t\t\ttype \t\t\t\ttitle \t\t\t\tageRating \t\t\t\tisFavorite \t\t\t\tposter \t\t\t\tbackground \t\t\t\tpurchaseInfo { \t\t\t\t    status \t\t\t\t} \t\t\t} \t\t}\t}"
}
