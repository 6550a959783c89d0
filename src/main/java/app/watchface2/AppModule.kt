/*
 * Hilt providers for the singleton component. They supply one Retrofit client pointed at the
 * watch-face API base URL with Gson conversion, the WatchFaceApi service created from it, the
 * application context as a plain Context, and one PreferenceStore.
 */
package app.watchface2

import android.content.Context
import com.bradavo.miband7.api.WatchFaceApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hilt's providers for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(WatchFaceApi.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    @Provides
    @Singleton
    fun provideWatchFaceApi(retrofit: Retrofit): WatchFaceApi {
        return retrofit.create(WatchFaceApi::class.java)
    }

    /**
     * Not scoped, but each call returns the application context, so any plain Context injection
     * receives the application rather than an activity.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context {
        return context
    }

    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext context: Context): PreferenceStore {
        return PreferenceStore(context)
    }
}
