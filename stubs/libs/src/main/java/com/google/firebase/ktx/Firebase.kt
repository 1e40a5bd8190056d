// Plain stand-in for Firebase's Kotlin entry point (a host service).
package com.google.firebase.ktx

object Firebase
