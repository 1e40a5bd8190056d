/*
 * A yes/no or single-button message dialog that reports the pressed button to its host through the
 * Fragment Result API. Settings are packed into an arguments Bundle, either by the companion
 * `create` factory or by `Builder`, and read back lazily the first time each is used.
 * `createDialog` applies them to the view binding and wires the buttons. It needs `binding`, which
 * only `getCustomView` assigns, so that must run first. Each click posts a Bundle under the
 * request key, which callers decode with `getResult`, and `setContentText` can change the body
 * text while the dialog is showing.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogAppInfoBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2

open class AppInfoWithResultDialogFragment : BaseSimpleDialogFragment() {
    companion object {
        /**
         * These keys must match between the two writers (`create`, `Builder.toBundle`) and the
         * lazy readers below.
         */
        private const val KEY_TITLE = "Title"
        private const val KEY_CONTENT = "Content"
        private const val KEY_POSITIVE = "Positive"
        private const val KEY_NEGATIVE = "Negative"
        private const val KEY_SIGNAL_MODE = "SignalMode"
        private const val KEY_ACTIVE_NEGATIVE = "ActiveNegative"
        private const val KEY_ICON = "Icon"
        /**
         * Only `Builder` writes these three keys. Dialogs made by `create` therefore get the
         * reader defaults: dismiss on either click, and no cancel by back or by touching outside.
         */
        private const val KEY_POSITIVE_DISMISS_ON_CLICK = "positiveDismissOnClick"
        private const val KEY_NEGATIVE_DISMISS_ON_CLICK = "negativeDismissOnClick"
        private const val KEY_TOUCH_OUT_SIZE = "touchOutSize"
        private const val KEY_LINK = "Link"
        private const val KEY_REQUEST_KEY = "RequestKey"

        const val TAG = "AppInfoDialogFragment"

        /**
         * Two dialogs left on this default key post to the same result channel, so a host showing
         * both cannot tell them apart.
         */
        const val REQUEST_KEY_DEFAULT = "app_info_dialog_request"

        const val RESULT_KEY = "app_info_dialog_result"

        const val RESULT_POSITIVE = "positive"

        const val RESULT_NEGATIVE = "negative"

        /**
         * Unlike `Builder`, this factory sets no dismiss callback and no dismiss or touch-outside
         * flags. An `icon` of -1 hides the icon view.
         */
        @JvmStatic
        fun create(
            title: String,
            content: CharSequence,
            signalMode: Boolean = false,
            positive: String? = null,
            negative: String? = null,
            icon: Int = -1,
            activeNegative: Boolean = false,
            link: Boolean = false,
            requestKey: String = REQUEST_KEY_DEFAULT
        ): AppInfoWithResultDialogFragment {
            return AppInfoWithResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ICON, icon)
                    putString(KEY_TITLE, title)
                    putCharSequence(KEY_CONTENT, content)
                    putBoolean(KEY_SIGNAL_MODE, signalMode)
                    putString(KEY_POSITIVE, positive)
                    putString(KEY_NEGATIVE, negative)
                    putBoolean(KEY_ACTIVE_NEGATIVE, activeNegative)
                    putBoolean(KEY_LINK, link)
                    putString(KEY_REQUEST_KEY, requestKey)
                }
            }
        }

        /**
         * Returns an empty string when no result key is present, so callers should compare against
         * `RESULT_POSITIVE` or `RESULT_NEGATIVE` rather than test for null.
         */
        fun getResult(bundle: Bundle): String {
            return bundle.getString(RESULT_KEY) ?: ""
        }
    }

    /**
     * A fluent builder in which every setter returns the builder itself. Its field defaults mirror
     * the fallback values of the fragment's lazy readers.
     */
    class Builder {

        private var title: String? = null
        private var content: CharSequence? = null
        private var signalMode: Boolean = false
        private var activeNegative: Boolean = false
        private var positive: String? = null
        private var negative: String? = null
        /**
         * This callback is not stored in the Bundle. `build` hands it to the instance through
         * `setDismissListener`, so it lives only on that object.
         */
        private var onDismissCallback: (() -> Unit)? = null
        private var touchOutSize: Boolean = false
        private var link: Boolean = false

        @DrawableRes
        private var icon = -1
        private var positiveDismissOnClick = true
        private var negativeDismissOnClick = true
        private var requestKey: String = REQUEST_KEY_DEFAULT

        /**
         * Writes every key, including the dismiss and touch-outside flags that `create` omits.
         */
        private fun toBundle() : Bundle {
            return Bundle().apply {
                putString(KEY_TITLE, title)
                putCharSequence(KEY_CONTENT, content)
                putBoolean(KEY_SIGNAL_MODE, signalMode)
                putString(KEY_POSITIVE, positive)
                putString(KEY_NEGATIVE, negative)
                putInt(KEY_ICON, icon)
                putBoolean(KEY_NEGATIVE_DISMISS_ON_CLICK, negativeDismissOnClick)
                putBoolean(KEY_POSITIVE_DISMISS_ON_CLICK, positiveDismissOnClick)
                putBoolean(KEY_TOUCH_OUT_SIZE, touchOutSize)
                putBoolean(KEY_ACTIVE_NEGATIVE, activeNegative)
                putBoolean(KEY_LINK, link)
                putString(KEY_REQUEST_KEY, requestKey)
            }
        }

        fun setActiveNegative(activeNegative: Boolean) = apply { this.activeNegative = activeNegative }

        /**
         * Each call returns a new fragment with a fresh Bundle, so one builder can produce several
         * dialogs.
         */
        fun build(): AppInfoWithResultDialogFragment {
            return AppInfoWithResultDialogFragment().apply {
                arguments = toBundle()
                setDismissListener(onDismissCallback)
            }
        }

        /**
         * The resource is turned into text when this is called, and the builder keeps that text,
         * not the id.
         */
        fun setContentRes(@StringRes id: Int) = setContent(getString2(id))

        fun setOnDismissCallback(listener: () -> Unit) = apply { this.onDismissCallback = listener }

        fun setContent(content: CharSequence) = apply { this.content = content  }

        fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }

        fun setLink(link: Boolean) = apply { this.link = link }

        fun setNegativeDismissOnClick(negativeDismissOnClick: Boolean) =
            apply { this.negativeDismissOnClick = negativeDismissOnClick }

        fun setNegativeRes(@StringRes id: Int) =
            setNegative(getString2(id))


        fun setNegative(negative: String) = apply { this.negative = negative }

        fun setPositiveDismissOnClick(positiveDismissOnClick: Boolean) =
            apply { this.positiveDismissOnClick = positiveDismissOnClick }

        fun setPositiveRes(@StringRes id: Int) =
            setPositive(getString2(id))

        fun setPositive(positive: String) = apply { this.positive = positive }

        fun setRequestKey(value: String) =
            apply { this.requestKey = value }

        fun setSignalMode(signalMode: Boolean) = apply { this.signalMode = signalMode }

        fun setTitleRes(@StringRes id: Int) = setTitle(getString2(id))

        fun setTitle(title: String) = apply { this.title = title }

        fun setTouchOutSize(touchOutSize: Boolean) = apply {
            this.touchOutSize = touchOutSize
        }
    }

    protected lateinit var binding: DialogAppInfoBinding

    /**
     * Both writers always store `KEY_ICON`, so the -1 fallback applies only when `arguments` is
     * null.
     */
    @get:DrawableRes
    private val icon: Int by lazy { arguments?.getInt(KEY_ICON) ?: -1 }

    /**
     * These getters delegate to the `Lazy` holders below, so `arguments` is read once per setting,
     * on first access.
     */
    private val title: String get() = titleLazy.value

    private val content: CharSequence get() = contentLazy.value

    private val isSignalMode: Boolean get() = signalModeLazy.value

    private val isActiveNegative: Boolean get() = activeNegativeLazy.value

    private val isLink: Boolean get() = linkLazy.value

    private val isPositiveDismissOnClick: Boolean get() = positiveDismissLazy.value

    private val isNegativeDismissOnClick: Boolean get() = negativeDismissLazy.value

    private val requestKey: String get() = requestKeyLazy.value

    private val positive: String? get() = positiveLazy.value

    private val negative: String? get() = negativeLazy.value

    private val layoutResId: Int = R.layout.dialog_app_info

    private var contentUpdateListener: (() -> Unit)? = null

    /**
     * Each `lazy` caches its first read, so changing `arguments` after a value has been read has
     * no effect. Null `arguments` yields the shown fallbacks.
     */
    private val titleLazy = lazy { arguments?.getString(KEY_TITLE) ?: "" }
    private val contentLazy = lazy { arguments?.getCharSequence(KEY_CONTENT) ?: "" }
    private val signalModeLazy = lazy { arguments?.getBoolean(KEY_SIGNAL_MODE) ?: false }
    private val activeNegativeLazy = lazy { arguments?.getBoolean(KEY_ACTIVE_NEGATIVE) ?: false }
    private val linkLazy = lazy { arguments?.getBoolean(KEY_LINK, false) ?: false }
    private val positiveLazy = lazy { arguments?.getString(KEY_POSITIVE) }
    private val negativeLazy = lazy { arguments?.getString(KEY_NEGATIVE) }
    private val positiveDismissLazy = lazy { arguments?.getBoolean(KEY_POSITIVE_DISMISS_ON_CLICK, true) ?: true }
    private val negativeDismissLazy = lazy { arguments?.getBoolean(KEY_NEGATIVE_DISMISS_ON_CLICK, true) ?: true }
    /**
     * The default is returned only when the key is absent or its value is null, not when it is an
     * empty string.
     */
    private val requestKeyLazy = lazy { arguments?.getString(KEY_REQUEST_KEY, REQUEST_KEY_DEFAULT) ?: REQUEST_KEY_DEFAULT }

    /**
     * When non-null, this replaces the argument content in the body text.
     */
    var customContent: CharSequence? = null

    /**
     * Backs `setBackDismissible` and `isBackDismissible`, and starts as false.
     */
    private var confirmed = false

    /**
     * Order matters here. Button texts and the `activeNegative` style swap are applied before the
     * click handlers and the `MaterialDialog` are built around the already-inflated view.
     */
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        if (icon != -1) {
            binding.ivPasswordIcon.visibility = View.VISIBLE
            binding.ivPasswordIcon.setImageResource(icon)
        } else {
            binding.ivPasswordIcon.visibility = View.GONE
        }
        // A blank title hides the view, but its text is still set.
        if (title.isBlank()) binding.tvTitle.visibility = View.GONE
        binding.tvTitle.text = title
        // Kept as a field so `setContentText` can redraw the body after the dialog is built. Every
        // branch assigns the same text: `customContent` if set, otherwise the argument content.
        contentUpdateListener = {
            when (val displayContent = customContent ?: content) {
                is SpannableString -> binding.tvContent.text = displayContent
                is String -> binding.tvContent.text = displayContent
                else -> binding.tvContent.text = displayContent
            }
        }
        contentUpdateListener?.invoke()
        // A null label leaves the layout's own button text in place.
        positive?.let {
            binding.btnPositive.text = it
        }
        negative?.let {
            binding.btnNegative.text = it
        }
        // Swaps the backgrounds and text colours so the negative button gets the primary look. The
        // dimmed colour in `onDarkModeChanged` follows the same swap.
        if (isActiveNegative) { // 默认样式反转
            binding.btnPositive.background = getDrawable(R.drawable.bg_dialog_negative_button)
            binding.btnPositive.setTextColor(view.getColorInView(R.color.colorButtonTextGrey))
            binding.btnNegative.setTextColor(view.getColorInView(R.color.white))
            binding.btnNegative.background = getDrawable(R.drawable.bg_dialog_positive_button)
        }
        // Single-button mode hides both normal buttons. The lone button takes the positive label
        // and can only post `RESULT_POSITIVE`, never `RESULT_NEGATIVE`.
        if (isSignalMode) {
            binding.btnPositive.visibility = View.GONE
            binding.btnNegative.visibility = View.GONE
            binding.btnSignal.visibility = View.VISIBLE
            positive?.let {
                binding.btnSignal.text = it
            }
            binding.btnSignal.setOnMultiClickListener {
                // The result is posted before the optional dismiss, so it is sent even when
                // `positiveDismissOnClick` keeps the dialog open.
                setFragmentResult(requestKey, bundleOf(RESULT_KEY to RESULT_POSITIVE))
                if (isPositiveDismissOnClick) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            binding.btnPositive.setOnMultiClickListener {
                setFragmentResult(requestKey, bundleOf(RESULT_KEY to RESULT_POSITIVE))
                if (isPositiveDismissOnClick) dismissAllowingStateLoss()
            }
            binding.btnNegative.setOnMultiClickListener {
                setFragmentResult(requestKey, bundleOf(RESULT_KEY to RESULT_NEGATIVE))
                if (isNegativeDismissOnClick) dismissAllowingStateLoss()
            }
        }
        // Needed for any `ClickableSpan` in the content to respond to taps. Without it, links
        // display but do nothing.
        if (isLink) {
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }

        notifyDarkModeChanged(true)
        // One flag controls both back-press cancel and outside-touch cancel. With the default
        // false, the dialog closes only through its buttons.
        val touchOutSize = arguments?.getBoolean(KEY_TOUCH_OUT_SIZE, false) ?: false
        return MaterialDialog.Builder(requireContext())
            .cancelable(touchOutSize)
            .canceledOnTouchOutside(touchOutSize)
            .customView(view, false)
            .build()
    }

    /**
     * Stores the flag in `confirmed`, which `isBackDismissible` returns unchanged.
     */
    override fun setBackDismissible(backDismissible: Boolean) {
        confirmed = backDismissible
    }

    override fun isBackDismissible(): Boolean {
        return confirmed
    }

    /**
     * Dims the text of whichever button has the secondary role. That is the positive button when
     * `isActiveNegative` is true, and the negative button otherwise.
     */
    override fun onDarkModeChanged(isDark: Boolean) {
        binding.root.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        if (isActiveNegative) {
            binding.btnPositive.setTextColor(darkUtils.getTextAlpha60Color())
        } else {
            binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
        }
    }

    /**
     * If called before the fragment is added, the text is only stored, and `createDialog` picks it
     * up when it runs. If called afterwards, the stored listener redraws the body at once.
     */
    fun setContentText(text: CharSequence) {
        customContent = text
        if (isAdded) {
            contentUpdateListener?.invoke()
        }
    }

    /**
     * Always uses the fixed `TAG`, so every dialog shown this way shares one tag in the
     * FragmentManager.
     */
    fun showDialog(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    /**
     * This is where `binding` is assigned. `createDialog` and `onDarkModeChanged` read it, so they
     * fail if called before this.
     */
    override fun getCustomView(): View {
        binding = DialogAppInfoBinding.inflate(layoutInflater)
        return binding.root
    }
}
