/*
 * Shows a dialog fragment whose icon, title, content, button texts and modes are carried in its
 * arguments Bundle, written either by newInstance or by the nested Builder. When the dialog is
 * created, getCustomView inflates the binding first, then createDialog reads the arguments through
 * lazy properties, fills the views, wires the button clicks to the positive and negative callbacks
 * and wraps the view in a MaterialDialog. Callbacks live as fields on the instance rather than in
 * the Bundle. Content can be replaced later through setContentText, which reruns the same updater
 * used at creation once the fragment is added.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogAppInfoBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2

/**
 * 基於 MaterialDialog 的提示框，可設定圖標、標題、內容與按鈕。
 */
open class StateAppIn : BaseSimpleDialogFragment() {

    companion object {

        /**
         * [Builder] 用於保存傳遞的key
         */
        private const val TITLE_KEY = "Title"
        private const val CONTENT_KEY = "Content"
        private const val POSITIVE_KEY = "Positive"
        private const val NEGATIVE_KEY = "Negative"
        private const val SIGNAL_MODE_KEY = "SignalMode"
        private const val ACTIVE_NEGATIVE_KEY = "ActiveNegative"
        private const val ICON_KEY = "Icon"
        /**
         * These three keys are written only by Builder.toBundle; newInstance omits them, so the
         * lazy readers fall back to true, true and false.
         */
        private const val POSITIVE_DISMISS_ON_CLICK_KEY = "positiveDismissOnClick"
        private const val NEGATIVE_DISMISS_ON_CLICK_KEY = "negativeDismissOnClick"
        private const val TOUCH_OUT_SIZE_KEY = "touchOutSize"
        private const val LINK_KEY = "Link"

        /**
         * show 時使用的 fragment 標籤
         */
        const val TAG = "StateAppIn"

        /**
         * new fragment
         * @param title 標題
         * @param content 內容
         * @param signalMode true 時隱藏默認的2個按鈕,只顯示一個使用positive文字的按鈕
         * @param positive 正向按鈕文字
         * @param negative 否定按鈕文字
         * @param icon 圖標資源, -1 時隱藏
         * @param activeNegative 是否交換兩個按鈕的樣式
         * @param link 是否讓 content 內的 link 可點擊
         */
        @JvmStatic
        fun newInstance(
            title: String,
            content: CharSequence,
            signalMode: Boolean = false,
            positive: String? = null,
            negative: String? = null,
            @DrawableRes icon: Int = -1,
            activeNegative: Boolean = false,
            link: Boolean = false
        ): StateAppIn {
            // Callbacks are not part of these arguments; attach them afterwards with
            // setOnPositiveClick or setOnNegativeClick, which clicks read at the moment they
            // happen.
            val fragment = StateAppIn()
            fragment.arguments = Bundle().also {
                it.putInt(ICON_KEY, icon)
                it.putString(TITLE_KEY, title)
                it.putCharSequence(CONTENT_KEY, content)
                it.putBoolean(SIGNAL_MODE_KEY, signalMode)
                it.putString(POSITIVE_KEY, positive)
                it.putString(NEGATIVE_KEY, negative)
                it.putBoolean(ACTIVE_NEGATIVE_KEY, activeNegative)
                it.putBoolean(LINK_KEY, link)
            }
            return fragment
        }

    }


    /**
     * 視圖的資源id
     */
    @LayoutRes
    private val layoutRes = R.layout.dialog_app_info

    /**
     * 已自動注入到對應的view
     */
    protected lateinit var binding: DialogAppInfoBinding

    /**
     * positive 按鈕的回調
     */
    protected var positiveListener: (() -> Unit)? = null

    /**
     * negative 按鈕的回調
     */
    protected var negativeListener: (() -> Unit)? = null


    override fun getLayoutResId(): Int {
        return layoutRes
    }

    /**
     * 点击dialog外拦截关闭
     */
    private var cancelable = false

    /**
     * 獲取 是否啟用 後退鍵 與 dialog外 識別
     */
     override fun isBackDismissible(): Boolean {
         // Defaults to false until setBackDismissible changes it; this flag is separate from the
         // touchOutSize argument that configures the MaterialDialog itself.
         return cancelable
    }

    /**
     * 設定是否在後退鍵與dialog外時 隱藏
     * @param isDismissible true 時有效
     */
    override fun setBackDismissible(isDismissible: Boolean) {
        cancelable = isDismissible
    }

    /**
     * inflate 視圖並保存 binding
     */
    override fun getCustomView(): View {
        // createDialog reads binding, so this inflation must run before it; binding is lateinit
        // and throws if read earlier.
        binding = DialogAppInfoBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * 初始化 fragment 為 用於彈出的dialog
     * @param view BaseSimpleDialogFragment inflate 的視圖
     */
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {

        // icon is -1 when not given; any other value is used as a drawable id. With the default
        // the view is set to GONE, so it takes no space.
        if (icon != -1) {
            binding.ivPasswordIcon.visibility = View.VISIBLE
            binding.ivPasswordIcon.setImageResource(icon)
        } else {
            binding.ivPasswordIcon.visibility = View.GONE
        }

        //如果提供一個空字符串,自動隱藏標題元素
        if (title.isBlank()){
            binding.tvTitle.visibility = View.GONE
        }

        // The title is assigned even when blank; only the visibility above changes.
        binding.tvTitle.text = title

        // contentText wins over the arguments content whenever it is non-null, so a value set by
        // setContentText or setContentTextQuietly before creation shows here; every branch assigns
        // the chosen text unchanged.
        contentUpdater = {
            when(val content = this@StateAppIn.contentText ?: this@StateAppIn.content){
                is SpannableString -> binding.tvContent.text = content
                is String -> binding.tvContent.text = content
                else -> binding.tvContent.text = content
            }
        }

        // Runs once now to fill the view; later runs come from setContentText.
        contentUpdater?.invoke()

        // Without a positive text the button keeps the text from the layout; the same holds for
        // negative below.
        positive?.let {
            binding.btnPositive.text = it
        }

        negative?.let {
            binding.btnNegative.text = it
        }

        //如果啟用 activeNegative，交換兩個按鈕的背景，否定按鈕文字顔色為白色
        if (activeNegative) {
            // Only the looks are swapped: positive gets the negative background and grey text,
            // negative gets the positive background and white text, while each click handler stays
            // on its own button.
            binding.btnPositive.background = getDrawable(R.drawable.bg_dialog_negative_button)
            binding.btnPositive.setTextColor(view.getColorInView(R.color.colorButtonTextGrey))
            binding.btnNegative.setTextColor(view.getColorInView(R.color.white))
            binding.btnNegative.background = getDrawable(R.drawable.bg_dialog_positive_button)
        }

        //強制刪除2個原本的 操作器, signalMode 獨佔 positive 遊標
        if (signalMode) {
            // In single-button mode btnSignal takes the positive text, listener and dismiss flag;
            // negativeListener is not wired to any visible button.
            binding.btnPositive.visibility = View.GONE
            binding.btnNegative.visibility = View.GONE
            binding.btnSignal.visibility = View.VISIBLE
            positive?.let {
                binding.btnSignal.text = it
            }

            binding.btnSignal.setOnMultiClickListener {
                positiveListener?.invoke()
                if (positiveDismissOnClick){
                    // The listener runs first, then the dialog closes if positiveDismissOnClick is
                    // true, which is the default; with false the dialog stays open after the
                    // click.
                    dismissAllowingStateLoss()
                }
            }

        } else {

            //設定2個遊標的事件
            binding.btnPositive.setOnMultiClickListener {
                positiveListener?.invoke()
                if (positiveDismissOnClick){
                    dismissAllowingStateLoss()
                }
            }

            //取消按鈕的執行，一般是直接隱藏
            binding.btnNegative.setOnMultiClickListener {
                // Same order as the positive button: callback, then dismissal only if
                // negativeDismissOnClick is true.
                negativeListener?.invoke()
                if (negativeDismissOnClick){
                    dismissAllowingStateLoss()
                }
            }
        }

        if (link){
            // Lets link spans inside a CharSequence content, such as a SpannableString, respond to
            // taps; content without spans has nothing to act on.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }

        //create dialog
        val touchOutSize = arguments?.getBoolean(TOUCH_OUT_SIZE_KEY, false) ?: false
        // touchOutSize drives both back-key cancelling and outside-touch cancelling; it is false
        // unless Builder.setTouchOutSize(true) was used. The false passed to customView keeps the
        // view unwrapped by a scroll view.
        return MaterialDialog.Builder(requireContext())
            .cancelable(touchOutSize)
            .canceledOnTouchOutside(touchOutSize)
            .customView(view,false)
            .build()
    }

    /**
     * Each lazy reader parses the arguments once, on first access inside createDialog or a click;
     * the arguments must be set before then, and later changes to the Bundle are not seen.
     */
    private val positiveDismissOnClick: Boolean by lazy {
        arguments?.getBoolean(POSITIVE_DISMISS_ON_CLICK_KEY, true) ?: true
    }

    private val negativeDismissOnClick: Boolean by lazy {
        arguments?.getBoolean(NEGATIVE_DISMISS_ON_CLICK_KEY, true) ?: true
    }

    private val activeNegative: Boolean by lazy {
        // getBoolean without a default returns false for a missing key.
        arguments?.getBoolean(ACTIVE_NEGATIVE_KEY) ?: false
    }

    private val signalMode: Boolean by lazy {
        arguments?.getBoolean(SIGNAL_MODE_KEY) ?: false
    }

    private val title: String by lazy {
        // A null title from the Builder becomes an empty string, which createDialog treats as
        // blank and hides.
        arguments?.getString(TITLE_KEY) ?: ""
    }

    private val content: CharSequence by lazy {
        arguments?.getCharSequence(CONTENT_KEY) ?: ""
    }

    private val positive: String? by lazy {
        arguments?.getString(POSITIVE_KEY)
    }

    private val negative: String? by lazy {
        arguments?.getString(NEGATIVE_KEY)
    }

    @get:DrawableRes
    private val icon: Int by lazy {
        // getInt here has no default, so a missing key would read 0 rather than -1; newInstance
        // and Builder.toBundle both write this key.
        arguments?.getInt(ICON_KEY) ?: -1
    }

    private val link: Boolean by lazy {
        arguments?.getBoolean(LINK_KEY, false) ?: false
    }

    /**
     * 設定內容文字，此操作會直接刷新文字。
     */
    fun setContentText(text: CharSequence) {
        this.contentText = text

        // Before the fragment is added the text is only stored; createDialog reads contentText
        // when it builds the view.
        if (this.isAdded){
            contentUpdater?.invoke()
        }
    }

    /**
     * 獲得當前設定的 content文字 , 可能是 null
     */
    var contentText: CharSequence? = null
        /**
         * Null until a setter runs; setContentTextQuietly(null) clears it, so the arguments
         * content is used again.
         */
        private set

    /**
     * 內容更新器,用來規定化 內容更新邏輯。
     */
    private var contentUpdater: (()-> Unit)? = null


    /**
     * 設置negative按鈕的點擊事件。
     */
    fun setOnNegativeClick(negativeListener: (() -> Unit)) {
        // The click handlers read this field when tapped, so setting it after the dialog is shown
        // still takes effect.
        this.negativeListener = negativeListener
    }

    /**
     * 設置positive按鈕的點擊事件。
     */
    fun setOnPositiveClick(positiveListener: (() -> Unit)) {
        this.positiveListener = positiveListener
    }

    /**
     * 設定內容，不自動刷新文字
     */
    fun setContentTextQuietly(text: CharSequence?){
        // Leaves the view untouched; the value appears on the next run of contentUpdater, at
        // creation or through setContentText.
        this.contentText = text
    }

    /**
     * 以 [TAG] 顯示
     */
    fun showIn(fragmentManager: FragmentManager) {
        // The fixed TAG lets callers look this dialog up with findFragmentByTag.
        show(fragmentManager, TAG)
    }

    /**
     * Collects settings in private fields through chainable setters, then build() copies them into
     * a new fragment; unlike newInstance it also writes the dismiss-on-click flags and
     * touchOutSize.
     */
    open class Builder{

        private var title: String? = null
        private var content: CharSequence? = null
        private var signalMode = false
        private var activeNegative = false
        private var positive: String? = null
        private var negative: String? = null
        private var positiveListener: (() -> Unit)? = null
        private var negativeListener: (() -> Unit)? = null
        /**
         * Passed to the fragment's setDismissListener in build(); like the click listeners it is
         * not stored in the Bundle.
         */
        private var dismissListener: (() -> Unit)? = null
        private var touchOutSize = false
        private var link = false

        @DrawableRes
        private var icon = -1
        /**
         * Both default to true, so each button closes the dialog after its listener unless
         * switched off.
         */
        private var positiveDismissOnClick = true
        private var negativeDismissOnClick = true

        /**
         * Writes null for an unset title, content, positive or negative; the fragment turns a null
         * title or content into an empty string and leaves null button texts to the layout.
         */
        private fun toBundle(): Bundle{
            return Bundle().also {
                it.putString(TITLE_KEY, title)
                it.putCharSequence(CONTENT_KEY, content)
                it.putBoolean(SIGNAL_MODE_KEY,signalMode)
                it.putString(POSITIVE_KEY, positive)
                it.putString(NEGATIVE_KEY, negative)
                it.putInt(ICON_KEY, icon)
                it.putBoolean(NEGATIVE_DISMISS_ON_CLICK_KEY,negativeDismissOnClick)
                it.putBoolean(POSITIVE_DISMISS_ON_CLICK_KEY,positiveDismissOnClick)
                it.putBoolean(TOUCH_OUT_SIZE_KEY,touchOutSize)
                it.putBoolean(ACTIVE_NEGATIVE_KEY,activeNegative)
                it.putBoolean(LINK_KEY,link)
            }
        }

        fun setActiveNegative(activeNegative: Boolean): Builder {
            this.activeNegative = activeNegative
            return this
        }

        fun build(): StateAppIn {
            return StateAppIn().apply {
                // Arguments are set before the fragment is shown, as the lazy readers require; the
                // listener fields are assigned directly on this instance.
                this@apply.arguments = this@Builder.toBundle()
                this@apply.positiveListener = this@Builder.positiveListener
                this@apply.negativeListener = this@Builder.negativeListener
                this@apply.setDismissListener(this@Builder.dismissListener)
            }
        }


        fun setContentRes(@StringRes res: Int): Builder {
            return setContent(getString2(res))
        }

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setDismissListener(listener: (()->Unit)): Builder {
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

        fun setNegativeRes(@StringRes res: Int): Builder {
            return setNegative(getString2(res))
        }

        fun setNegative(negative: String): Builder {
            this.negative = negative
            return this
        }

        fun setNegativeListener(listener: (()->Unit)): Builder {
            this.negativeListener = listener
            return this
        }

        fun setPositiveListener(listener: (()->Unit)): Builder {
            this.positiveListener = listener
            return this
        }

        fun setPositiveDismissOnClick(positiveDismissOnClick: Boolean): Builder {
            this.positiveDismissOnClick = positiveDismissOnClick
            return this
        }

        fun setPositiveRes(@StringRes res: Int): Builder {
            return setPositive(getString2(res))
        }

        fun setPositive(positive: String): Builder {
            this.positive = positive
            return this
        }

        /**
         * When true only btnSignal is shown, so any negative text or listener set here is unused.
         */
        fun setSignalMode(signalMode: Boolean): Builder {
            this.signalMode = signalMode
            return this
        }

        fun setTitleRes(@StringRes res: Int): Builder {
            return setTitle(getString2(res))
        }

        /**
         * A blank title, including an empty one, hides the title view when the dialog is created.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Controls both back-key and outside-touch cancelling of the MaterialDialog built in
         * createDialog.
         */
        fun setTouchOutSize(touchOutSize: Boolean): Builder {
            this.touchOutSize = touchOutSize
            return this
        }


    }

}
