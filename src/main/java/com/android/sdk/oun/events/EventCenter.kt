/*
 * Keeps one process-wide list of EventListener objects and passes each event to all of them.
 * Callers register with addListener and unregister with removeListener. Every do* method launches
 * a coroutine in a new MainScope, so listeners get the event later on the main dispatcher rather
 * than during the call. Listeners are visited from the most recently added to the first.
 */
package com.android.sdk.oun.events

import app.util.AnalyticsTracker as Logger
import com.android.sdk.oun.listeners.EventListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object EventCenter {



    /**
     * Keeps registration order, and the same listener may be added more than once.
     */
    private val listeners = ArrayList<EventListener>()



    fun addListener(eventListener: EventListener) {
        listeners.add(eventListener)
    }

    /**
     * remove drops only the first matching entry, so a listener added twice stays registered once.
     */
    fun removeListener(eventListener: EventListener) {
        if (listeners.contains(eventListener)) {
            listeners.remove(eventListener)
        }
    }




    fun doUDICreated(udi: String) {
        // The list size is read when the coroutine runs, so a listener added before then still
        // receives this event.
        MainScope().launch {
            // Walking indices downward means a listener that removes itself in its callback shifts
            // only entries already visited.
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onUDICreated(udi)
            }
        }
    }

    fun doAgreementPloic() {
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                val listener = listeners[i]
                Logger.log("eventInfo:"+listener+"   "+(listener==null) +i  )
                listener?.onAgreementPloic()
            }
        }
    }

    fun doDisAgreementPloic(b:Boolean){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onDisAgreementPloic(b)
            }
        }
    }

    fun doUpdateChannel(houseid: String,channel:String) {
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onUpdateChannel(houseid,channel)

            }
        }
    }

    fun doTimeTick(){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onTimeTick()
            }
        }

    }
    fun doCanBHChanged(canBH:Boolean){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onCanBHChanged(canBH)
            }
        }
    }
    fun doRValueChanged(rValue:Float){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onRValueChanged(rValue)
            }
        }
    }

    fun doBringtoFront(){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onBringtoFront()
            }
        }
    }
    fun doSendtoBack(){
        MainScope().launch {
            for (i in listeners.size-1 downTo 0) {
                listeners[i]?.onSendtoBack()
            }
        }
    }
}
