/*
 * Shows the app's icon and name, a QR code when a download URL is configured, and a share button.
 * The same configured URL decides both whether the QR code is drawn and which kind of share is
 * sent.
 */
package com.privaren.truckloc.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huoche.truck.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;
import com.privaren.truckloc.databinding.ActivityShareAppBinding;
import com.privaren.truckloc.util.QrCodeUtils;
import com.privaren.truckloc.util.ShareHelper;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.util.PublicUtil;

/**
 * 分享软件页面
 */
public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("分享应用");
        int drawableIcon = PublicUtil.getIconDrawable(this);
        // An icon id of 0 means there is no icon resource, so the image view keeps whatever the
        // layout gives it.
        if (drawableIcon != 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(10));
            Glide.with(this).load(drawableIcon).apply(requestOptions).into(binding.ivIcon);
        }
        binding.tvAppName.setText(PublicUtil.getAppName(this));
        binding.btShare.setOnClickListener(this);

        String downloadUrl = CacheUtils.getLoginData().getConfig("app_download_url", "");
        // The QR bitmap is built only for a non-empty URL, 120dp square converted to pixels;
        // otherwise the QR view is left as the layout set it.
        if (!TextUtils.isEmpty(downloadUrl)) {
            Bitmap qrCode = QrCodeUtils.encodeQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)), SmartUtil.dp2px(120.0F), SmartUtil.dp2px(120.0F), null);
            binding.ivQrCode.setImageBitmap(qrCode);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btShare) {
            shareApp();
        }
    }

    private void shareApp() {
        // Reads the config again on each tap: with no URL a plain text share is sent, otherwise a
        // link share.
        String downloadUrl = CacheUtils.getLoginData().getConfig("app_download_url", "");
        if (TextUtils.isEmpty(downloadUrl)) {
            ShareHelper.shareText(this);
        } else {
            ShareHelper.shareLink(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the banner on every resume, not only when the screen is first created.
        adManager.showBanner(binding.adLinearLayout, this);
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
