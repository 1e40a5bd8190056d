/*
 * Extension functions for RecyclerView that switch off item animations, inflate item views or
 * bindings against the list, report scroll-driven events, and pause Glide image loading while the
 * list moves. Each event helper registers a RecyclerView.OnScrollListener and acts only through
 * onScrollStateChanged. Only the Glide listener is removed again here, by a lifecycle observer
 * when the owner is destroyed. The page and top listeners stay registered for as long as the view
 * keeps them. isAtTop and addOnScrolledToTopListener both need a LinearLayoutManager, because
 * their unchecked cast throws for any other manager or for none.
 */
package com.rallavex.pawfit.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.ViewPagerLayoutManager

/**
 * Dropping the animator turns off every item animation, including removals and moves, which
 * disableItemAnimations keeps.
 */
fun RecyclerView.removeItemAnimator() {
	itemAnimator = null
}

/**
 * Only a SimpleItemAnimator has the change cross-fade to turn off, so other animators keep it;
 * additions become instant in both cases.
 */
fun RecyclerView.disableItemAnimations() {
	(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
	itemAnimator?.addDuration = 0L
}

/**
 * The reified type lets reflection find the static inflate(LayoutInflater, ViewGroup, boolean)
 * that view binding generates. Passing the list with false gives the item its layout params
 * without attaching it, and a type without that method throws NoSuchMethodException.
 */
inline fun <reified VB : ViewBinding> RecyclerView.inflateBinding(): VB {
	return VB::class.java
		.getMethod(
			"inflate",
			LayoutInflater::class.java,
			ViewGroup::class.java,
			Boolean::class.java
		)
		.invoke(null, LayoutInflater.from(context), this, false) as VB
}

fun RecyclerView.isAtTop(): Boolean {
	// childCount counts attached child views, not adapter items, so zero means nothing is laid out
	// yet.
	val totalItemCount = this.layoutManager?.childCount ?: 0
	// Fully visible matters here: if item 0 is partly scrolled off, this returns 1 or -1, so the
	// check is false.
	val firstVisibleItemPosition = (this.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
	return totalItemCount != 0 && firstVisibleItemPosition == 0
}

fun RecyclerView.inflateLayout(layoutRes: Int): View {
	// Inflates against the RecyclerView's own parent rather than the list itself; the cast throws
	// when there is no parent.
	return LayoutInflater.from(context).inflate(layoutRes, parent as ViewGroup, false)
}

/**
 * Takes a three-argument inflate function, such as a generated binding's inflate reference, and
 * calls it with the list as parent and without attaching.
 */
fun <T: ViewBinding> RecyclerView.bindInflate(bind: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean)->T): T {
	return bind(LayoutInflater.from(context), this, false)
}

fun RecyclerView.addOnPageChangedListener(listener: (position: Int)->Unit) {
	addOnScrollListener(object: RecyclerView.OnScrollListener() {
		// Captured when the listener is registered, so the first idle state reports only if the
		// swipe changed page.
		private var lastPage: Int? = (layoutManager as? ViewPagerLayoutManager)?.getCurrentPosition()

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				val page =  (layoutManager as? ViewPagerLayoutManager)?.getCurrentPosition()
				// A null page, for any manager other than ViewPagerLayoutManager, never reaches
				// the listener.
				if (page !=null && page != lastPage) {
					listener(page)
				}
				// Updated on every idle state, even when it becomes null.
				lastPage = page
			}
		}
	})
}

fun RecyclerView.addOnScrolledToTopListener(listener: () -> Unit) {
	addOnScrollListener(object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			val totalItemCount = layoutManager?.childCount ?: 0

			// The cast runs on every state change, before the idle check, so a non-linear manager
			// throws even while dragging.
			val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
			if (newState == RecyclerView.SCROLL_STATE_IDLE && totalItemCount != 0 && firstVisibleItemPosition == 0) {
				listener.invoke()
			}
		}
	})
}

fun RecyclerView.bindGlideScrollControl(lifecycleOwner: LifecycleOwner) {
	val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			// Requests resume when scrolling settles and pause in both the dragging and settling
			// states.
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				AppLog.debug("stopLoadGlideOnScroll resumeRequests isFinishingOrDestroy = ${(context as? Activity)?.isActivityDestroyed} context = $context")
				// Neither call runs unless the context is an Activity whose isActivityDestroyed is
				// false.
				if ((context as? Activity)?.isActivityDestroyed == false) {
					Glide.with(context).resumeRequests()
				}
			} else {
				AppLog.debug("stopLoadGlideOnScroll pauseRequests isFinishingOrDestroy = ${(context as? Activity)?.isActivityDestroyed}  context = $context")
				if ((context as? Activity)?.isActivityDestroyed == false) {
					Glide.with(context).pauseRequests()
				}
			}
		}
	}

	AppLog.debug("stopLoadGlideOnScroll add")
	addOnScrollListener(
		scrollListener
	)
	// Removes the scroll listener once the lifecycle is destroyed
	class LifeCycleStopOwner(
		private val recyclerView: RecyclerView,
		private val scrollListener: RecyclerView.OnScrollListener
	) : DefaultLifecycleObserver {

		override fun onDestroy(owner: LifecycleOwner) {
			recyclerView.removeOnScrollListener(scrollListener)
			super.onDestroy(owner)
			AppLog.debug("stopLoadGlideOnScroll remove")
		}
	}

	// The observer holds both the list and the listener until onDestroy unregisters the listener.
	lifecycleOwner.lifecycle.addObserver(LifeCycleStopOwner(this, scrollListener))

}
