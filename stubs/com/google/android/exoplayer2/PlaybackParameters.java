// Stand-in for ExoPlayer 2.11 (only 2.19 is served here): playback parameters, unused by the stand-in player.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
