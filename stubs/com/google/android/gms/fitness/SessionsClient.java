// Stand-in for Google Fit's sessions client: the store is a list in memory, not the Fit server.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class SessionsClient {
  /** Every session inserted, in order. */
  public static final List<Session> store = new ArrayList<>();

  private final GoogleSignInAccount account;

  SessionsClient(GoogleSignInAccount account) {
    this.account = account;
  }

  /**
   * In this stub the task is already complete on return; the real insertSession completes later,
   * after the Fit service answers.
   */
  public Task<Void> insertSession(SessionInsertRequest request) {
    if (account == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
    store.add(request.session);
    return Tasks.forResult(null);
  }
}
