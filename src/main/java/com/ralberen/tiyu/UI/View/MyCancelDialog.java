/*
 * Builds the same dialog as MyDialog under another name and adds no behaviour.
 */
package com.ralberen.tiyu.UI.View;

import android.content.Context;

//带取消按钮的提示框,与MyDialog相同
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Context context) {
        super(context);
    }
}
