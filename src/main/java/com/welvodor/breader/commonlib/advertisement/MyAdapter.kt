/*
 * Shows a list of ADListItem entries in a RecyclerView, where an entry may carry a native ad and
 * everything else appears as a plain titled row. getItemViewType turns each entry's ad image mode
 * into a view type, onCreateViewHolder picks a layout and holder class for that type, and
 * onBindViewHolder fills the holder with a title, a Glide-loaded picture or the ad's own video
 * view. For every ad row the ad's interaction, download and, for video, playback listeners are
 * set, and each callback only writes a debug log line. All methods share the one items list, and
 * clear, getData and setNewData change or expose it without notifying RecyclerView, so callers
 * must send the notify calls themselves.
 */
package com.welvodor.breader.commonlib.advertisement

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvodor.breader.commonlib.R
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.AdDownloadListener
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.AdInteractionListener
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.VideoAdListener
import com.welvodor.breader.commonlib.advertisement.log.AdLogger

/**
 * The context is used both for layout inflation and as the Glide request owner, so image loads
 * follow that context's lifecycle.
 */
class MyAdapter(private val context: Context, data: MutableList<ADListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Holds the caller's list object itself rather than a copy, so edits made by the caller and by
	 * this adapter affect the same list.
	 */
	private var items = data

	fun clear() {
		// Empties the shared list in place, so the list the caller passed in, or the one returned
		// by getData, is emptied too.
		items.clear()
	}

	fun getData(): MutableList<ADListItem> {
		// Returns the live list, not a snapshot; adding to it changes getItemCount on the next
		// layout pass.
		return items
	}

	override fun getItemCount(): Int {
		return items.size
	}

	// The view type is the ad's image mode, or 0 for items without a native ad
	override fun getItemViewType(position: Int): Int {
		// An item with no adModel or no native ad gives 0 and falls to the else branch in
		// onCreateViewHolder; an ad with mode 4 gives 4 and gets a VideoViewHolder.
		return items[position].adModel?.native?.imageMode ?: 0
	}

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Indexing throws if position is outside the list, so the list must not shrink without
		// RecyclerView being told.
		val item = items[position]
		if (holder is TestViewHolder) {
			// The position is appended to the title, so an item titled "Intro" at position 3 shows
			// "Intro - 3".
			holder.itemView.findViewById<TextView>(R.id.mItemTitleView).text = item.title + " - $position"
		}else if(holder is PicViewHolder){
			// The ad may be null here; a null image mode matches no branch of the when below, and
			// the picture row is then left as inflated.
			val adModel :BRNativeAd? = item.adModel?.native
			val clickList : ArrayList<View> = ArrayList()
			// Modes 1, 2 and 6 show the image url, mode 3 shows the first of its images
			when(adModel?.imageMode){
				1, 2, 6 ->{
					  // The placeholder shows while the image loads and the same drawable is used
					  // if loading fails; dontAnimate skips the crossfade, which keeps recycled
					  // rows from flashing.
					  Glide.with(context)
						.load(adModel.imageUrl)
						.placeholder(R.mipmap.placeholder_book_cover_vertical)
						.error(R.mipmap.placeholder_book_cover_vertical)
						.dontAnimate()
						.into(holder.itemView.findViewById<ImageView>(R.id.mItemPicView))

					// Only the picture is passed as a click view, while the whole row is passed to
					// registerView as the ad's container view.
					clickList.add(holder.itemView.findViewById<ImageView>(R.id.mItemPicView))
					// A fresh anonymous listener is registered on every bind, so a rebound ad gets
					// a new listener object each time its row is shown.
					adModel.registerView(holder.itemView,clickList,object : AdInteractionListener{
						override fun onAdClicked(clickView: View?) {
							AdLogger.d("ADDemoActivity", "[onAdClicked]")
						}

						override fun onAdError(code: Int, msg: String?) {
							AdLogger.d("ADDemoActivity", "[onAdError] code: $code & msg: $msg")
						}

						override fun onAdShow(adShowView: View?) {
							AdLogger.d("ADDemoActivity", "[onAdShow]")
						}

					})

					// The download callbacks report start, pause, continue, progress, finish,
					// failure and idle states, and here each just logs.
					adModel.setDownloadListener(object : AdDownloadListener {
						override fun downloadContinue() {
							AdLogger.d("ADDemoActivity", "[downloadContinue]")
						}

						override fun downloadFail() {
							AdLogger.d("ADDemoActivity", "[downloadFail]")
						}

						override fun downloadFinish() {
							AdLogger.d("ADDemoActivity", "[downloadFinish]")
						}

						override fun downloadIdle() {
							AdLogger.d("ADDemoActivity", "[downloadIdle]")
						}

						override fun downloadPause() {
							AdLogger.d("ADDemoActivity", "[downloadPause]")
						}

						override fun downloadStart() {
							AdLogger.d("ADDemoActivity", "[downloadStart]")
						}

						override fun updateProgress(max: Int, progress: Int) {
							AdLogger.d("ADDemoActivity", "[updateProgress] max: $max & progress: $progress")
						}

					})
				}

				3 ->{
					// When imgs is null, a null model is handed to Glide; otherwise only the first
					// image is shown even if the ad has more.
					Glide.with(context)
						.load(adModel.imgs?.get(0))
						.placeholder(R.mipmap.placeholder_book_cover_vertical)
						.error(R.mipmap.placeholder_book_cover_vertical)
						.dontAnimate()
						.into(holder.itemView.findViewById<ImageView>(R.id.mItemPicView))

					// Mode 3 uses the same click setup as the other picture modes, with the
					// picture as the only click view.
					clickList.add(holder.itemView.findViewById<ImageView>(R.id.mItemPicView))
					adModel.registerView(holder.itemView,clickList,object : AdInteractionListener{
						override fun onAdClicked(clickView: View?) {
							AdLogger.d("ADDemoActivity", "[onAdClicked]")
						}

						override fun onAdError(code: Int, msg: String?) {
							AdLogger.d("ADDemoActivity", "[onAdError] code: $code & msg: $msg")
						}

						override fun onAdShow(adShowView: View?) {
							AdLogger.d("ADDemoActivity", "[onAdShow]")
						}

					})

					adModel.setDownloadListener(object : AdDownloadListener {
						override fun downloadContinue() {
							AdLogger.d("ADDemoActivity", "[downloadContinue]")
						}

						override fun downloadFail() {
							AdLogger.d("ADDemoActivity", "[downloadFail]")
						}

						override fun downloadFinish() {
							AdLogger.d("ADDemoActivity", "[downloadFinish]")
						}

						override fun downloadIdle() {
							AdLogger.d("ADDemoActivity", "[downloadIdle]")
						}

						override fun downloadPause() {
							AdLogger.d("ADDemoActivity", "[downloadPause]")
						}

						override fun downloadStart() {
							AdLogger.d("ADDemoActivity", "[downloadStart]")
						}

						override fun updateProgress(max: Int, progress: Int) {
							AdLogger.d("ADDemoActivity", "[updateProgress] max: $max & progress: $progress")
						}

					})

				}
			}
		}else if(holder is VideoViewHolder){
			// The landscape video branch sets interaction, playback and download listeners and
			// puts the ad's own video view into the row.
			val adModel :BRNativeAd? = item.adModel?.native
			val clickList : ArrayList<View> = ArrayList()
			// The frame that will host the video is the click view, so taps on the video count as
			// ad clicks.
			clickList.add(holder.itemView.findViewById<FrameLayout>(R.id.mItemVideoView))

			// With a null ad every safe call in this branch is skipped, so no listener is set.
			adModel?.registerView(holder.itemView,clickList,object : AdInteractionListener{
				override fun onAdClicked(clickView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdClicked]")
				}

				override fun onAdError(code: Int, msg: String?) {
					AdLogger.d("ADDemoActivity", "[onAdError] code: $code & msg: $msg")
				}

				override fun onAdShow(adShowView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdShow]")
				}
			})

			// The view is removed from its current parent first because rebinding would otherwise
			// add a child that already has a parent, which ViewGroup.addView rejects. This also
			// detaches the view from a different holder's frame.
			(adModel?.brVideoView?.parent as? ViewGroup)?.removeView(adModel?.brVideoView)
			// Placed into this row's frame only after the detach step above, since the same video
			// view object is reused across binds.
			holder.itemView.findViewById<FrameLayout>(R.id.mItemVideoView).addView(adModel?.brVideoView)

			// Playback progress arrives as total and current values of type Long, which are logged
			// as they come.
			adModel?.setVideoListener(object : VideoAdListener {

				override fun onProgressUpdate(total: Long, current: Long) {
					AdLogger.d("ADDemoActivity", "[onProgressUpdate] total: $total & current: $current")
				}

				override fun onVideoAdComplete(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdComplete]")
				}

				override fun onVideoAdPaused(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdPaused]")
				}


				override fun onVideoAdStartPlay(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdStartPlay]")
				}

				override fun onVideoError(code: Int, msg: String?) {
					AdLogger.d("ADDemoActivity", "[onVideoError] code: $code & msg: $msg")
				}

				override fun onVideoLoad(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdClicked]")
				}
			})

			adModel?.setDownloadListener(object : AdDownloadListener {
				override fun downloadContinue() {
					AdLogger.d("ADDemoActivity", "[downloadContinue]")
				}

				override fun downloadFail() {
					AdLogger.d("ADDemoActivity", "[downloadFail]")
				}

				override fun downloadFinish() {
					AdLogger.d("ADDemoActivity", "[downloadFinish]")
				}

				override fun downloadIdle() {
					AdLogger.d("ADDemoActivity", "[downloadIdle]")
				}

				override fun downloadPause() {
					AdLogger.d("ADDemoActivity", "[downloadPause]")
				}

				override fun downloadStart() {
					AdLogger.d("ADDemoActivity", "[downloadStart]")
				}

				override fun updateProgress(max: Int, progress: Int) {
					AdLogger.d("ADDemoActivity", "[updateProgress] max: $max & progress: $progress")
				}

			})
		}else if(holder is VideoVerticalViewHolder){
			// Handles mode 5 with the same steps and order as the landscape video branch; only the
			// inflated layout differs.
			val adModel :BRNativeAd? = item.adModel?.native
			val clickList : ArrayList<View> = ArrayList()
			clickList.add(holder.itemView.findViewById<FrameLayout>(R.id.mItemVideoView))
			adModel?.registerView(holder.itemView,clickList,object : AdInteractionListener{
				override fun onAdClicked(clickView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdClicked]")
				}

				override fun onAdError(code: Int, msg: String?) {
					AdLogger.d("ADDemoActivity", "[onAdError] code: $code & msg: $msg")
				}

				override fun onAdShow(adShowView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdShow]")
				}
			})

			(adModel?.brVideoView?.parent as? ViewGroup)?.removeView(adModel?.brVideoView)
			// The same detach-then-add order as the landscape branch applies, moving the shared
			// video view into this row's frame.
			holder.itemView.findViewById<FrameLayout>(R.id.mItemVideoView).addView(adModel?.brVideoView)

			adModel?.setVideoListener(object : VideoAdListener {
				override fun onProgressUpdate(total: Long, current: Long) {
					AdLogger.d("ADDemoActivity", "[onProgressUpdate] total: $total & current: $current")
				}

				override fun onVideoAdComplete(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdComplete]")
				}

				override fun onVideoAdPaused(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdPaused]")
				}

				override fun onVideoAdStartPlay(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onVideoAdStartPlay]")
				}

				override fun onVideoError(code: Int, msg: String?) {
					AdLogger.d("ADDemoActivity", "[onVideoError] code: $code & msg: $msg")
				}

				override fun onVideoLoad(adVideoView: View?) {
					AdLogger.d("ADDemoActivity", "[onAdClicked]")
				}

			})

			// Download callbacks for the vertical video ad only log, the same as in the other
			// branches.
			adModel?.setDownloadListener(object : AdDownloadListener {
				override fun downloadContinue() {
					AdLogger.d("ADDemoActivity", "[downloadContinue]")
				}

				override fun downloadFail() {
					AdLogger.d("ADDemoActivity", "[downloadFail]")
				}

				override fun downloadFinish() {
					AdLogger.d("ADDemoActivity", "[downloadFinish]")
				}

				override fun downloadIdle() {
					AdLogger.d("ADDemoActivity", "[downloadIdle]")
				}

				override fun downloadPause() {
					AdLogger.d("ADDemoActivity", "[downloadPause]")
				}

				override fun downloadStart() {
					AdLogger.d("ADDemoActivity", "[downloadStart]")
				}

				override fun updateProgress(max: Int, progress: Int) {
					AdLogger.d("ADDemoActivity", "[updateProgress] max: $max & progress: $progress")
				}

			})
		}
	}

	/**
	 * The viewType comes from getItemViewType, so the mapping here must match the image modes used
	 * there and in onBindViewHolder.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Image modes 1, 2, 3 and 6 are pictures, 4 a video and 5 a vertical video
		return when (viewType) {
			1, 2, 3, 6 -> {
				val mItemView = LayoutInflater.from(context).inflate(
					R.layout.ad_demo_list_item_pic, parent, false
				)
				PicViewHolder(mItemView)
			}
			4 -> {
				val mItemView = LayoutInflater.from(context).inflate(
					R.layout.ad_demo_list_item_video, parent, false
				)
				VideoViewHolder(mItemView)
			}
			5 ->{
				val mItemView = LayoutInflater.from(context).inflate(
					R.layout.ad_demo_list_item_video_vertical, parent, false
				)
				VideoVerticalViewHolder(mItemView)
			}
			else -> {
				val mItemView = LayoutInflater.from(context).inflate(
					R.layout.list_item_demo, parent, false
				)
				TestViewHolder(mItemView)
			}
		}
	}

	fun setNewData(data: MutableList<ADListItem>) {
		// Replaces the reference rather than copying, so later clear and getData calls act on this
		// new list and the old one is left untouched.
		this.items = data
	}
}
