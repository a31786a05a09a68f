package com.android.sdk.oun.listeners

/** Receives the events that EventCenter fans out. */
interface EventListener {
    fun onUDICreated(udi: String)
    fun onAgreementPloic()
    fun onDisAgreementPloic(b: Boolean)
    fun onUpdateChannel(houseid: String, c: String)
    fun onTimeTick()
    fun onCanBHChanged(b: Boolean)
    fun onRValueChanged(f: Float)
    fun onBringtoFront()
    fun onSendtoBack()
}
