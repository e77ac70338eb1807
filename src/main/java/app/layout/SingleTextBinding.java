/*
 * Abstract binding that holds one TextView, set once by a subclass constructor; it declares no
 * inflate helper and no variables.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView text;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

}
