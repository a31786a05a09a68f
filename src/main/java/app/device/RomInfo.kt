/*
 * Identifies the vendor ROM and its version from Build.BRAND and Android system properties, and
 * caches the result in two private fields. Each public entry point checks whether romName is still
 * empty and, if so, runs detectRomByBrand. That method normalizes the brand, picks a branch and
 * fills romName and romVersion from fixed names or property lookups. Property reads use reflection
 * on android.os.SystemProperties and Huawei's BuildEx class, and any failure becomes an empty
 * string or false. Once romName is non-empty, later calls return the cached values whatever brand
 * they pass.
 */
package app.device

import android.os.Build
import java.util.Locale

/**
 * RomInfo 用于获取“主流 Rom Type 类型”及 rom version
 */
object RomInfo {
    /**
     * System property keys read by getSystemProperty; each branch of detectRomByBrand reads the
     * keys of its own brand family.
     */
    private const val HUAWEI_PLATFORM_VERSION_KEY = "hw_sc.build.platform.version"
    private const val EMUI_VERSION_KEY = "ro.build.version.emui"
    private const val MAGIC_VERSION_KEY = "ro.build.version.magic"
    private const val MIUI_VERSION_KEY = "ro.miui.ui.version.name"
    private const val OPPO_VERSION_KEY = "ro.build.version.opporom"
    private const val VIVO_OS_NAME_KEY = "ro.vivo.os.name"
    private const val VIVO_VERSION_KEY = "ro.vivo.os.version"
    private const val ROM_VERSION_KEY = "ro.rom.version"
    private const val DISPLAY_ID_KEY = "ro.build.display.id"
    private const val NUBIA_NAME_KEY = "ro.build.nubia.rom.name"
    private const val NUBIA_CODE_KEY = "ro.build.nubia.rom.code"
    private const val SMARTISAN_VERSION_KEY = "ro.smartisan.version"
    /**
     * Shared cache for all public methods; an empty romName means detection has not yet produced a
     * name, so the next call retries it.
     */
    private var romName: String = ""
    private var romVersion: String = ""

    /**
     * 获取华为系统的 OsBrand
     * 获取失败返回空字符串
     */
    private fun readOsBrand(): String {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand")
            osBrand.invoke(buildExClass) as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 通过反射获取系统属性
     * 属性获取失败则返回空字符串
     */
    private fun getSystemProperty(key: String): String {
        return try {
            val pClass = Class.forName("android.os.SystemProperties")
            val get = pClass.getDeclaredMethod("get", String::class.java)
            // SystemProperties.get(key) returns an empty string for unset keys, so callers cannot
            // tell an unset property from a failed reflective call.
            get.invoke(pClass, key) as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 判断是否为鸿蒙系统
     */
    private fun isHarmonyOs(): Boolean {
        var isHarmonyOs = false
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass) as String
            // The brand is lowercased before comparing, so any casing of HarmonyOS matches; any
            // reflection failure leaves the result false.
            isHarmonyOs = osBrand.lowercase(Locale.getDefault()) == "harmonyos"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isHarmonyOs
    }

    /* 判断是否禁止 检测 rom*/
    private fun isRomDetectionDisabled(): Boolean {
        return false
    }

    /**
     * 初始化 获取 Rom 信息
     * 并通过非空属性判断rom
     */
    private fun detectRom() {
        detectRomByBrand(Build.BRAND)
    }

    /**
     * 通过制造商品牌名称检测 rom
     * @param phoneBrand 手机制造商品牌名称
     */
    private fun detectRomByBrand(phoneBrand: String) {
        try {
            // Brands are matched after normalizeBrand, so "Xiaomi" and "XIAOMI" both land in the
            // XIAOMI branch.
            when (normalizeBrand(phoneBrand)) {
                    "HUAWEI" -> { // huawei
                    if (isHarmonyOs()) {
                        romVersion = getSystemProperty(HUAWEI_PLATFORM_VERSION_KEY)
                        romName = "HarmonyOS"
                    } else {
                        romName = "EMUI"
                        // Keeps only the major number after the last underscore: a value like
                        // "EmotionUI_10.1.0" becomes "10.1.0" and then "10"; an empty property
                        // yields "".
                        romVersion = getSystemProperty(EMUI_VERSION_KEY).split("_").last()
                            .split(".").first()
                    }
                }

                "HONOR" -> { // honor
                    if (isHarmonyOs()) {
                        romName = "HarmonyOS"
                        if (getSystemProperty(HUAWEI_PLATFORM_VERSION_KEY).isNotEmpty()) {
                            romVersion = getSystemProperty(HUAWEI_PLATFORM_VERSION_KEY)
                        } else {
                            romVersion = ""
                        }
                    } else {
                        // Honor devices without HarmonyOS report MagicUI when the magic property
                        // is set; otherwise they use the same EMUI parsing as Huawei.
                        if (getSystemProperty(MAGIC_VERSION_KEY).isNotEmpty()) {
                            romName = "MagicUI" // honor 后期的 EMUI
                            romVersion = getSystemProperty(MAGIC_VERSION_KEY)
                        } else {
                            romName = "EMUI"
                            romVersion = getSystemProperty(EMUI_VERSION_KEY).split("_").last()
                                .split(".").first()
                        }
                    }
                }

                "XIAOMI", "REDMI" -> { // xiaomi
                    romName = "MIUI"
                    romVersion = getSystemProperty(MIUI_VERSION_KEY)
                }

                "OPPO", "REALME" -> { // oppo
                    romName = "ColorOS"
                    romVersion = getSystemProperty(OPPO_VERSION_KEY)
                }

                "VIVO" -> { // vivo
                    romName = "Funtouch"
                    romVersion = getSystemProperty(VIVO_VERSION_KEY)
                }

                "NUBIA" -> { // nubia
                    // Both values come straight from properties, so romName can stay empty here,
                    // and then every later public call repeats detection.
                    romName = getSystemProperty(NUBIA_NAME_KEY)
                    romVersion = getSystemProperty(NUBIA_CODE_KEY)
                }

                "ONEPLUS" -> { // oneplus
                    romName = "HydrogenOS"
                    romVersion = getSystemProperty(ROM_VERSION_KEY)
                }

                "MEIZU" -> {
                    romName = "Flyme"
                    romVersion = getSystemProperty(DISPLAY_ID_KEY)
                }

                else -> {
                    // 锤子 Rom 的检测信息为 ***.smartisan.***
                    // 都无法匹配的 Rom，全部返回“Android”
                    if (getSystemProperty(SMARTISAN_VERSION_KEY) != "") {
                        romName = "Smartisan"
                        romVersion = getSystemProperty(SMARTISAN_VERSION_KEY)
                    } else {
                        romName = "Android"
                        romVersion = Build.VERSION.RELEASE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes spaces and uppercases with Locale.ROOT, so case mapping does not depend on the
     * device locale; "Red mi" becomes "REDMI", and an empty input returns "".
     */
    fun normalizeBrand(str: String): String =
        str.takeIf { it.isNotEmpty() }?.replace(" ".toRegex(), "")?.uppercase(Locale.ROOT).orEmpty()

    /**
     * 获取主流 rom 名称
     * 未检测出为空字符串
     */
    fun currentRomName(): String = romNameFor(Build.BRAND)

    fun romNameFor(phoneBrand: String): String {
        // The phoneBrand argument only matters until a detection yields a non-empty name; after
        // that, the cached name is returned for any brand.
        if (romName.isEmpty()) {
            detectRomByBrand(phoneBrand)
        }
        return romName
    }

    /**
     * 获取当前rom完整版本
     */
    fun currentRomVersion(): String = romVersionFor(Build.BRAND)

    fun romVersionFor(phoneBrand: String): String {
        if (romName.isEmpty()) {
            detectRomByBrand(phoneBrand)
        }
        return romVersion
    }

    /**
     * 获取当前rom主版本
     */
    fun currentRomVendor(): String = romVendorFor(Build.BRAND)

    fun romVendorFor(phoneBrand: String): String {
        if (romName.isEmpty()) {
            // Runs detection through romVersionFor, then keeps the text before the first dot:
            // "12.5.1" gives "12", and a version without a dot is returned whole.
            romVersionFor(phoneBrand)
        }
        var vendor = romVersion
        if (romVersion.contains(".")) vendor = romVersion.substring(0, romVersion.indexOf("."))
        return vendor
    }

    /**
     * 获取rom的名字 + 主版本
     */
    fun romDisplayFor(phoneBrand: String): String {
        if (romName.isEmpty()) {
            detectRomByBrand(phoneBrand)
        }
        // Joins name and version with no separator, e.g. "EMUI" and "10" give "EMUI10".
        return romName + romVersion
    }
}
