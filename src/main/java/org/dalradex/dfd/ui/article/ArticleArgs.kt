/*
 * Navigation arguments for the article screens, written to and read from a Bundle under the keys
 * "articleId", "article" and "topic"; toBundle and fromBundle must use the same keys.
 */
package org.dalradex.dfd.ui.article

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syladex.scldata.data.model.Article
import com.syladex.scldata.data.model.ArticleTag

/** Arguments of the article detail: the article and its id (its address). */
data class ArticleDetailFragmentArgs(val articleId: String, val article: Article) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("articleId", articleId)
        putParcelable("article", article)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // A missing id reads as an empty string, but a missing article throws
            // IllegalArgumentException.
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            return ArticleDetailFragmentArgs(bundle.getString("articleId").orEmpty(),
                requireNotNull(bundle.getParcelable("article")) { "Argument \"article\" is missing" })
        }
    }
}

/** Arguments of the article list: the topic to open on. */
data class ArticleListFragmentArgs(val topic: ArticleTag = ArticleTag.All) : NavArgs {
    fun toBundle() = Bundle().apply { putSerializable("topic", topic) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleListFragmentArgs {
            bundle.classLoader = ArticleListFragmentArgs::class.java.classLoader
            // A missing topic, or one that is not an ArticleTag, falls back to All, the same as
            // the default.
            return ArticleListFragmentArgs(bundle.getSerializable("topic") as? ArticleTag ?: ArticleTag.All)
        }
    }
}
