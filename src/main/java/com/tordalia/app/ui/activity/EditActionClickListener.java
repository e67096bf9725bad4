/*
 * Click handler that hands the basic vehicle edit over to the editor's submitBasicEdit method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * 编辑按钮监听类
 * 
 */
class EditActionClickListener implements View.OnClickListener {
    final MyVehcileBasicEdit editor;

    EditActionClickListener(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.submitBasicEdit();
    }
}
