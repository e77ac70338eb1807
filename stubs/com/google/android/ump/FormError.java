// Stand-in for the User Messaging Platform (consent) error; the stand-in never reports one.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
