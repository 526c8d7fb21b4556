/*
 * Wraps an inflated layout binding in a ConstraintLayout and exposes its text, icon and background
 * as properties that read and write the binding's variables.
 */
package org.dalradex.dfd.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import org.dalradex.dfd.databinding.SclButtonBinding

class SclButton : ConstraintLayout {

    /**
     * Runs after the superclass constructor, so context is already set; the layout is attached to
     * this view at once.
     */
    val binding = SclButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * No backing field: every get and set goes straight to the binding variable.
     */
    var sclButtonText: String?
        get() = binding.sclBrButtonText
        set(value) { binding.sclBrButtonText = value }
    var sclButtonIcon: Drawable?
        get() = binding.sclBrButtonIcon
        set(value) { binding.sclBrButtonIcon = value  }
    var sclButtonBackground: Drawable?
        get() = binding.sclBrButtonBackground
        set(value) { binding.sclBrButtonBackground = value  }

    /**
     * Only the attribute-taking constructors exist, matching inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}
}
