/*
 * Fills a RecyclerView with one row per article. It reuses a GroupAdapter already set on the view
 * or installs a new one. Each row shows its article and is marked read when the article's url is
 * in the read set. On a tap it finds the hosting activity and hands the article to that activity's
 * ArticleListViewModel.
 */
package org.dalradex.dfd.ui.article

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.model.Article
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.dalradex.dfd.databinding.BlogArticleItemBinding
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.sclmychart.R

/** Article lists: one blog_article_item row per article, read ones marked; a tap opens it. */
object ArticleListBindingAdapter {
    @JvmStatic
    fun bindArticles(view: RecyclerView, articles: List<Article>?, selection: ArticleSelection?, readArticles: Set<String>?) {
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
        val adapter = view.adapter as? GroupAdapter<*> ?: GroupAdapter<GroupieViewHolder>().also { view.adapter = it }
        adapter.update(articles.orEmpty().map { article ->
            BindingRow<BlogArticleItemBinding>(R.layout.blog_article_item) {
                it.item = article
                // An article without a url is never marked read, since read articles are kept by
                // url.
                it.isRead = article.url != null && readArticles.orEmpty().contains(article.url)
                it.root.setOnClickListener { row ->
                    activityOf(row.context)?.getViewModel<ArticleListViewModel>()
                        ?.setSelectedArticle(article, selection ?: ArticleSelection.List, row.context)
                }
            }
        })
    }

    /**
     * Unwraps ContextWrapper layers until a ComponentActivity is found; it returns null if there
     * is none, and then the tap does nothing.
     */
    private fun activityOf(context: Context?): ComponentActivity? = when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
