/*
 * Signs out through the given GoogleApiClient, returning a PendingResult whose Status reports the
 * outcome.
 */
package app.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface SignOutAction {

  PendingResult<Status> signOut(GoogleApiClient apiClient);
}
