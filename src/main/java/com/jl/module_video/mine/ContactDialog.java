/*
 * A bottom sheet dialog that lets the user copy a fixed text to the clipboard. onCreate sets the
 * layout before calling initViews, which finds the close button and both copy targets and wires
 * their clicks. The copy button and the copy layout run the same clipboard code and show a toast.
 * Tapping outside the sheet or the close button dismisses it.
 */
package com.jl.module_video.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jl.module_video.R;
import com.ys.peaswalk.privacy.PrivacyProxyCall;
import com.zm.common.BaseActivity;

import configs.Constants;

public class ContactDialog extends BottomSheetDialog {

    /**
     * Used only for the toast; the clipboard service is taken from the activity returned by
     * BaseActivity.Companion.getActivity, not from this context.
     */
    private Context context;
    private ImageView closeButton;
    private TextView copyButton;
    private RelativeLayout copyLayout;

    public ContactDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the layout already
     * set; called earlier it returns null and setOnClickListener throws.
     */
    private void initViews() {
        closeButton = findViewById(R.id.close);
        copyButton = findViewById(R.id.copy);
        copyLayout = findViewById(R.id.copy2);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) BaseActivity.Companion.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(Constants.Companion.getPACKAGE_NAME(), "000-00000000");
// 将ClipData内容放到系统剪贴板里。
                PrivacyProxyCall.Proxy.setPrimaryClip(cm, mClipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        // Duplicates the copy button's handler, so tapping either target does the same thing.
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) BaseActivity.Companion.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(Constants.Companion.getPACKAGE_NAME(), "000-00000000");
// 将ClipData内容放到系统剪贴板里。
                PrivacyProxyCall.Proxy.setPrimaryClip(cm, mClipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(view -> dismiss());

    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_contact_bottom_sheet); // 设置BottomSheetDialog的布局
        setCanceledOnTouchOutside(true); // 设置点击外部区域可以关闭
        // MATCH_PARENT in both directions makes the dialog window fill the screen instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 设置宽度和高度

        initViews();
    }
}
