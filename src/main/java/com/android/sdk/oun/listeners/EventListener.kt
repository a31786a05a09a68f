/*
 * Declares one callback per event kind, nine in all, and an implementer must define every one of
 * them, even the events it ignores.
 */
package com.android.sdk.oun.listeners

/** Receives the events that EventCenter fans out. */
interface EventListener {
    fun onUDICreated(udi: String)
    fun onAgreementPloic()
    fun onDisAgreementPloic(b: Boolean)
    fun onUpdateChannel(houseid: String, channel: String)
    fun onTimeTick()
    fun onCanBHChanged(canBH: Boolean)
    fun onRValueChanged(rValue: Float)
    fun onBringtoFront()
    fun onSendtoBack()
}
