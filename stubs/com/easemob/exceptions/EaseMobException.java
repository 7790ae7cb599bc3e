// Stands in for the chat SDK's EaseMobException (checked error of the chat calls).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
