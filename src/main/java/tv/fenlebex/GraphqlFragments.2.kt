package tv.fenlebex

/**
 * Shared GraphQL selection of content and media fields for videos and video collections.
 */
internal object GraphqlFragments {
   /**
    * Depends on fragments named contentFields and mediaFields being defined in the same query
    * document.
    */
   var fragment: String = "...contentFields ... on Video {   ...mediaFields }... on VideoCollection { \t videos { \t\t ...contentFields \t\t... on Video { \t\t\t  ...mediaFields \t\t } \t } }"
}
