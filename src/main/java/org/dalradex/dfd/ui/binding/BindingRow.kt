package org.dalradex.dfd.ui.binding

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem

/** A list row of a data-binding layout, filled by [fill]. */
class BindingRow<T : ViewDataBinding>(@LayoutRes private val layout: Int, private val fill: (T) -> Unit) : BindableItem<T>() {
    override fun getLayout(): Int = layout

    /**
     * fill runs on every bind, including when a recycled view receives this row, so it must set
     * every field it uses.
     */
    override fun bind(viewBinding: T, position: Int) = fill(viewBinding)
}
