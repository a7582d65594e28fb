package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

//  A dialog in the given theme that shows the given layout at the given gravity;
//  a width or height of 0 keeps the layout's own size
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, int width, int height, int layout, int style, int gravity, int animation) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        params.gravity = gravity;
        window.setAttributes(params);
        window.setWindowAnimations(animation);
    }
}
