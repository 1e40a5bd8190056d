/*
 * Shows the walk pet list by hosting a WalkPetListFragment in fl_content under a toolbar with an
 * add button that opens WalkPetProfileActivity. The optional flag read from the launch intent is
 * handed to a newly created fragment. The activity registers itself as the fragment's refresh
 * callback, so each refreshed pet list reaches the guide layout anchored to the add button, which
 * is dismissed on destroy. Toolbar and page colours come from darkUtils whenever the UI refreshes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWalkPetListBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.callback.OnWalkPetListRefreshCallback
import com.rallavex.pawfit.mvp.ui.fragment.WalkPetListFragment

@StabilityInferred(parameters = 0)
class WalkPetListActivity : BaseSimpleActivity(), OnWalkPetListRefreshCallback {

    private val layoutId = R.layout.activity_walk_pet_list

    /**
     * Reads the extra lazily, on first use, when the intent is set; a missing extra gives false.
     */
    private val optionalLazy = lazy {
        intent.getBooleanExtra(OPTIONAL_KEY,false)
    }

    private val isOptional:Boolean by optionalLazy
    /**
     * Assigned in getContentView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:ActivityWalkPetListBinding

    private fun initTitle(){
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onBackClicked(it) }
        binding.ivAddWalkPet.setOnMultiClickListener {
            runActionOnce{
                startActivity(WalkPetProfileActivity.createIntent(this))
            }
        }
    }

    private fun onBackClicked(view: View){
        finish()
    }

    private fun initFragment(){
        initTitle()

        // A fragment already in fl_content, as after recreation, is reused so a second one is not
        // stacked on it.
        val fragment:WalkPetListFragment = when(
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        ){
            is WalkPetListFragment ->fragment
            else -> {
                val instance = WalkPetListFragment.createInstance(isOptional)
                addFragment(R.id.fl_content,instance)
                instance
            }
        }
        // Set on both reused and new fragments so refresh results reach this activity.
        fragment.refreshCallback = this
    }



    override fun getContentView(): View {
        binding = ActivityWalkPetListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        val darkUtils = darkUtils
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun getContentLayoutId(): Int = layoutId


    /**
     * initFragment also sets up the toolbar, so it runs before the guide attaches to ivAddWalkPet.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initFragment()

        binding.guideLayout.attach(this, binding.ivAddWalkPet)
        refreshAll(true)
    }

    /**
     * The guide layout decides from the refreshed pets whether its guide is shown.
     */
    override fun onWalkPetListRefreshed(pets: List<IWalkPet>) {
        binding.guideLayout.showGuideIfNeeded(pets)
    }

    /**
     * The guide is dismissed before the base teardown runs.
     */
    override fun onNormalDestroy() {
        binding.guideLayout.dismissGuide()
        super.onNormalDestroy()
    }

    companion object{
        private const val OPTIONAL_KEY = "optional"

        @JvmStatic
        fun createIntent(context: Context, optional:Boolean? = false):Intent{
            val intent = Intent(context, WalkPetListActivity::class.java)
            intent.putExtra(OPTIONAL_KEY,optional)
            return intent
        }
    }
}
