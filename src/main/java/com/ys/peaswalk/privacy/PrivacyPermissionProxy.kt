/*
 * Replacement methods for permission requests, registered through the privacy annotations so that
 * calls named requestPermissions are routed here. Each one writes the receiver class and the
 * requested permission list to the file printer. It then performs the request itself on API 23 and
 * above; below that, nothing is requested. One method covers virtual calls and the other covers
 * calls made through super.
 */
package com.ys.peaswalk.privacy

import android.app.Activity
import android.os.Build
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.yl.lib.privacy_annotation.PrivacyClassProxy
import com.yl.lib.privacy_annotation.PrivacyMethodProxy
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil
import com.yl.lib.sentry.hook.util.ReflectUtils
import java.util.Arrays

@Keep
class PrivacyPermissionProxy {

    /**
     * 权限申请的代理方法，声明这个注解是想获取申请权限行为的权限信息
     */
    @Keep
    @PrivacyClassProxy
    object Proxy {
        /**
         * With originalClass Any and ignoreClass true, the match is by method name and opcode 182
         * whatever the receiver type, so the receiver arrives as Any.
         */
        @PrivacyMethodProxy(
            originalClass = Any::class,
            ignoreClass = true,
            originalMethod = "requestPermissions",
            originalOpcode = 182 // invokevirtual
        )
        @JvmStatic
        fun requestPermissions(receiver: Any, permissions: Array<String>, requestCode: Int) {
            /**
             * 如果涉及到需要静默的，可以这里直接进行处理
             */
            PrivacyProxyUtil.Util.doFilePrinter("requestPermissions", "${receiver.javaClass.name}-INVOKEVIRTUAL-请求权限，权限列表：${Arrays.toString(permissions)}")
            if (Build.VERSION.SDK_INT >= 23) {
                // Activity and Fragment are called directly. Any other receiver is reached by
                // reflection through a requestPermissions(String[], int) method looked up by name.
                if (receiver is Activity) {
                    receiver.requestPermissions(permissions, requestCode)
                } else if (receiver is Fragment) {
                    receiver.requestPermissions(permissions, requestCode)
                } else {
                    ReflectUtils.Utils.invokeMethod(
                        receiver,
                        "requestPermissions",
                        arrayOf(
                            Array<String>::class.java,
                            Int::class.java
                        ),
                        arrayOf(permissions, requestCode)
                    )
                }
            }
        }

        /**
         * Opcode 183 matches super.requestPermissions calls. Here the request on API 23 and above
         * goes only through reflection, with the same parameter types as the virtual path.
         */
        @PrivacyMethodProxy(
            originalClass = Any::class,
            ignoreClass = true,
            originalMethod = "requestPermissions",
            originalOpcode = 183 // invokespecial
        )
        @JvmStatic
        fun requestPermissionsSuper(receiver: Any, permissions: Array<String>, requestCode: Int) {
            /**
             * 如果涉及到需要静默的，可以这里直接进行处理
             */
            PrivacyProxyUtil.Util.doFilePrinter("requestPermissions", "${receiver.javaClass.name}-INVOKESPECIAL-请求权限，权限列表：${Arrays.toString(permissions)}")
            if (Build.VERSION.SDK_INT >= 23) {
                ReflectUtils.Utils.invokeMethod(
                    receiver,
                    "requestPermissions",
                    arrayOf(
                        Array<String>::class.java,
                        Int::class.java
                    ),
                    arrayOf(permissions, requestCode)
                )
            }
        }

    }
}
