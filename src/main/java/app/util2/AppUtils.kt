/*
 * Collects app-wide helpers for an Android app: switching the app language, storing settings in
 * several SharedPreferences files, formatting dates and numbers, building a device hash, small
 * collection and integer helpers, reading a manifest, handling files and the clipboard, blurring
 * bitmaps and a few system checks. The language functions depend on the top-level `application`,
 * which must be set before getAppLocale or setAppLanguage runs; setAppLanguage stores the locale
 * in LanguageConfig before it pushes the locale into resource configurations. The local-config
 * accessors share one lazily opened preferences object in localConfigPrefs, while the other
 * storage helpers open their named file on every call. All date helpers parse and format in a
 * fixed GMT+7 zone, whatever the device zone is. Several collection helpers size their hash tables
 * through mapCapacity and choose an empty, singleton or linked implementation by element count.
 */
@file:JvmName("AppUtils")

package app.util2

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.os.LocaleList
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.http.callback.SimpleHttpCallback
import com.hjq.http.request.PostRequest
import app.manifest.ManifestInfo
import com.music.player.lib.bean.BaseAudioInfo
import com.hjq.toast.ToastUtils

import com.hjq.http.lifecycle.ApplicationLifecycle
import com.lorvonia.asiamusic.R
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi
import com.rd.animation.type.AnimationType
import com.rd.draw.data.Indicator
import com.rd.draw.data.Orientation

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.random.Random
import kotlin.reflect.KClass
import com.uuzuche.lib_zxing.camera.CameraManager

/**
 * Read by getAppLocale and setAppLanguage; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
lateinit var application: Application
/**
 * Starts null; setAppLanguage only looks at it in the branch where the locale actually changed.
 */
@JvmField
var languageListener: LanguageListener? = null

/**
 * Does nothing when the context has no Resources or already uses the app locale. The early
 * `return` sits inside the inline apply, so it leaves updateLocale itself. Otherwise it edits the
 * live Configuration object of these Resources rather than a copy, so every holder of the same
 * Resources sees the new locale.
 */
fun updateLocale(context: Context) {
    context.resources?.apply {
        if (configuration.locale == getAppLocale()) {
            return
        }
        val locale = getAppLocale()
        // 直接修改当前资源的配置
        val newConfig = configuration
        newConfig.setLocale(locale)
        // Passes the edited configuration back through updateConfiguration, so the Resources apply
        // it together with the current display metrics.
        updateConfiguration(newConfig, displayMetrics)
    }
}

/**
 * Shared cache of the "app_local_config_info" file, exposed to Java as a plain static field. Each
 * of the four local accessors opens it when it is still null, so the first caller's context
 * supplies it and later calls reuse it.
 */
@JvmField
var localConfigPrefs: SharedPreferences? = null
/**
 * Returns `default` when the key is absent. Stored values of another type make SharedPreferences
 * throw ClassCastException.
 */
fun getLocalBoolean(context: Context, key: String, default: Boolean): Boolean {
    if (localConfigPrefs == null) {
        localConfigPrefs = context.getSharedPreferences("app_local_config_info", Context.MODE_PRIVATE)
    }
    return localConfigPrefs!!.getBoolean(key, default)
}

fun putLocalBoolean(context: Context, key: String, value: Boolean) {
    if (localConfigPrefs == null) {
        localConfigPrefs = context.getSharedPreferences("app_local_config_info", Context.MODE_PRIVATE)
    }
    // commit writes synchronously on the calling thread and returns a success flag, which is
    // ignored here.
    localConfigPrefs!!.edit().putBoolean(key, value).commit()
}

fun getLocalString(context: Context, key: String, default: String?): String? {
    if (localConfigPrefs == null) {
        localConfigPrefs = context.getSharedPreferences("app_local_config_info", Context.MODE_PRIVATE)
    }
    // Returns `default` only when the key is missing; a stored string is returned as it is, even
    // if it is empty.
    return localConfigPrefs!!.getString(key, default)
}

fun putLocalString(context: Context, key: String, value: String?) {
    if (localConfigPrefs == null) {
        localConfigPrefs = context.getSharedPreferences("app_local_config_info", Context.MODE_PRIVATE)
    }
    // A null value removes the key from the file rather than storing null.
    localConfigPrefs!!.edit().putString(key, value).commit()
}

/**
 * Returns the receiver unchanged when its locale already matches LanguageConfig's app locale.
 * Otherwise it returns a new configuration context with the app locale and also updates the
 * receiver's own Resources, so both use that locale.
 */
fun Context.wrapLocale(): Context {
    if (resources?.configuration?.locale == LanguageConfig.getAppLocale(this)) {
        return this
    }
    val locale = LanguageConfig.getAppLocale(this)
    val resources = resources
    // Copies the configuration so the object handed to createConfigurationContext is independent
    // of the receiver's live one.
    val config: Configuration = Configuration(resources.configuration)
    config.setLocale(locale)
    val context = createConfigurationContext(config)
    // Applies the same configuration to the receiver's Resources too, so code that keeps using the
    // original context sees the new locale.
    resources.updateConfiguration(config, resources.displayMetrics)
    return context
}

/**
 * Always stores the locale in LanguageConfig and writes language and country to "language_setting"
 * with asynchronous apply. It returns true only when the context's resources used a different
 * locale; that branch updates those resources, updates the application's resources if they belong
 * to another object, and on API 24+ sets the default LocaleList. Example: switching from en_US to
 * zh_CN returns true, and a second identical call returns false after only storing the value
 * again.
 */
fun setAppLanguage(context: Context, newLocale: Locale): Boolean {
    //保存设置语言的Local
    LanguageConfig.appLocale = newLocale
    context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        .edit()
        .putString("key_language", newLocale.language)
        .putString("key_country", newLocale.country)
        .apply()
    //应用用户切换语言，更新Application资源即可全局修改语言。
    return if (context.resources.configuration.locale != newLocale) {
        // Captured before the next line, because that line changes this same configuration object
        // in place.
        val oldLocale = context.resources.configuration.locale
        context.resources.apply { configuration.setLocale(newLocale); updateConfiguration(configuration, displayMetrics) }
        val app = application
        // Skips the second update when the caller passed the Application itself, so its Resources
        // are not updated twice.
        if (context != app) {
            app.resources.apply { configuration.setLocale(newLocale); updateConfiguration(configuration, displayMetrics) }
        }
        // LocaleList only exists from API 24; it takes the locales just written into the context's
        // configuration.
        if (Build.VERSION.SDK_INT >= 24) LocaleList.setDefault(context.resources.configuration.locales)
        languageListener?.apply {
            // 监听器只生成这条切换提示
            val message = "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale
        }

        true
    } else {
        false
    }
}

/**
 * Delegates to LanguageConfig with the application context, so it needs `application` to be set.
 */
fun getAppLocale(): Locale {
    return LanguageConfig.getAppLocale(application)
}


var serviceClass: Class<out com.shuyu.gsyvideoplayer.player.IPlayerManager>? = null
var pageClass: Class<out com.shuyu.gsyvideoplayer.cache.ICacheManager>? = null


var mode = 0

/**
 * true selects FLASH_MODE_TORCH and false selects FLASH_MODE_OFF; the two branches differ only in
 * that constant.
 */
fun setTorch(boolean: Boolean) {
    if (boolean) {
        // Nothing happens while the camera is not open. The parameters are read, edited and
        // written back so other settings are kept.
        CameraManager.get().camera?.let {
            val parameters = it.parameters
            parameters.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_TORCH
            it.setParameters(parameters)
        }
    } else {
        CameraManager.get().camera?.let {
            val parameters = it.parameters
            parameters.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_OFF
            it.setParameters(parameters)
        }
    }
}

/**
 * Removes commas from both strings, parses them as doubles and tests the floating remainder for
 * zero. Example: "1,500" with "500" gives 1500 % 500 = 0, so true; "1,250" with "500" leaves 250,
 * so false. Null, blank or non-positive first values return false. A non-numeric first value
 * throws NumberFormatException, because only the second parse is guarded.
 */
fun isMultipleOf(string: String?, other: String?): Boolean {
    if (string != null && string.trim { it <= ' ' }.isNotEmpty()) {
        val value = string.replace(",", "").toDouble()
        // Written as a negated comparison, so NaN is rejected too; NaN > 0.0 is false.
        if (!(value > 0.0)) {
            return false
        }
        var checkValue = 0.0
        // A null, empty or unparseable `other` leaves checkValue at 0.0. Then value % 0.0 is NaN,
        // which never equals 0.0, so the result is false.
        if (other != null && other.isNotEmpty()) {
            try {
                checkValue = other.trim { it <= ' ' }.replace(",", "").toDouble()
            } catch (e: Exception) {
            }
        }
        if (value % checkValue == 0.0) {
            return true
        }
    }
    return false
}

fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

/**
 * With no context it returns dp truncated, as if density were 1. Otherwise it truncates toward
 * zero, e.g. 10dp at density 2.75 gives 27.5, returned as 27.
 */
fun dpToPx(context: Context?, dp: Float): Int {
    if (context == null) {
        return dp.toInt()
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

fun dpToPx(dp: Float): Int {
    // Uses the system display metrics, so it works without a context but ignores any per-context
    // configuration overrides.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}

/**
 * A null view is a no-op. The keyboard is hidden for the window the view is attached to, with no
 * flags.
 */
fun hideKeyboard(view: View?) {
    if (view == null) {
        return
    }
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun saveUserInfo(
    context: Context,
    uid: String?,
    phone: String?,
    username: String?,
    avator: String?,
    wallet: String?
) {
    // Writes all five fields in one asynchronous apply; a null argument removes that key instead
    // of storing null.
    val sp = context.getSharedPreferences("user info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString("uid", uid)
    editor.putString("phone", phone)
    editor.putString("username", username)
    editor.putString("avator", avator)
    editor.putString("wallet", wallet)
    editor.apply()
}

@JvmName("getUniqueToken")
fun getDeviceId(context: Context): String? {
    val sbDeviceId = StringBuilder()
    //获取android id
    val id: String? = try {
        // Any failure reading the ID falls back to an empty string, so the ID is simply left out
        // of the joined string below.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    //序列号
    val serial: String? = Build.SERIAL
    //伪设备ID
    val m_szDevIDShort = "1151" +
            Build.ID +
            Build.DEVICE +
            Build.BOARD +
            Build.BRAND +
            Build.HARDWARE +
            Build.PRODUCT +
            Build.MODEL +
            Build.SERIAL

    // Builds a UUID from two sign-extended 32-bit hashes, of the build fields and of the serial,
    // and drops the dashes. This leaves 32 hex characters, so the builder is never empty by the
    // time of the check below.
    val m_szLongID = UUID(
        m_szDevIDShort.hashCode().toLong(), Build.SERIAL.hashCode()
            .toLong()
    ).toString().replace("-", "")

    if (id != null && id.isNotEmpty()) {
        sbDeviceId.append(id)
        sbDeviceId.append("|")
    }

    if (serial != null && serial.isNotEmpty()) {
        sbDeviceId.append(serial)
        sbDeviceId.append("|")
    }

    if (m_szLongID.isNotEmpty()) {
        sbDeviceId.append(m_szLongID)
    }
    if (sbDeviceId.isNotEmpty()) {
        try {
            val rstl = sbDeviceId.toString()
            val hash = try {
                val digest = MessageDigest.getInstance("SHA1")
                digest.reset()
                digest.update(rstl.toByteArray(charset("UTF-8")))
                digest.digest()
            } catch (e: Exception) {
                "".toByteArray()
            }
            // 转换成十六进制字符串
            val sb = StringBuilder()
            for (i in hash.indices) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff". A single-digit result such as "a" for 0x0a is padded to "0a" by
                // the next check.
                val str = Integer.toHexString(hash[i].toInt() and 0xFF)
                if (str.length == 1) {
                    sb.append("0")
                }
                sb.append(str)
            }
            // Uses a fixed locale so upper-casing does not follow the device locale; the hex
            // digits only change a–f to A–F.
            val deviceId = sb.toString().toUpperCase(Locale.CHINA)
            if (deviceId.isNotEmpty()) {
                return deviceId
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    return null
}

fun saveToken(
    context: Context,
    token: String?
) {
    // Uses the same "user info" file as saveUserInfo; a null token removes the key.
    val sp = context.getSharedPreferences("user info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString("token", token)
    editor.apply()
}

fun getToken(context: Context): String? {
    val sp = context.getSharedPreferences("user info", Context.MODE_PRIVATE)
    // Returns null when no token was saved.
    return sp.getString("token", null)
}

fun putUserString(context: Context, key: String, value: String?) {
    val sp = context.getSharedPreferences("user info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString(key, value)
    // Unlike saveToken, this writes synchronously with commit.
    editor.commit()
}

fun getUserString(context: Context, key: String): String? {
    val sp = context.getSharedPreferences("user info", Context.MODE_PRIVATE)
    // Returns "" for a missing key, where getToken and getInitInfo return null.
    return sp.getString(key, "")
}

fun saveInitInfo(
    context: Context,
    contactNumber: String?,
    aboutUsPage: String?,
    privatePolice: String?,
    bitRate: String?,
    termsOfService: String?,
    switchApp: String?,
    unitTopupAmount: String?,
    unitWithdrawAmount: String?,
    unitTransferAmount: String?
) {
    // Overwrites all nine keys in "init info" in one synchronous commit; null arguments remove
    // their keys. The terms key really contains spaces, so readers must pass "Terms of Service"
    // exactly to getInitInfo.
    val sp = context.getSharedPreferences("init info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString("contact_number", contactNumber)
    editor.putString("about_us_page", aboutUsPage)
    editor.putString("private_police", privatePolice)
    editor.putString("bit_rate", bitRate)
    editor.putString("Terms of Service", termsOfService)
    editor.putString("switch_app", switchApp)
    editor.putString("unit_topup_amount", unitTopupAmount)
    editor.putString("unit_withdraw_amount", unitWithdrawAmount)
    editor.putString("unit_transfer_amount", unitTransferAmount)
    editor.commit()
}

/**
 * 保存初始化信息，包括充值和提现链接
 */
fun saveInitInfoWithUrls(context: Context, contactNumber: String?, aboutUsPage: String?, privatePolice: String?, bitRate: String?, termsOfService: String?, switchApp: String?, unitTopupAmount: String?, unitWithdrawAmount: String?, unitTransferAmount: String?, topupUrl: String?, withdrawUrl: String?) {
    // Writes the same nine keys as saveInitInfo plus topup_url and withdraw_url, so one call
    // replaces every one of them.
    val sp = context.getSharedPreferences("init info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString("contact_number", contactNumber)
    editor.putString("about_us_page", aboutUsPage)
    editor.putString("private_police", privatePolice)
    editor.putString("bit_rate", bitRate)
    editor.putString("Terms of Service", termsOfService)
    editor.putString("switch_app", switchApp)
    editor.putString("unit_topup_amount", unitTopupAmount)
    editor.putString("unit_withdraw_amount", unitWithdrawAmount)
    editor.putString("unit_transfer_amount", unitTransferAmount)
    editor.putString("topup_url", topupUrl)
    editor.putString("withdraw_url", withdrawUrl)
    editor.commit()
}

fun saveIpSwitch(context: Context, ipSwitch: String?) {
    val sp = context.getSharedPreferences("init info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    // Adds one key to the same "init info" file without touching the other entries.
    editor.putString("ip_switch", ipSwitch)
    editor.commit()
}

fun getInitInfo(context: Context, key: String): String? {
    val sp = context.getSharedPreferences("init info", Context.MODE_PRIVATE)
    // Returns null for any key that has not been written.
    return sp.getString(key, null)
}

fun isSwitchOn(context: Context): Boolean {
    // Only a stored "0" means off; "1", any other value and a missing key (null) all count as on.
    return "0" != getInitInfo(context, "switch_app")
}

fun saveUpdateDialogInfo(context: Context, title: String?, content: String?, statue: String?, downloadUrl: String?, newVersion: String?) {
    // Stores the five update-dialog fields under update_dialog_* keys in "init info".
    val sp = context.getSharedPreferences("init info", Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putString("update_dialog_title", title)
    editor.putString("update_dialog_content", content)
    editor.putString("update_dialog_statue", statue)
    editor.putString("update_dialog_download_url", downloadUrl)
    editor.putString("update_dialog_new_version", newVersion)
    editor.commit()
}

// 获取刮刮卡引导信息
fun getScratchGuideInfo(context: Context): String? {
    // Reads the single "guideInfo" entry; null when absent.
    val sp = context.getSharedPreferences("scratch_guide_info", Context.MODE_PRIVATE)
    return sp.getString("guideInfo", null)
}

// 清除刮刮卡引导信息
fun clearScratchGuide(context: Context) {
    val sp = context.getSharedPreferences("scratch_guide_info", Context.MODE_PRIVATE)
    if (sp != null) {
        val editor = sp.edit()
        // Removes every key in "scratch_guide_info", written synchronously by commit.
        editor.clear()
        editor.commit()
    }
}

fun getScratchInfo(context: Context, key: String): String? {
    // Reads a different file, "scratch info" with a space, so clearScratchGuide does not affect
    // these keys.
    val sp = context.getSharedPreferences("scratch info", Context.MODE_PRIVATE)
    return sp.getString(key, null)
}


/**
 * Parses `date` with sourceFormat and writes it with newFormat, both in GMT+7, so the wall-clock
 * fields carry over unchanged; e.g. "dd/MM/yyyy" to "yyyy-MM-dd" only reorders them. A null input
 * falls through and returns null, and an unparseable one returns null. Both formatters use the
 * default locale for month and day names.
 */
fun reformatDate(date: String?, sourceFormat: String, newFormat: String): String? {
    date?.let {
        // 创建一个新的 SimpleDateFormat，并指定GMT+7时区
        val sdf = SimpleDateFormat(sourceFormat)
        sdf.timeZone = TimeZone.getTimeZone("GMT+7:00")
        try {
            val dateTime = sdf.parse(date) //注意要捕获 ParseException 异常

            val nowFormat = SimpleDateFormat(newFormat)
            nowFormat.timeZone = TimeZone.getTimeZone("GMT+7:00")
            return nowFormat.format(dateTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }
    return date
}

fun formatNow(format: String): String? {
    // 创建一个新的 SimpleDateFormat，并指定GMT+7时区
    val sdf = SimpleDateFormat(format)
    sdf.timeZone = TimeZone.getTimeZone("GMT+7:00")
    // Formats the current instant as seen in GMT+7, whatever the device zone.
    return sdf.format(Date(System.currentTimeMillis()))
}

fun formatTimestamp(s: String?, format: String): String? {
    // A null input is returned at once as null.
    s ?: return s
    // Input is seconds since the epoch after trimming; a non-numeric value becomes 0, so the epoch
    // instant is formatted in GMT+7. Example: "60" becomes 60000 ms, one minute after the epoch.
    val dateTime = try {
        s.trim { it <= ' ' }.toLong()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        0L
    }
    val sdf = SimpleDateFormat(format)
    sdf.timeZone = TimeZone.getTimeZone("GMT+7:00")
    return sdf.format(Date(dateTime * 1000)) // 注意要乘以1000，从second将其变为millis
}

/**
 * Turns "1".."12" into a month abbreviation; for example "9" reads monthArr[8] and gives "Sept",
 * the only four-letter entry. Null or empty input returns "". Non-numeric text throws
 * NumberFormatException, and numbers outside 1..12 throw ArrayIndexOutOfBoundsException.
 */
fun monthAbbreviation(s: String?): String? {
    var shortForm = ""
    val monthArr = arrayOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sept",
        "Oct",
        "Nov",
        "Dec"
    )
    if (TextUtils.isEmpty(s)) {
        return shortForm
    } else {
        val position: Int = Integer.parseInt(s)
        shortForm = monthArr[position - 1]
    }
    return shortForm
}


fun isOreo(): Boolean {
    // This check and those below are each true on the named release or any later one.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun isPie(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

fun isMarshmallow(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun isAndroidQ(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

fun isAndroidR(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun isAndroidS(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

fun isAndroidT(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

fun addToRecentPlay(mediaItem: BaseAudioInfo, is_via_singer: Int) {
    try {
        // Sends a POST tagged "recentlyPlay" with the audio id and the is_via_singer flag through
        // GetAudioDetailApi. It is tied to an application-wide lifecycle and uses
        // SimpleHttpCallback for the response. Any exception while building or dispatching is
        // printed and swallowed.
        val lifecycle = ApplicationLifecycle()
        val request = PostRequest(lifecycle)
        request.tag = "recentlyPlay"
        request.api(GetAudioDetailApi().setAudio_id(mediaItem.id).setIs_via_singer(is_via_singer))
        request.request(SimpleHttpCallback())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun isInTimeRange(startTime: String, endTime: String): Boolean {
    // Both bounds use "yyyy-MM-dd HH:mm:ss" in GMT+7 and are strict, so the exact start or end
    // millisecond is outside. An unparseable bound becomes 0: a bad start opens the range from the
    // epoch, and a bad end makes the result always false.
    val startTimeMillis = startTime.parseTimeMillis("yyyy-MM-dd HH:mm:ss")
    val endTimeMillis = endTime.parseTimeMillis("yyyy-MM-dd HH:mm:ss")
    val currentTimeMillis = System.currentTimeMillis()
    return currentTimeMillis > startTimeMillis && currentTimeMillis < endTimeMillis
}

@RequiresApi(Build.VERSION_CODES.Q)
fun uriToFile(uri: Uri?, context: Context): File? {
    if (uri == null) return null
    var file: File? = null
    if (uri.scheme == "file") {
        file = File(uri.path)
    } else if (uri.scheme == "content") {
        val contentResolver = context.contentResolver
        // 获取Unix时间戳
        val currentTimeMillis = System.currentTimeMillis()
        // 随机数与时间戳相加，再拼接文件后缀
        val fileName = (Math.round((Math.random() + 1.0) * 1000.0) + currentTimeMillis).toString() + "." +
                MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
        try {
            // A null stream from the resolver throws NullPointerException here; that is not an
            // IOException, so it leaves this function.
            val inputStream = contentResolver.openInputStream(uri)!!
            // 确定应用缓存地址，创建文件
            val cacheFile = File(context.cacheDir.absolutePath, fileName)
            // Each failing step closes the streams opened so far through closeFinally, which adds
            // close errors to the original as suppressed, then rethrows. An IOException from
            // opening the output is caught below and yields null.
            val os = try {
                FileOutputStream(cacheFile)
            } catch (e: Throwable) {
                closeFinally(inputStream, e)
                throw e
            }
            try {
                FileUtils.copy(inputStream, os)
            } catch (e: Throwable) {
                closeFinally(os, e)
                closeFinally(inputStream, e)
                throw e
            }
            // If closing fails, the copy has already been written, so the cache file is still
            // returned through `file`.
            try {
                os.close()
                inputStream.close()
                return cacheFile
            } catch (e: IOException) {
                file = cacheFile
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return file
}

/**
 * 将单个元素转换为Set
 */
fun <T> singletonSetOf(element: T): Set<T> {
    return Collections.singleton(element)
}

/**
 * 将单个元素转换为List
 */
fun <T> singletonListOf(element: T): List<T> {
    return Collections.singletonList(element)
}

/**
 * Zero gives "0.0". With decimal it uses DecimalFormat "0.0" (HALF_EVEN, default-locale symbols);
 * without it, it truncates toward zero to one place. Example: 2.37 gives "2.4" with decimal and
 * 23.7 → 23 → "2.3" without.
 */
public fun Double.formatDouble(decimal: Boolean): String {
    if (this == 0.0) {
        return "0.0"
    }
    return if (decimal) DecimalFormat("0.0").format(this)
        .toString() else ((this * 10).toInt() / 10.0).toString()
}

/**
 * Zero gives "0.00". With decimal the pattern ".00" requires no integer digit, so 0.5 gives ".50".
 * Without it, subtracting 0.005 before the rounding "%.2f" brings the result close to truncation,
 * e.g. 1.239 → 1.234 → "1.23". "%.2f" uses the default locale's decimal separator.
 */
public fun Double.formatMoney(decimal: Boolean): String {
    if (this == 0.0) {
        return "0.00"
    }
    return if (decimal) DecimalFormat(".00").format(this) else "%.2f".format(this - 0.005)
}

@JvmName("formatAmount")
public fun String?.formatNumberTwoDecimals(): String? {
    if (this != null && (trim { it <= ' ' } == "null" || trim { it <= ' ' } == "false")) return ""
    if (this == null || this.length < 3) {
        return this
    }
    val df = DecimalFormat(",##0.##")
    df.roundingMode = RoundingMode.HALF_UP
    // Fixed separators make the output use '.' and ',' whatever the device locale.
    val decimalFormatSymbols = DecimalFormatSymbols()
    decimalFormatSymbols.decimalSeparator = '.'
    decimalFormatSymbols.groupingSeparator = ','
    df.decimalFormatSymbols = decimalFormatSymbols
    return try {
        df.format(this.replace(",", "").toDouble())
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        this
    }
}

/**
 * Same rules as formatNumberTwoDecimals, but keeps up to four decimals and rounds toward zero:
 * "1234.56789" gives "1,234.5678".
 */
public fun String?.formatNumberFourDecimals(): String? {
    if (this != null && (trim { it <= ' ' } == "null" || trim { it <= ' ' } == "false")) return ""
    if (this == null || this.length < 3) {
        return this
    }
    val df = DecimalFormat(",##0.####")
    df.roundingMode = RoundingMode.DOWN
    val decimalFormatSymbols = DecimalFormatSymbols()
    decimalFormatSymbols.decimalSeparator = '.'
    decimalFormatSymbols.groupingSeparator = ','
    df.decimalFormatSymbols = decimalFormatSymbols
    return try {
        df.format(this.replace(",", "").toDouble())
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        this
    }
}

// 保留整数
public fun String?.formatGroupedNumber(): String? {
    if (this != null && (trim { it <= ' ' } == "null" || trim { it <= ' ' } == "false")) return ""
    if (this == null || this.length < 3) {
        return this
    }
    // Integer-only grouping that rounds toward zero: "1234567.89" gives "1,234,567" and "-1234.9"
    // gives "-1,234".
    val df = DecimalFormat("#,###")
    df.roundingMode = RoundingMode.DOWN
    val decimalFormatSymbols = DecimalFormatSymbols()
    decimalFormatSymbols.decimalSeparator = '.'
    decimalFormatSymbols.groupingSeparator = ','
    df.decimalFormatSymbols = decimalFormatSymbols
    return try {
        df.format(this.replace(",", "").toDouble())
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        this
    }
}

/**
 * 求两个Float的最大值
 */
fun maxFloat(left: Float, right: Float): Float = if (left < right) right else left

/**
 * 求两个Float的最小值
 */
fun minFloat(left: Float, right: Float): Float = if (left > right) right else left

/**
 * A null indicator gives 0; horizontal indicators get their x offset, any other orientation its y
 * offset.
 */
fun getItemOffset(indicator: Indicator?, position: Int): Int {
    if (indicator == null) {
        return 0;
    }
    if (indicator.orientation == Orientation.HORIZONTAL) {
        return getHorizontalOffset(indicator, position)
    }
    return getVerticalOffset(indicator, position)
}

/**
 * Along a horizontal row the x position comes from measureOffset. For a vertical column it is the
 * radius, tripled for the DROP animation, e.g. radius 6 gives 18. paddingLeft is added in both
 * cases.
 */
fun getHorizontalOffset(indicator: Indicator?, position: Int): Int {
    var offset = 0;
    if (indicator == null) {
        return offset
    }
    if (indicator.orientation == Orientation.HORIZONTAL) {
        offset = measureOffset(indicator, position);
    } else {
        offset = indicator.radius
        if (indicator.animationType == AnimationType.DROP) {
            offset *= 3;
        }
    }
    return offset + indicator.paddingLeft;
}

/**
 * Mirrors getHorizontalOffset with the axes swapped, adding paddingTop.
 */
fun getVerticalOffset(indicator: Indicator?, position: Int): Int {
    var offset = 0;
    if (indicator == null) {
        return offset
    }
    if (indicator.orientation == Orientation.HORIZONTAL) {
        offset = indicator.radius
        if (indicator.animationType == AnimationType.DROP) {
            offset *= 3;
        }
    } else {
        offset = measureOffset(indicator, position);
    }
    return offset + indicator.paddingTop;
}

fun isTextEmpty(view: TextView): Boolean {
    // Whitespace-only text counts as not empty.
    return view.text.toString().isEmpty()
}

/**
 * Returns the centre coordinate of dot `position` along the main axis. Each centre is radius +
 * stroke/2 + offset, and the next offset is radius + padding + stroke/2 + that centre. Example
 * with radius 6, stroke 2, padding 8: centres 7, 29, 51, each step being 22. A position outside 0
 * until count returns the offset after the last dot, plus 2 * radius for DROP.
 */
fun measureOffset(indicator: Indicator, position: Int): Int {
    // 基础属性
    val count = indicator.count
    val radius = indicator.radius
    val checkedSlideWidth = indicator.stroke
    val slideMode = indicator.padding

    // 计算
    var offset = 0
    for (i in 0 until count) {
        // Integer division, so an odd stroke such as 3 contributes 1.
        val halfWidth = checkedSlideWidth / 2
        val normalSlideWidth2 = radius + halfWidth + offset
        if (position == i) {
            return normalSlideWidth2
        }
        offset = radius + slideMode + halfWidth + normalSlideWidth2
    }
    if (indicator.animationType == AnimationType.DROP) {
        offset += radius * 2
    }
    return offset
}

/**
 * Zero elements give the shared empty set and one gives an immutable singleton. More keep
 * first-seen order in a LinkedHashSet and drop duplicates.
 */
fun <T> arrayToSet(vararg array: T): Set<T> =
    when (array.size) {
        0 -> emptySet()
        1 -> singletonSetOf(array[0])
        else -> array.addAllTo(LinkedHashSet<T>(mapCapacity(array.size)))
    }

/**
 * Two or more elements are copied, so later writes to the array do not show in the list.
 */
fun <T> arrayToList(array: Array<out T>): List<T> =
    when (array.size) {
        0 -> emptyList()
        1 -> singletonListOf(array[0])
        else -> ArrayList(array.asList())
    }

fun <T> arrayAsList(array: Array<out T>): List<T> {
    // Unlike arrayToList, the result is a fixed-size view backed by the array, so writes to either
    // side are seen by the other.
    return array.asList()
}

fun <T> hashSetOfElements(vararg elements: T): HashSet<T> {
    // Unordered and mutable, sized through mapCapacity so the table need not grow while the
    // elements are added.
    val set = HashSet<T>(mapCapacity(elements.size))
    elements.addAllTo(set)
    return set
}

/**
 * Collections go through a single addAll. Other iterables are added one item at a time, and the
 * result is true if any add changed the destination, e.g. false when every item was already in a
 * set.
 */
fun <T> addAllFrom(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean {
    if (elements is Collection) {
        return collection.addAll(elements)
    }
    var result = false
    for (item in elements) {
        if (collection.add(item)) {
            result = true
        }
    }
    return result
}

fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
    // Only a Collection knows its size without iterating; any other iterable returns `default`
    // untouched.
    return if (iterable is Collection<*>) iterable.size else default
}

/**
 * 基本类型的Class转为对应的包装类型
 */
fun <T : Any> javaObjectTypeOf(kClass: KClass<T>): Class<T> {
    // For Int::class this is the primitive class int, which the lookup below maps to
    // java.lang.Integer; non-primitive classes return here unchanged.
    val javaClass = kClass.java
    if (!javaClass.isPrimitive) {
        return javaClass
    }
    val boxedClass: Class<*> = when (javaClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> javaClass
    }
    // The wrapper is chosen by name, so the compiler cannot check this cast.
    @Suppress("UNCHECKED_CAST")
    return boxedClass as Class<T>
}

fun singleChar(chars: CharArray): Char {
    // Requires exactly one element: an empty array throws NoSuchElementException and a longer one
    // IllegalArgumentException.
    return when (chars.size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> chars[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

fun isWhitespaceChar(c: Char): Boolean {
    // The union also accepts no-break spaces, which isSpaceChar accepts and isWhitespace rejects.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

fun randomRangeErrorMessage(from: Any, until: Any): String {
    // The message shows the range half-open, with `until` excluded.
    return "Random range is empty: [$from, $until)."
}

// 取不为负数的余数
fun positiveMod(value: Int, divisor: Int): Int {
    // Example: -7 % 3 is -1 in Kotlin, so 3 is added to give 2. A divisor of 0 throws
    // ArithmeticException.
    val remainder = value % divisor
    return if (remainder < 0) remainder + divisor else remainder
}

// 计算按步长递进时实际能到达的最后一个值
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    var last = end
    if (step > 0) {
        if (start < end) {
            last -= positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
        }
    } else {
        // Only step 0 reaches this check, since positive steps took the other branch.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            val negativeStep = -step
            last += positiveMod(positiveMod(start, negativeStep) - positiveMod(end, negativeStep), negativeStep)
        }
    }
    return last
}

/**
 * Turns a half-open range into a closed one, e.g. (2, 5) gives 2..4. to - 1 would wrap for
 * Int.MIN_VALUE, hence EMPTY; from >= to already gives an empty range.
 */
fun intRangeUntil(from: Int, to: Int): IntRange {
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(from, to - 1)
}

/**
 * nextInt(from, until) excludes `until`, so last + 1 is needed. When last is Int.MAX_VALUE that
 * would overflow, so the window is shifted down by one and 1 added back: 5..MAX draws from
 * 4..MAX-1 and returns 5..MAX. The full Int range uses plain nextInt().
 */
fun Random.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    val last = range.last
    return if (last < Int.MAX_VALUE) {
        nextInt(range.first, last + 1)
    } else {
        val first = range.first
        if (first > Int.MIN_VALUE) {
            nextInt(first - 1, last) + 1
        } else {
            nextInt()
        }
    }
}

// 求不大于该值以2为底的对数
fun floorLog2(value: Int): Int {
    // Examples: 1 gives 0, 8 and 9 give 3. 0 gives -1, and any negative value gives 31, because it
    // has no leading zeros.
    return 31 - Integer.numberOfLeadingZeros(value)
}

public fun Throwable.stackTraceToString(): String {
    // Captures the full printed trace, including causes and suppressed exceptions, into a string.
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    this.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

public fun <T, C : MutableCollection<in T>> Array<out T>.addAllTo(destination: C): C {
    // Adds every element in array order and returns the destination for chaining; duplicates
    // follow the destination's own add rules.
    for (item in this) {
        destination.add(item)
    }
    return destination
}

/**
 * 时间字符串转时间 mills
 */
public fun String.parseTimeMillis(format: String): Long {
    // Parsed in GMT+7; unparseable text gives 0L instead of throwing. parse reads from the start
    // and ignores trailing text after a match.
    val sdf = SimpleDateFormat(format)
    sdf.timeZone = TimeZone.getTimeZone("GMT+7:00")
    return try {
        sdf.parse(this).time
    } catch (e: ParseException) {
        e.printStackTrace()
        0L
    }
}

// 解析清单文件中的包名、SDK、权限与组件信息
@Throws(IOException::class, XmlPullParserException::class)
public fun Context.parseManifest(uri: Int): ManifestInfo {
    // The Int parameter is the asset cookie that openXmlResourceParser takes. Each start tag of a
    // known name fills the result. A later uses-sdk or application tag replaces the earlier one,
    // while permissions, activities, aliases and services accumulate. A missing minSdkVersion
    // reads as 0 and a missing maxSdkVersion as Int.MAX_VALUE.
    val result = ManifestInfo()
    val parser = assets.openXmlResourceParser(uri, "AndroidManifest.xml")
    // The loop examines the current event before advancing, so the parser's starting event is
    // checked too.
    loop@ do {
        if (parser.eventType == XmlPullParser.START_TAG) {
            val name = parser.name
            if (TextUtils.equals("manifest", name)) {
                result.packageName = parser.getAttributeValue(null, "package")
            }
            if (TextUtils.equals("uses-sdk", name)) {
                val sdkInfo = ManifestInfo.SdkInfo().apply {
                    minSdkVersion = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "minSdkVersion", 0)
                }
                result.sdkInfo = sdkInfo
            }
            if (TextUtils.equals("uses-permission", name) || TextUtils.equals(
                    "uses-permission-sdk-23",
                    name
                ) || TextUtils.equals("uses-permission-sdk-m", name)
            ) {
                val permissionInfo = ManifestInfo.PermissionInfo().apply {
                    permission = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                    maxSdkVersion =
                        parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxSdkVersion", Int.MAX_VALUE)
                    usesPermissionFlags =
                        parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "usesPermissionFlags", 0)
                }
                result.permissions.add(permissionInfo)
            }
            if (TextUtils.equals("application", name)) {
                val appInfo = ManifestInfo.AppInfo().apply {
                    this.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                    requestLegacyExternalStorage =
                        parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "requestLegacyExternalStorage", false)

                }
                result.appInfo = appInfo
            }

            if (TextUtils.equals("activity", name) || TextUtils.equals(
                    "activity-alias",
                    name
                )
            ) {
                val activityInfo = ManifestInfo.ActivityInfo().apply {
                    this.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                    supportsPictureInPicture =
                        parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "supportsPictureInPicture", false)
                }
                result.activities.add(activityInfo)
            }
            if (TextUtils.equals("service", name)) {
                val serviceInfo = ManifestInfo.ServiceInfo().apply {
                    this.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                    permission = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "permission")
                }
                result.services.add(serviceInfo)
            }
        }
        val type = parser.next()
        // Stops once next() reports END_DOCUMENT; the close below is then reached.
        if (type == XmlPullParser.END_DOCUMENT) break@loop
    } while (true)
    parser.close()
    return result
}

/**
 * 删除路径下的所有文件
 */
fun File.deleteRecursively(): Boolean {
    // walkBottomUp yields children before their directory, so directories are empty when deleted.
    // A file counts as done if it was deleted or is already gone.
    var result = true
    for (file in walkBottomUp()) {
        // The delete call sits before `&& result`, so every file is still attempted after an
        // earlier failure, and the result stays false once any failed.
        result = (file.delete() || !file.exists()) && result
    }
    return result
}

/**
 * 判断数组中是否包含某个元素
 */
fun <T> Array<out T>.contains(item : T) : Boolean {
    // Compares with ==, so a null item matches a null element.
    for (reference in this) {
        if (item == reference) return true
    }
    return false
}

fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> {
    // Returns an immutable one-entry map.
    return Collections.singletonMap(pair.first, pair.second)
}

/**
 * No pairs give the shared empty map. Otherwise a later duplicate key overwrites the value but
 * keeps the key's first insertion position in the LinkedHashMap.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> {
    return if (pairs.isNotEmpty()) {
        val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
        putPairs(map, pairs)
        map
    } else {
        emptyMapOf()
    }
}

fun <K, V> hashMapOfPairs(vararg pairs: Pair<K, V>): HashMap<K, V> {
    // Always a new mutable map, even with no pairs, where mapCapacity(0) gives capacity 1.
    val map = HashMap<K, V>(mapCapacity(pairs.size))
    putPairs(map, pairs)
    return map
}

/**
 * 将数组中的键值对放入map
 */
fun <K, V> putPairs(map: MutableMap<in K, in V>, pairs: Array<out Pair<K, V>>) {
    // Pairs are put in array order, so the last value for a repeated key wins.
    for ((key, value) in pairs) {
        map.put(key, value)
    }
}

fun <K, V, M : MutableMap<in K, in V>> putPairsInto(pairs: Iterable<Pair<K, V>>, destination: M): M {
    // Returns the same destination so calls can be chained.
    for ((key, value) in pairs) {
        destination.put(key, value)
    }
    return destination
}

fun <K, V> toReadOnlyMap(map: Map<out K, V>): Map<K, V> {
    // Picks the shared empty map, an immutable singleton or a LinkedHashMap copy in the source's
    // iteration order; none of them reflect later changes to the source.
    return when (map.size) {
        0 -> emptyMapOf()
        1 -> toSingletonMap(map)
        else -> toLinkedMap(map)
    }
}

fun <K, V> toLinkedMap(map: Map<out K, V>): Map<K, V> {
    return LinkedHashMap<K, V>(map)
}

fun <K, V> toSingletonMap(map: Map<out K, V>): Map<K, V> {
    // Needs at least one entry; an empty map throws NoSuchElementException. toReadOnlyMap only
    // calls it with exactly one.
    val entry = map.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun <K, V> emptyMapOf(): Map<K, V> {
    return emptyMap()
}

fun closeFinally(closeable: Closeable, cause: Throwable?) {
    // With no cause, close errors propagate. With a cause they are attached to it as suppressed,
    // except when close threw that same object, because a throwable cannot suppress itself.
    if (cause == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            if (cause !== closeException) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

fun readAllText(reader: Reader): String {
    // Reads 8192-char chunks until read returns -1 and leaves the reader open for the caller.
    val writer = StringWriter()
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

fun md5(s: String?): String? {
    val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    return try {
        // A null input throws here, which the catch below turns into a null result. The bytes use
        // the platform default charset.
        val bytes = s!!.toByteArray(Charset.defaultCharset())
        val digest = MessageDigest.getInstance("MD5")
        digest.update(bytes)
        val hash = digest.digest()
        val result = CharArray(hash.size * 2)
        var index = 0
        for (byte in hash) {
            // Splits each byte into two hex digits. Example: 0xAB is -85 as an Int; ushr 4 and
            // mask 0xf give 0xA, then the low nibble is 0xB, so "ab". The result is 32 lowercase
            // characters.
            result[index++] = hexDigits[(byte.toInt() ushr 4) and 0xf]
            result[index++] = hexDigits[byte.toInt() and 0xf]
        }
        String(result)
    } catch (e: Exception) {
        null
    }
}

/**
 * 将普通文本复制到剪贴板中
 */
fun copyToClipboard(context: Context, content: String?) {
    // Copies under the label "Label", null text allowed, and shows the copy-complete toast
    // afterwards.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Label", content))
    ToastUtils.show(context.getString(R.string.copy_complete_tips))
}

/**
 * 清除剪切板
 */
fun clearClipboard(context: Context) {
    // A missing primary clip makes the `!!` throw; that exception, like any other here, is caught
    // and the clipboard is left as it was.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    if (clipboard != null) {
        try {
            clipboard.setPrimaryClip(clipboard.primaryClip!!)
            clipboard.text = null
        } catch (ex: Exception) {
            ex.message
        }
    }
}

/**
 * Blurs the given bitmap in place and returns it.
 *
 * @param context    The context.
 * @param bitmap     The target bitmap.
 * @param radius     The radius of blur.
 */
@Throws(RSRuntimeException::class)
fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap {
    var script: RenderScript? = null
    var input: Allocation? = null
    var output: Allocation? = null
    var blur: ScriptIntrinsicBlur? = null
    try {
        // The bitmap is blurred and written back into the same object that is returned.
        // ScriptIntrinsicBlur accepts radii in (0, 25] and rejects others, and U8_4 expects four
        // 8-bit channels per pixel.
        script = RenderScript.create(context)
        script.setMessageHandler(RenderScript.RSMessageHandler())
        input = Allocation.createFromBitmap(script, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        output = Allocation.createTyped(script, input.type)
        blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
        blur.setInput(input)
        blur.setRadius(radius.toFloat())
        blur.forEach(output)
        output.copyTo(bitmap)
    } finally {
        if (script != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts()
            } else {
                script.destroy()
            }
        }
        input?.destroy()
        output?.destroy()
        blur?.destroy()
    }
    return bitmap
}

/**
 * Return a bitmap blurred from target bitmap down sampled to a tenth of its size.
 *
 * @param context    The context.
 * @param bitmap     The target bitmap.
 * @param radius     The radius of blur.
 * @return the blurred bitmap
 */
fun blurBitmapStupid(
    context: Context,
    bitmap: Bitmap,
    radius: Float
): Bitmap {
    // Nearest-neighbour downscale to a tenth, e.g. 1080x1920 to 108x192, and that size is what is
    // returned, so callers scale it up for display. Sides under 5 pixels round to 0, which
    // createScaledBitmap rejects.
    val outBitmap: Bitmap =
        Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * 0.1f), Math.round(bitmap.height * 0.1f), false)
    val outputBitmap: Bitmap = Bitmap.createBitmap(outBitmap)
    val rs: RenderScript = RenderScript.create(context)
    val theIntrinsic: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val tmpIn: Allocation = Allocation.createFromBitmap(rs, outBitmap)
    val tmpOut: Allocation = Allocation.createFromBitmap(rs, outputBitmap)
    theIntrinsic.setRadius(radius)
    theIntrinsic.setInput(tmpIn)
    theIntrinsic.forEach(tmpOut)
    tmpOut.copyTo(outputBitmap)
    rs.destroy()
    return outputBitmap
}

/**
 * 判断字符串是不是null或者只有空白
 */
@JvmName("isEmpty")
fun isNullOrBlankText(s: String?): Boolean {
    // Visible to Java as isEmpty. Trimming removes characters up to ' ', so control characters
    // count as blank but a no-break space does not.
    return s == null || s.trim { it <= ' ' }.isEmpty()
}

// 计算 HashMap 的初始容量
fun mapCapacity(expectedSize: Int): Int = when {
    // 负数原样返回，由调用方处理
    expectedSize < 0 -> expectedSize
    // Sizes a table so expectedSize entries fit under the 0.75 load factor without resizing: 0
    // gives 1, 2 gives 3, and 12 gives 12 / 0.75 + 1 = 17. From 2^30 upward it returns
    // Int.MAX_VALUE.
    expectedSize < 3 -> expectedSize + 1
    expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
    // any large value
    else -> Int.MAX_VALUE
}

/**
 * 用系统分享面板分享一段文本
 */
fun shareText(context: Context, text: String?) {
    // Wraps a plain-text ACTION_SEND in a chooser with no title; null text is allowed.
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(android.content.Intent.EXTRA_TEXT, text)
    val chooser = android.content.Intent.createChooser(intent, null)
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
    if (context !is android.app.Activity) {
        chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooser)
}

/**
 * 当前是否有可用的网络连接
 */
fun isNetworkAvailable(context: Context): Boolean {
    // Returns false when the service, the active network or its capabilities are missing.
    // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that access was
    // verified.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
        ?: return false
    val network = manager.activeNetwork ?: return false
    val capabilities = manager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
