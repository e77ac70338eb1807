/*
 * Keeps a static set of listeners backed by a WeakHashMap, so the set does not keep a listener
 * alive, and declares two marker interfaces over the connection callbacks and the failure
 * listener.
 */
package app.error;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class WeakListeners {
    private static final Set activeListeners = Collections.newSetFromMap(new WeakHashMap());

    public interface ResultListener extends ConnectionCallbacks {
    }

    public interface StatusListener extends OnConnectionFailedListener {
    }
}
