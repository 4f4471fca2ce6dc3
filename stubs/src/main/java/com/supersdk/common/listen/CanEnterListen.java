package com.supersdk.common.listen;

/** Stand-in for the platform SDK's listener of the same name (see SuperHelper). */
public interface CanEnterListen {
    void canEnterListen(boolean canEnter);
}
