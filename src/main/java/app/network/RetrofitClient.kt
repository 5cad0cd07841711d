package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.online.homify.R
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * Builds the Retrofit services of the main API (AccountApi) and of the DIY API (HomifyApi) over
 * one shared OkHttp client. Callbacks are delivered on the main thread.
 *
 * The base URLs are settings: the system properties `homify.api.url` and `homify.diy.url` (the
 * start and the tests point them at the backend stand-in), else the string resources
 * api_base_url and diy_api_base_url of the context given to initChucker. They are read once,
 * when the first service of each kind is created.
 */
object RetrofitClient {

    const val API_URL_PROPERTY = "homify.api.url"
    const val DIY_URL_PROPERTY = "homify.diy.url"
    const val UPLOAD_URL_PROPERTY = "homify.upload.url"

    private var appContext: Context? = null
    private var chucker: ChuckerInterceptor? = null

    /**
     * Posts every callback to the main looper, so callbacks can touch views directly.
     */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Built on first use: initChucker must run before it, or the inspector is left out for good.
     */
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        chucker?.let { builder.addInterceptor(it) }
        builder.build()
    }

    /**
     * Each base URL is fixed at first use; a later property change reaches only getUploadUrl.
     */
    private val retrofit: Retrofit by lazy { build(getBaseUrl()) }
    private val diyRetrofit: Retrofit by lazy { build(setting(DIY_URL_PROPERTY, R.string.diy_api_base_url)) }

    /**
     * Keeps the application context for the base-URL resources and adds the HTTP inspector to the
     * client; call it before the first request.
     */
    fun initChucker(context: Context) {
        appContext = context.applicationContext
        chucker = ChuckerInterceptor(context)
    }

    fun getBaseUrl(): String = setting(API_URL_PROPERTY, R.string.api_base_url)

    /**
     * Where Cloudinary's MediaManager uploads photos (its upload_prefix): the system property
     * `homify.upload.url` (the start and the tests point it at the backend stand-in), else the
     * string resource upload_base_url. Read at each upload.
     */
    fun getUploadUrl(): String = setting(UPLOAD_URL_PROPERTY, R.string.upload_base_url)

    fun getOkHttpClient(): OkHttpClient = client

    /**
     * Every main service shares this one Retrofit, and so the same client and executor.
     */
    fun <S> createService(service: Class<S>): S = retrofit.create(service)

    fun <S> createDiyService(service: Class<S>): S = diyRetrofit.create(service)

    /**
     * Parses error bodies with the same Gson converter that the services use.
     */
    fun <T> createResponseConverter(type: Class<T>, annotations: Array<Annotation>): Converter<ResponseBody, T> =
        retrofit.responseBodyConverter(type, annotations)

    fun <T> createDiyResponseConverter(type: Class<T>, annotations: Array<Annotation>): Converter<ResponseBody, T> =
        diyRetrofit.responseBodyConverter(type, annotations)

    /**
     * The property wins over the resource; with neither, this throws instead of building a client
     * without a URL.
     */
    private fun setting(property: String, resource: Int): String =
        System.getProperty(property) ?: appContext?.getString(resource)
        ?: throw IllegalStateException("No base URL: set $property or call initChucker first")

    private fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor(mainThread)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
