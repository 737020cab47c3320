/*
 * Groups one subclass of BaseMessageEvent per request and screen, each fixing the response payload
 * type. The subclasses add no members. They exist as distinct classes because EventBus delivers by
 * an event's runtime class and generic type arguments are erased, so two BaseMessageEvent<UserCar>
 * posts could not be told apart. A subscriber reads success, result and response from the instance
 * it receives.
 */
package com.privaren.truckloc.net.event;

import com.privaren.truckloc.net.PagedList;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.WzQueryCityConfigVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;
import com.privaren.truckloc.ui.bean.HistoryPayCarListModel;

import java.util.List;

/**
 * One event type per request and screen, so each subscriber gets only its own answers.
 */
public class StreetMessageEvent {
    /**
     * With an Object payload the response body stays untyped; success and result are the only
     * typed fields.
     */
    public static class ADDZyAuthMessageEvent extends BaseMessageEvent<Object> {}
    public static class AddCarEvent extends BaseMessageEvent<Object> {}
    public static class AddCarIsAddedEvent extends BaseMessageEvent<UserCar> {}
    public static class UploadPhotoEvent extends BaseMessageEvent<Long> {}
    /**
     * These three location events carry the same TransTimeManageDataVO, so posting the wrong one
     * reaches a different subscriber with no type error.
     */
    public static class CarLocationMessageEvent extends BaseMessageEvent<TransTimeManageDataVO> {}
    public static class CarHomeHistoryLocationMessageEvent extends BaseMessageEvent<TransTimeManageDataVO> {}
    public static class CarListLocationMessageEvent extends BaseMessageEvent<TransTimeManageDataVO> {}
    /**
     * CarLocationMessageEvent2 carries GridTransTimeManageData, not TransTimeManageDataVO, so it
     * needs its own handler.
     */
    public static class CarLocationMessageEvent2 extends BaseMessageEvent<GridTransTimeManageData> {}
    /**
     * CarLocIsAddedEvent, CarRouteAddedEvent and CarVioIsAddedEvent share the UserCar payload with
     * AddCarIsAddedEvent; only the class decides which subscriber receives one.
     */
    public static class CarLocIsAddedEvent extends BaseMessageEvent<UserCar> {}
    public static class CarRouteAddedEvent extends BaseMessageEvent<UserCar> {}
    public static class CarVioIsAddedEvent extends BaseMessageEvent<UserCar> {}
    public static class CarListMessageEvent extends BaseMessageEvent<PagedList<UserCar>> {}
    public static class CarQueryFeature extends BaseMessageEvent<List<CarQueryFeatureVO>> {}
    public static class HomeCarQueryFeature extends BaseMessageEvent<List<CarQueryFeatureVO>> {}
    public static class PayHistoryFeature extends BaseMessageEvent<List<HistoryPayCarListModel>> {}
    public static class CarNetInEvent extends BaseMessageEvent<Boolean> {}
    public static class CarRoutePathMessageEvent extends BaseMessageEvent<RouterPathDataVO> {}
    /**
     * Like CarLocationMessageEvent2, this variant carries the grid form, GridRouterPathData.
     */
    public static class CarRoutePathMessageEvent2 extends BaseMessageEvent<GridRouterPathData> {}
    public static class CarQueryVioEvent extends BaseMessageEvent<WzQueryResponseVO2> {}
    /**
     * CarQueryVioEvent2 carries the same WzQueryResponseVO2 as CarQueryVioEvent; only its class
     * separates the two.
     */
    public static class CarQueryVioEvent2 extends BaseMessageEvent<WzQueryResponseVO2> {}
    public static class CarQueryVioCityConfigEvent extends BaseMessageEvent<WzQueryCityConfigVO> {}
    /**
     * This one carries a list of WzQueryResponseVO, not WzQueryResponseVO2.
     */
    public static class RecordViolationListMessageEvent extends BaseMessageEvent<List<WzQueryResponseVO>> {}
    public static class CarUpdateRemarkEvent extends BaseMessageEvent<Object> {}
    public static class DeleteCarEvent extends BaseMessageEvent<Object> {}
    public static class ZyAuthMessageEvent extends BaseMessageEvent<String> {}
    public static class RenZhengMessageEvent extends BaseMessageEvent<Object> {}
    public static class HasRenZhengMessageEvent extends BaseMessageEvent<Object> {}
    /**
     * Four certification events each carry a Boolean, one class per screen, so a check started by
     * one screen does not reach the others.
     */
    public static class CarListFragmentGetCertificationEvent extends BaseMessageEvent<Boolean> {}
    public static class HomeRouteGetCertificationEvent extends BaseMessageEvent<Boolean> {}
    public static class VioFragmentGetCertificationEvent extends BaseMessageEvent<Boolean> {}
    public static class HomeLocGetCertificationEvent extends BaseMessageEvent<Boolean> {}
    /**
     * The Update events also carry an Object payload; subscribers receive them by class alone.
     */
    public static class UpdateCarListEvent extends BaseMessageEvent<Object> {}
    public static class UpdateLoginEvent extends BaseMessageEvent<Object> {}
    public static class UpdateNetListEvent extends BaseMessageEvent<Object> {}
    public static class UpdateLocListEvent extends BaseMessageEvent<Object> {}
    public static class UpdateRouteListEvent extends BaseMessageEvent<Object> {}
    public static class UpdateVioListEvent extends BaseMessageEvent<Object> {}
}
