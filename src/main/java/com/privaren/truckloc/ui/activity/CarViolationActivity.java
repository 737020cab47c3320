/*
 * Shows the violation query result for one vehicle and lets the user open any listed violation. It
 * starts either with a ready response passed in the intent or with a UserCar. In the second case
 * it sends a query through CarInterface and waits for the answer as an EventBus event handled on
 * the main thread. Each result handler stores the response in violationResponse and hands it to
 * showResponse, which fills the header, both counts and the adapter. Tapping a list item opens
 * CarViolationDetailActivity with a plate and a vehicle-type label, taken from that stored
 * response or, when there is none, from the car.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityCarViolationBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.common.dto.WzQueryDto;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.WzDetail2;
import com.privaren.truckloc.net.common.vo.WzQueryCityConfigVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.adapter.CarViolationListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarViolationActivity extends BaseActivity<ActivityCarViolationBinding> implements View.OnClickListener{

    /**
     * Car passed by startWithUserCar; both query methods read its plate, plate type, class number
     * and engine number from here.
     */
    private UserCar userCar;
    private CarViolationListAdapter violationAdapter;
    /**
     * Latest response, from the intent or from a query event; openViolationDetail prefers it over
     * userCar for the plate and type it passes on.
     */
    private WzQueryResponseVO2 violationResponse;

    @Override
    protected int getLayoutId(Bundle savedInstance) {
        return R.layout.activity_car_violation;
    }

    @Override
    public void initData() {
        // A ready response takes precedence: when the "vo" extra is present, no query is sent at
        // all.
        if (getIntent() != null) {
            userCar = (UserCar) getIntent().getSerializableExtra("userCar");
            violationResponse = (WzQueryResponseVO2) getIntent().getSerializableExtra("vo");
        }

        // Must run before showResponse, which writes into violationAdapter.
        initRecyclerView();

        if (violationResponse != null) {
            showResponse(violationResponse);
        } else {
            // Without a passed response the query uses a freshly built config object, so which
            // identifier numbers get attached depends on that object's default flags and lengths.
            queryByUserCar(new WzQueryCityConfigVO());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initRecyclerView() {
        // The whole list comes from one response, so pull to refresh and load more are both off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);

        violationAdapter = new CarViolationListAdapter(wzDetail2 -> openViolationDetail(wzDetail2));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(violationAdapter);
    }

    private void openViolationDetail(WzDetail2 wzDetail2) {
        if (violationResponse != null) {
            // The type label is one of two fixed strings, chosen by whether the plate type equals
            // "02"; any other value, null included, gives the second label.
            CarViolationDetailActivity.start(this,wzDetail2,violationResponse.getCarNo(),
                    "02".equals(violationResponse.getHpzl()) ?
                            "小型车" : "大型车");
        } else if (userCar != null) {
            CarViolationDetailActivity.start(this,wzDetail2, userCar.getCarNo(),
                    "02".equals(userCar.getHpzl()) ?
                            "小型车" : "大型车");
        } else {
            // With neither source, the plate is read back from the header text and the type label
            // is left empty.
            CarViolationDetailActivity.start(this,wzDetail2, binding.tvCarNo.getText().toString(), "");
        }

    }

    /**
     * Fills the total and the count of entries whose handle sign is not "3". Example: signs "3",
     * "2" and null give a total of 3 and 2 unhandled, since null never equals "3". A null list
     * leaves both counts as they were.
     */
    private void updateViolationCounts(List<WzDetail2> details) {
        if (details == null) {
            return;
        }

        binding.tvTotalCount.setText(String.valueOf(details.size()));

        int unProcessedCount = 0;
        for (int i = 0; i < details.size(); i++) {
            WzDetail2 detail = details.get(i);
            if (!"3".equals( detail.getHandleSign() )) {
                unProcessedCount++;
            }
        }
        binding.tvUnhandledCount.setText(String.valueOf(unProcessedCount));
    }

    private void queryWithCityConfig(WzQueryCityConfigVO vo) {
        // A missing car or a null config, for example a config event whose data was null, ends the
        // screen with a toast.
        if (userCar == null || vo == null) {
            Toast.makeText(this, "未知车辆，请返回重新进入!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showLoading();

        WzQueryDto wzQueryDto = new WzQueryDto();
        wzQueryDto.setHphm(userCar.getCarNo());
        wzQueryDto.setHpzl(userCar.getHpzl());
        // When the config asks for the class number, only its last vo.getClassno() characters are
        // sent: "ABCDEFGH" with a required length of 6 gives "CDEFGH", while a value shorter than
        // required is sent whole. Nothing is set when the car has no class number.
        if (vo.isNeedClassa() && !TextUtils.isEmpty(userCar.getClassno())) {
            int len = userCar.getClassno().length();
            if (!TextUtils.isEmpty(userCar.getClassno())) {
                if (len >= vo.getClassno()) {
                    wzQueryDto.setClassno(userCar.getClassno().substring(len - vo.getClassno()));
                } else {
                    wzQueryDto.setClassno(userCar.getClassno());
                }
            }
        }
        // Same tail trimming as above for the engine number, with vo.getEngineno() as the tail
        // length.
        if (vo.isNeedEngine() && !TextUtils.isEmpty(userCar.getEngineno())) {
            int len = userCar.getEngineno().length();
            if (!TextUtils.isEmpty(userCar.getEngineno())) {
                if (len >= vo.getEngineno()) {
                    wzQueryDto.setEngineno(userCar.getEngineno().substring(len - vo.getEngineno()));
                } else {
                    wzQueryDto.setEngineno(userCar.getEngineno());
                }
            }
        }

        // The result comes back as CarQueryVioEvent in getDataEvent, where the loading indicator
        // shown above is hidden.
        CarInterface.queryWZ(wzQueryDto, new StreetMessageEvent.CarQueryVioEvent());
    }

    /**
     * Unlike queryWithCityConfig, this also writes the plate into the header and sends through
     * queryWZ2, whose answer arrives as CarQueryVioEvent2. vo is used without a null check.
     */
    private void queryByUserCar(WzQueryCityConfigVO vo) {
        if (userCar != null) {
            binding.tvCarNo.setText(userCar.getCarNo());
        } else {
            Toast.makeText(this, "未知车辆，请返回重新进入!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showLoading();

        WzQueryDto wzQueryDto = new WzQueryDto();
        wzQueryDto.setHphm(userCar.getCarNo());
        wzQueryDto.setHpzl(userCar.getHpzl());
        // Same tail trimming of the class and engine numbers as in queryWithCityConfig.
        if (vo.isNeedClassa() && !TextUtils.isEmpty(userCar.getClassno())) {
            int len = userCar.getClassno().length();
            if (!TextUtils.isEmpty(userCar.getClassno())) {
                if (len >= vo.getClassno()) {
                    wzQueryDto.setClassno(userCar.getClassno().substring(len - vo.getClassno()));
                } else {
                    wzQueryDto.setClassno(userCar.getClassno());
                }
            }
        }
        if (vo.isNeedEngine() && !TextUtils.isEmpty(userCar.getEngineno())) {
            int len = userCar.getEngineno().length();
            if (!TextUtils.isEmpty(userCar.getEngineno())) {
                if (len >= vo.getEngineno()) {
                    wzQueryDto.setEngineno(userCar.getEngineno().substring(len - vo.getEngineno()));
                } else {
                    wzQueryDto.setEngineno(userCar.getEngineno());
                }
            }
        }

        CarInterface.queryWZ2(wzQueryDto, new StreetMessageEvent.CarQueryVioEvent2());
    }

    /**
     * Header fields come straight from the response; the list and both counts come from its
     * details.
     */
    private void showResponse(WzQueryResponseVO2 vo) {
        if (vo == null) {
            return;
        }

        binding.tvCarNo.setText(vo.getCarNo());
        binding.tvTime.setText(vo.getTimeStr());
        binding.tvScoreTotal.setText(vo.getScoreTotal());
        binding.tvFindTotal.setText(vo.getFindTotal());

        List<WzDetail2> wzDetail2s = vo.getDetails();
        updateViolationCounts(wzDetail2s);
        violationAdapter.setDetails(wzDetail2s);
    }

    /**
     * Opens the screen for a car, which then queries its violations.
     */
    public static void startWithUserCar(Context cxt, UserCar userCar) {
        Intent intent = new Intent(cxt, CarViolationActivity.class);
        intent.putExtra("userCar", userCar);
        cxt.startActivity(intent);
    }

    /**
     * Opens the screen on an already fetched response, skipping the query.
     */
    public static void startWithResponse(Context cxt, WzQueryResponseVO2 vo) {
        Intent intent = new Intent(cxt, CarViolationActivity.class);
        intent.putExtra("vo", vo);
        cxt.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(StreetMessageEvent.CarQueryVioCityConfigEvent event) {
        hideProgress();
        if (event.success) {
            queryWithCityConfig(event.response.getData());
        } else {
            Toast.makeText(this, event.result + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(StreetMessageEvent.CarQueryVioEvent event) {
        // hideProgress runs before the success check, so the indicator is cleared on failure too.
        hideProgress();
        if (event.success) {
            violationResponse = event.response.getData();
            // A null data payload keeps the previous list, and the empty view then reflects
            // whatever the adapter still holds.
            if (violationResponse != null) {
                showResponse(violationResponse);
            }

            binding.emptyView.setVisibility(
                    (violationAdapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);

        } else {
            Toast.makeText(this, "请求数据失败:" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent2(StreetMessageEvent.CarQueryVioEvent2 event) {
        hideProgress();
        if (event.success) {
            violationResponse = event.response.getData();
            if (violationResponse != null) {
                showResponse(violationResponse);
            }

            binding.emptyView.setVisibility(
                    (violationAdapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);

        } else {
            Toast.makeText(this, "请求数据失败:" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is requested again each time the screen returns to the foreground.
        adManager.showBanner(binding.adContainer, this);
    }
}
