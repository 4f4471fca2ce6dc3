package cn.jpush.android.api;

import java.util.Set;

/** Replacement for JPush's alias answer (see JPushInterface): responseCode 0 is success. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
