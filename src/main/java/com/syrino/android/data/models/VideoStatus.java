package com.syrino.android.data.models;

/**
 * Where a video's playback stands: the state code (0 initializing, 10 started, 11 playing,
 * 12 paused, 13 shut down, 20 ended, 100 refetching the stream, 900 error), playhead and
 * duration in seconds (duration 0 while unknown).
 */
public class VideoStatus
{
    public int state;
    public int playhead;
    public int duration;

    public VideoStatus(int playhead, int duration)
    {
        this.playhead = playhead;
        this.duration = duration;
    }

    public boolean isDurationKnown() { return duration > 0; }

    /** Whole percent of the video watched; 0 while the duration is unknown. */
    public int getPercentWatched() { return isDurationKnown() ? Math.min(100, playhead * 100 / duration) : 0; }
}
