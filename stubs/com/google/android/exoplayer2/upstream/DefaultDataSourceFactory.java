// Stand-in for ExoPlayer 2.11 (only 2.19 is served here): the default data source factory; reads nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
