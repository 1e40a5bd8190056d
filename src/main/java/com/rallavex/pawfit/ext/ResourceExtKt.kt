/*
 * Top-level helpers for resources, locale-specific strings, system bar sizes and unit conversions,
 * all read without a Context argument. Two sources are used: getCurrentResources reads
 * language.context, and getAppResources/getAppContext read appContext. Strings, arrays, bitmaps
 * and bar sizes come from the first. Colors, dimensions, drawables and most density conversions
 * come from the second. Locale lookups build a fresh configuration context on each call. The
 * density helpers convert between the app's density and that of Resources.getSystem(), adding 0.5
 * before truncating.
 */
@file:JvmName("ResourceExtKt")

package com.rallavex.pawfit.ext

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.pawfit.common.util.ResourcesCompat
import com.rallavex.pawfit.mvp.ui.view.DividerItemDecoration
import java.util.Locale

fun getRes(): Resources {
	return getCurrentResources()
}

fun getString2(@StringRes stringRes: Int, vararg formatArgs: Any): String {
	// With no arguments the raw string is returned, so a literal % in it is not parsed as a format
	// specifier.
	return if (formatArgs.isEmpty()) getCurrentResources().getString(stringRes) else getCurrentResources().getString(stringRes, *formatArgs)
}

/**
 * Each call copies the app configuration, sets the locale and creates a new context; nothing is
 * cached.
 */
fun getStringForLocale(@StringRes idsRes: Int, locale: Locale): String {
	return getLocaleResources(locale).getString(idsRes)
}

/**
 * quantity only selects the plural form; to appear in the text, the number must also be passed in
 * formatArgs.
 */
fun getPluralString(@PluralsRes pluralsRes: Int, quantity: Int, vararg formatArgs: Any): String {
	return getCurrentResources().getQuantityString(pluralsRes, quantity, *formatArgs)
}

fun getLocalePluralString(@PluralsRes pluralsRes: Int, locale: Locale, quantity: Int, vararg formatArgs: Any): String {
	return getLocaleResources(locale).getQuantityString(pluralsRes, quantity, *formatArgs)
}

fun getStringArray2(@ArrayRes arrayRes: Int): Array<String> {
	return getCurrentResources().getStringArray(arrayRes)
}

fun getTextArray2(@ArrayRes arrayRes: Int): Array<CharSequence> {
	return getCurrentResources().getTextArray(arrayRes)
}

fun getIntArray2(@ArrayRes arrayRes: Int): IntArray {
	return getCurrentResources().getIntArray(arrayRes)
}

fun getBoolean2(@BoolRes boolRes: Int): Boolean {
	return getCurrentResources().getBoolean(boolRes)
}

fun getInt(@IntegerRes intRes: Int): Int {
	return getCurrentResources().getInteger(intRes)
}

fun getColor2(@ColorRes colorRes: Int): Int {
	return ContextCompat.getColor(getAppContext(), colorRes)
}

fun View.getColorInView(@ColorRes colorRes: Int): Int {
	// In edit mode the view's own resources are used instead of the app context.
	return if (isInEditMode) {
		resources.getColor(colorRes)
	} else {
		ContextCompat.getColor(getAppContext(), colorRes)
	}
}

fun getColorStateList(@ColorRes colorRes: Int): ColorStateList? {
	return ContextCompat.getColorStateList(getAppContext(), colorRes)
}

fun getDimen(@DimenRes dimenRes: Int): Float {
	return getAppResources().getDimension(dimenRes)
}

fun getScaledDimenPx(@DimenRes dimenRes: Int): Int {
	// Multiplies by app density over system density: 30 px at 3.0 over 2.5 gives 36 + 0.5,
	// truncated to 36.
	return scaleToSystemDensity(getDimen(dimenRes))
}

fun getDimenPixelSize(@DimenRes dimenRes: Int): Int {
	return getAppResources().getDimensionPixelSize(dimenRes)
}

/**
 * decodeResource returns null for resources it cannot decode as a bitmap, such as vector
 * drawables.
 */
fun getBitmap(@DrawableRes drawableRes: Int) = BitmapFactory.decodeResource(getCurrentResources(), drawableRes)

fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
	return ContextCompat.getDrawable(getAppContext(), drawableRes)
}

fun getDrawableUri(@DrawableRes drawableRes: Int): String {
	return ResourcesCompat.toUriString(drawableRes)
}

fun getRawUri(@RawRes rawRes: Int): Uri {
	// The URI carries the numeric resource id, not the resource name.
	return Uri.parse("android.resource://" + getAppContext().packageName + "/" + rawRes)
}

fun getStringValue(@StringRes stringRes: Int): String {
	return getString2(stringRes)
}

/** getStringValue called on the string id. */
@JvmName("getStringValueOf")
fun @receiver:StringRes Int.getStringValue(): String = getStringValue(this)

fun getString(stringRes: Int, vararg formatArgs: Any): String {
	return getString2(stringRes, *formatArgs)
}

fun getTouchSlop(): Int {
	return ViewConfiguration.get(getAppContext()).scaledTouchSlop
}

fun getStatusBarHeight(): Int {
	var result = 0
	val resourceId: Int = getCurrentResources().getIdentifier("status_bar_height", "dimen", "android")
	// getIdentifier returns 0 when no such dimen exists, and the height then stays 0.
	if (resourceId > 0) {
		val statusBarHeight = getCurrentResources().getDimension(resourceId)
		// Scales the opposite way to scaleToSystemDensity: 72 px × 2.5 / 3.0 gives 60 + 0.5,
		// truncated to 60.
		result = (statusBarHeight * Resources.getSystem().displayMetrics.density / getAppContext().resources.displayMetrics.density + 0.5).toInt()
	}
	return result
}

fun getLocaleCountry(): String {
	// A blank country or any exception falls back to "GB".
	return try {
		Resources.getSystem().configuration.locale?.country
	} catch (ignore: Throwable) {
		null
	}?.takeIf { it.isNotBlank() }
		?: "GB"
}

fun Bitmap.getBitmapScaledHeight(): Int {
	return scaleIntToSystemDensity(height)
}

fun Bitmap.getBitmapScaledWidth(): Int {
	return scaleIntToSystemDensity(width)
}

fun scaleToSystemDensity(px: Float): Int {
	return (px * getAppContext().resources.displayMetrics.density / Resources.getSystem().displayMetrics.density + 0.5).toInt()
}

fun scaleIntToSystemDensity(px: Int): Int {
	return (px * getAppContext().resources.displayMetrics.density / Resources.getSystem().displayMetrics.density + 0.5).toInt()
}

private fun getAppResources(): Resources {
	return getAppContext().resources
}

fun getAppContext(): Context {
	return appContext
}

private fun getCurrentResources(): Resources {
	return language.context.resources
}

fun createLocaleContext(locale: Locale): Context {
	val configuration = Configuration(getAppResources().configuration)
	configuration.setLocale(locale)
	return getAppContext().createConfigurationContext(configuration)
}

fun getLocaleResources(locale: Locale): Resources {
	val configuration = Configuration(getAppResources().configuration)
	configuration.setLocale(locale)
	return getAppContext().createConfigurationContext(configuration).resources
}

fun getNavigationBarHeight(): Int {
	// Looks up the platform's own dimen by name, read through the current resources.
	val resourceId: Int = getCurrentResources().getIdentifier("navigation_bar_height", "dimen", "android")
	return getCurrentResources().getDimensionPixelSize(resourceId)
}

fun createDividerDecoration(@DrawableRes drawableRes: Int, dividerHeight: Int = 1): RecyclerView.ItemDecoration {
	val divider = getDrawable(drawableRes)
	// The divider is null if the drawable cannot be loaded, and the decoration always lays out
	// vertically.
	val decoration= DividerItemDecoration(getAppContext(), RecyclerView.VERTICAL, divider).apply {
		setDividerHeight(dividerHeight)
	}
	return decoration
}

fun pxToDp(px: Int): Float {
	// The result is rounded to a whole number: 46 px at density 3.0 gives 15.33 + 0.5, truncated
	// to 15.0.
	return (px / getAppContext().resources.displayMetrics.density + 0.5f).toInt().toFloat()
}

fun View.pxToDpForView(px: Int): Float {
	return (px / getViewResources(this).displayMetrics.density + 0.5f).toInt().toFloat()
}

fun pxToDpApp(px: Int): Float {
	return (px / getAppContext().resources.displayMetrics.density + 0.5f).toInt().toFloat()
}

fun View.dpToPxOfView(dp: Float): Int {
	// Always uses the view's resources, unlike dpToPxInView, which uses app resources outside edit
	// mode.
	return (dp * resources.displayMetrics.density + 0.5f).toInt()
}


fun Context.dpToPxOf(dp: Float): Int {
	// Reads the application context's density, not the receiver context's own configuration.
	return (dp * applicationContext.resources.displayMetrics.density + 0.5f).toInt()
}

fun View.dpToPxInView(dp: Float): Int {
	return (dp * getViewResources(this).displayMetrics.density + 0.5f).toInt()
}

fun dpToPxInt(dp: Int): Int {
	return dpToPx(dp.toFloat())
}

fun dpToPx(dp: Float): Int {
	// Example: 16 dp at density 2.75 gives 44 + 0.5, truncated to 44. For negative input, adding
	// 0.5 and truncating moves toward zero: -10 dp at 1.5 gives -14.
	return (dp * getAppContext().resources.displayMetrics.density + 0.5f).toInt()
}

fun spToPx(sp: Int): Int {
	// scaledDensity includes the user's font scale, so the same sp value grows with larger system
	// text.
	return (sp * getAppContext().resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun dpToSystemPx(dp: Float): Int {
	// Uses the system density, so any app-level density change is ignored.
	return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

private fun getViewResources(view: View) = if (view.isInEditMode)view.resources else getAppContext().resources
