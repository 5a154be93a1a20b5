/*
 * Gives the outcome of an ApiResult. Only newSuccess yields SUCCESS.
 */
package nz.co.torlalio.common.model;

public enum Status {
    SUCCESS,
    ERROR
}
