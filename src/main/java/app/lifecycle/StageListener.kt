/*
 * Declares one callback that is handed the new Stage value.
 */
package app.lifecycle

import app.lifecycle.stage.Stage

interface StageListener {
    //应用状态回调
    fun onStageChanged(stage: Stage)
}
