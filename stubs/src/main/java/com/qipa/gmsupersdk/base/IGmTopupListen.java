package com.qipa.gmsupersdk.base;

/** Stand-in for the GM helper's top-up listener (see GMHelper). */
public interface IGmTopupListen {
    void onTopupClick();
}
