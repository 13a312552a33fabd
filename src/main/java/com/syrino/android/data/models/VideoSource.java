package com.syrino.android.data.models;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import java.io.Serializable;

/**
 * A post's video as the server sends it: its type ("video/mighty" for videos hosted by the
 * network, played from a signed streaming URI that expires, else "video/hls", "video/dash" or a
 * file type played from uri), and where the member left off watching it.
 */
public class VideoSource implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("post_id") public long postId;
    @SerializedName("video_tracking_id") public String videoTrackingId;
    @SerializedName("type") public String type;
    @SerializedName("uri") public String uri;
    @SerializedName("streaming_uri") public String streamingUri;
    @SerializedName("streaming_mime_type") public String streamingMimeType;
    @SerializedName("auto_play") public boolean isAutoPlay;
    /** Seconds into the video the member last reached. */
    @SerializedName("playhead") public int playhead;
    /** How many times the streaming URI was fetched again. */
    public int streamingFetchCount;

    /** Fetches where the member left off; on failure the playhead stays as it was. */
    public void fetchSavedProgress(SubscriptionHandler handler, MNAction onNext)
    {
        NetworkPresenter.fetchVideo(handler, id, saved -> {
            playhead = saved.playhead;
            onNext.run();
        }, error -> onNext.run());
    }

    /** Fetches a fresh signed streaming URI (and its mime type) for a hosted video. */
    public void fetchStreamingUri(SubscriptionHandler handler, MNAction onNext, MNConsumer<CommandError> onError)
    {
        streamingFetchCount++;
        NetworkPresenter.fetchVideoStream(handler, id, stream -> {
            streamingUri = stream.streamingUri;
            streamingMimeType = stream.streamingMimeType;
            onNext.run();
        }, onError::accept);
    }
}
