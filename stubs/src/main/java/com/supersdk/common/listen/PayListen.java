package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface PayListen {
    void pay_success(String msg);

    void defeat(String msg);

    void pay_defeat(String msg);
}
