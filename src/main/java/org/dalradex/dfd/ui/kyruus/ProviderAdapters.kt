package org.dalradex.dfd.ui.kyruus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeaders
import com.syladex.scldata.data.model.Provider
import org.dalradex.dfd.databinding.TypeaheadSuggestionItemBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.databinding.BindableItem
import org.dalradex.sclmychart.R

/** A typeahead suggestion row. */
class SuggestionItem(val suggestion: Suggestion) : BindableItem<TypeaheadSuggestionItemBinding>() {
    override fun getLayout(): Int = R.layout.typeahead_suggestion_item

    override fun bind(viewBinding: TypeaheadSuggestionItemBinding, position: Int) {
        // Shows displayName, or fallbackName when it is null.
        viewBinding.item = suggestion.displayName ?: suggestion.fallbackName
    }
}

/** The paged provider results; a tap gives the provider and its position. */
class ProviderResultsAdapter(private val onClick: (Provider, Int) -> Unit) :
    PagingDataAdapter<Provider, ProviderResultsAdapter.Holder>(DIFF) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val provider = getItem(position)
        /**
         * A null item, such as a placeholder, shows empty text and ignores taps.
         */
        holder.text.text = provider?.name?.fullName.orEmpty()
        /**
         * The position is read at tap time. It can be RecyclerView.NO_POSITION if the row was
         * removed.
         */
        holder.text.setOnClickListener { provider?.let { onClick(it, holder.bindingAdapterPosition) } }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Provider>() {
            // Rows match by id. Rebinds depend on Provider's equals.
            override fun areItemsTheSame(a: Provider, b: Provider) = a.id == b.id
            override fun areContentsTheSame(a: Provider, b: Provider) = a == b
        }
    }
}

/**
 * A provider's detail rows (Groupie rows of data-binding layouts): the header, the section tabs,
 * which stay pinned at the top as a sticky header, and the chosen section.
 */
class ProviderListAdapter : GroupAdapter<GroupieViewHolder>(), StickyHeaders {
    /**
     * Any row with the tabs layout is sticky.
     */
    override fun isStickyHeader(position: Int): Boolean = getItem(position).layout == R.layout.provider_tabs_layout
}
