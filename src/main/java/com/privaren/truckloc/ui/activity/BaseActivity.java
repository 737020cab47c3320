/*
 * Gives screens a shared base that inflates a data-binding layout, wires optional back controls
 * and a title view, then runs the setup hooks in a fixed order inside onCreate. Subclasses supply
 * the layout id, fill in initView and initData, and can turn on an ad manager or event bus
 * registration through two flags that default to false. Each screen keeps one lazily built
 * progress dialog and one lazily built disposable container. onDestroy releases both, along with
 * the ad manager and any event bus registration.
 */
package com.privaren.truckloc.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.huoche.truck.R;
import com.yingyongduoduo.ad.AdManager;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.dialog.VipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {

    public AdManager adManager;
    public int page = 0;
    public V binding;
    private ProgressDialog progressDialog;
    public CompositeDisposable disposables;

    /**
     * Receives the saved state so a subclass can choose its layout from restored data; the result
     * goes straight to DataBindingUtil.setContentView.
     */
    protected abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * Both lookups allow the view to be absent, so layouts without a toolbar or ivBack still work;
     * each back control only finishes the screen.
     */
    public void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        View ivBack = this.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(this::onBackClick);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tvTitle = this.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void onRightImageClick(View v) {

    }

    /**
     * An empty ok or cancel string keeps the dialog's own button text, while the tip and content
     * text are always set.
     */
    protected void showConfirmDialog(String tipText, String contentText, String ok, String cancel, TipsDialog.TipsListener listener) {
        TipsDialog tipsDialog = new TipsDialog(this);
        if (!TextUtils.isEmpty(ok)) {
            tipsDialog.setOkText(ok);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tipsDialog.setCancelText(cancel);
        }
        tipsDialog.setTipsText(tipText);
        tipsDialog.setContentText(contentText);
        tipsDialog.setListener(listener);
        tipsDialog.show();
    }

    public boolean isAdEnabled(){
        return false;
    }

    public boolean isEventBusEnabled(){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The binding must exist before initToolbar, initView and initData run, because they and
        // subclasses look up views from this layout.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        // 处理保存的fragment页面
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        if(isAdEnabled()){
            adManager = new AdManager();
        }
        initToolbar();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if(isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();

        initData();
    }

    /**
     * 初始化视图控件
     */
    public void initView() {

    }

    /**
     * 做业务逻辑处理
     */
    public void initData() {

    }

    /**
     * One dialog is reused; its texts update even while it is showing, and show is skipped once
     * the screen is finishing so no dialog opens on a closing window.
     */
    protected synchronized void showProgress(String title, String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void resetProgress() {
        hideProgress();
        // Dropping the reference makes the next showProgress build a fresh dialog.
        progressDialog = null;
    }

    public CompositeDisposable getDisposables() {
        // Once onDestroy has disposed this container it is still returned, and RxJava disposes
        // anything added to it immediately.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetProgress();
        if(disposables != null){
            disposables.dispose();
        }
        if(adManager != null){
            adManager.destroy();
        }
        // The flag is checked again here, so a subclass must return the same value as it did in
        // onCreate, or the registration is left in place.
        if(isEventBusEnabled() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows a fixed notice that the vehicle is already in the vehicle list, with an empty cancel
     * text and an empty tips text.
     */
    public void showTipDialog(){
        VipDialog vipDialog = new VipDialog(this);
        vipDialog.setTitleText("提示");
        vipDialog.setDesText("该车辆已在车辆列表中，无需再次添加\n如需更新，请删除列表中的车辆再进行添加!");
        vipDialog.setConfirmText("知道了");
        vipDialog.setCancelText("");
        vipDialog.setTopImage(R.mipmap.ic_dialog_tips);
        vipDialog.setTipsText("");
        vipDialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        vipDialog.show();
    }

    protected void showLoading(){
        // Uses an empty title and cannot be cancelled by the back key, so only hideProgress or
        // resetProgress closes it.
        showProgress("","加载中...",false);
    }
}
