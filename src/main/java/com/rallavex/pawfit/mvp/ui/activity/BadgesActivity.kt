/*
 * Shows one badge for one pet, both looked up on the current user by ids carried in the launching
 * intent, and closes at once if either lookup fails. When the badge is marked as existing, the
 * spotlight view animates after resume and a share button appears; otherwise the badge is greyed
 * and the button hidden. Sharing renders the badge into a bitmap, turns it into an image file and
 * opens ShareActivity with it. A sharing flag, set on tap and cleared when share() ends, makes the
 * toolbar back, the back key and the touch layer swallow input meanwhile.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityBadgesBinding
import com.rallavex.pawfit.ext.applyNavigationBarColor
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.ext.setLightNavigationBar
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.holder.BadgesShareView
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

class BadgesActivity : BaseSimpleActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_badges

    private val binding: ActivityBadgesBinding by lazy {
        ActivityBadgesBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to false when the extra is missing, which gives the grey view with no share
     * button.
     */
    private val exist by lazy {
        intent.getBooleanExtra(EXTRA_EXIST, false)
    }

    private val shareView by lazy {
        BadgesShareView(this)
    }
    
    /**
     * Assigned in initContent only after both lookups succeed; initView and share read it, so
     * neither may run before that.
     */
    private lateinit var badge: BadgeRecord

    private val badgeId: Long by lazy {
        intent.getLongExtra(EXTRA_BADGES_ID, -1)
    }

    private val petId: Long by lazy {
        intent.getLongExtra(EXTRA_PID, -1)
    }

    private lateinit var pet: BasePetRecord

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Either lookup can return null; finishing before the lateinit fields are assigned means
        // no later step may run on this path.
        val badge = currentUser.getBadgeHolder().findBadgeById(badgeId)
        val pet = currentUser.getBasePetById(petId)
        if (badge == null || pet == null) {
            finish()
            return
        }
        this.pet = pet
        this.badge = badge
        applyNavigationBarColor(Color.parseColor("#212121"))
        setLightNavigationBar(false)
        initView()
        // The progress is reset on every badge, but only an existing badge starts the animation
        // with 700, and only once the activity is resumed.
        binding.spotLightView.resetProgress()
        if (exist) {
            lifecycleScope.launchWhenResumed {
                binding.spotLightView.startAnimation(700)
            }
        }
    }

    private fun initView() {
        with(binding.tbTitle) {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                if (sharing) {
                    return@setNavigationOnClickListener
                }
                finish()
            }
        }
        binding.tvBadgeName.text = badge.getDisplayName()
        binding.ivBadge.setImageDrawable(badge.getIcon())
        binding.tvDetail.text = badge.getDisplayDesc()
        binding.animationView.isVisible = exist
        // With points of 50 this reads "+50 " followed by the localized points label.
        binding.tvPoint.text = "+${badge.points} ${getString2(R.string.pawfit_points)}"
        // The return value marks the touch as consumed, so touches are eaten while sharing and
        // passed on otherwise.
        binding.vTouch.setOnTouchListener { _, _ ->
            //分享时屏蔽返回和点击
            sharing
        }
        if (!exist) {
            //不存在设置为灰色
            binding.ivBadge.setGrey(true)
            binding.cvButton.isVisible = false
        } else {
            binding.cvButton.isVisible = true
            binding.tvButton.text = getString2(R.string.Share)
            binding.cvButton.setOnMultiClickListener {
                // The flag is set before the coroutine starts so input is blocked at once;
                // exceptions from share are printed and dropped, while share's finally clears the
                // flag.
                sharing = true
                lifecycleScope.launch {
                    try {
                        share()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Read by the toolbar listener, the touch layer and onKeyDown; written only on the share tap
     * and in share's finally.
     */
    private var sharing = false

    suspend fun share() {
        try {
            val bitmap = shareView.createShareBitmap(badge, pet)

            // Waits for the first item of the Rx stream; if the stream errors or ends empty,
            // awaitFirst throws and the finally still clears the flag.
            val file = ShareUtils.prepareShareImage(this, bitmap).awaitFirst()
            // The launch is not awaited, so sharing is cleared right after scheduling, before
            // ShareActivity opens; the start waits until this activity is resumed.
            lifecycleScope.launchWhenResumed {
                runActionOnce {
                    val intent = ShareActivity.newIntent(this@BadgesActivity, "", 5, file)
                    startActivity(intent)
                }
            }
        } finally {
            sharing = false
        }
    }


    /**
     * 分享时拦截返回按钮
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only while sharing; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && sharing) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {

        private const val EXTRA_EXIST = "Exist"

        private const val EXTRA_BADGES_ID = "BadgesId"

        private const val EXTRA_PID = "pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long, badgesId: Long, exist: Boolean = false): Intent {
            val intent = Intent(context, BadgesActivity::class.java)
            intent.putExtra(EXTRA_PID, pid)
            intent.putExtra(EXTRA_BADGES_ID, badgesId)
            intent.putExtra(EXTRA_EXIST, exist)
            return intent
        }
    }

}
