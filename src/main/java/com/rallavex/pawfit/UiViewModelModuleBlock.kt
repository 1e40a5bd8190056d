/*
 * Wires the three dependency-free UI definition objects into a Koin module. Each block follows the
 * same steps: create a bean keyed by class, attach its definition, make it a factory, declare it
 * without override, then flag it as a view model.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.InviteeManagerUIViewModel
import com.rallavex.pawfit.mvp.uiviewmodel.PawfitIdEditUIViewModel
import com.rallavex.pawfit.mvp.uiviewmodel.PetShareQrcodeUIViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Registers the UI view models as Koin view-model factories, one bean definition each.
internal object UiViewModelModuleBlock : (Module) -> Unit {

    /**
     * Each definition object is stored as a Definition, which compiles because a Scope-receiver
     * function type matches a function taking Scope first.
     */
    private fun defineUiViewModels(module: Module) {
        // --- 1 -------------------------------------------------------
        // PetShareQrcodeUIViewModel (no deps)
        val uiPetShareQrcodeDefinition: Definition<PetShareQrcodeUIViewModel> = UiPetShareQrcodeDefinition
        // With a null qualifier, the bean is found by its class alone.
        val petShareQrcodeBean =
            BeanDefinition<PetShareQrcodeUIViewModel>(null, null, PetShareQrcodeUIViewModel::class)
        petShareQrcodeBean.definition = uiPetShareQrcodeDefinition
        // Factory kind makes Koin call the definition anew on each resolution instead of caching
        // one instance.
        petShareQrcodeBean.kind = Kind.Factory
        // With override false, a second definition for the same class is rejected instead of
        // replacing this one.
        module.declareDefinition(petShareQrcodeBean, Options(override = false))
        // Marks the already declared bean object as a view-model definition.
        petShareQrcodeBean.setIsViewModel()

        // --- 2 -------------------------------------------------------
        // InviteeManagerUIViewModel (no deps)
        val uiInviteeManagerDefinition: Definition<InviteeManagerUIViewModel> = UiInviteeManagerDefinition
        val inviteeManagerBean =
            BeanDefinition<InviteeManagerUIViewModel>(null, null, InviteeManagerUIViewModel::class)
        inviteeManagerBean.definition = uiInviteeManagerDefinition
        inviteeManagerBean.kind = Kind.Factory
        module.declareDefinition(inviteeManagerBean, Options(override = false))
        inviteeManagerBean.setIsViewModel()

        // --- 3 -------------------------------------------------------
        // PawfitIdEditUIViewModel (no deps)
        val uiPawfitIdEditDefinition: Definition<PawfitIdEditUIViewModel> = UiPawfitIdEditDefinition
        val pawfitIdEditBean =
            BeanDefinition<PawfitIdEditUIViewModel>(null, null, PawfitIdEditUIViewModel::class)
        pawfitIdEditBean.definition = uiPawfitIdEditDefinition
        pawfitIdEditBean.kind = Kind.Factory
        module.declareDefinition(pawfitIdEditBean, Options(override = false))
        pawfitIdEditBean.setIsViewModel()
    }

    /**
     * Module-body entry point; it only delegates to defineUiViewModels.
     */
    override fun invoke(module: Module) {
        defineUiViewModels(module)
    }
}
