package app.util

import androidx.lifecycle.ViewModel
import app.base.viewmodel.DefaultViewModel
import java.lang.reflect.ParameterizedType

/**
 * 工具类：通过反射获取 Activity / Fragment 中绑定的 ViewModel 类型（<T> 泛型参数）。
 */
object ViewModelClassFinder {

    /**
     * 通用泛型查找逻辑。
     *
     * @param klass   当前类
     * @param filterClass  要查找的目标类型（如 ViewModel）
     * @param <T>       要返回的子类类型
     * @return 找到的子类 Class
     */
    private fun <T> findTypeArgument(klass: Class<*>, filterClass: Class<*>): Class<T>? {
        val superClass = klass.genericSuperclass
        if (superClass is ParameterizedType) {
            val args = superClass.actualTypeArguments
            for (arg in args) {
                @Suppress("UNCHECKED_CAST")
                val cls = arg as Class<T>
                if (filterClass.isAssignableFrom(cls)) {
                    return cls
                }
            }
        }
        return null
    }

    /**
     * 从 Activity 或 Fragment 中获取其绑定的 ViewModel 类型。
     *
     * @param obj  Activity 或 Fragment 实例
     * @param <T>    目标 ViewModel 类型
     * @return 找到的 ViewModel Class 对象，如果没有返回 null；
     *         如果识别到的是 DefaultViewModel，也会过滤为 null。
     */
    fun <T> findViewModelClass(obj: Any): Class<T>? {
        val klass = obj.javaClass
        val vm = findTypeArgument<T>(klass, ViewModel::class.java)
        // DefaultViewModel is treated as "no ViewModel", so callers can skip creating one.
        return if (vm == null || vm == DefaultViewModel::class.java) {
            null
        } else vm
    }
}
