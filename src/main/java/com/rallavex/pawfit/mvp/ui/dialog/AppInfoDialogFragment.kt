/*
 * Shows a confirm-style dialog whose title, content, icon, button labels and behavior flags travel
 * in the fragment's arguments Bundle, filled either by createWithArguments or by the nested
 * Builder. The fields read those values lazily, and createDialog applies them to the inflated
 * layout, wires the buttons and wraps the view in a MaterialDialog. getCustomView must run before
 * createDialog, because the binding it creates is lateinit and every view access goes through it.
 * Click callbacks live only as fields on the instance, not in the Bundle, and updateContent can
 * replace the text before or after the dialog exists.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogAppInfoBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2

open class AppInfoDialogFragment : BaseSimpleDialogFragment() {

    protected lateinit var binding: DialogAppInfoBinding
    // Kept so updateContent() can re-apply the text after the dialog was created
    private var contentRefresher: (() -> Unit)? = null
    /**
     * Runs on a positive or signal click, before the optional dismissal; set by
     * setOnPositiveListener or Builder.build2 and not kept in arguments, so a fragment recreated
     * from its Bundle has none.
     */
    protected var positiveListener: (() -> Unit)? = null
    /**
     * Runs on a negative click before the optional dismissal; like the positive listener, it is
     * held only by this instance.
     */
    protected var negativeListener: (() -> Unit)? = null

    /**
     * Backing value for isBackDismissible; false until setBackDismissible changes it.
     */
    private var dialogDismissed: Boolean = false
    /**
     * When non-null, the content refresher shows this instead of the argument content;
     * updateContent writes it.
     */
    var customContent: CharSequence? = null

    /**
     * Each lazy value reads arguments once, on first access, so a Bundle swapped in afterwards is
     * not seen; a null Bundle yields the fallback after the elvis.
     */
    private val signalMode: Boolean by lazy { arguments?.getBoolean(SIGNAL_MODE_KEY) ?: false }
    private val activeNegative: Boolean by lazy {
        arguments?.getBoolean(ACTIVE_NEGATIVE_KEY) ?: false
    }
    /**
     * A missing or null title becomes empty, which createDialog treats as blank and hides the
     * title view.
     */
    private val title: String by lazy { arguments?.getString(TITLE_KEY) ?: "" }
    private val content: CharSequence by lazy { arguments?.getCharSequence(CONTENT_KEY) ?: "" }
    private val positive: String? by lazy { arguments?.getString(POSITIVE_KEY) }
    private val negative: String? by lazy { arguments?.getString(NEGATIVE_KEY) }

    /**
     * -1 means no icon. getInt returns 0, not -1, for a missing key, so -1 comes only from a null
     * Bundle or a stored -1; both creation paths therefore always write ICON_KEY.
     */
    @get:DrawableRes
    private val icon: Int by lazy { arguments?.getInt(ICON_KEY) ?: -1 }
    private val link: Boolean by lazy { arguments?.getBoolean(LINK_KEY, false) ?: false }

    /**
     * Defaults to true; createWithArguments never writes this key or the negative one, so its
     * dialogs always dismiss on click.
     */
    private val positiveDismissOnClick: Boolean by lazy {
        arguments?.getBoolean(POSITIVE_DISMISS_KEY, true) ?: true
    }
    private val negativeDismissOnClick: Boolean by lazy {
        arguments?.getBoolean(NEGATIVE_DISMISS_KEY, true) ?: true
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        if (icon != -1) {
            binding.ivPasswordIcon.visibility = View.VISIBLE
            binding.ivPasswordIcon.setImageResource(icon)
        } else {
            binding.ivPasswordIcon.visibility = View.GONE
        }
        if (title.isBlank()) {
            binding.tvTitle.visibility = View.GONE
        }
        binding.tvTitle.text = title
        // Reads customContent each time it runs, so a later change is picked up: content "A"
        // followed by updateContent("B") displays "B".
        contentRefresher = {
            val c = customContent ?: content
            if (c is SpannableString) {
                binding.tvContent.setText(c)
            } else if (c is String) {
                binding.tvContent.text = c
            } else {
                binding.tvContent.text = c
            }
        }
        contentRefresher?.invoke()
        positive?.let { binding.btnPositive.text = it }
        negative?.let { binding.btnNegative.text = it }
        // Swaps the two buttons' styles: the positive button gets the negative background and grey
        // text, the negative button gets the positive background and white text.
        if (activeNegative) {
            binding.btnPositive.background = getDrawable(R.drawable.bg_dialog_negative_button)
            binding.btnPositive.setTextColor(view.getColorInView(R.color.colorButtonTextGrey))
            binding.btnNegative.setTextColor(view.getColorInView(R.color.white))
            binding.btnNegative.background = getDrawable(R.drawable.bg_dialog_positive_button)
        }

        // Signal mode hides both buttons and shows a single one, labelled with the positive text
        // and driven by the positive listener and positive dismiss flag; the negative listener is
        // then never called.
        if (signalMode) {
            binding.btnPositive.visibility = View.GONE
            binding.btnNegative.visibility = View.GONE
            binding.btnSignal.visibility = View.VISIBLE
            positive?.let {
                binding.btnSignal.text = it
            }
            binding.btnSignal.setOnMultiClickListener {
                positiveListener?.invoke()
                if (positiveDismissOnClick) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // The listener runs first, then the dialog dismisses only if the matching flag is
            // true; with the flag false the dialog stays open and closing is left to the listener.
            binding.btnPositive.setOnMultiClickListener {
                positiveListener?.invoke()
                if (positiveDismissOnClick) {
                    dismissAllowingStateLoss()
                }
            }
            binding.btnNegative.setOnMultiClickListener {
                negativeListener?.invoke()
                if (negativeDismissOnClick) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // LinkMovementMethod makes clickable spans in the content react to taps; without it, links
        // in a SpannableString render but do nothing.
        if (link) {
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }

        notifyDarkModeChanged(true)
        // One flag drives both cancelable and canceledOnTouchOutside, so with the default false
        // neither the back key nor a tap outside cancels the dialog; only Builder.setTouchOutside
        // writes this key.
        val touchOutside = arguments?.getBoolean(TOUCH_OUT_SIZE_KEY, false) ?: false
        return MaterialDialog.Builder(requireContext())
            .cancelable(touchOutside)
            .canceledOnTouchOutside(touchOutside)
            .customView(view, false)
            .build()
    }

    /**
     * Recolors the background and both texts, plus only the button carrying the grey, negative
     * style: btnPositive when activeNegative swapped the styles, otherwise btnNegative; the other
     * button keeps the color set elsewhere.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        binding.root.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        if (activeNegative) {
            binding.btnPositive.setTextColor(darkUtils.getButtonTextColor())
        } else {
            binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
        }
    }

    /**
     * Stores the text first, so if the fragment is not added yet, createDialog shows it later
     * through the refresher; once added, the refresher applies it at once.
     */
    fun updateContent(text: CharSequence) {
        customContent = text
        if (isAdded) contentRefresher?.invoke()
    }

    fun setOnNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }

    fun setOnPositiveListener(listener: () -> Unit) {
        positiveListener = listener
    }

    override fun isBackDismissible(): Boolean {
        return dialogDismissed
    }

    override fun setBackDismissible(backDismissible: Boolean) {
        dialogDismissed = backDismissible
    }

    override fun getLayoutResId(): Int = R.layout.dialog_app_info

    /**
     * Creates the binding that createDialog and onDarkModeChanged use; until this runs, touching
     * binding throws UninitializedPropertyAccessException.
     */
    override fun getCustomView(): View {
        binding = DialogAppInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Shows under the fixed TAG, so the fragment can be found again with findFragmentByTag(TAG).
     */
    fun show2(fm: FragmentManager) {
        show(fm, TAG)
    }

    companion object {
        /**
         * Writes only the keys it takes; the dismiss flags and touch-outside fall back to the
         * reader defaults of true, true and false, and no listeners are attached.
         */
        @JvmStatic
        fun createWithArguments(
            title: String,
            content: CharSequence,
            signalMode: Boolean = false,
            positive: String? = null,
            negative: String? = null,
            @DrawableRes icon: Int = -1,
            activeNegative: Boolean = false,
            link: Boolean = false,
        ): AppInfoDialogFragment {
            val fragment = AppInfoDialogFragment()
            val args = Bundle()
            args.putInt(ICON_KEY, icon)
            args.putString(TITLE_KEY, title)
            args.putCharSequence(CONTENT_KEY, content)
            args.putBoolean(SIGNAL_MODE_KEY, signalMode)
            args.putString(POSITIVE_KEY, positive)
            args.putString(NEGATIVE_KEY, negative)
            args.putBoolean(ACTIVE_NEGATIVE_KEY, activeNegative)
            args.putBoolean(LINK_KEY, link)
            fragment.arguments = args
            return fragment
        }

        /**
         * Keys shared by createWithArguments, Builder.buildArguments and the lazy readers;
         * renaming one on a single side makes that value read as its default.
         */
        private const val TITLE_KEY = "Title"
        private const val CONTENT_KEY = "Content"
        private const val POSITIVE_KEY = "Positive"
        private const val NEGATIVE_KEY = "Negative"
        private const val SIGNAL_MODE_KEY = "SignalMode"
        private const val ACTIVE_NEGATIVE_KEY = "ActiveNegative"
        private const val ICON_KEY = "Icon"
        private const val POSITIVE_DISMISS_KEY = "positiveDismissOnClick"
        private const val NEGATIVE_DISMISS_KEY = "negativeDismissOnClick"
        private const val TOUCH_OUT_SIZE_KEY = "touchOutSize"
        private const val LINK_KEY = "Link"
        const val TAG = "AppInfoDialogFragment"
    }

    /**
     * Collects every option, including listeners, dismiss flags and touch-outside, several of
     * which createWithArguments cannot set.
     */
    class Builder {

        private var title: String? = null
        private var content: CharSequence? = null
        private var signalMode: Boolean = false
        private var activeNegative: Boolean = false
        private var positive: String? = null
        private var negative: String? = null
        private var positiveListener: (() -> Unit)? = null
        private var negativeListener: (() -> Unit)? = null
        private var dismissListener: (() -> Unit)? = null
        private var touchOutside: Boolean = false
        private var link: Boolean = false
        private var positiveDismissOnClick: Boolean = true
        private var negativeDismissOnClick: Boolean = true

        @DrawableRes
        private var icon: Int = -1

        /**
         * Unset title and content are stored as null and read back as empty text, so the title is
         * hidden and the content is blank.
         */
        private fun buildArguments(): Bundle {
            return Bundle().apply {
                putString(TITLE_KEY, title)
                putCharSequence(CONTENT_KEY, content)
                putBoolean(SIGNAL_MODE_KEY, signalMode)
                putString(POSITIVE_KEY, positive)
                putString(NEGATIVE_KEY, negative)
                putInt(ICON_KEY, icon)
                putBoolean(NEGATIVE_DISMISS_KEY, negativeDismissOnClick)
                putBoolean(POSITIVE_DISMISS_KEY, positiveDismissOnClick)
                putBoolean(TOUCH_OUT_SIZE_KEY, touchOutside)
                putBoolean(ACTIVE_NEGATIVE_KEY, activeNegative)
                putBoolean(LINK_KEY, link)
            }
        }

        fun setActiveNegative(activeNegative: Boolean): Builder {
            this.activeNegative = activeNegative
            return this
        }

        /**
         * Arguments go into the Bundle while listeners are copied straight onto the instance;
         * setDismissListener here resolves to the fragment's method, since apply makes the
         * fragment the innermost receiver.
         */
        fun build2(): AppInfoDialogFragment {
            return AppInfoDialogFragment().apply {
                arguments = buildArguments()
                positiveListener = this@Builder.positiveListener
                negativeListener = this@Builder.negativeListener
                setDismissListener(this@Builder.dismissListener)
            }
        }

        /**
         * Resolves the string through getString2 at call time and stores the text, not the
         * resource id.
         */
        fun setContentRes(@StringRes contentRes: Int): Builder {
            return setContent(getString2(contentRes))
        }
        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setDismissListener(listener: () -> Unit): Builder {
            this.dismissListener = listener
            return this
        }

        fun setIcon(@DrawableRes icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setLink(link: Boolean): Builder {
            this.link = link
            return this
        }

        fun setNegativeDismissOnClick(negativeDismissOnClick: Boolean): Builder {
            this.negativeDismissOnClick = negativeDismissOnClick
            return this
        }

        /**
         * Resolved at call time like the content; the stored text replaces the layout's default
         * label in createDialog.
         */
        fun setNegativeRes(@StringRes negativeRes: Int): Builder {
            return setNegative(getString2(negativeRes))
        }

        fun setNegative(negative: String): Builder {
            this.negative = negative
            return this
        }

        fun setNegativeListener(listener: () -> Unit): Builder {
            this.negativeListener = listener
            return this
        }

        fun setPositiveListener(listener: () -> Unit): Builder {
            this.positiveListener = listener
            return this
        }

        fun setPositiveDismissOnClick(positiveDismissOnClick: Boolean): Builder {
            this.positiveDismissOnClick = positiveDismissOnClick
            return this
        }

        /**
         * Resolved at call time; in signal mode this text also labels the single signal button.
         */
        fun setPositiveRes(
            @StringRes positiveRes: Int
        ): Builder {
            return setPositive(getString2(positiveRes))
        }

        fun setPositive(positive: String): Builder {
            this.positive = positive
            return this
        }

        fun setSignalMode(signalMode: Boolean): Builder {
            this.signalMode = signalMode
            return this
        }

        /**
         * Resolved at call time; a blank result hides the title view.
         */
        fun setTitleRes(@StringRes titleRes: Int): Builder {
            return setTitle(getString2(titleRes))
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * The only path that sets TOUCH_OUT_SIZE_KEY; it controls back-key cancel as well as
         * outside taps.
         */
        fun setTouchOutside(touchOutside: Boolean): Builder {
            this.touchOutside = touchOutside
            return this
        }
    }
}
