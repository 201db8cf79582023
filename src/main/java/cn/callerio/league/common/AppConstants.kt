/*
 * Groups integer codes for load status, list mode, content type, request error and page identity
 * in one companion object. The status, mode, type and error values are private constants that
 * callers read through getter properties. The page values are public compile-time constants.
 * Because the getters are plain vals, only the page values can be used where Kotlin requires a
 * constant expression, such as an annotation argument.
 */
package cn.callerio.league.common

class AppConstants {
    companion object {
        private const val STATUS_IDLE = 0
        private const val STATUS_ERROR = 3
        private const val STATUS_SUCCESS = 2
        private const val STATUS_LOADING = 1
        /**
         * The modes act as bit flags: refresh is 1 and load-more is 2, so the empty mode 0b11,
         * which is 3, equals refresh OR load-more.
         */
        private const val MODE_REFRESH = 0b1
        private const val MODE_LOAD_MORE = 0b10
        private const val MODE_EMPTY = 0b11

        private const val TYPE_TEXT = 1
        private const val TYPE_IMAGE = 2
        private const val TYPE_VIDEO = 3
        private const val TYPE_AUDIO = 4
        private const val TYPE_FILE = 5

        /**
         * The error codes are six-digit values, so none of them equals any status, mode or type
         * value in this object.
         */
        private const val CODE_TOKEN_INVALID = 600010

        private const val CODE_NETWORK_ERROR = 600013

        private const val CODE_SERVER_ERROR = 600014

        private const val CODE_TIMEOUT = 600015

        private const val CODE_PARSE_ERROR = 600016

        private const val CODE_CANCELLED = 600017

        private const val CODE_UNKNOWN = 600019


        const val PAGE_HOME = 1
        const val PAGE_LIST = 2
        const val PAGE_DETAIL = 3
        const val PAGE_PROFILE = 4

        /**
         * Each getter returns its private constant on every read. The statuses are declared out of
         * numeric order; their actual sequence is idle 0, loading 1, success 2 and error 3.
         */
        val statusIdle: Int get() {
            return STATUS_IDLE
        }

        val statusError: Int get() {
            return STATUS_ERROR
        }

        val statusSuccess: Int get() {
            return STATUS_SUCCESS
        }

        val statusLoading: Int get() {
            return STATUS_LOADING
        }

        val codeTokenInvalid: Int get() {
            return CODE_TOKEN_INVALID
        }

        val codeNetworkError: Int get() {
            return CODE_NETWORK_ERROR
        }

        val codeServerError: Int get() {
            return CODE_SERVER_ERROR
        }

        val codeTimeout: Int get() {
            return CODE_TIMEOUT
        }

        val codeParseError: Int get() {
            return CODE_PARSE_ERROR
        }

        val codeCancelled: Int get() {
            return CODE_CANCELLED
        }

        val codeUnknown: Int get() {
            return CODE_UNKNOWN
        }

        val modeEmpty: Int get() {
            return MODE_EMPTY
        }

        val typeText: Int get() {
            return TYPE_TEXT
        }

        val typeImage: Int get() {
            return TYPE_IMAGE
        }

        val typeVideo: Int get() {
            return TYPE_VIDEO
        }

        val typeAudio: Int get() {
            return TYPE_AUDIO
        }

        val typeFile: Int get() {
            return TYPE_FILE
        }

        val modeLoadMore: Int get() {
            return MODE_LOAD_MORE
        }

        val modeRefresh: Int get() {
            return MODE_REFRESH
        }
    }

}
