package com.qipa.gmsupersdk.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

/**
 * Plain stand-in for the platform SDK's GM store helper, which can't be had here. A store is a
 * dialog titled by its type; a "Top up" button is there only where a top-up listener is given.
 */
public class GMHelper {
    private static GMHelper api;

    public static void init(Context context) {
        Log.i("GMHelper", "init");
    }

    public static GMHelper geApi() {
        if (api == null) {
            api = new GMHelper();
        }
        return api;
    }

    public void openGMStore(FunctionType type, Context context, final IGmTopupListen listen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(type.name())
                .setNegativeButton("Close", null);
        if (listen != null) {
            builder.setPositiveButton("Top up", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listen.onTopupClick();
                }
            });
        }
        builder.show();
    }
}
