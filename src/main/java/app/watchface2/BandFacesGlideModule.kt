package app.watchface2

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/** The app's Glide module: Glide's annotation processor generates GlideApp beside it, in this package. */
@GlideModule
class BandFacesGlideModule : AppGlideModule()
