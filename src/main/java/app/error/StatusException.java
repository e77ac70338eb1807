/*
 * ApiException subtype that only passes its Status to the parent.
 */
package app.error;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
