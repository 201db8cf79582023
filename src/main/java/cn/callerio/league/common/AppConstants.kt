package cn.callerio.league.common

/**
 * Values are private and read through getters. Only the PAGE_ values are public compile-time
 * constants.
 */
class AppConstants {
    companion object {
        /**
         * Status values run idle 0, loading 1, success 2, error 3. This differs from the order of
         * the declarations.
         */
        private const val STATUS_IDLE = 0
        private const val STATUS_ERROR = 3
        private const val STATUS_SUCCESS = 2
        private const val STATUS_LOADING = 1
        /**
         * Modes are bit patterns. MODE_EMPTY (0b11) has both the MODE_REFRESH (0b01) and
         * MODE_LOAD_MORE (0b10) bits set, so a bitwise test for either flag also matches it.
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
         * Each error code is a distinct 6000xx value, so callers can tell the cases apart by
         * comparing against the getters.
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

        fun getStatusIdle(): Int {
            return STATUS_IDLE
        }

        fun getStatusError(): Int {
            return STATUS_ERROR
        }

        fun getStatusSuccess(): Int {
            return STATUS_SUCCESS
        }

        fun getStatusLoading(): Int {
            return STATUS_LOADING
        }

        fun getCodeTokenInvalid(): Int {
            return CODE_TOKEN_INVALID
        }

        fun getCodeNetworkError(): Int {
            return CODE_NETWORK_ERROR
        }

        fun getCodeServerError(): Int {
            return CODE_SERVER_ERROR
        }

        fun getCodeTimeout(): Int {
            return CODE_TIMEOUT
        }

        fun getCodeParseError(): Int {
            return CODE_PARSE_ERROR
        }

        fun getCodeCancelled(): Int {
            return CODE_CANCELLED
        }

        fun getCodeUnknown(): Int {
            return CODE_UNKNOWN
        }

        fun getModeEmpty(): Int {
            return MODE_EMPTY
        }

        fun getTypeText(): Int {
            return TYPE_TEXT
        }

        fun getTypeImage(): Int {
            return TYPE_IMAGE
        }

        fun getTypeVideo(): Int {
            return TYPE_VIDEO
        }

        fun getTypeAudio(): Int {
            return TYPE_AUDIO
        }

        fun getTypeFile(): Int {
            return TYPE_FILE
        }

        fun getModeLoadMore(): Int {
            return MODE_LOAD_MORE
        }

        fun getModeRefresh(): Int {
            return MODE_REFRESH
        }
    }

}
