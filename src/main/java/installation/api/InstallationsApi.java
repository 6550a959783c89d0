package installation.api;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Source of the installation ID and its auth token, both delivered asynchronously as Tasks.
 */
public interface InstallationsApi {

  /** Asynchronously returns the Firebase Installations ID. */
  Task<String> getId();

  /**
   * Asynchronously returns an Auth Token for the Firebase Installation that can be used while
   * calling backend services.
   */
  Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
