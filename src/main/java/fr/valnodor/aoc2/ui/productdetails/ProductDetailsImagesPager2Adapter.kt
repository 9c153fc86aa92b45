/*
 * Shows a product carousel of images and YouTube videos in a pager, one page for each list entry,
 * and gives each page an indicator icon. getItemViewType picks image or video from each entry's
 * type, onCreateViewHolder inflates the matching holder, and the inner holders read the shared
 * list by position. Image taps and the start of video playback go to the
 * ProductImageClickListener, and each video player view is added as an observer of the given
 * Lifecycle. The list is mutable state shared by all methods and is replaced through setItems.
 */
package fr.valnodor.aoc2.ui.productdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorApp
import fr.valnodor.aoc2.databinding.ItemProductDetailsImageBinding
import fr.valnodor.aoc2.databinding.ItemProductDetailsVideoBinding
import fr.valnodor.aoc2.ui.custom.pager2indicator.PagerIndicatorListener
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsCarouselItemType.Type
import fr.valnodor.aoc2.utils.StringUtils

class ProductDetailsImagesPager2Adapter(
    private val productImageClickListener: ProductImageClickListener,
    private var imagesUrlsList: List<ProductDetailsCarouselItemType>? = null,
    private val lifeCycle: Lifecycle,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PagerIndicatorListener {

    /**
     * This swaps only the reference, and nothing here notifies the RecyclerView, so the caller
     * must start any redraw.
     */
    fun setItems(imagesUrlsList: List<ProductDetailsCarouselItemType>?) {
        this.imagesUrlsList = imagesUrlsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType 0 gets the image holder and any other value gets the video holder. The values
        // come from getItemViewType through ProductViewType.
        val viewHolder = if (viewType == 0) {
            val imageBinding = ItemProductDetailsImageBinding.inflate(inflater, parent, false)
            ProductDetailsImageViewHolder(imageBinding)
        } else {
            val videoBinding = ItemProductDetailsVideoBinding.inflate(inflater, parent, false)
            ProductDetailsVideoViewHolder(videoBinding)
        }

        return viewHolder

    }

    override fun getItemViewType(position: Int): Int {
        // A null list or any entry type other than IMAGE falls through to VIDEO.
        return if (imagesUrlsList?.get(position)?.type == Type.IMAGE) {
            ProductViewType.IMAGE.value
        } else {
            ProductViewType.VIDEO.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The holder is cast from the recomputed view type, so this relies on onCreateViewHolder
        // having built the holder for that same type.
        if (viewType == ProductViewType.IMAGE.value) {
            (holder as ProductDetailsImageViewHolder).bind(position)
        } else if (viewType == ProductViewType.VIDEO.value) {
            (holder as ProductDetailsVideoViewHolder).bind(position)
        }
    }

    override fun getItemCount(): Int {
        return imagesUrlsList?.size ?: 0
    }

    private fun showImageInFullScreen(imageUrl: String) {
        productImageClickListener.onImageClicked(imageUrl)
    }

    /**
     * Looks only at IMAGE entries whose value passes StringUtils.isValidURL, and uses the
     * application context instead of a view context.
     */
    private fun warmUpCache() {
        imagesUrlsList?.let {
            it.forEach { imageUrl ->
                if (imageUrl.type == Type.IMAGE && StringUtils.isValidURL(imageUrl.value)) {
                    Glide.with(ValnodorApp.instance.applicationContext).load(imageUrl.value)
                }
            }
        }
    }

    /**
     * Runs once, after the constructor properties are set, so it sees only the list given to the
     * constructor and not lists set later through setItems.
     */
    init {
        warmUpCache()
    }

    inner class ProductDetailsImageViewHolder(binding: ItemProductDetailsImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var squareImageView: SquareImageView = binding.image
        var container: ConstraintLayout = binding.root

        fun bind(position: Int) {
            val imageUrl = imagesUrlsList?.get(position)
            // Glide skips both its disk cache and its memory cache here, so each bind loads the
            // image again. Tapping the page passes the entry's URL to onImageClicked.
            imageUrl?.let { currentItem ->
                Glide.with(itemView.context).load(currentItem.value).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(squareImageView)
                container.setOnClickListener { showImageInFullScreen(currentItem.value) }
            }
        }
    }

    inner class ProductDetailsVideoViewHolder(binding: ItemProductDetailsVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var youtubePlayerView: YouTubePlayerView = binding.player

        fun bind(position: Int) {
            // The entry's value is passed to cueVideo as the video id, with a start time of 0
            // seconds.
            val videoItem = imagesUrlsList!![position]

            // Ties the player view to the host lifecycle, and a new listener is added on each
            // bind.
            lifeCycle.addObserver(youtubePlayerView)
            youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.cueVideo(videoItem.value, 0f)
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    playerState: PlayerConstants.PlayerState
                ) {
                    if (playerState == PlayerConstants.PlayerState.PLAYING) {
                        // Reports the total page count, not this page's position, each time the
                        // player enters PLAYING.
                        productImageClickListener.onVideoPlayed(itemCount)
                    }
                }
            })
        }
    }

    /**
     * Gives a black dot for image pages and a play icon for video pages, or -1 when there is no
     * list.
     */
    override fun getIndicatorForPage(pageIndex: Int): Int? {
        if (imagesUrlsList != null) {
            return if (imagesUrlsList!![pageIndex].type == Type.IMAGE) {
                R.drawable.ic_pager_indicator_black
            } else {
                R.drawable.ic_pager_indicator_play
            }
        }
        return -1
    }

    /**
     * Callbacks the host implements. Only onImageClicked and onVideoPlayed are called from this
     * adapter.
     */
    interface ProductImageClickListener {
        fun onImageClicked(imageUrl: String)

        fun onSwipeOnProductPictureOrVideo(
            position: Int,
            itemsCount: Int,
            pictureOrVideo: Type,
        )

        fun onVideoPlayed(itemsCount: Int)
    }

}
