// Stand-in for ExoPlayer's extension-mediasession MediaSessionConnector (served only at 2.19.1, which does not fit
// ExoPlayer 2.14.2): only the members ExoPlayerFragment calls, done through androidx.media's MediaSessionCompat.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

/** Connects a media session to a player: session commands drive the player, player changes update the session state. */
public final class MediaSessionConnector {
    public final MediaSessionCompat mediaSession;
    private Player player;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            updateState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updateState();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateState();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            // A play command here only calls play(). ExoPlayer's connector first prepares an idle
            // player and seeks an ended one to its default position.
            @Override
            public void onPlay() {
                if (player != null) player.play();
            }

            @Override
            public void onPause() {
                if (player != null) player.pause();
            }

            @Override
            public void onStop() {
                if (player != null) player.stop();
            }

            @Override
            public void onSeekTo(long pos) {
                if (player != null) player.seekTo(pos);
            }
        });
    }

    /** Null disconnects the current player and deactivates the session. */
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        // Unlike ExoPlayer's MediaSessionConnector, which leaves activating the session to the
        // app, this stub activates the session when given a player and deactivates it on null.
        mediaSession.setActive(player != null);
        updateState();
    }

    private void updateState() {
        int state = PlaybackStateCompat.STATE_NONE;
        long position = 0;
        float speed = 0f;
        if (player != null) {
            int s = player.getPlaybackState();
            state = s == Player.STATE_BUFFERING ? PlaybackStateCompat.STATE_BUFFERING
                    : s == Player.STATE_READY ? (player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED)
                    : s == Player.STATE_ENDED ? PlaybackStateCompat.STATE_STOPPED : PlaybackStateCompat.STATE_NONE;
            position = player.getCurrentPosition();
            speed = player.getPlaybackParameters().speed;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, position, speed).build());
    }
}
