/*
 * Turns video-on-demand API calls into reactive Singles of UI models: category rows, a
 * continue-watching row, content details and purchase info, plus pass-through calls for favorites,
 * bookmarks and reminders. Most methods run on the io scheduler. The continue-watching path
 * fetches every VOD bookmark and keeps only AUTO ones, newest first. It then maps them to
 * UiBookmarkData, requests content details for their content ids, and builds one row item per
 * returned detail with its matching bookmark attached. The category paths load each category's
 * content one category at a time and may append a trailing "show all" item. The detail wrappers
 * pair the mapped details with purchase details and fall back to null purchase details if that
 * second request fails.
 */
package tv.fenlebex.libs.api.vod

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodPurchaseDetailsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.base.model.UiBookmarkData
import tv.fenlebex.base.model.UiBookmarkType
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.base.model.UiVodDetails
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.base.BaseMediaProvider

/**
 * Holds no state besides the injected ApiManager; the bookmark lists captured in the
 * continue-watching chains are locals created on each call.
 */
class VodProvider @Inject constructor(private val apiManager: ApiManager) : BaseMediaProvider() {

    /**
     * Returns a new read-only list: the input items unchanged, then one extra entry built from
     * contentType, categoryId and categoryName with every other field null or false. Example: 5
     * items in gives 6 out, the last being the "show all" entry. The input list is not modified.
     */
    private fun addShowAllItem(contentType: String,
                               list: List<UiTVodSubcategoryInnerItem>,
                               categoryId: String?,
                               categoryName: String): List<UiTVodSubcategoryInnerItem> {
        val showAllList = mutableListOf<UiTVodSubcategoryInnerItem>()
        showAllList.addAll(list)
        showAllList.add(UiTVodSubcategoryInnerItem(contentType, categoryId, categoryName, null, false, null, null, null, false))
        return showAllList.toList()
    }

    /**
     * A getter, so each access builds a fresh Single; nothing is cached between reads.
     */
    val allContinueWatchingCategoryContent: Single<List<UiTVodSubcategoryInnerItem>>
        get() {
            // Filled inside flatMap before the downstream map runs, which lets each item look up
            // its own bookmark without a second request.
            var uiBookMarks: List<UiBookmarkData>? = null
            return allAutoBookmarks
                    .map { it.mapBookMarkData() }
                    .flatMap {
                        uiBookMarks = it
                        // With no auto bookmarks, the details request is skipped and an empty list
                        // is emitted, so the result is an empty list rather than an error.
                        if (it.isNotEmpty()) vodContentDetailsForBookmarks(it)
                        else Single.create { subscriber -> subscriber.onSuccess(emptyList()) }
                    }
                    .flattenAsObservable { it }
                    .map {
                        // Item order follows the list returned by the details call. The bookmark
                        // is matched by content id equal to contentUid; with no match it is null,
                        // and with several bookmarks for one content the first in newest-first
                        // order wins. Duration comes from getMediaDuration, so it is 0 when the
                        // content has no media or resources.
                        UiTVodSubcategoryInnerItem(
                                it.id,
                                null,
                                it.title,
                                it.poster,
                                it.underParentalControl,
                                getMediaDuration(it.vodMedias),
                                uiBookMarks?.find { uibookmark -> it.id.equals(uibookmark.contentUid) },
                                it.purchaseInfo.status.name,
                                it.favorite
                        )
                    }
                    .toList()
                    .subscribeOn(Schedulers.io())
        }

    // Auto bookmarks only, newest first
    private val allAutoBookmarks: Single<List<BookmarkDto>>
        get() = apiManager.getAllVodBookmarks()
                .flattenAsObservable { it }
                .filter { it.type == BookmarkType.AUTO }
                .toList()
                .map { bookmarks -> bookmarks.sortedBy(BookmarkDto::created).reversed() }
                .subscribeOn(Schedulers.io())

    /**
     * Sends the content ids in bookmark order, duplicates included, as one request.
     */
    private fun vodContentDetailsForBookmarks(listBookmark: List<UiBookmarkData>): Single<List<VodContentDetailsDto>> = apiManager.getVodContentDetailsForMediaIds(listBookmark.map { it.contentUid })

    /**
     * The bookmark type crosses into the UI model only as its toString text wrapped in
     * UiBookmarkType.
     */
    private fun List<BookmarkDto>.mapBookMarkData(): List<UiBookmarkData> =
            map { UiBookmarkData(it.contentUid, it.offset, it.created, it.deviceDescription, it.audioLanguage, it.subtitleLanguage, UiBookmarkType(it.type.toString())) }

    /**
     * contentCount is passed through unchanged, and null leaves the count to the API. The items
     * carry categoryID but no duration, bookmark or purchase status.
     */
    @Suppress("RemoveExplicitTypeArguments")
    fun getCategoryContent(categoryID: String, contentCount: Int? = null): Single<List<UiTVodSubcategoryInnerItem>> = apiManager.getVodCategoryContent(categoryID, contentCount)
            .flattenAsObservable { it }
            .map<UiTVodSubcategoryInnerItem> {
                UiTVodSubcategoryInnerItem(it.id, categoryID, it.title, it.poster, it.underParentalControl, null, null, null, it.favorite)
            }
            .toList()
            .subscribeOn(Schedulers.io())

    /**
     * Builds the same item list as allContinueWatchingCategoryContent, then caps it at limit and
     * wraps it as one row.
     */
    fun getContinueWatchingCategoryContent(limit: Int): Single<UiTVodSubcategoryMainItem> {
        var uiBookMarks: List<UiBookmarkData>? = null
        // This one string serves as the row id, the row title, and the content type, id and name
        // of the "show all" entry.
        val continueWatchingSubcategoryName = "VOD_CONTINUE_WATCHING"
        return allAutoBookmarks
                .map { it.mapBookMarkData() }
                .flatMap {
                    uiBookMarks = it
                    if (it.isNotEmpty()) vodContentDetailsForBookmarks(it)
                    else Single.create { subscriber -> subscriber.onSuccess(emptyList()) }
                }
                .flattenAsObservable { it }
                .map {
                    UiTVodSubcategoryInnerItem(
                            it.id,
                            null,
                            it.title,
                            it.poster,
                            it.underParentalControl,
                            getMediaDuration(it.vodMedias),
                            uiBookMarks?.find { uibookmark -> it.id.equals(uibookmark.contentUid) },
                            it.purchaseInfo.status.name,
                            it.favorite
                    )
                }
                .toList()
                .map {
                    // Example: limit 10 with 12 items keeps items 0 to 9 and appends the "show
                    // all" entry, 11 in total; with 10 or fewer items the list is used as is.
                    // limit 0 with any items yields only the "show all" entry, and a negative
                    // limit makes subList throw, failing the Single.
                    if (it.size > limit) {
                        UiTVodSubcategoryMainItem(
                                continueWatchingSubcategoryName,
                                continueWatchingSubcategoryName,
                                addShowAllItem(
                                        continueWatchingSubcategoryName,
                                        it.subList(0, limit),
                                        continueWatchingSubcategoryName,
                                        continueWatchingSubcategoryName),
                                false,
                                null)
                    } else {
                        UiTVodSubcategoryMainItem(continueWatchingSubcategoryName,
                                continueWatchingSubcategoryName,
                                it,
                                false,
                                null
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Passes null as the second argument and maps the DTO, including any nested videos, through
     * mapUiTVodDetails.
     */
    fun getContentDetails(contentID: String): Single<UiVodDetails> = apiManager.getContentDetails(contentID, null)
            .map { mapUiTVodDetails(it) }
            .subscribeOn(Schedulers.io())

    /**
     * Same item mapping as getCategoryContent, but with no count argument; toList yields a
     * MutableList.
     */
    @Suppress("RemoveExplicitTypeArguments")
    fun getVodFavorites(categoryID: String): Single<MutableList<UiTVodSubcategoryInnerItem>> = apiManager.getVodCategoryContent(categoryID)
            .flattenAsObservable { it }
            .map<UiTVodSubcategoryInnerItem> {
                UiTVodSubcategoryInnerItem(it.id, categoryID, it.title, it.poster, it.underParentalControl, null, null, null, it.favorite)
            }
            .toList()
            .subscribeOn(Schedulers.io())

    /**
     * concatMapSingle issues one content request per subcategory, one after another, so rows keep
     * the subcategory order. A single failed request fails the whole list. These rows get a null
     * tag and no "show all" entry.
     */
    fun getSubcategoriesForCategory(categoryID: String, limit: Int?): Single<MutableList<UiTVodSubcategoryMainItem>> = apiManager.getSubcategoriesForCategory(categoryID)
            .flattenAsObservable { it }
            .concatMapSingle { category ->
                getCategoryContent(category.id, limit)
                        .map { UiTVodSubcategoryMainItem(category.id, category.title, it, category.underParentalControl, null) }
            }
            .toList()
            .subscribeOn(Schedulers.io())

    /**
     * Only the first vararg value is used. Called with no argument, limit.first() throws inside
     * the lambda, which fails the Single once a category arrives.
     */
    fun getVodCategories(vararg limit: Int): Single<MutableList<UiTVodSubcategoryMainItem>> = apiManager.getVodCategories()
            .flattenAsObservable { it }
            .concatMapSingle { category ->
                getCategoryContent(category.id, limit.first())
                        .map {
                            // A row that comes back exactly full is taken to have more content and
                            // gets a "VOD_SHOW_ALL" entry. Example: with limit 8, a row of 8
                            // becomes 9 items and a row of 5 stays at 5.
                            if (it.size == limit.first()) {
                                UiTVodSubcategoryMainItem(
                                        category.id,
                                        category.title,
                                        addShowAllItem("VOD_SHOW_ALL", it, category.id, category.title),
                                        category.underParentalControl,
                                        category.tag)
                            } else {
                                UiTVodSubcategoryMainItem(category.id, category.title, it, category.underParentalControl, category.tag)
                            }
                        }
            }
            .toList()
            .subscribeOn(Schedulers.io())

    /**
     * Details errors still fail the result, because onErrorReturn is attached only to the purchase
     * request. Threading comes from the io scheduling of getContentDetails and
     * getVodPurchaseDetails.
     */
    fun getContentDetailsWrapper(contentID: String): Single<VodProvider.UIVodDetailsWrapper> = getContentDetails(contentID)
            .map {
                // Copies the mapped details field by field into a new UiVodDetails; a field added
                // to UiVodDetails must also be added here and in the copy below.
                UiVodDetails(
                        it.id,
                        it.title,
                        it.vodType,
                        it.description,
                        it.coverImage,
                        it.directors,
                        it.cast,
                        it.writers,
                        it.uiVideoData,
                        it.date,
                        it.countries,
                        it.genres,
                        it.contentType,
                        it.favorite,
                        it.underParentalControl,
                        it.uiPurchaseInfo,
                        it.ageRating,
                        it.background,
                        it.contentInfoId,
                        it.imdbRating,
                        it.imdbTotalVotes,
                        it.metascore,
                        it.new,
                        it.releaseDate,
                        it.runtimeInMinutes,
                        it.shareLink,
                        it.tomatoRating,
                        it.userRating,
                        it.year,
                        it.videos,
                        it.duration
                )
            }
            .flatMap { uiTVodDetails ->
                getVodPurchaseDetails(uiTVodDetails.id)
                        .map { VodProvider.UIVodDetailsWrapper(uiTVodDetails, it) }
                        .onErrorReturn { VodProvider.UIVodDetailsWrapper(uiTVodDetails, null) }
            }

    /**
     * Same pairing as getContentDetailsWrapper, but the details come from the info-id endpoint.
     * The purchase lookup uses the id of the returned details, not contentID.
     */
    fun getContentDetailsWithInfoIdWrapper(contentID: String): Single<VodProvider.UIVodDetailsWrapper> = getContentDetailsWithInfoId(contentID)
            .map {
                // Field-by-field copy identical to the one in getContentDetailsWrapper; keep the
                // two in step.
                UiVodDetails(
                        it.id,
                        it.title,
                        it.vodType,
                        it.description,
                        it.coverImage,
                        it.directors,
                        it.cast,
                        it.writers,
                        it.uiVideoData,
                        it.date,
                        it.countries,
                        it.genres,
                        it.contentType,
                        it.favorite,
                        it.underParentalControl,
                        it.uiPurchaseInfo,
                        it.ageRating,
                        it.background,
                        it.contentInfoId,
                        it.imdbRating,
                        it.imdbTotalVotes,
                        it.metascore,
                        it.new,
                        it.releaseDate,
                        it.runtimeInMinutes,
                        it.shareLink,
                        it.tomatoRating,
                        it.userRating,
                        it.year,
                        it.videos,
                        it.duration
                )
            }
            .flatMap { uiTVodDetails ->
                getVodPurchaseDetails(uiTVodDetails.id)
                        .map { VodProvider.UIVodDetailsWrapper(uiTVodDetails, it) }
                        .onErrorReturn { VodProvider.UIVodDetailsWrapper(uiTVodDetails, null) }
            }

    /**
     * Mapping and threading match getContentDetails; only the ApiManager endpoint differs.
     */
    private fun getContentDetailsWithInfoId(contentId: String): Single<UiVodDetails> = apiManager.getContentDetailsWithInfoId(contentId, null)
            .map { mapUiTVodDetails(it) }
            .subscribeOn(Schedulers.io())

    /**
     * Returns the unmapped DTO, the same type that markContentAsFavorite and
     * unmarkContentAsFavorite take.
     */
    fun getContentDetailsDto(contentID: String): Single<VodContentDetailsDto> = apiManager.getContentDetails(contentID, null)
            .subscribeOn(Schedulers.io())

    fun markContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto): Single<String> = apiManager.markContentAsFavorite(vodContentDetailsDto)
            .subscribeOn(Schedulers.io())

    fun unmarkContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto): Single<String> = apiManager.unmarkContentAsFavorite(vodContentDetailsDto)
            .subscribeOn(Schedulers.io())

    /**
     * Pass-through: the arguments reach ApiManager unchanged and only the scheduler is added. The
     * same holds for the bookmark and reminder calls below.
     */
    fun setBookmark(contentMediaId: String, audioLanguage: String, offset: Long, subtitleLanguage: String, bookmarkType: BookmarkType): Single<String> = apiManager.setBookmark(contentMediaId, audioLanguage, offset, subtitleLanguage, bookmarkType)
            .subscribeOn(Schedulers.io())

    fun getContentMediaBookmarks(contentMediaId: String): Single<List<BookmarkDto>> = apiManager.getContentMediaBookmarks(contentMediaId)
            .subscribeOn(Schedulers.io())

    fun deleteBookmark(contentMediaId: String, offset: Long, bookmarkType: BookmarkType): Single<String> = apiManager.deleteBookmark(contentMediaId, offset, bookmarkType)
            .subscribeOn(Schedulers.io())

    fun addReminder(programDto: ProgramDto): Single<String> = apiManager.addReminder(programDto)
            .subscribeOn(Schedulers.io())

    fun removeReminder(programId: String): Single<String> = apiManager.removeReminder(programId)
            .subscribeOn(Schedulers.io())

    /**
     * Feeds the two detail wrappers, which replace an error from this request with null purchase
     * details.
     */
    private fun getVodPurchaseDetails(contentId: String): Single<List<VodPurchaseDetailsDto>> = apiManager.getVodPurchaseDetails(contentId)
            .subscribeOn(Schedulers.io())

    /**
     * The type's toString fills both vodType and contentType, and year fills both the date and
     * year slots. List fields are copied into mutable lists, and null stays null. Nested videos go
     * through this same mapping via mapVideos. The duration uses the first media's first resource.
     */
    private fun mapUiTVodDetails(vodContentDetailsDto: VodContentDetailsDto): UiVodDetails =
        UiVodDetails(
                vodContentDetailsDto.id,
                vodContentDetailsDto.title, vodContentDetailsDto.type.toString(),
                vodContentDetailsDto.description,
                vodContentDetailsDto.poster,
                vodContentDetailsDto.directors?.toMutableList(),
                vodContentDetailsDto.cast?.toMutableList(),
                vodContentDetailsDto.writers?.toMutableList(),
                mapMedias(vodContentDetailsDto.vodMedias)?.toMutableList(),
                vodContentDetailsDto.year,
                vodContentDetailsDto.countries?.toMutableList(),
                vodContentDetailsDto.genres?.toMutableList(),
                vodContentDetailsDto.type.toString(),
                vodContentDetailsDto.favorite,
                vodContentDetailsDto.underParentalControl,
                mapPurchaseInfo(vodContentDetailsDto.purchaseInfo),
                vodContentDetailsDto.ageRating,
                vodContentDetailsDto.background,
                vodContentDetailsDto.contentInfoId,
                vodContentDetailsDto.imdbRating,
                vodContentDetailsDto.imdbTotalVotes,
                vodContentDetailsDto.metascore,
                vodContentDetailsDto.new,
                vodContentDetailsDto.releaseDate,
                vodContentDetailsDto.runtimeInMinutes,
                vodContentDetailsDto.shareLink,
                vodContentDetailsDto.tomatoRating,
                vodContentDetailsDto.userRating,
                vodContentDetailsDto.year,
                mapVideos(vodContentDetailsDto.videos),
                getDuration(vodContentDetailsDto.vodMedias))

    /**
     * Uses the last media's last resource, unlike getDuration, which uses the first of each.
     * Example: medias A with a resource of 1200 and B with resources of 1500 and 1800 give 1800
     * here and 1200 from getDuration. No media, or a last media without resources, gives 0.
     */
    private fun getMediaDuration(medias: List<VodMediaDto>): Int {
        if (medias.isNotEmpty() && medias.last().mediaResources.isNotEmpty()) {
            return medias.last().mediaResources.last().duration
        }
        return 0
    }

    /**
     * A null or empty list, or a first media without resources, gives 0; otherwise the Int
     * duration is widened to Long.
     */
    private fun getDuration(vodMediaDtos: List<VodMediaDto>?): Long = if (vodMediaDtos?.isNotEmpty() == true
            && vodMediaDtos[0].mediaResources.isNotEmpty()) {
        vodMediaDtos[0].mediaResources[0].duration.toLong()
    } else {
        0
    }

    /**
     * Maps each nested video recursively, so the depth of the result follows the nesting in the
     * DTO. An empty list gives an empty result.
     */
    private fun mapVideos(vodContentDetailsDtos: List<VodContentDetailsDto>): List<UiVodDetails> {
        val uiVodDetails = ArrayList<UiVodDetails>()
        for (vodContentDetailsDto in vodContentDetailsDtos) {
            uiVodDetails.add(mapUiTVodDetails(vodContentDetailsDto))
        }
        return uiVodDetails
    }

    /**
     * vodPurchaseDetails is null only when the purchase request failed; a successful lookup with
     * no purchases gives an empty list.
     */
    data class UIVodDetailsWrapper(val uiVodDetails: UiVodDetails, val vodPurchaseDetails: List<VodPurchaseDetailsDto>?)
}
