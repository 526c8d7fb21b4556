package org.dalradex.dfd.ui.home.action

/** An action a bound view or screen can trigger. */
fun interface ActionHandler {
    /**
     * A fun interface, so a lambda can be passed, as in ActionHandler { onSignInClicked() }.
     */
    fun perform()
}
