/*
 * Holds one gallery video as the web API sends it: id, title, description, duration and
 * thumbnails, all strings mapped by Gson from their JSON names and exposed through getters only.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * A video of the gallery; duration is an ISO 8601 period like PT4M5S.
 */
public class AsianVideo {

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the raw text; nothing in this class parses it.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("thumbnails")
    private String thumbnails;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnails() {
        return thumbnails;
    }
}
