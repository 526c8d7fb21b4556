/*
 * Holds a blog article decoded from JSON by a Moshi-generated adapter and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * private Article(parcel) function reads them back in that same order, so the two must change
 * together. Categories travel as a presence flag, then a count, then the tag names, which are
 * turned back into ArticleTag values by name.
 */
package com.syladex.scldata.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class Article(
    val headline: String? = null,
    val contentCopy: String? = null,
    val interiorBanner: String? = null,
    val blogCategories: List<ArticleTag>? = null,
    val url: String? = null,
    val postDate: LocalDate? = null,
    val blogImage: String? = null
) : Parcelable {

    /** The article's title (its headline), the subject when it is shared. */
    val title: String? get() = headline

    /**
     * A null or ArticleTag.All filter always gives true. Otherwise the result is true only if
     * blogCategories holds an equal tag, so null or empty categories give false.
     */
    fun hasCategory(mustMatch: ArticleTag?): Boolean {
        if (mustMatch == ArticleTag.All || mustMatch == null) {
            return true
        }
        blogCategories?.let {
            if (it.isNotEmpty()) {
                it.forEach { category ->
                    if (category == mustMatch) return true
                }
            }
        }

        return false
    }

    fun joinBlogCategories(): String {
        // Null categories give an empty string; tags are joined with a bare comma and no spaces.
        return blogCategories?.joinToString(",") ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headline)
        parcel.writeString(contentCopy)
        parcel.writeString(interiorBanner)
        // Presence flag, then size and the tag names
        if (blogCategories != null) {
            parcel.writeInt(1)
            parcel.writeInt(blogCategories.size)
            for (category in blogCategories) {
                parcel.writeString(category.name)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
        // LocalDate goes through Java serialization, and a null date is read back as null.
        parcel.writeSerializable(postDate)
        parcel.writeString(blogImage)
    }

    companion object CREATOR : Parcelable.Creator<Article> {

        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Named like the constructor so CREATOR can call Article(parcel); any field added to writeToParcel
 * needs a read at the same position here.
 */
private fun Article(parcel: Parcel): Article {
    val headline: String? = parcel.readString()
    val contentCopy: String? = parcel.readString()
    val interiorBanner: String? = parcel.readString()

    val isBlogCategoriesNotNull = parcel.readInt()
    val blogCategoriesList = if (isBlogCategoriesNotNull != 0) {
        var blogCategoriesSize = parcel.readInt()
        ArrayList<ArticleTag>(blogCategoriesSize).apply {
            while (blogCategoriesSize != 0) {
                val name: String = parcel.readString()!!
                val convertArticleTag = ArticleTag.valueOf(name)
                add(convertArticleTag)
                blogCategoriesSize--
            }
        }
    } else null

    val url: String? = parcel.readString()
    val postDate = parcel.readSerializable() as LocalDate?
    val blogImage: String? = parcel.readString()

    return Article(
        headline,
        contentCopy,
        interiorBanner,
        blogCategories = blogCategoriesList,
        url,
        postDate,
        blogImage
    )
}
