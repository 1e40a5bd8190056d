// Replacement for material-dialogs 0.9 (the served one is Support-Library based): light or dark.
package com.afollestad.materialdialogs

enum class Theme { LIGHT, DARK }
