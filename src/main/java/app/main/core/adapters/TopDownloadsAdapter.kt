/*
 * Shows watch faces as summary cards in a RecyclerView. setFaces replaces the whole backing list,
 * and onBindViewHolder fills the card at each position with the title, a plural download count and
 * the image loaded through loadImage.
 */
package app.main.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSummaryCardBinding
import app.watchface2.loadImage
import com.bradavo.miband7.models.WatchFaceItem

/** TopDownloads' faces, one card each: preview, title and download count. */
class TopDownloadsAdapter : RecyclerView.Adapter<TopDownloadsAdapter.FaceHolder>() {
    private val faces = ArrayList<WatchFaceItem>()

    class FaceHolder(val binding: ItemSummaryCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the faces into the adapter's own list, so later changes to the caller's list do not
     * reach it. No diff is computed, so every row is rebound.
     */
    fun setFaces(faces: List<WatchFaceItem>) {
        this.faces.clear()
        this.faces.addAll(faces)
        notifyDataSetChanged()
    }

    override fun getItemCount() = faces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaceHolder(ItemSummaryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaceHolder, position: Int) {
        val face = faces[position]
        holder.binding.titleText.text = face.title
        holder.binding.subtitleText.text =
            holder.itemView.resources.getQuantityString(com.bradavo.miband7.R.plurals.downloads, face.downloads, face.downloads)
        holder.binding.iconImage.loadImage(face.image)
    }
}
