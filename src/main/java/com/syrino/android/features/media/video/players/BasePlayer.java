/*
 * Subclasses start the engine in initializePlayer, add its view with attachPlayerView and report
 * playback through initializeStatus and updateStatusState. Both of those push the one shared
 * VideoStatus to the PlayerListener, which passes it to every observer. initializeStatus must run
 * before updateStatusState, because the status object is created there.
 */
package com.syrino.android.features.media.video.players;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.data.models.VideoStatus;
import com.syrino.android.features.media.video.observers.PlayerListener;
import com.syrino.android.presenters.utils.SubscriptionHandler;

/**
 * A video player shown in a fragment: it keeps the playback status (null until the player first
 * cues the video) and tells the listener of each state change.
 */
public abstract class BasePlayer
{
    protected final SubscriptionHandler mHandler;
    protected final Fragment mFragment;
    protected final Context mContext;
    protected final VideoSource mVideoSource;
    protected final PlayerListener mListener;
    protected VideoStatus mVideoStatus;

    protected BasePlayer(SubscriptionHandler handler, Fragment fragment, VideoSource source, PlayerListener listener)
    {
        mHandler = handler;
        mFragment = fragment;
        // requireContext throws when the fragment is not attached, so a player can only be built
        // while its fragment is attached.
        mContext = fragment.requireContext();
        mVideoSource = source;
        mListener = listener;
    }

    public VideoStatus getStatus() { return mVideoStatus; }

    protected void initializeStatus(int playhead, int duration)
    {
        // Any earlier status object is replaced, so observers get a new instance after a
        // re-initialization.
        mVideoStatus = new VideoStatus(playhead, duration);
        mListener.onStatusChanged(mVideoStatus);
    }

    protected void updateStatusState(int state)
    {
        // Changes the instance the listener was already given, so observers that kept it see the
        // new state; if initializeStatus has not run yet, this throws a NullPointerException.
        mVideoStatus.state = state;
        mListener.onStatusChanged(mVideoStatus);
    }

    /** Puts the player's view in the fragment's view, filling it. */
    protected void attachPlayerView(View view)
    {
        ((ViewGroup) mFragment.requireView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract void initializePlayer(int initialPlayheadPosition, MNAction onNext, MNConsumer<String> onError);

    public abstract void play();

    public abstract void pause();

    public abstract void seek(int seconds);

    public abstract void shutdownPlayer(MNAction onComplete);

    public abstract void destroyPlayer();

    public abstract void onPictureInPictureModeChanged(boolean isInPictureInPictureMode);

    public abstract boolean isPipSupported();
}
