// Replacement for material-dialogs 0.9 (the served one is Support-Library based): a dialog with a
// title, content text, an optional progress bar, a custom view or a list of items.
package com.afollestad.materialdialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

class MaterialDialog private constructor(val builder: Builder) : Dialog(builder.context) {
    fun interface ListCallback {
        fun onSelection(dialog: MaterialDialog, itemView: View?, position: Int, text: CharSequence)
    }

    val titleView: TextView
    val contentView: TextView
    val customView: View?
    val progressBar: ProgressBar?

    init {
        val context = builder.context
        val dark = builder.theme == Theme.DARK
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(context).apply {
            text = builder.title
            textSize = 20f
            setTextColor(builder.titleColor ?: if (dark) Color.WHITE else Color.BLACK)
            setPadding(padding, padding, padding, 0)
            visibility = if (builder.title == null) View.GONE else View.VISIBLE
        }
        contentView = TextView(context).apply {
            text = builder.content
            gravity = builder.contentGravity.gravity
            setTextColor(builder.contentColor ?: if (dark) Color.LTGRAY else Color.DKGRAY)
            setPadding(padding, padding / 2, padding, padding / 2)
            visibility = if (builder.content == null) View.GONE else View.VISIBLE
        }
        root.addView(titleView)
        progressBar = if (builder.progress != null) ProgressBar(context, null, if (builder.progress == true) android.R.attr.progressBarStyle else android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = builder.progress == true
            if (!isIndeterminate) max = builder.progressMax
        } else null
        val row = if (builder.progress != null && !builder.horizontalProgress) LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(progressBar)
            addView(contentView)
        } else null
        if (row != null) root.addView(row) else {
            progressBar?.let { root.addView(it) }
            root.addView(contentView)
        }
        customView = builder.customView
        customView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            root.addView(if (builder.wrapInScroll) ScrollView(context).apply { addView(view) } else view)
        }
        if (builder.items.isNotEmpty()) {
            root.addView(ListView(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, builder.items)
                setOnItemClickListener { _, itemView, position, _ ->
                    builder.listCallback?.onSelection(this@MaterialDialog, itemView, position, builder.items[position])
                    if (builder.autoDismiss) dismiss()
                }
            })
        }
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(builder.backgroundColor ?: if (dark) Color.DKGRAY else Color.WHITE))
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
    }

    fun setContent(content: CharSequence?) {
        contentView.text = content
        contentView.visibility = if (content == null) View.GONE else View.VISIBLE
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title == null) View.GONE else View.VISIBLE
    }

    class Builder(val context: Context) {
        internal var title: CharSequence? = null
        internal var titleColor: Int? = null
        internal var content: CharSequence? = null
        internal var contentColor: Int? = null
        internal var contentGravity = GravityEnum.START
        internal var backgroundColor: Int? = null
        internal var theme = Theme.LIGHT
        internal var customView: View? = null
        internal var wrapInScroll = false
        internal var items: List<CharSequence> = emptyList()
        internal var listCallback: ListCallback? = null
        internal var progress: Boolean? = null
        internal var progressMax = 0
        internal var horizontalProgress = false
        internal var cancelable = true
        internal var canceledOnTouchOutside = true
        internal var autoDismiss = true

        fun title(title: CharSequence) = apply { this.title = title }
        fun title(titleRes: Int) = title(context.getText(titleRes))
        fun titleColor(color: Int) = apply { titleColor = color }
        fun content(content: CharSequence) = apply { this.content = content }
        fun content(contentRes: Int) = content(context.getText(contentRes))
        fun contentColor(color: Int) = apply { contentColor = color }
        fun contentGravity(gravity: GravityEnum) = apply { contentGravity = gravity }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun theme(theme: Theme) = apply { this.theme = theme }
        fun customView(view: View, wrapInScrollView: Boolean) = apply { customView = view; wrapInScroll = wrapInScrollView }
        fun items(vararg items: CharSequence) = apply { this.items = items.toList() }
        fun items(itemsRes: Int) = apply { items = context.resources.getTextArray(itemsRes).toList() }
        fun itemsCallback(callback: ListCallback) = apply { listCallback = callback }
        fun progress(indeterminate: Boolean, max: Int) = apply { progress = indeterminate; progressMax = max }
        fun progressIndeterminateStyle(horizontal: Boolean) = apply { horizontalProgress = horizontal }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply { this.canceledOnTouchOutside = canceledOnTouchOutside }
        fun autoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }
        fun build(): MaterialDialog = MaterialDialog(this)
        fun show(): MaterialDialog = build().also { it.show() }
    }
}
