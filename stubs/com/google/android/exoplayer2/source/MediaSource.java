// Stand-in for ExoPlayer 2.11 (only 2.19 is served here): a media source.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
