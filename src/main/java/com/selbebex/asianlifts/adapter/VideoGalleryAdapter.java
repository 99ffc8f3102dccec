/*
 * Lists videos with a thumbnail, title, description and formatted duration, and plays a video in
 * the YouTube standalone player when its thumbnail is tapped. The constructor stores the list and
 * creates one ImageLoader for all thumbnails. Binding loads or replaces the thumbnail, sets the
 * click and fills the text fields. Playback needs the YouTube API service on the device, which is
 * checked on each tap rather than at bind time.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.modal.AsianVideo;
import com.selbebex.asianlifts.utils.AppUtils;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.VideoViewHolder> {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private Activity activity;
    private List<AsianVideo> videoList;
    private ImageLoader imageLoader;

    public VideoGalleryAdapter(Activity activity, List<AsianVideo> videoList) {
        this.activity = activity;
        this.videoList = videoList;
        imageLoader = new ImageLoader(activity,R.drawable.loading_image, R.drawable.no_image);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_video, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final AsianVideo video = videoList.get(position);
        // Thumbnails are full URLs here and go to the loader as is, unlike the image and product
        // adapters, which prepend the base image URL; null shows no_image.
        if (video.getThumbnails() != null) {
            imageLoader.displayImage(video.getThumbnails(), holder.thumbnailView);

        } else {
            holder.thumbnailView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_image));
        }

        holder.thumbnailView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Any result other than SUCCESS, such as a missing or outdated YouTube app, shows
                // a short toast instead of starting the player.
                if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity).equals(YouTubeInitializationResult.SUCCESS)) {
                    // The arguments after the video id start playback at 100 milliseconds, turn on
                    // autoplay and turn off lightbox mode, so the player opens full screen; the
                    // key comes from the youTubeKey string resource.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                            activity, activity.getString(R.string.youTubeKey), video.getVideoId(), 100, true, false);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Try after installation of YouTube App", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.videoTitle.setText(video.getTitle());
        holder.videoDesc.setText(video.getDescription());
        // The raw duration is formatted by AppUtils.getDuration before display.
        holder.timeDesc.setText(AppUtils.getDuration(video.getDuration()));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Swaps only the reference; the caller must notify the adapter for the RecyclerView to show
     * the new list.
     */
    public void setVideoList(List<AsianVideo> videoList) {
        this.videoList = videoList;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView videoTitle;
        private TextView videoDesc;
        private TextView timeDesc;
        private ImageView thumbnailView;
        private ImageView playButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            videoDesc = itemView.findViewById(R.id.videoDesc);
            timeDesc = itemView.findViewById(R.id.videoTime);
            thumbnailView = itemView.findViewById(R.id.youtube_thumbnail);
            playButton = itemView.findViewById(R.id.playButton);
        }
    }
}
