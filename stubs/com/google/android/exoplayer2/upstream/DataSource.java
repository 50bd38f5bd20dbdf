// Stand-in for ExoPlayer 2.11 (only 2.19 is served here): a data source and its factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
