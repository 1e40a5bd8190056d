/*
 * Defines a fixed set of log severities, each with a short label and a priority that orders them
 * from V (0) to WTF (5).
 */
package com.rallavex.base.model.jsonbean

sealed class LogLevel(
    val label: String,
    val priority: Int
) : Comparable<LogLevel> {

    override fun compareTo(other: LogLevel): Int {
        return this.priority.compareTo(other.priority)
    }

    object V : LogLevel("V", 0)
    object D : LogLevel("D", 1)
    object Info : LogLevel("I", 2)
    object W : LogLevel("W", 3)
    object Error : LogLevel("E", 4)
    object WTF : LogLevel("WTF", 5)

}
