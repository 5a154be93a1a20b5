/*
 * Says how an ApiResult error is shown. Success results use NONE.
 */
package nz.co.torlalio.common.model;

public enum ErrorMode {
    NONE,
    TOAST,
    POPUP
}
