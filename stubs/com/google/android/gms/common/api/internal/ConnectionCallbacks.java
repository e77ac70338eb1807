// Stand-in for play-services-base's connection callbacks (play-services-basement, which the build
// takes, lacks them); app.error.WeakListeners only extends it, so it carries no member.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
