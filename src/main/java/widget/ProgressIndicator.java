package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress indicator the screens show while their data loads (R.id.progressBar). */
public class ProgressIndicator extends ProgressBar {

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
