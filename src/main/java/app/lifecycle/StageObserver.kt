/*
 * Declares one callback that receives an updated Stage value.
 */
package app.lifecycle

import app.lifecycle.stage.Stage

interface StageObserver {
    fun onStageUpdated(stage: Stage)
}
