/*
 * Pairs a Google sign-in account with the Status of the sign-in call so both can be delivered as a
 * Play services Result; the account is stored unchecked.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {
  private GoogleSignInAccount account;
  private Status status;

  public SignInResult(GoogleSignInAccount account, Status status) {
    this.account = account;
    this.status = status;
  }

  public GoogleSignInAccount getAccount() {
    return account;
  }

  @Override
  public Status getStatus() {
    return status;
  }
}
