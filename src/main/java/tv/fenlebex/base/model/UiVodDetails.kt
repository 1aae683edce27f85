/*
 * Holds the details of one video-on-demand item and moves it through Android Parcels.
 * writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel reads them
 * back in exactly that order. Any field added, removed or moved on one side must be mirrored on
 * the other, or every later read lands on the wrong bytes. Nested items in videos are written and
 * read recursively by these same two methods. Media entries and purchase info go through their own
 * writeToParcel and CREATOR.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * favorite and uiPurchasableVideoData are var, so they can change after construction.
 * uiPurchasableVideoData defaults to null, so callers may leave it out.
 */
data class UiVodDetails(
        val id:String,
        val title:String,
        val vodType:String,
        val description:String?,
        val coverImage:String?,
        val directors:MutableList<String>?,
        val cast:MutableList<String>?,
        val writers:MutableList<String>?,
        val uiVideoData:MutableList<UiMediaData>?,
        val date:Int?,
        val countries:MutableList<String>?,
        val genres: MutableList<String>?,
        val contentType: String?,
        var favorite: Boolean,
        val underParentalControl: Boolean,
        val uiPurchaseInfo: UiPurchaseInfo,
        val ageRating: Int,
        val background:String?,
        val contentInfoId:String?,
        val imdbRating: Double?,
        val imdbTotalVotes: Int?,
        val metascore: Float?,
        val new: Boolean,
        val releaseDate: String?,
        val runtimeInMinutes: Int?,
        val shareLink: String?,
        val tomatoRating: Float?,
        val userRating: Double?,
        val year: Int?,
        val videos: List<UiVodDetails>,
        val duration: Long,

        var uiPurchasableVideoData: MutableList<UiMediaData>? = null

): Parcelable {




    /**
     * The sequence of writes below is the wire format that createFromParcel walks step by step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(vodType)
        parcel.writeString(description)
        parcel.writeString(coverImage)
        // writeStringList encodes a null list on its own, and createStringArrayList turns that
        // back into null, so these lists need no presence flag.
        parcel.writeStringList(directors)
        parcel.writeStringList(cast)
        parcel.writeStringList(writers)
        // Nullable values are preceded by a 1/0 flag telling whether the value follows
        if(uiVideoData != null){
            parcel.writeInt(1)
            // The count follows the flag so the reader can size its list. Two entries give the
            // ints 1, 2, then entry A's fields, then entry B's fields.
            parcel.writeInt(uiVideoData.size)
            uiVideoData.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }

        if(date != null){
            parcel.writeInt(1)
            parcel.writeInt(date)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeStringList(countries)
        parcel.writeStringList(genres)
        parcel.writeString(contentType)
        // Booleans go out as ints because the reader treats any non-zero value as true.
        parcel.writeInt(if(favorite) 1 else 0)
        parcel.writeInt(if(underParentalControl) 1 else 0)
        // uiPurchaseInfo is non-null, so it is written with no flag, and the reader calls
        // UiPurchaseInfo.CREATOR straight away.
        uiPurchaseInfo.writeToParcel(parcel, 0)
        parcel.writeInt(ageRating)
        parcel.writeString(background)
        parcel.writeString(contentInfoId)

        if(imdbRating != null){
            parcel.writeInt(1)
            parcel.writeDouble(imdbRating!!)
        }else{
            parcel.writeInt(0)
        }

        if(imdbTotalVotes != null){
            parcel.writeInt(1)
            parcel.writeInt(imdbTotalVotes)
        }else{
            parcel.writeInt(0)
        }

        if(metascore != null){
            parcel.writeInt(1)
            parcel.writeFloat(metascore)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeInt(if(new) 1 else 0)
        parcel.writeString(releaseDate)

        if(runtimeInMinutes != null){
            parcel.writeInt(1)
            parcel.writeInt(runtimeInMinutes)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(shareLink)

        if(tomatoRating != null){
            parcel.writeInt(1)
            parcel.writeFloat(tomatoRating)
        }else{
            parcel.writeInt(0)
        }

        if(userRating != null){
            parcel.writeInt(1)
            parcel.writeDouble(userRating)
        }else{
            parcel.writeInt(0)
        }

        if(year != null){
            parcel.writeInt(1)
            parcel.writeInt(year)
        }else{
            parcel.writeInt(0)
        }

        // videos is non-null, so only a count precedes the items. An empty list writes just 0, and
        // the reader's loop then runs zero times.
        parcel.writeInt(videos.size)
        videos.forEach { it.writeToParcel(parcel, 0) }
        // duration comes after all nested items, and the reader picks it up as t only after
        // rebuilding them.
        parcel.writeLong(duration)

        // The !! calls are needed because a var property cannot be smart-cast after the null
        // check.
        if(uiPurchasableVideoData != null){
            parcel.writeInt(1)
            parcel.writeInt(uiPurchasableVideoData!!.size)
            uiPurchasableVideoData!!.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }


    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable framework looks up a static field with
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<UiVodDetails> {
        override fun createFromParcel(parcel: Parcel): UiVodDetails {

            var list0: ArrayList<UiMediaData>?
            var id = parcel.readString()!!
            var title = parcel.readString()!!
            var vodType = parcel.readString()!!
            var description = parcel.readString()
            var coverImage = parcel.readString()
            var directors = parcel.createStringArrayList()
            var cast = parcel.createStringArrayList()
            var writers = parcel.createStringArrayList()

            // A non-zero flag means a count and that many entries follow. A zero flag gives null,
            // which keeps a null list distinct from an empty one.
            list0 = if(parcel.readInt() != 0){
                val length0: Int = parcel.readInt()
                val items = ArrayList<UiMediaData>(length0)
                for (i in 0 until length0){
                    items.add(UiMediaData.CREATOR.createFromParcel(parcel))
                }
                items
            }else{
                null
            }

            // Flag 1 followed by 5 yields 5. Flag 0 yields null and uses up only the single flag
            // int.
            var date =if(parcel.readInt() != 0){
                parcel.readInt()
            }else{

                null

            }

            var countries = parcel.createStringArrayList()
            var genres = parcel.createStringArrayList()
            var contentType = parcel.readString()
            var favorite = parcel.readInt() != 0
            var underParentalControl = parcel.readInt() != 0
            // Reads the same bytes that uiPurchaseInfo.writeToParcel produced, at the same
            // position.
            var uiPurchaseInfo = UiPurchaseInfo.CREATOR.createFromParcel(parcel)
            var ageRating = parcel.readInt()
            var background = parcel.readString()
            var contentInfoId = parcel.readString()
            var imdbRating = if(parcel.readInt() != 0){
                parcel.readDouble()
            }else{

                null

            }
            var imdbTotalVotes = if(parcel.readInt() != 0){
                parcel.readInt()
            }else{

                null

            }
            var metascore = if(parcel.readInt() != 0){
                parcel.readFloat()
            }else{

                null

            }
            var new = parcel.readInt() != 0
            var releaseDate = parcel.readString()
            var runtimeInMinutes =  if(parcel.readInt() != 0){
                parcel.readInt()
            }else{

                null

        }
            var shareLink = parcel.readString()
            var tomatoRating = if(parcel.readInt() != 0){
                parcel.readFloat()
            }else{

                null

            }
            var userRating = if(parcel.readInt() != 0){
                parcel.readDouble()
            }else{

                null

            }
            var year = if(parcel.readInt() != 0){
                parcel.readInt()
            }else{

                null

            }

            var videos = mutableListOf<UiVodDetails>()
            val length1: Int = parcel.readInt()
            // 0..length1 - 1 behaves like 0 until length1. Each recursive call reads one nested
            // item's whole block, including its own videos, before the next item starts.
            for (i in 0..length1 - 1){
                videos.add(UiVodDetails.CREATOR.createFromParcel(parcel))
            }

            // This must be read after the nested videos to match the writer's order.
            var t= parcel.readLong()
            // Reads the final block the writer emits, which becomes uiPurchasableVideoData in the
            // constructor call.
            var  list1  =if(parcel.readInt() != 0){
                val length2: Int = parcel.readInt()
                val items = ArrayList<UiMediaData>(length2)
                for (i in 0 until length2){
                    items.add(UiMediaData.CREATOR.createFromParcel(parcel))
                }
                items
            }else{
                null
            }

            // Arguments are positional, so their order must match the constructor's parameter
            // list. list0 fills uiVideoData and t fills duration.
            return UiVodDetails(
                    id,
                    title,
                    vodType,
                    description,
                    coverImage,
                    directors,
                    cast,
                    writers,
                    list0,
                    date,
                    countries,
                    genres,
                    contentType,
                    favorite,
                    underParentalControl,
                    uiPurchaseInfo,
                    ageRating,
                    background,
                    contentInfoId,
                    imdbRating,
                    imdbTotalVotes,
                    metascore,
                    new,
                    releaseDate,
                    runtimeInMinutes,
                    shareLink,
                    tomatoRating,
                    userRating,
                    year,
                    videos,
                    t,
                    list1
            )
        }

        /**
         * Parcel uses this to allocate typed arrays when it reads arrays of this class.
         */
        override fun newArray(size: Int): Array<UiVodDetails?> {
            return arrayOfNulls(size)
        }
    }

}
