/*
 * A license-plate lookup screen that checks whether a truck is registered in the network and shows
 * a saved history of past lookups. initListener wires the clicks, builds the list, attaches the
 * keyboard and starts a history load; the load reads preferences on a background executor and
 * posts the list back to the UI thread. A search passes the login and empty-plate checks, shows a
 * loading indicator and hands a CarNetInEvent to CarInterface. The answer comes back as an
 * EventBus event on the main thread, which hides the progress and shows a dialog. The login state
 * is reapplied on each resume and on each UpdateLoginEvent, and it decides whether the input and
 * search icon are usable.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.king.keyboard.KingKeyboard;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.NetInDialog;
import com.privaren.truckloc.databinding.FragmentHomeHistoryNetBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.common.dto.CheckTruckExistDto;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.adapter.HomeHistoryNetAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHistoryNetFragment extends BaseFragment<FragmentHomeHistoryNetBinding> implements View.OnClickListener {
    private HomeHistoryNetAdapter adapter;
    private KingKeyboard keyboard;

    /**
     * Returns this for chaining; it must run before initListener, because bindKeyboard only
     * registers the input with a keyboard that is already set.
     */
    public HomeHistoryNetFragment setKeyboard(KingKeyboard keyboard) {
        this.keyboard = keyboard;
        return this;
    }

    /**
     * The login check comes before the plate check, so a logged-out user sees the login dialog and
     * toast even with a plate entered; queryTruckNetIn reads the input again itself.
     */
    private void searchTruck() {
        if (!CacheUtils.isLogin()) {
            LoginDialog loginDialog = new LoginDialog(requireActivity());
            loginDialog.setListener(() -> {

            });
            loginDialog.show();
            Toast.makeText(requireActivity(), "请先登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        String carNo = binding.carNetInInput.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(requireActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            binding.carNetInInput.setError("车牌号");
            return;
        }
        queryTruckNetIn();
    }

    private void bindKeyboard() {
        if (keyboard != null) {
            // 1028: license plate keyboard type
            keyboard.register(binding.carNetInInput, 1028);
        }
        binding.carNetInInput.addTextChangedListener(textWatcher);
    }

    /**
     * Written in beforeTextChanged so onTextChanged can compare the new length with the length
     * before the edit.
     */
    private int lastTextLength;
    // Switches the keyboard mode depending on whether the plate input is empty
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastTextLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            // When the field is cleared to zero characters, key -102 is sent only if the keyboard
            // is not already in type 1028.
            if (length == 0) {
                if (keyboard != null && keyboard.getKeyboardType() != 1028) {
                    keyboard.sendKey(-102);
                }
            } else if (length == 1 && keyboard != null && lastTextLength == 0 && keyboard.getKeyboardType() == 1028) {
                keyboard.sendKey(-2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initRecyclerView() {
        adapter = new HomeHistoryNetAdapter(this::showTruckNetInDialog);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showTruckNetInDialog(CheckTruckExistDto dto) {
        NetInDialog netInDialog = new NetInDialog(requireActivity());
        netInDialog.setCarNo(dto.getVclN());
        netInDialog.setState(dto.isNetIn() ? "该车辆已登记入网" : "该车辆未登记入网");
        netInDialog.show();
    }

    private void updateHistoryList(List<CheckTruckExistDto> checkTruckExistDtos) {
        adapter.setDtos(checkTruckExistDtos);
        // Both visibilities follow the adapter's count after setDtos, so the list and the empty
        // layout are never shown together.
        binding.listContainer.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on the executor thread started by loadHistoryAsync; if the fragment has no activity or
     * it is finishing, the loaded list is dropped and the screen is not updated.
     */
    private void loadHistory() {
        List<CheckTruckExistDto> checkTruckExistDtos = PreferenceJsonUtils.readObjectByType("history_net", new TypeToken<List<CheckTruckExistDto>>() {
        }.getType());
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> updateHistoryList(checkTruckExistDtos));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCarNetInEvent(StreetMessageEvent.CarNetInEvent event) {
        // Closes the progress started by showLoading in queryTruckNetIn, on success and on failure
        // alike.
        hideProgressDialog();
        if (event.success) {
            //请求成功
            NetInDialog netInDialog = new NetInDialog(requireActivity());
            // On success event.result is used as the plate number, while on failure the same field
            // is shown as the error text.
            netInDialog.setCarNo(event.result);
            // On success the response data is read as a Boolean; any other type throws
            // ClassCastException here.
            netInDialog.setState(event.response.getData() ? "该车辆已登记入网" : "该车辆未登记入网");
            netInDialog.show();
        } else {
            Toast.makeText(requireActivity(), "查询失败: " + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    private void queryTruckNetIn() {
        showLoading();
        CheckTruckExistDto existDto = new CheckTruckExistDto();
        existDto.setVclN(binding.carNetInInput.getText().toString().trim());
        // The CarNetInEvent passed here is the type checkCarNetInEvent subscribes to.
        CarInterface.checkTruckNetIn(existDto, new StreetMessageEvent.CarNetInEvent());
    }

    /**
     * While logged out the input is not focusable, so tapping it is the route to the login dialog;
     * when logged in this does nothing.
     */
    private void showLoginDialog() {
        if (!CacheUtils.isLogin()) {
            LoginDialog loginDialog = new LoginDialog(requireActivity());
            loginDialog.setListener(() -> {

            });
            loginDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchIcon:
                // The keyboard is hidden before searching, so it is not left open over the result
                // dialog or toast.
                if (keyboard != null && keyboard.isShow()) {
                    keyboard.hide();
                }
                searchTruck();
                break;
            case R.id.carNetInInput:
                showLoginDialog();
                break;
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_history_net;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus and hiding the keyboard stops it from staying open when the fragment is
        // paused.
        binding.carNetInInput.clearFocus();
        if (keyboard != null && keyboard.isShow()) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the login may have changed while the screen was not in
        // front.
        updateLoginState();
    }

    @Override
    protected void initListener() {
        binding.carNetInInput.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        // The adapter must exist before loadHistoryAsync, since updateHistoryList writes into it.
        initRecyclerView();
        bindKeyboard();
        loadHistoryAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateNetListEvent event) {
        // Reloads the stored history from preferences rather than using data from the event.
        loadHistoryAsync();
    }

    private void loadHistoryAsync() {
        AppExecutors.runNetworkIO(() -> {
            loadHistory();
        });
    }

    private void updateLoginState() {
        boolean loginState = CacheUtils.isLogin();
        // When logged out, typing is blocked (not focusable, no cursor or selection), search is
        // disabled and the hint prompts a login.
        binding.carNetInInput.setFocusable(loginState);
        binding.carNetInInput.setTextIsSelectable(loginState);
        binding.carNetInInput.setCursorVisible(loginState);
        binding.searchIcon.setEnabled(loginState);
        binding.carNetInInput.setHint(!loginState ? "请点击登录" : "输入车牌号查入网");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(StreetMessageEvent.UpdateLoginEvent event) {
        // Delivered on the main thread, so the view changes in updateLoginState happen on the UI
        // thread.
        updateLoginState();
    }
}
