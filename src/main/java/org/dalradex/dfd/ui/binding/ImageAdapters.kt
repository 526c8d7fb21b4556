package org.dalradex.dfd.ui.binding

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.ArrayAdapter
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.syladex.scldata.data.model.Article
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads pictures from the web into image views: the placeholder first, then the picture, read off
 * the main thread. A view reused for another address meanwhile keeps the newer one.
 */
object ArticleImageBinder {
    /**
     * Two threads, so at most two pictures download at once. Later requests wait in the queue.
     */
    private val loader = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun bindImage(view: ImageView, url: String?, placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
        // The tag holds the address last asked for. A finished download is applied only if the tag
        // still matches, so a reused view never shows an older request's picture.
        view.tag = url
        // A null or blank address keeps the placeholder.
        if (url.isNullOrBlank()) return
        loader.execute {
            val bitmap = try {
                // Any failure to open or decode gives null, and the placeholder stays.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) main.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }

    @JvmStatic
    fun setArticleImage(view: ImageView, article: Article?, placeholder: Drawable?) =
        bindImage(view, article?.blogImage, placeholder)
}

/** The environment picker's drop-downs. */
object EnvironmentPickerBindingAdapters {
    /** Offers [entries] and shows the one at [selectedIndex], without filtering the list. */
    @JvmStatic
    fun setEntries(view: MaterialAutoCompleteTextView, entries: List<String>?, selectedIndex: Int) {
        val list = entries.orEmpty()
        view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_list_item_1, list))
        // With false, the shown entry does not filter the drop-down. An index out of range leaves
        // the text unchanged.
        list.getOrNull(selectedIndex)?.let { view.setText(it, false) }
    }
}
