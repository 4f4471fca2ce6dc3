package com.qipa.gmsupersdk.constant;

/** Stand-in for the GM helper's store types (see GMHelper). */
public enum FunctionType {
    GMStore,
    ResourcesStore
}
