/*
 * Wraps the vehicle backend calls as static fire-and-forget requests that report through EventBus:
 * network-access check, current location, route track, violation lookup, car list edits, photo
 * upload and Zy user auth. Most successful lookups are also written to a newest-first history list
 * in preferences, with a separate count key kept beside it. Some of them post a list-refresh event
 * ahead of the caller's own event. Failures turn server codes 1002 and 1006 into fixed Chinese
 * messages, and in the grid variants code 90000 also clears the cached Zy auth flag. Track and
 * violation queries each use up one unit of the matching paid feature count in the cached login
 * data through expendVipCount.
 */
package com.privaren.truckloc.event;

import com.google.gson.reflect.TypeToken;
import com.privaren.truckloc.net.ApiResponse;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.BaseDto;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.DataResponse;
import com.privaren.truckloc.net.HttpUtils;
import com.privaren.truckloc.net.Linq;
import com.privaren.truckloc.net.PagedList;
import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.AddCarDto;
import com.privaren.truckloc.net.common.dto.AddZyUserAuthDto;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.common.dto.CheckTruckExistDto;
import com.privaren.truckloc.net.common.dto.DeleteDto;
import com.privaren.truckloc.net.common.dto.DeleteListDto;
import com.privaren.truckloc.net.common.dto.GridRouterPathDto;
import com.privaren.truckloc.net.common.dto.GridTransTimeManageDto;
import com.privaren.truckloc.net.common.dto.PageDto;
import com.privaren.truckloc.net.common.dto.RouterPathDto;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.dto.UpdateCarRemarkDto;
import com.privaren.truckloc.net.common.dto.WzQueryCityConfigDto;
import com.privaren.truckloc.net.common.dto.WzQueryDto;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.net.common.vo.GridRouterPathItem;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.common.vo.TrackArrayItem;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.UserFeatureVO;
import com.privaren.truckloc.net.common.vo.WzQueryCityConfigVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.event.BaseMessageEvent;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.bean.HistoryPayCarListModel;
import com.privaren.truckloc.util.DateUtils;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Static request helpers. Each one runs its call on AppExecutors.runNetworkIO, fills the caller's
 * BaseMessageEvent (success, result, response) on that thread, then hands it to
 * EventBus.getDefault().post. Results reach the caller only through the event, never through a return
 * value, so one event object should not be shared by two requests in flight.
 */
public class CarInterface {
    /**
     * Asks the server whether the truck in dto is on the network. On success the answer is stored
     * on dto itself, which is stamped with the current minute and moved to the head of
     * history_net. event.result then carries the plate from getVclN, and event.response is a fresh
     * DataResponse holding only the Boolean.
     */
    public static void checkTruckNetIn(final CheckTruckExistDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Boolean> response = HttpUtils.getInstance().getService(CommonApiService.class).checkTruckNetIn(dto);

            if (response.success()) {
                DataResponse<Boolean> dataResponse = new DataResponse<>();
                Boolean inNet = response.getData();
                dataResponse.setData(inNet);

                //保存历史记录
                List<CheckTruckExistDto> list = PreferenceJsonUtils.readObjectByType("history_net", new TypeToken<List<CheckTruckExistDto>>() {
                }.getType());
                if(list == null) {
                    list = new ArrayList<>();
                }

                // The DTO itself becomes the history entry, so the Boolean answer and the query
                // time are set on it before saving.
                dto.setNetIn(inNet);
                dto.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                // list.remove drops an earlier entry equal to dto under CheckTruckExistDto's
                // equals, so add(0) keeps one entry per equal query. For example, history [B, A]
                // queried again for A becomes [A, B], and the size stays 2.
                list.remove(dto);
                list.add(0, dto);
                // The count key mirrors list.size() after the update and is saved as text next to
                // the list.
                PreferenceJsonUtils.saveString("history_net_count", String.valueOf(list.size()));
                PreferenceJsonUtils.saveList("history_net", list);
                // The refresh event is posted before the caller's event at the end of this task.
                EventBus.getDefault().post(new StreetMessageEvent.UpdateNetListEvent());

                event.result = dto.getVclN();
                event.response = dataResponse;
                event.success = true;
            } else {
                // On failure, 1002 and 1006 get fixed texts (incorrect parameters, no result), and
                // any other code passes the server message through. event.success is left as the
                // caller set it.
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else {
                    event.result = response.getMessage();
                }
            }
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Queries a car's current location for dto. With data, the VO is tagged with the plate,
     * timestamped and moved to the head of history_location, and an UpdateLocListEvent is posted.
     * event.result is set only on failure.
     */
    public static void getCarLocation(final TransTimeManageDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<TransTimeManageDataVO> response = HttpUtils.getInstance().getService(CommonApiService.class).transTimeManager(dto);

            if (response.success()) {
                DataResponse<TransTimeManageDataVO> dataResponse = new DataResponse<>();
                TransTimeManageDataVO trackLocationVO = response.getData();

                if(trackLocationVO != null) {
                    trackLocationVO.setCarNO(dto.getVclN());

                    //保存历史记录
                    List<TransTimeManageDataVO> list = PreferenceJsonUtils.readObjectByType("history_location", new TypeToken<List<TransTimeManageDataVO>>() {
                    }.getType());
                    if(list == null) {
                        list = new ArrayList<>();
                    }

                    trackLocationVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                    list.remove(trackLocationVO);
                    list.add(0, trackLocationVO);

                    PreferenceJsonUtils.saveString("history_loc_count", String.valueOf(list.size()));
                    PreferenceJsonUtils.saveList("history_location", list);
                    EventBus.getDefault().post(new StreetMessageEvent.UpdateLocListEvent());
                }
                // Data may be null here: the caller still gets success, with a null payload, and
                // no history is written.
                dataResponse.setData(trackLocationVO);
                event.response = dataResponse;
                event.success = true;
            } else {
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else {
                    event.result = response.getMessage();
                }
            }
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Grid variant of getCarLocation with the same history handling under history_location2 and
     * history_loc_count2. No list-refresh event is posted, and event.response is the server's own
     * response object rather than a new one holding only the data.
     */
    public static void getCarLocation2(final GridTransTimeManageDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<GridTransTimeManageData> response = HttpUtils.getInstance().getService(CommonApiService.class).gridTransTimeManager(dto);

            if (response.success()) {
                GridTransTimeManageData trackLocationVO = response.getData();

                if(trackLocationVO != null) {
                    trackLocationVO.setCarNO(dto.getVclN());

                    //保存历史记录
                    List<GridTransTimeManageData> list = PreferenceJsonUtils.readObjectByType("history_location2", new TypeToken<List<GridTransTimeManageData>>() {
                    }.getType());
                    if(list == null) {
                        list = new ArrayList<>();
                    }

                    trackLocationVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                    list.remove(trackLocationVO);
                    list.add(0, trackLocationVO);

                    PreferenceJsonUtils.saveString("history_loc_count2", String.valueOf(list.size()));
                    PreferenceJsonUtils.saveList("history_location2", list);
                }
                event.response = response;
                event.success = true;
            } else {
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else if(response.getCode() == 90000) {
                    event.result = "未实名认证";
                    CacheUtils.setZyAuth(false);
                } else {
                    event.result = response.getMessage();
                }
            }
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Fetches a car's track between dto's QryBtm and QryEtm, both in yyyy-MM-dd HH:mm:ss. A span
     * up to maxSpan goes out as one request, and longer spans are split into windows walked
     * backwards from the end time. dto is rewritten in place with each window's bounds, so the
     * caller's DTO ends up holding the last window. The original bounds are saved first and put
     * back on the result.
     */
    public static void getCarRoutePath(RouterPathDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            List<TrackArrayItem> trackArrayItems = new ArrayList<>();

            DataResponse<RouterPathDataVO> response = null;
            String startTime = dto.getQryBtm();
            String endTime = dto.getQryEtm();

            // Span in milliseconds between the requested bounds; it decides whether to split and
            // drives the loop below.
            long difference = DateUtils.getMillisDifference(dto.getQryBtm(), dto.getQryEtm());
            // Largest span one request covers. A span exactly equal to it is still sent as a
            // single request, because the test is strictly greater.
            long maxSpan = 259194000L;
            String chunkEnd = dto.getQryEtm();
            // Fixed anchor for every window: each chunk start is an offset back from it, while
            // chunkEnd walks back by taking the previous start.
            long endTimestamp = DateUtils.parseToMillis(dto.getQryEtm(), "yyyy-MM-dd HH:mm:ss");
            //时间跨度过大时从结束时间往前分段查询
            if(difference > maxSpan) {
                // covered is the milliseconds already requested, counted back from the end time.
                long covered = 0;
                // Worked example: a span of 2.5 × maxSpan runs this loop twice, covering
                // [end−maxSpan, end] and then [end−2·maxSpan, end−maxSpan]. The 0.5 × maxSpan
                // left over is handled below.
                while (difference > maxSpan) {
                    difference = difference - maxSpan;
                    covered = covered + maxSpan;
                    String chunkStart = DateUtils.formatMillis(endTimestamp - covered);
                    dto.setQryBtm(chunkStart);
                    dto.setQryEtm(chunkEnd);
                    response = HttpUtils.getInstance().getService(CommonApiService.class).carRoutePath(dto);
                    if(response.success() && response.getData() != null) {
                        // Windows run newest to oldest, so each batch is inserted at index 0 to
                        // keep older points ahead of newer ones. A failed or empty window is
                        // skipped without stopping the loop.
                        trackArrayItems.addAll(0, response.getData().getTrackArray());
                    }
                    // The next window ends where this one began, so the windows touch with no gap
                    // or overlap.
                    chunkEnd = chunkStart;
                }


                // A remainder under five minutes is not requested. For example, a span of maxSpan
                // plus 3 minutes runs the loop once and leaves 180000 ms, so the oldest 3 minutes
                // are left out of the track.
                if(difference >= 5 * 60 * 1000) {
                    // end − covered − difference equals the original begin time.
                    String chunkStart = DateUtils.formatMillis(endTimestamp - covered - difference);
                    dto.setQryBtm(chunkStart);
                    dto.setQryEtm(chunkEnd);
                    response = HttpUtils.getInstance().getService(CommonApiService.class).carRoutePath(dto);
                    if(response.success() && response.getData() != null) {
                        trackArrayItems.addAll(0, response.getData().getTrackArray());
                    }
                }
            } else {
                response = HttpUtils.getInstance().getService(CommonApiService.class).carRoutePath(dto);
            }
            // Failure is reported only when the last request failed and no window produced points.
            // If earlier windows returned points, the result is built from them even though the
            // last response failed. On the single-request path trackArrayItems stays empty, so
            // this reduces to the response's own status.
            if(!response.success() && trackArrayItems.isEmpty()) {
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else {
                    event.result = response.getMessage();
                }
            } else {
                DataResponse<RouterPathDataVO> dataResponse = new DataResponse<>();
                // After splitting, response is the last window's reply. Its data, or a fresh VO
                // when that data is null, carries the result.
                RouterPathDataVO routerPathDataVO = response.getData();
                if(routerPathDataVO == null) {
                    routerPathDataVO = new RouterPathDataVO();
                }
                // The track array is replaced only when windows gathered points; on the
                // single-request path the server's own array is kept.
                if(!trackArrayItems.isEmpty()) {
                    routerPathDataVO.setTrackArray(trackArrayItems);
                }
                // Puts back the bounds the caller asked for, since dto now holds only the last
                // window's.
                routerPathDataVO.setStartTime(startTime);
                routerPathDataVO.setEndTime(endTime);
                routerPathDataVO.setCarNO(dto.getVclN());
                //保存历史记录
                List<RouterPathDataVO> list = PreferenceJsonUtils.readObjectByType("history_route", new TypeToken<List<RouterPathDataVO>>() {
                }.getType());
                if(list == null) {
                    list = new ArrayList<>();
                }

                routerPathDataVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                // Same dedupe-and-prepend update as the other histories, under history_route and
                // history_route_count.
                list.remove(routerPathDataVO);
                list.add(0, routerPathDataVO);

                PreferenceJsonUtils.saveString("history_route_count", String.valueOf(list.size()));
                PreferenceJsonUtils.saveList("history_route", list);
                EventBus.getDefault().post(new StreetMessageEvent.UpdateRouteListEvent());
                dataResponse.setData(routerPathDataVO);
                event.response = dataResponse;
                event.success = true;
                // A track result, even one built from only some windows, uses up one unit of the
                // track-query feature count.
                expendVipCount(FeatureEnum.CAR_LOCATION_QUERY_TRACK);
            }
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Grid version of getCarRoutePath, calling gridTransTime and merging getGirdTrackArray. It
     * keeps the same backward windowing, the same five-minute remainder rule and the same
     * partial-success handling, and it also rewrites dto. History goes to history_route2 with no
     * refresh event posted, and code 90000 clears the cached Zy auth flag.
     */
    public static void getCarRoutePath2(GridRouterPathDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            List<GridRouterPathItem> trackArrayItems = new ArrayList<>();

            DataResponse<GridRouterPathData> response = null;
            String startTime = dto.getQryBtm();
            String endTime = dto.getQryEtm();

            long difference = DateUtils.getMillisDifference(dto.getQryBtm(), dto.getQryEtm());
            long maxSpan = 259194000L;
            String chunkEnd = dto.getQryEtm();
            long endTimestamp = DateUtils.parseToMillis(dto.getQryEtm(), "yyyy-MM-dd HH:mm:ss");
            //时间跨度过大时从结束时间往前分段查询
            if(difference > maxSpan) {
                // Milliseconds already requested back from endTimestamp; endTimestamp − covered −
                // difference stays equal to the original begin time.
                long covered = 0;
                while (difference > maxSpan) {
                    difference = difference - maxSpan;
                    covered = covered + maxSpan;
                    String chunkStart = DateUtils.formatMillis(endTimestamp - covered);
                    dto.setQryBtm(chunkStart);
                    dto.setQryEtm(chunkEnd);
                    response = HttpUtils.getInstance().getService(CommonApiService.class).gridTransTime(dto);
                    if(response.success() && response.getData() != null) {
                        trackArrayItems.addAll(0, response.getData().getGirdTrackArray());
                    }
                    chunkEnd = chunkStart;
                }


                if(difference >= 5 * 60 * 1000) {
                    String chunkStart = DateUtils.formatMillis(endTimestamp - covered - difference);
                    dto.setQryBtm(chunkStart);
                    dto.setQryEtm(chunkEnd);
                    response = HttpUtils.getInstance().getService(CommonApiService.class).gridTransTime(dto);
                    if(response.success() && response.getData() != null) {
                        trackArrayItems.addAll(0, response.getData().getGirdTrackArray());
                    }
                }
            } else {
                response = HttpUtils.getInstance().getService(CommonApiService.class).gridTransTime(dto);
            }
            if(!response.success() && trackArrayItems.isEmpty()) {
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else if(response.getCode() == 90000) {
                    event.result = "未实名认证";
                    CacheUtils.setZyAuth(false);
                } else {
                    event.result = response.getMessage();
                }
            } else {
                GridRouterPathData routerPathDataVO = response.getData();
                if(routerPathDataVO == null) {
                    routerPathDataVO = new GridRouterPathData();
                }
                if(!trackArrayItems.isEmpty()) {
                    routerPathDataVO.setGirdTrackArray(trackArrayItems);
                }
                routerPathDataVO.setStartTime(startTime);
                routerPathDataVO.setEndTime(endTime);
                routerPathDataVO.setCarNO(dto.getVclN());
                //保存历史记录
                List<GridRouterPathData> list = PreferenceJsonUtils.readObjectByType("history_route2", new TypeToken<List<GridRouterPathData>>() {
                }.getType());
                if(list == null) {
                    list = new ArrayList<>();
                }

                routerPathDataVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                list.remove(routerPathDataVO);
                list.add(0, routerPathDataVO);

                PreferenceJsonUtils.saveString("history_route_count2", String.valueOf(list.size()));
                PreferenceJsonUtils.saveList("history_route2", list);
                // The merged data is written into the last window's response object, which is what
                // the caller receives.
                response.setData(routerPathDataVO);
                event.response = response;
                event.success = true;
                expendVipCount(FeatureEnum.CAR_LOCATION_QUERY_TRACK);
            }
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Fetches the Zy agreement URL. event.result always gets the server message, whether the call
     * succeeded or failed. Code 90000 clears the cached Zy auth flag and leaves success as the
     * caller set it.
     */
    public static void getZyAgreementUrl(BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<String> response = HttpUtils.getInstance().getService(CommonApiService.class).getZyAgreementUrl(new BaseDto());

            if (response.success()) {
                event.response = response;
                event.success = true;
            } else {
                if(response.getCode() == 90000) {
                    CacheUtils.setZyAuth(false);
                }
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Same flow as getZyAgreementUrl, but for the Zy auth URL.
     */
    public static void getZyAuthUrl(BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<String> response = HttpUtils.getInstance().getService(CommonApiService.class).getZyAuthUrl(new BaseDto());

            if (response.success()) {
                event.response = response;
                event.success = true;
            } else {
                if(response.getCode() == 90000) {
                    CacheUtils.setZyAuth(false);
                }
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Registers Zy auth for the logged-in user from the cached login's user name and id plus
     * preUserId, so cached login data must be present. The cached Zy auth flag is set to the
     * call's success, so a failed call also clears it.
     */
    public static void addZyUserAuth(String preUserId, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            AddZyUserAuthDto dto = new AddZyUserAuthDto(CacheUtils.getLoginData().getUserName(), CacheUtils.getLoginData().getUserId());
            dto.setPreUserId(preUserId);
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).addZyUserAuth(dto);

            // success and the cached flag come from the same response, so they always agree after
            // this call.
            event.success = response.success();
            CacheUtils.setZyAuth(response.success());
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Renews Zy auth. Unlike addZyUserAuth, it leaves the cached auth flag unchanged and only
     * reports success and the server message.
     */
    public static void renewZyUserAuth(BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).renewZyUserAuth(new BaseDto());

            event.success = response.success();
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Adds a car. On success an UpdateCarListEvent marked success is posted before the caller's
     * event, and event.result carries the server message either way.
     */
    public static void addCar(AddCarDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).addCar(dto);

            if (response.success()) {
                event.success = true;
                StreetMessageEvent.UpdateCarListEvent updateCarListEvent = new StreetMessageEvent.UpdateCarListEvent();
                updateCarListEvent.success = true;
                EventBus.getDefault().post(updateCarListEvent);
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }
    /**
     * 上传图片
     */
    public static void uploadPhoto(File file, BaseMessageEvent event) {
        // Uploads through HttpUtils.uploadFileForever rather than the service interface. A null
        // file skips the upload and posts the event untouched, so success and result keep what the
        // caller set. On success the returned Long is wrapped in a new DataResponse only when it
        // is non-null; otherwise event.response is left as it was.
        AppExecutors.runNetworkIO(() -> {
            if(file != null) {
                DataResponse<Long> response = HttpUtils.uploadFileForever(file);

                if (response.success()) {
                    event.success = true;

                    if(response.getData() != null) {
                        DataResponse<Long> dataResponse = new DataResponse<>();
                        dataResponse.setData(response.getData());
                        event.response = dataResponse;
                    }
                }

                event.result = response.getMessage();
            }
            EventBus.getDefault().post(event);
        });
    }
    
    /**
     * Checks whether the car in dto is already added. On success event.response holds the returned
     * UserCar, which may be null, and result always gets the server message.
     */
    public static void checkCarIsAdded(CheckCarIsAddedDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<UserCar> response = HttpUtils.getInstance().getService(CommonApiService.class).checkCarIsAdded(dto);
            if (response.success()) {
                DataResponse<UserCar> dataResponse = new DataResponse<>();
                dataResponse.setData(response.getData());
                event.response = dataResponse;
                event.success = true;
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Deletes one car. On success it posts an UpdateCarListEvent flagged success, then the
     * caller's event with the server message.
     */
    public static void deleteCar(DeleteDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).deleteCar(dto);

            if (response.success()) {
                StreetMessageEvent.UpdateCarListEvent updateCarListEvent = new StreetMessageEvent.UpdateCarListEvent();
                updateCarListEvent.success = true;
                EventBus.getDefault().post(updateCarListEvent);
                event.success = true;
            }

            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Batch delete. The refresh event posted here is a fresh UpdateCarListEvent whose success flag
     * is not set here, unlike in deleteCar and addCar.
     */
    public static void deleteCars(DeleteListDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).deleteCars(dto);

            if (response.success()) {
                EventBus.getDefault().post(new StreetMessageEvent.UpdateCarListEvent());
                event.success = true;
            }

            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Updates a car's remark. Like deleteCars, it posts an UpdateCarListEvent without setting its
     * flag when the call succeeds.
     */
    public static void updateCarRemark(UpdateCarRemarkDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).updateCarRemark(dto);

            if (response.success()) {
                EventBus.getDefault().post(new StreetMessageEvent.UpdateCarListEvent());
                event.success = true;
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    public static void getCarList(int index, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            // index is passed unchanged as the page index; no paging state is kept here between
            // calls.
            PageDto dto = new PageDto().setPageIndex(index);
            DataResponse<PagedList<UserCar>> response = HttpUtils.getInstance().getService(CommonApiService.class).getCarList(dto);

            if (response.success()) {
                DataResponse<PagedList<UserCar>> dataResponse = new DataResponse<>();
                dataResponse.setData(response.getData());
                event.success = true;
                event.response = dataResponse;
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * 查询车辆特征
     */
    public static void carQueryFeature(BaseMessageEvent event) {
        // Reloads the car feature records. On success whatever data came back is saved under
        // car_feature and also returned in a new DataResponse, and failures map 1002 and 1006 as
        // elsewhere.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<List<CarQueryFeatureVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).carQueryFeature(new BaseDto());

            if (response.success()) {
                DataResponse<List<CarQueryFeatureVO>> dataResponse = new DataResponse<>();
                dataResponse.setData(response.getData());
                // The cached list is replaced on every successful load, and carPayHistoryList's
                // reload replaces it too.
                PreferenceJsonUtils.saveList("car_feature", response.getData());
                event.success = true;
                event.response = dataResponse;
            } else {
                if(response.getCode() == 1002) {
                    event.result = "参数不正确";
                } else if(response.getCode() == 1006) {
                    event.result = "无结果";
                } else {
                    event.result = response.getMessage();
                }
            }
            EventBus.getDefault().post(event);
        });
    }


    /**
     * Builds the paid-query history. It reloads the features, caches them like carQueryFeature
     * does, and groups them by car number; a row keeps its first record's creation minute.
     */
    public static void carPayHistoryList(BaseMessageEvent event) {
        // On success event.response holds the grouped rows, or an empty list when the data is
        // null. result is always the server message.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<List<CarQueryFeatureVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).carQueryFeature(new BaseDto());

            if (response.success()) {
                PreferenceJsonUtils.saveList("car_feature", response.getData());
                List<CarQueryFeatureVO> carQueryFeatureVOList = response.getData();
                List<HistoryPayCarListModel> historyPayCarListModelsList = new ArrayList<>();
                List<UserFeatureVO> userFeatureVOList = CacheUtils.getLoginData().getUserFeatures();
                if(carQueryFeatureVOList != null) {
                    // Grouping rests on HistoryPayCarListModel's equals and hashCode. Each record
                    // builds a new model from its plate and formatted minute, and it joins a group
                    // when that model equals an existing key. The first record's model stays the
                    // key.
                    Map<HistoryPayCarListModel, List<CarQueryFeatureVO>> modelMaps = new HashMap<>();
                    for(int i = 0; i < carQueryFeatureVOList.size(); i++) {
                        HistoryPayCarListModel model = new HistoryPayCarListModel();
                        CarQueryFeatureVO carQueryFeatureVO = carQueryFeatureVOList.get(i);
                        model.setCarNO(carQueryFeatureVO.getCarNo());
                        // createTime is reduced to epoch millis and formatted to the minute with
                        // Locale.CHINA; for example, a record created at 14:05:59 shows 14:05.
                        Date date = new Date(carQueryFeatureVO.getCreateTime().getTime());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        model.setTimeStr(sdf.format(date));
                        if(modelMaps.containsKey(model)) {
                            modelMaps.get(model).add(carQueryFeatureVO);
                        } else {
                            List<CarQueryFeatureVO> list = new ArrayList<>();
                            list.add(carQueryFeatureVO);
                            modelMaps.put(model, list);
                        }
                    }
                    if(modelMaps.size() > 0) {
                        // Rows come out in HashMap iteration order rather than the server's order,
                        // and no sorting is applied here.
                        for (Map.Entry<HistoryPayCarListModel, List<CarQueryFeatureVO>> carQueryFeatureVOEntry : modelMaps.entrySet()) {
                            HistoryPayCarListModel model = carQueryFeatureVOEntry.getKey();
                            model.setList(carQueryFeatureVOEntry.getValue());
                            historyPayCarListModelsList.add(model);
                        }
                    }

                }
                DataResponse<List<HistoryPayCarListModel>> dataResponse = new DataResponse<>();
                dataResponse.setData(historyPayCarListModelsList);
                event.success = true;
                event.response = dataResponse;
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }


    /**
     * Builds a form from args holding the plate, a fixed car type code, the engine number and the
     * frame number. It posts the form synchronously on the calling thread through the HttpUtils in
     * this package, then prints the reply, or the exception's message, to standard output. Nothing
     * is posted to EventBus.
     */
    public static void main(WzQueryDto args, BaseMessageEvent event) {

        final String appcode = "YOUR_APPCODE";

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "APPCODE " + appcode);
        Map<String, String> map = new HashMap<>();
        map.put("carNo", args.getHphm());
        map.put("carType", "01");
        map.put("engineNo", args.getEngineno());
        map.put("frameNo", args.getClassno());



        final Map<String, String> querys = new HashMap<>();
        try {
            String response2 = com.privaren.truckloc.event.HttpUtils.post("http://jmviolat.market.alicloudapi.com/vehicle/violation", map);
            System.out.println("response ============ " + response2.toString());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("response ========== " + e.getMessage());
        }
    }

    /**
     * Violation query. With data, the VO gets the plate and plate type from args, is timestamped
     * and moved to the head of history_violation, and an UpdateVioListEvent is posted. Any
     * success, even with null data, uses up one violation-query unit, and result is always the
     * server message.
     */
    public static void queryWZ(WzQueryDto args, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<WzQueryResponseVO> response = HttpUtils.getInstance().getService(CommonApiService.class).queryWZ(args);

            if (response.success()) {
                DataResponse<WzQueryResponseVO> dataResponse = new DataResponse<>();
                WzQueryResponseVO wzQueryResponseVO = response.getData();

                if(wzQueryResponseVO != null) {
                    wzQueryResponseVO.setHphm(args.getHphm());
                    wzQueryResponseVO.setHpzl(args.getHpzl());

                    //保存历史记录
                    List<WzQueryResponseVO> list = PreferenceJsonUtils.readObjectByType("history_violation", new TypeToken<List<WzQueryResponseVO>>() {
                    }.getType());
                    if(list == null) {
                        list = new ArrayList<>();
                    }

                    wzQueryResponseVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                    list.remove(wzQueryResponseVO);
                    list.add(0, wzQueryResponseVO);

                    PreferenceJsonUtils.saveString("history_vio_count", String.valueOf(list.size()));
                    PreferenceJsonUtils.saveList("history_violation", list);
                    EventBus.getDefault().post(new StreetMessageEvent.UpdateVioListEvent());
                }
                dataResponse.setData(wzQueryResponseVO);
                event.success = true;
                event.response = dataResponse;
                expendVipCount(FeatureEnum.CAR_LOCATION_QUERY_VIOLATION);
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Same flow as queryWZ, but it uses WzQueryResponseVO2 and setCarNo. It reads and writes the
     * same history_violation and history_vio_count keys as queryWZ, reading the stored list as
     * WzQueryResponseVO2.
     */
    public static void queryWZ2(WzQueryDto args, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<WzQueryResponseVO2> response = HttpUtils.getInstance().getService(CommonApiService.class).queryWZ2(args);

            if (response.success()) {
                DataResponse<WzQueryResponseVO2> dataResponse = new DataResponse<>();
                WzQueryResponseVO2 wzQueryResponseVO = response.getData();

                if(wzQueryResponseVO != null) {
                    wzQueryResponseVO.setCarNo(args.getHphm());
                    wzQueryResponseVO.setHpzl(args.getHpzl());

                    //保存历史记录
                    List<WzQueryResponseVO2> list = PreferenceJsonUtils.readObjectByType("history_violation", new TypeToken<List<WzQueryResponseVO2>>() {
                    }.getType());
                    if(list == null) {
                        list = new ArrayList<>();
                    }

                    wzQueryResponseVO.setTimeStr(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                    list.remove(wzQueryResponseVO);
                    list.add(0, wzQueryResponseVO);

                    PreferenceJsonUtils.saveString("history_vio_count", String.valueOf(list.size()));
                    PreferenceJsonUtils.saveList("history_violation", list);
                    EventBus.getDefault().post(new StreetMessageEvent.UpdateVioListEvent());
                }
                dataResponse.setData(wzQueryResponseVO);
                event.success = true;
                event.response = dataResponse;
                expendVipCount(FeatureEnum.CAR_LOCATION_QUERY_VIOLATION);
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Fetches the violation-query city config for dto. A success wraps the data in a new
     * DataResponse, and result always carries the server message.
     */
    public static void queryCityConfig(WzQueryCityConfigDto dto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<WzQueryCityConfigVO> response = HttpUtils.getInstance().getService(CommonApiService.class).queryCityConfig(dto);

            if (response.success()) {
                DataResponse<WzQueryCityConfigVO> dataResponse = new DataResponse<>();
                dataResponse.setData(response.getData());
                event.success = true;
                event.response = dataResponse;
            }
            event.result = response.getMessage();
            EventBus.getDefault().post(event);
        });
    }

    /**
     * Decrements, never below zero, the cached amount of the first user feature whose feature
     * equals the given one, then saves the login data back. It runs on the calling network thread
     * against the cached login object. With no login data, no feature list or no match, it does
     * nothing.
     */
    private static void expendVipCount(FeatureEnum feature) {
        LoginVO loginVO = CacheUtils.getLoginData();
        if(loginVO != null) {
            List<UserFeatureVO> userFeatureVOList = loginVO.getUserFeatures();
            if(userFeatureVOList != null) {
                UserFeatureVO userFeatureVO = Linq.of(userFeatureVOList).first(userFeature -> userFeature.getFeature().equals(feature));
                if(userFeatureVO != null) {
                    // Removing and re-adding moves the updated entry to the end of the list. The
                    // list is then set back and cached so the new count persists.
                    userFeatureVOList.remove(userFeatureVO);
                    userFeatureVO.setAmount(Math.max(userFeatureVO.getAmount() - 1, 0));
                    userFeatureVOList.add(userFeatureVO);
                    loginVO.setUserFeatures(userFeatureVOList);
                    CacheUtils.setLoginData(loginVO);
                    // Fires once the amount reaches zero. For example, 1 becomes 0 and posts, and
                    // an amount already at 0 stays 0 and posts again on every call.
                    if(userFeatureVO.getAmount() <= 0) {
                        //为0更新车列表
                        StreetMessageEvent.UpdateCarListEvent updateCarListEvent = new StreetMessageEvent.UpdateCarListEvent();
                        EventBus.getDefault().post(updateCarListEvent);
                    }
                }
            }
        }
    }
}
