/*
 * Sends Volley JSON requests only after two checks pass: an active network, and a DNS lookup of a
 * reachability host. Each request gets a fresh queue and an address that backendUrl may rebase
 * onto a host set by system property. The constructor's mode picks the connectivity test: 2 uses
 * the active network info, and any other value checks the network's capabilities.
 * fetchUserResource builds a per-user address from a saved userId and posts it through a second
 * client in mode 2. Separately, call loads the stored ad flag configuration into the shared
 * FlagPreferences holder while its loaded flag is false, and two helpers derive a screen size
 * bucket and the action bar height from resources.
 */
package network

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.StrictMode
import android.util.Log
import app.callback.StringCallback
import app.data.BodyStringRequest
import app.db.JsonBodyRequest
import app.db.JsonResponseListener
import app.data.ResponseLogger
import app.state.AppStateHolder
import app.ui.ResponseCallback
import com.torverex.lovelydays.R
import java.net.InetAddress
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import ads.client.FlagPreferences
import ads.client.FlagRegistry
import ads.client.FlagSession
import java.util.concurrent.Callable
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley

/**
 * Only mode 2 changes behaviour; the default 3 and the 0 used by create both take the else
 * branches of the two checks.
 */
class NetworkClient @JvmOverloads constructor(private val context: Context, private val mode: Int = 3) : Callable<Any?> {

    /**
     * Reads the connectivity state fresh on every access; nothing is cached between calls.
     */
    val isNetworkAvailable: Boolean
        get() {
            var available = true
            when (mode) {
                2 -> {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    available = connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
                }
                else -> {
                    val connectivityManagerMarshmallow = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManagerMarshmallow.activeNetwork
                    // A network counts if it has Wi-Fi or cellular transport. Null capabilities
                    // give false.
                    val capabilities = connectivityManagerMarshmallow.getNetworkCapabilities(network)
                    // Transport is all that counts here, so a network that is only Ethernet or
                    // only VPN yields false even when it is connected.
                    available = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                }
            }
            return available
        }


    /**
     * Both checks run on the calling thread, and isInternetReachable blocks on a DNS lookup. When
     * either check fails, listener.onError runs synchronously and no request is built.
     */
    fun postJson(url: String, method: Int, jsonRequest: JSONObject, listener: ResponseCallback) {
        if (isNetworkAvailable && isInternetReachable) {
            val queue = Volley.newRequestQueue(context)
            val jsonRequestString = jsonRequest.toString()

            // The same listener is wrapped twice, once as the success handler and once as the
            // error handler, so one ResponseCallback sees both outcomes.
            val jsonObjReq = JsonBodyRequest(method, backendUrl(url),
                    JsonResponseListener(listener), JsonResponseListener(listener),
                    jsonRequestString)
            // The request uses a 2000 ms initial timeout with Volley's default retry count and
            // backoff multiplier.
            jsonObjReq.retryPolicy = DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

            queue.add(jsonObjReq)
        } else {
            VolleyError(null as String?)
            listener.onError()
        }
    }

    /**
     * This follows the postJson path, but the body is sent as a string request. In the offline
     * branch no callback is invoked, so the caller hears nothing when the checks fail.
     */
    fun postJsonWithCallback(url: String, jsonRequest: JSONObject, listener: StringCallback) {
        if (isNetworkAvailable && isInternetReachable) {
            val queue = Volley.newRequestQueue(context)
            val jsonRequestString = jsonRequest.toString()

            val jsonObjReq = BodyStringRequest(backendUrl(url), jsonRequestString,
                    ResponseLogger(listener), ResponseLogger(listener),
                    1)
            jsonObjReq.retryPolicy = DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

            queue.add(jsonObjReq)
        } else {
            VolleyError(null as String?)
        }
    }

    fun fetchUserResource(preferences: SharedPreferences, resourcePath: String) {
        val savedUserId = preferences.getString("userId", "")
        // A missing or empty saved userId sends nothing.
        if (!savedUserId.isNullOrEmpty()) {
            val urlConstructor = StringBuilder()
            urlConstructor.append("https://api.app.example/")
            urlConstructor.append("users/")
            urlConstructor.append(savedUserId)
            urlConstructor.append("/")
            urlConstructor.append(resourcePath)
            val url = urlConstructor.toString()
            // Uses a new client in mode 2, so both gating checks use the mode-2 branches
            // regardless of this instance's mode; the request body is an empty JSON object.
            NetworkClient(context.applicationContext, 2).postJson(url, 2,
                JSONObject(), AppStateHolder(this, 22))
        }
    }

    /**
     * All values are in dp, and the first matching branch wins. For example, a phone reporting
     * width 411 fails the first two branches and returns 3. A 500-wide portrait screen with
     * smallest width 500 fails the first branch and returns 4. Anything with smallest width above
     * 600 returns 5.
     */
    fun getScreenSizeCategory(): Int {
        val curConfig = context.resources.configuration
        val smallestWidth = curConfig.smallestScreenWidthDp
        val screenWidth = curConfig.screenWidthDp
        val screenHeight = curConfig.screenHeightDp
        return when {
            smallestWidth > 600 || screenWidth > 600 || (screenWidth > 960 && screenHeight > 720) || (screenWidth > 720 && screenHeight > 960) -> 5
            screenWidth >= 500 || (screenWidth > 640 && screenHeight > 480) || (screenWidth > 480 && screenHeight > 640) -> 4
            screenWidth >= 360 -> 3
            else -> 2
        }
    }

    /**
     * Reads the height from the theme's action bar style, falling back to 0 when it is not set.
     */
    fun getActionBarHeight(): Int {
        val actionBarAttrs = R.styleable.ActionBar

        val typedArray = context.obtainStyledAttributes(null, actionBarAttrs,
                R.attr.actionBarStyle, 0)

        // The height attribute (index 13 in appcompat's own order) is read before recycle, because
        // the typed array is unusable afterwards.
        var actionBarHeight = typedArray.getLayoutDimension(R.styleable.ActionBar_height, 0)

        // When tabs are not embedded, the height is capped at the stacked maximum; otherwise the
        // styled height stands.
        if (!context.resources.getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            actionBarHeight = Math.min(actionBarHeight,
                    context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height))
        }

        typedArray.recycle()

        return actionBarHeight
    }

    /**
     * Both mode branches run the same code, so mode does not affect this check.
     */
    val isInternetReachable: Boolean
        get() {
            var reachable = false
            when (mode) {
                2 -> try {
                    // The policy is replaced with one that permits everything, so the blocking DNS
                    // lookup can run even on the main thread; it stays in force after the getter
                    // returns.
                    val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                    StrictMode.setThreadPolicy(policy)

                    val ipAddress = InetAddress.getByName(reachabilityHost)
                    // InetAddress.toString always includes the host or address once resolution
                    // succeeds, so any successful lookup gives true. An UnknownHostException
                    // leaves the result false, and other exceptions propagate.
                    reachable = ipAddress.toString() != ""
                } catch (e: UnknownHostException) {
                    Log.e("VOLLEY", e.toString())
                }
                else -> try {
                    val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                    StrictMode.setThreadPolicy(policy)

                    val ipAddress = InetAddress.getByName(reachabilityHost)
                    reachable = ipAddress.toString() != ""
                } catch (e: UnknownHostException) {
                    Log.e("VOLLEY", e.toString())
                }
            }
            return reachable
        }

    // Loads the stored ad flag configuration once, guarded by the holder's lock.
    override fun call(): Any? {
        val flagsHolder = FlagPreferences.INSTANCE
        // A first check runs without the lock; the second check under the lock stops two threads
        // that both saw false from loading twice.
        if (!flagsHolder.loaded) {
            synchronized(flagsHolder.lock) {
                if (!flagsHolder.loaded) {
                    if (!flagsHolder.loading) {
                        flagsHolder.loading = true
                    }
                    // The application context is preferred so the holder does not keep an Activity
                    // alive.
                    flagsHolder.context = context.applicationContext ?: context
                    try {
                        // A failed lookup leaves metaData unchanged.
                        flagsHolder.metaData = flagsHolder.context.packageManager.getApplicationInfo(flagsHolder.context.packageName, PackageManager.GET_META_DATA).metaData
                    } catch (expected: PackageManager.NameNotFoundException) {
                        // Expected.
                    } catch (expected: NullPointerException) {
                        // Expected.
                    }
                    try {
                        var gmsContext: Context? = null
                        try {
                            // Opens another installed package's context so its shared preferences
                            // file can be read; if that package is absent, the app's own context
                            // is used instead.
                            gmsContext = context.createPackageContext("com.google.android.gms",
                                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                        } catch (ignore: PackageManager.NameNotFoundException) {
                        }
                        val sdkContext = gmsContext ?: context.applicationContext ?: context
                        val sharedPreferences = sdkContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE)
                        flagsHolder.sharedPreferences = sharedPreferences
                        // The holder is registered to hear later preference changes, and a
                        // FlagSession wrapping it is published through FlagRegistry.current.
                        sharedPreferences?.registerOnSharedPreferenceChangeListener(flagsHolder)
                        val listener = FlagSession(flagsHolder)
                        FlagRegistry.current.set(listener)
                        val prefs = flagsHolder.sharedPreferences
                        if (prefs != null) {
                            // Disk reads and writes are permitted only around the preference read,
                            // and the previous policy is restored in finally.
                            val oldPolicy = StrictMode.getThreadPolicy()
                            try {
                                val flags = try {
                                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build())
                                    prefs.getString("flag_configuration", "{}")
                                } finally {
                                    StrictMode.setThreadPolicy(oldPolicy)
                                }
                                // A missing key parses as "{}". Malformed JSON leaves flags unchanged,
                                // but loaded still becomes true below.
                                flagsHolder.flags = JSONObject(flags!!)
                            } catch (e: JSONException) {
                            }
                        }
                        // This runs even after a JSON parse failure. If any other exception
                        // escapes, loaded stays false, but the finally block still clears loading
                        // and opens loadedCondition so waiters are released.
                        flagsHolder.loaded = true
                    } finally {
                        flagsHolder.loading = false
                        flagsHolder.loadedCondition.open()
                    }
                }
            }
        }
        // The Callable result is always null; the holder's state is the real output.
        return null
    }

    companion object {

        /**
         * Milliseconds, passed as the initial timeout of every DefaultRetryPolicy built here.
         */
        private val timeout = 2000

        // The stand-in backend (stubs/backend/BackendStandIn): the system property
        // lovelydays.backend, e.g. http://127.0.0.1:8080, replaces the scheme and host of every
        // backend address and is the host the reachability check looks up. Unset, the code's
        // addresses stay.
        private val reachabilityHost: String
            get() = System.getProperty("lovelydays.backend")?.let { java.net.URL(it).host } ?: "www.google.com"

        @JvmStatic
        fun backendUrl(url: String): String {
            // With the property unset, the url is returned untouched.
            val backend = System.getProperty("lovelydays.backend") ?: return url
            return backend + url.substring(url.indexOf('/', url.indexOf("//") + 2))
        }

        /**
         * Mode 0 takes the same branches as the default mode 3.
         */
        @JvmStatic
        fun create(context: Context) : NetworkClient {
            return NetworkClient(context, 0)
        }
    }

}
