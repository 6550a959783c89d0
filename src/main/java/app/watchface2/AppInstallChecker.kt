/*
 * Context and ImageView extension helpers. They show info, error and success toasts through
 * ToastUtils on the application context, check whether a package is installed, and load images
 * with Glide using a placeholder thumbnail and a five-second timeout. Each loader call starts its
 * own request, bound to the view it is called on.
 */
package app.watchface2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.Toast
import app.toast.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bradavo.miband7.R

fun Context.showToast(message: CharSequence) {
    ToastUtils.info(this.applicationContext, message, Toast.LENGTH_SHORT, true).show()
}
fun Context.showErrorToast(message: CharSequence) {
    ToastUtils.error(this.applicationContext, message, Toast.LENGTH_SHORT, true).show()
}
fun Context.showSuccessToast(message: CharSequence) {
    ToastUtils.success(this.applicationContext, message, Toast.LENGTH_SHORT, true).show()
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        // getPackageInfo throws NameNotFoundException for a package it cannot find, so reaching
        // the next line means the package is present and visible to this app.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Caches both source and transformed images on disk; the placeholder drawable shows as a thumbnail
 * request while the URL loads.
 */
fun ImageView.loadImage(imageUrl: String?) {
    GlideApp.with(context)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .apply(RequestOptions.timeoutOf(5000))
        .thumbnail(Glide.with(context).load(R.drawable.placeholder))
        .into(this)
}

fun ImageView.loadImageWithListener(imageUrl: String?) {
    GlideApp.with(context)
        .load(imageUrl)
        .apply(RequestOptions.timeoutOf(5000))
        .thumbnail(Glide.with(context).load(R.drawable.placeholder))
        .listener(object : RequestListener<Drawable> {
            // Both callbacks return false, so Glide still handles the failure or sets the loaded
            // drawable on the target itself.
            override fun onLoadFailed(e: GlideException?,
                           model: Any?,
                           target: Target<Drawable>,
                           isFirstResource: Boolean
            ): Boolean {
                return false
            }
            override fun onResourceReady(resource: Drawable,
                           model: Any,
                           target: Target<Drawable>?,
                           dataSource: DataSource,
                           isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(this)
}
