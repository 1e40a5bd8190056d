/*
 * Pairs a whole-number amount with a java.util.concurrent.TimeUnit.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.time

import java.util.concurrent.TimeUnit

data class Time(val value: Long, val timeUnit: TimeUnit)
