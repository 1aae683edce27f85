package tv.fenlebex

/**
 * Integer constants for HTTP statuses and other numeric codes. Because they are const val, their
 * values are inlined into callers at compile time.
 */
object HttpStatusCodes {
    /**
     * Common error and redirect statuses are grouped first, ahead of the class-ordered blocks
     * below.
     */
    const val FORBIDDEN = 403
    const val INTERNAL_SERVER_ERROR = 500
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val NOT_FOUND = 404
    const val TEMPORARY_REDIRECT = 307

    /**
     * 100 and 101 are HTTP 1xx informational statuses. The CODE_ names carry only their number, so
     * their meaning comes from wherever they are compared.
     */
    const val CODE_100 = 100
    const val SWITCHING_PROTOCOLS = 101
    const val CODE_15 = 15
    const val CODE_53 = 53
    const val CODE_61 = 61
    const val CODE_64 = 64
    const val CODE_70 = 70
    const val CODE_71 = 71
    const val CODE_155 = 155
    const val CODE_159 = 159
    const val CODE_160 = 160
    const val CODE_198 = 198

    /**
     * 2xx success statuses.
     */
    const val HTTP_OK = 200
    const val CREATED = 201
    const val ACCEPTED = 202
    const val NON_AUTHORITATIVE_INFORMATION = 203
    const val NO_CONTENT = 204
    const val RESET_CONTENT = 205
    const val PARTIAL_CONTENT = 206

    /**
     * 3xx redirection statuses. 307 sits in the first group instead.
     */
    const val MULTIPLE_CHOICES = 300
    const val MOVED_PERMANENTLY = 301
    const val FOUND = 302
    const val SEE_OTHER = 303
    const val NOT_MODIFIED = 304
    const val USE_PROXY = 305
    const val CODE_306 = 306

    /**
     * The remaining 4xx client errors, and then the 5xx server errors from 501 on; 400, 401, 403,
     * 404 and 500 are in the first group.
     */
    const val PAYMENT_REQUIRED = 402
    const val METHOD_NOT_ALLOWED = 405
    const val NOT_ACCEPTABLE = 406
    const val PROXY_AUTHENTICATION_REQUIRED = 407
    const val REQUEST_TIMEOUT = 408
    const val CONFLICT = 409
    const val GONE = 410
    const val LENGTH_REQUIRED = 411
    const val PRECONDITION_FAILED = 412
    const val PAYLOAD_TOO_LARGE = 413
    const val URI_TOO_LONG = 414
    const val UNSUPPORTED_MEDIA_TYPE = 415
    const val RANGE_NOT_SATISFIABLE = 416
    const val EXPECTATION_FAILED = 417
    const val IM_A_TEAPOT = 418
    const val NOT_IMPLEMENTED = 501
    const val BAD_GATEWAY = 502
    const val SERVICE_UNAVAILABLE = 503
    const val GATEWAY_TIMEOUT = 504
    const val HTTP_VERSION_NOT_SUPPORTED = 505
}
