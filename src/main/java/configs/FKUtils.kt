package configs

import com.ys.peaswalk.R
import com.zm.common.BaseApplication

/**
 * The risk-control switches, by index, from the settings (res/values/settings.xml): 1 is on.
 */
object FKUtils {
    fun getFKValue(index: Int): Boolean = isOn(R.array.fk_values, index)

    fun getFKCheckValue(index: Int): Boolean = isOn(R.array.fk_check_values, index)

    /**
     * An index past the array's end reads as off rather than failing.
     */
    private fun isOn(array: Int, index: Int) =
        BaseApplication.app.resources.getIntArray(array).getOrNull(index) == 1
}
