/*
 * Callbacks for the two outcomes of a runtime permission request made by PermissionHelper.
 */
package app.support;

/** What PermissionHelper reports once the runtime permissions it asks for are granted or refused. */
public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied();
}
