// Stand-in for play-services-base's connection-failure listener (play-services-basement, which the
// build takes, lacks it); app.error.WeakListeners only extends it, so it carries no member.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
