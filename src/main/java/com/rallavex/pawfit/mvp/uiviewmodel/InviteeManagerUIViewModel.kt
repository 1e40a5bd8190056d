/*
 * Holds the state of an invitee screen in one ViewModel. The invitee list and the paging state are
 * observable LiveData values. The selected invitee and the current invitee are plain fields, so
 * observers are not told when they change. Loading is handled by a BaseLoadingUIViewModelImpl
 * instance, and each property also has explicit get and set methods.
 */
package com.rallavex.pawfit.mvp.uiviewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord

@StabilityInferred(parameters = 0)
class InviteeManagerUIViewModel : ViewModel(), BaseLoadingUIViewModel {

    /**
     * The JvmName annotations rename the property accessors on the JVM so they do not clash with
     * the explicit getSelectedInvitee and setSelectedInvitee methods below, and the same holds for
     * the other annotated properties.
     */
    @get:JvmName("selectedInviteeValue") @set:JvmName("selectedInviteeAssign") var selectedInvitee: Pair<InviteeRecord, Int>? = null
    @get:JvmName("currentInviteeValue") @set:JvmName("currentInviteeAssign") var currentInvitee: InviteeRecord? = null
    /**
     * getLoading and setLoading pass straight through to this instance.
     */
    private val loadingImpl = BaseLoadingUIViewModelImpl()
    @get:JvmName("inviteesValue") val invitees = MutableLiveData<List<InviteeRecord>>(listOf())
    /**
     * Pair of (isAnimating, index) that starts as (false, -1). pageState also uses -1 when no
     * index is given.
     */
    @get:JvmName("pageStateValue") val pageState = MutableLiveData(false to -1)

    override fun getLoading(): LiveData<Boolean> = loadingImpl.loading

    override fun setLoading(isLoading: Boolean) {
        loadingImpl.setLoading(isLoading)
    }

    fun pageState(
        isAnimating: Boolean,
        index: Int = -1
    ) {
        // Assigning LiveData.value means callers must be on the main thread, and this applies to
        // every setter here.
        this.pageState.value = isAnimating to index
    }

    fun getSelectedInvitee(): Pair<InviteeRecord, Int>? {
        return selectedInvitee
    }

    fun setSelectedInvitee(invitee: Pair<InviteeRecord, Int>?) {
        this.selectedInvitee = invitee
    }

    fun setCurrentInvitee(invitee: InviteeRecord?) {
        this.currentInvitee = invitee
    }

    fun getCurrentInvitee(): InviteeRecord? {
        return currentInvitee
    }

    fun getPageState(): MutableLiveData<Pair<Boolean, Int>> {
        return pageState
    }

    fun getInvitees(): MutableLiveData<List<InviteeRecord>> {
        return invitees
    }

    fun setInvitees(invitees: List<InviteeRecord>) {
        this.invitees.value = invitees
    }

    // Keeps the current animating flag and only replaces the index
    fun pageIndex(index: Int) {
        // Example: from (true, 2), pageIndex(5) gives (true, 5). If the value is null, the flag
        // falls back to false.
        this.pageState.value = (pageState.value?.first ?: false) to index
    }

    /** [pageState] and [pageIndex] as the invitee screen calls them. */
    fun setPageState(isAnimating: Boolean, index: Int = -1) = pageState(isAnimating, index)

    fun setPageIndex(index: Int) = pageIndex(index)

}
