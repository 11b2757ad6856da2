// Stand-in for the Bmob cloud SDK: the error its callbacks report.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    /**
     * Carries only a message; the real BmobException also has an error code.
     */
    public BmobException(String message) {
        super(message);
    }
}
