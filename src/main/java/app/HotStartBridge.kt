/*
 * Contract for checking hot state, performing a hot start and taking pending intents.
 */
package app

import android.content.Intent

interface HotStartBridge {
    fun inHotState(): Boolean


    fun performHotStart()

    /**
     * 消费待处理的intent，没有时返回null
     */
    fun consumeIntentTask(): Intent?
}
