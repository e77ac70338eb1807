package app.error;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import callback.BaseResultListener;
import callback.BaseStatusListener;

public abstract class WeakListeners {
    private static final Set activeListeners = Collections.newSetFromMap(new WeakHashMap());

    public interface ResultListener extends BaseResultListener {
    }

    public interface StatusListener extends BaseStatusListener {
    }
}
