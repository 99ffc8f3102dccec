/*
 * Gson maps video_list to AsianVideo objects and page_count to an int, which stays 0 when the key
 * is absent.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the video list.
 */
public class VideoListResponse extends BaseResponse {

    @SerializedName("video_list")
    private List<AsianVideo> videoList;

    @SerializedName("page_count")
    private int page_count;

    public List<AsianVideo> getVideoList() {
        return videoList;
    }

    public int getPage_count() {
        return page_count;
    }
}
