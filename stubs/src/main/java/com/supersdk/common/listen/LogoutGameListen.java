package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface LogoutGameListen {
    void confirm();

    void cancel();
}
