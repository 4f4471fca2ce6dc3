package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface GameInforListen {
    void game_info_success(String msg);

    void defeat(String msg);

    void game_info_defeat(String msg);
}
