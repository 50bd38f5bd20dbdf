// Stand-in for ExoPlayer 2.11 (only 2.19 is served here): audio attributes, ignored by the stand-in player.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    private AudioAttributes() {
    }
}
