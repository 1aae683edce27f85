/*
 * Holds the GraphQL fragment contentFields, defined on Content, as a raw string, so queries can
 * reuse the same content field set, including IMDb ratings and purchase pricing.
 */
package tv.fenlebex

object ContentFragments {
    /**
     * This is a var, so any code can replace the text at runtime. A query that spreads
     * contentFields must include this definition in the same document.
     */
    var contentFieldsFragment = """fragment contentFields on Content {
  id
  type
  title
  ageRating
  isFavorite
  isNew
  poster
  background
  shareLink
  description
  runtimeInMinutes
  year
  releaseDate
  metascore
  tomatoRating
  directors
  cast
  writers
  countries
  genres
  userRating
  imdb {
    rating
    totalVotes
  }
  contentInfoId
  purchaseInfo {
    validTill
    status
    priceInfo {
      minPrice {
        currency
        currencySymbol
        value
      }
      maxPrice {
        currency
        currencySymbol
        value
      }
      minPayPoints {
        currency
        currencySymbol
        value
      }
      maxPayPoints {
        currency
        currencySymbol
        value
      }
    }
    subscriptionIds
    productIds
    purchasedProductIds
  }
}"""
}
