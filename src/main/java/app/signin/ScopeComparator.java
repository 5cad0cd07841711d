/*
 * Orders Google sign-in Scope objects by their scope URI strings through one shared instance.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  public static final ScopeComparator INSTANCE;

  private ScopeComparator() {
    super();
  }

  static {
    ScopeComparator comparator = new ScopeComparator();
    INSTANCE = comparator;
  }

  /**
   * Both arguments must be Scope or the casts throw ClassCastException; ordering is plain
   * case-sensitive String order.
   */
  @Override
  public final int compare(Object first, Object second) {
    String firstUri = ((Scope) first).getScopeUri();
    Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
    return firstUri.compareTo(((Scope) second).getScopeUri());
  }
}
