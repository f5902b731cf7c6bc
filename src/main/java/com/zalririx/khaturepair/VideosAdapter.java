/*
 * Shows a list of videos in a RecyclerView, one player per row. The adapter inflates a row, and
 * each bind hands the item at that position to its holder. The holder sets the title and
 * description, points the VideoView at the item's URL and attaches listeners. When the player is
 * prepared, the holder hides the spinner, starts playback and scales the view to match the video's
 * shape. When playback completes it starts again, so each video loops.
 */
package com.zalririx.khaturepair;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    /**
     * Kept as the caller's own list rather than a copy, so getItemCount and binding read whatever
     * it currently holds.
     */
    private List<VideoItem> mVideoItems;

    public VideosAdapter(List<VideoItem> videoItems) {
        mVideoItems = videoItems;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params are resolved.
        return new VideoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_videos_container, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.setVideoData(mVideoItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mVideoItems.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        VideoView mVideoView;
        ProgressBar mProgressBar;
        TextView txtTitle,txtDesc;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            mVideoView = itemView.findViewById(R.id.videoView);
            txtTitle = itemView.findViewById(R.id.textVideoTitle);
            txtDesc = itemView.findViewById(R.id.textVideoDescription);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }

        void setVideoData(VideoItem videoItem) {

            txtTitle.setText(videoItem.videoTitle);
            txtDesc.setText(videoItem.videoDesc);

            Uri videoURI = Uri.parse(videoItem.videoURL);

            mVideoView.setVideoURI(videoURI);

            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mProgressBar.setVisibility(View.GONE);
                    mediaPlayer.start();

                    // Scale the view so the video fills it without distortion
                    float videoRatio = mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();
                    float screenRatio = mVideoView.getWidth() / (float) mVideoView.getHeight();
                    // scale compares the two shapes. A 1920x1080 video (ratio 1.78) in a 1080x1920
                    // view (ratio 0.56) gives 3.16, so the width is stretched 3.16 times. A
                    // 1080x1920 video in a square view gives 0.56, so the height is stretched
                    // 1/0.56 = 1.78 times. Either way the scaled view ends up with the video's
                    // ratio.
                    float scale = videoRatio / screenRatio;
                    if (scale >= 1f) {
                        mVideoView.setScaleX(scale);
                    } else {
                        mVideoView.setScaleY(1f / scale);
                    }
                }
            });

            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Restarting on completion makes each video loop.
                    mediaPlayer.start();
                }
            });

        }
    }

}
