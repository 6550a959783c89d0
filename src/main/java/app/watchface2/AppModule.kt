package app.watchface2

import android.content.Context
import com.bradavo.miband7.api.WatchFaceApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hand-written providers; each call to provideRetrofit builds a new Retrofit instance.
 */
object AppModule {
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.watchfaces.example/parse/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    /**
     * Produces an implementation of the WatchFaceApi interface bound to the given Retrofit base
     * URL.
     */
    fun provideWatchFaceApi(retrofit: Retrofit): WatchFaceApi {
        return retrofit.create(WatchFaceApi::class.java)
    }

    fun provideContext(context: Context): Context {
        return context
    }

    fun providePreferences(context: Context): PreferenceStore {
        return PreferenceStore(context)
    }
}
