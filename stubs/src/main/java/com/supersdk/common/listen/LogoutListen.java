package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface LogoutListen {
    void logout_success(String json);

    void defeat(String msg);

    void logout_defeat(String msg);
}
