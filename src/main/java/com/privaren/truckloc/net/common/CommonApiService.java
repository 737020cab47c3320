/*
 * Declares the backend endpoints that HttpUtils.getService turns into proxies. Through the app's
 * call adapter, each method returns its envelope directly, and transport failures become codes
 * instead of exceptions. ApiResponse methods give only a code and message, while DataResponse
 * methods carry a payload that Gson reads into the named type. Calls taking BaseDto send a bare
 * BaseDto, which declares only the application field.
 */
package com.privaren.truckloc.net.common;

import com.privaren.truckloc.net.ApiResponse;
import com.privaren.truckloc.net.BaseDto;
import com.privaren.truckloc.net.DataResponse;
import com.privaren.truckloc.net.PagedList;
import com.privaren.truckloc.net.common.dto.AddCarDto;
import com.privaren.truckloc.net.common.dto.AddZyUserAuthDto;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.common.dto.CheckTruckExistDto;
import com.privaren.truckloc.net.common.dto.CreateOrderDto;
import com.privaren.truckloc.net.common.dto.DeleteDto;
import com.privaren.truckloc.net.common.dto.DeleteListDto;
import com.privaren.truckloc.net.common.dto.DeleteUserBySelfDto;
import com.privaren.truckloc.net.common.dto.GridRouterPathDto;
import com.privaren.truckloc.net.common.dto.GridTransTimeManageDto;
import com.privaren.truckloc.net.common.dto.OrderStatusDto;
import com.privaren.truckloc.net.common.dto.PageDto;
import com.privaren.truckloc.net.common.dto.ProductListDto;
import com.privaren.truckloc.net.common.dto.RegisterBySmsCodeDto;
import com.privaren.truckloc.net.common.dto.RouterPathDto;
import com.privaren.truckloc.net.common.dto.SendSmsCodeDto;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.dto.UpdateCarRemarkDto;
import com.privaren.truckloc.net.common.dto.UploadUserCertificationDto;
import com.privaren.truckloc.net.common.dto.UserNameDto;
import com.privaren.truckloc.net.common.dto.WzQueryCityConfigDto;
import com.privaren.truckloc.net.common.dto.WzQueryDto;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.ConfirmOrderVO;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.OrderVO;
import com.privaren.truckloc.net.common.vo.ProductVO;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.UserFeatureVO;
import com.privaren.truckloc.net.common.vo.WzQueryCityConfigVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's calls: each is POST api/&lt;method name&gt; with one JSON body; all block.
 */
public interface CommonApiService {
    /**
     * A Boolean payload may be null, for example on an adapter-made failure envelope;
     * InterfaceManager reads such payloads with Boolean.TRUE.equals.
     */
    @POST("api/checkTruckNetIn")
    DataResponse<Boolean> checkTruckNetIn(@Body CheckTruckExistDto dto);

    @POST("api/transTimeManager")
    DataResponse<TransTimeManageDataVO> transTimeManager(@Body TransTimeManageDto dto);

    @POST("api/gridTransTimeManager")
    DataResponse<GridTransTimeManageData> gridTransTimeManager(@Body GridTransTimeManageDto dto);

    @POST("api/carRoutePath")
    DataResponse<RouterPathDataVO> carRoutePath(@Body RouterPathDto dto);

    @POST("api/gridTransTime")
    DataResponse<GridRouterPathData> gridTransTime(@Body GridRouterPathDto dto);

    /**
     * Both Zy string calls take a bare BaseDto and return their string in data.
     */
    @POST("api/getZyAgreementUrl")
    DataResponse<String> getZyAgreementUrl(@Body BaseDto dto);

    @POST("api/getZyAuthUrl")
    DataResponse<String> getZyAuthUrl(@Body BaseDto dto);

    /**
     * These calls return only a code and message, so success is read from code 0 alone.
     */
    @POST("api/addZyUserAuth")
    ApiResponse addZyUserAuth(@Body AddZyUserAuthDto dto);

    @POST("api/renewZyUserAuth")
    ApiResponse renewZyUserAuth(@Body BaseDto dto);

    @POST("api/addCar")
    ApiResponse addCar(@Body AddCarDto dto);

    @POST("api/checkCarIsAdded")
    DataResponse<UserCar> checkCarIsAdded(@Body CheckCarIsAddedDto dto);

    @POST("api/deleteCar")
    ApiResponse deleteCar(@Body DeleteDto dto);

    @POST("api/deleteCars")
    ApiResponse deleteCars(@Body DeleteListDto dto);

    @POST("api/updateCarRemark")
    ApiResponse updateCarRemark(@Body UpdateCarRemarkDto dto);

    /**
     * The data is one PagedList page: content holds its items, totalPages the page count, and
     * pages are numbered from 0.
     */
    @POST("api/getCarList")
    DataResponse<PagedList<UserCar>> getCarList(@Body PageDto dto);

    @POST("api/carQueryFeature")
    DataResponse<List<CarQueryFeatureVO>> carQueryFeature(@Body BaseDto dto);

    /**
     * queryWZ and queryWZ2 share the request DTO but parse into different response types, so their
     * payloads are not interchangeable.
     */
    @POST("api/queryWZ")
    DataResponse<WzQueryResponseVO> queryWZ(@Body WzQueryDto dto);

    @POST("api/queryWZ2")
    DataResponse<WzQueryResponseVO2> queryWZ2(@Body WzQueryDto dto);

    @POST("api/queryCityConfig")
    DataResponse<WzQueryCityConfigVO> queryCityConfig(@Body WzQueryCityConfigDto dto);

    @POST("api/orderStatus")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    @POST("api/userFeatures")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    /**
     * A multipart body replaces the JSON one here; the single Part built in
     * HttpUtils.uploadFileForever carries the file, and data is a Long.
     */
    @Multipart
    @POST("api/upload")
    DataResponse<Long> upload(@Part MultipartBody.Part file);

    /**
     * InterfaceManager caches this result, and the adapter's token check also runs on this call.
     */
    @POST("api/login")
    DataResponse<LoginVO> login(@Body UserNameDto dto);

    /**
     * A map of string keys to string values, which InterfaceManager merges into the cached
     * LoginVO.
     */
    @POST("api/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto dto);

    /**
     * This call and the next three return only a code and message, which InterfaceManager posts as
     * events.
     */
    @POST("api/sendSmsCode")
    ApiResponse sendSmsCode(@Body SendSmsCodeDto dto);

    @POST("api/register")
    ApiResponse register(@Body UserNameDto dto);

    @POST("api/registerBySmsCode")
    ApiResponse registerBySmsCode(@Body RegisterBySmsCodeDto dto);

    @POST("api/deleteUserBySelf")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);

    @POST("api/hasCertification")
    DataResponse<Boolean> hasCertification(@Body BaseDto dto);

    @POST("api/uploadUserCertification")
    ApiResponse uploadUserCertification(@Body UploadUserCertificationDto dto);

    /**
     * Products for one FeatureEnum; the caller treats null data as an empty list.
     */
    @POST("api/productList")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    /**
     * The returned ConfirmOrderVO supplies the pay type, paymentData and order number that PayDao
     * uses.
     */
    @POST("api/createOrder")
    DataResponse<ConfirmOrderVO> createOrder(@Body CreateOrderDto dto);
}
