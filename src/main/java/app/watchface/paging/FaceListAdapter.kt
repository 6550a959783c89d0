package app.watchface.paging

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.band.BandType
import app.databinding.ItemDetailCardBinding
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import com.bradavo.miband7.devices.miband4.FaceDetailBand4
import com.bradavo.miband7.devices.miband5.FaceDetailBand5
import com.bradavo.miband7.devices.miband6.FaceDetailBand6
import com.bradavo.miband7.devices.miband7.FaceDetailBand7
import com.bradavo.miband7.devices.miband9.FaceDetailBand9
import com.bradavo.miband7.models.WatchFaceItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The faces of a list screen, one card each: preview, title and author. It shows the main screen's paged catalog
 * (submitData) or a plain list (setFaces, the favourites and search lists). Tapping a face opens the detail screen of
 * the band selected in [preferences] (the app's store, as the list screens hand it in) with the face.
 */
class FaceListAdapter(private val preferences: PreferenceStore) :
    PagingDataAdapter<WatchFaceItem, FaceListAdapter.FaceHolder>(SameFace) {

    /**
     * submitData suspends, so setFaces submits through this main-thread scope.
     */
    private val scope = MainScope()

    class FaceHolder(val binding: ItemDetailCardBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the shown faces with [faces]. */
    fun setFaces(faces: List<WatchFaceItem>) {
        scope.launch { submitData(PagingData.from(faces)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaceHolder(ItemDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaceHolder, position: Int) {
        // getItem gives null for a placeholder that is not loaded yet. Such a card is left
        // unbound.
        val face = getItem(position) ?: return
        holder.binding.titleText.text = face.title
        holder.binding.subtitleText.text = face.author
        holder.binding.iconImage.loadImage(face.image)
        holder.itemView.setOnClickListener {
            // Read at tap time, so a band chosen after the card was bound is honoured. 0 (unset)
            // and unknown values open band 9.
            val detail = when (preferences.getInt("selectedBand")) {
                BandType.BAND_4 -> FaceDetailBand4::class.java
                BandType.BAND_5 -> FaceDetailBand5::class.java
                BandType.BAND_6 -> FaceDetailBand6::class.java
                BandType.BAND_7 -> FaceDetailBand7::class.java
                else -> FaceDetailBand9::class.java
            }
            // The detail screens read the face back from the "watchFace" extra.
            it.context.startActivity(Intent(it.context, detail).putExtra("watchFace", face))
        }
    }

    private object SameFace : DiffUtil.ItemCallback<WatchFaceItem>() {
        /**
         * The same objectId means the same face. Full equality decides whether its card must be
         * bound again.
         */
        override fun areItemsTheSame(oldItem: WatchFaceItem, newItem: WatchFaceItem) = oldItem.objectId == newItem.objectId
        override fun areContentsTheSame(oldItem: WatchFaceItem, newItem: WatchFaceItem) = oldItem == newItem
    }
}
