/*
 * Shows an about screen with the app name, a support QQ number read through PublicUtil.metadata
 * under the key KEFU_QQ, a fixed version label and the app icon. A banner ad is shown again each
 * time the screen resumes. The base class inflates the layout named by getLayoutId and exposes it
 * as binding, which initData then fills.
 */
package com.privaren.truckloc.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huoche.truck.R;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;
import com.privaren.truckloc.databinding.ActivityAboutMeBinding;
import com.privaren.truckloc.net.util.PublicUtil;

public class AboutMeActivity extends BaseActivity<ActivityAboutMeBinding> {


    @Override
    protected void onResume() {
        super.onResume();
        adManager.showBanner(binding.adLayout, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("关于我们");
        // app名称
        binding.tvAppName.setText(PublicUtil.getAppName(this));
        // qq客服
        binding.tvQq.setText("QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
        // 版本名字
        binding.tvVersion.setText("V1.0");
        // 设置app图标
        int iconDrawable = PublicUtil.getIconDrawable(this);
        // A zero id means no icon was found, so the image view keeps its layout default. Otherwise
        // Glide center-crops the icon, rounds its corners with radius 10 and caches it on disk.
        if (iconDrawable != 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(10));

            Glide.with(this)
                    .load(iconDrawable)
                    .apply(requestOptions)
                    .into(binding.ivIcon);
        }

    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
