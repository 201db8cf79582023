package cn.callerio.school.util;

/**
 * Posted on EventBus when a reply carries an account error code (100011-100014).
 */
public class AuthErrorEvent {
    private final String code;
    private final String message;

    public AuthErrorEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
