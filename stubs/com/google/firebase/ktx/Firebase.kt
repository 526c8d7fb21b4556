// Stand-in for com.google.firebase.ktx.Firebase of the Firebase common ktx library (not served by
// any registry reachable here); only the members the app uses.
package com.google.firebase.ktx

/** The receiver of the Firebase ktx entry points, such as `Firebase.remoteConfig`. */
object Firebase
