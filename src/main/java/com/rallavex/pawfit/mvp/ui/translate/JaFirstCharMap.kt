package com.rallavex.pawfit.mvp.ui.translate

/**
 * Holds a lookup from ten hiragana strings to uppercase Latin letters, built as a HashMap on first
 * access and shared thereafter.
 */
object JaFirstCharMap {
    val firstCharMap: Map<String, Char> by lazy {
        val map = HashMap<String, Char>()
        map["あ"] = 'A'
        map["か"] = 'K'
        map["さ"] = 'S'
        map["た"] = 'T'
        map["な"] = 'N'
        map["は"] = 'H'
        map["ま"] = 'M'
        map["や"] = 'Y'
        map["ら"] = 'R'
        map["わ"] = 'W'
        map
    }
}
