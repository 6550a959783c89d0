package app.watchface.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailCardBinding
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import com.bradavo.miband7.models.WatchFaceItem

/**
 * The faces of the favourites and search lists, one card each: preview, title and author.
 * [preferences] is the app's store, as the list screens hand it in.
 */
class FaceListAdapter(private val preferences: PreferenceStore) :
    RecyclerView.Adapter<FaceListAdapter.FaceHolder>() {

    private val faces = ArrayList<WatchFaceItem>()

    class FaceHolder(val binding: ItemDetailCardBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the shown faces with [faces]. */
    fun setFaces(faces: List<WatchFaceItem>) {
        this.faces.clear()
        this.faces.addAll(faces)
        notifyDataSetChanged()
    }

    override fun getItemCount() = faces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaceHolder(ItemDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaceHolder, position: Int) {
        val face = faces[position]
        holder.binding.titleText.text = face.title
        holder.binding.subtitleText.text = face.author
        holder.binding.iconImage.loadImage(face.image)
    }
}
