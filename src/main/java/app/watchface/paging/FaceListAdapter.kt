package app.watchface.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailCardBinding
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import com.bradavo.miband7.models.WatchFaceItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The faces of a list screen, one card each: preview, title and author. It shows the main screen's paged catalog
 * (submitData) or a plain list (setFaces, the favourites and search lists). [preferences] is the app's store, as the
 * list screens hand it in.
 */
class FaceListAdapter(private val preferences: PreferenceStore) :
    PagingDataAdapter<WatchFaceItem, FaceListAdapter.FaceHolder>(SameFace) {

    private val scope = MainScope()

    class FaceHolder(val binding: ItemDetailCardBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the shown faces with [faces]. */
    fun setFaces(faces: List<WatchFaceItem>) {
        scope.launch { submitData(PagingData.from(faces)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaceHolder(ItemDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaceHolder, position: Int) {
        val face = getItem(position) ?: return
        holder.binding.titleText.text = face.title
        holder.binding.subtitleText.text = face.author
        holder.binding.iconImage.loadImage(face.image)
    }

    private object SameFace : DiffUtil.ItemCallback<WatchFaceItem>() {
        override fun areItemsTheSame(oldItem: WatchFaceItem, newItem: WatchFaceItem) = oldItem.objectId == newItem.objectId
        override fun areContentsTheSame(oldItem: WatchFaceItem, newItem: WatchFaceItem) = oldItem == newItem
    }
}
