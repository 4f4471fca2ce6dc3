package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface LoginListen {
    void login_success(String json);

    void defeat(String msg);

    void login_defeat(String msg);
}
