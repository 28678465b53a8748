/*
 * Same shape as RequestException; ReportTask reads its code, retry delay and base value to
 * dispatch a server error.
 */
package app.zip;

import common.Payload;

public final class ServerException extends Payload {
    public final int errorCode;
    public final long retryDelay;
    public final String detail;

    public ServerException(int httpStatus, String message, int errorCode, long retryDelay, String detail) {
        super(message, httpStatus);
        this.errorCode = errorCode;
        this.retryDelay = retryDelay;
        this.detail = detail;
    }
}
