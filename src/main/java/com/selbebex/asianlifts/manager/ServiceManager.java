/*
 * Wraps each backend call of the app in a static method that builds a request and passes the
 * result back through a ServiceResponseListener. Every method takes the same path:
 * getServiceAPIUrl joins the server URL, the API endpoint and the named service path, all read
 * from the API settings held by Utils.getResponse(). A ServiceRequest is then built with its verb
 * and any RequestParams and handed to NetworkManager.executeJsonAsync together with an anonymous
 * adapter listener. The adapter relays typed results and failures to the caller. getServiceList
 * alone uses GET and sends no parameters; every other method POSTs the params it is given. Because
 * each URL lookup reads Utils.getResponse(), those settings must be loaded before any method here
 * is called, and results reach the caller only through the listener since every method returns
 * void.
 */
package com.selbebex.asianlifts.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.framework.utils.Constants;
import com.android.framework.utils.ServiceConstants;
import com.android.framework.utils.Utils;
import com.android.network.beans.HttpVerb;
import com.android.network.beans.ServiceRequest;
import com.android.network.listener.ResponseListener;
import com.android.network.listener.ServiceResponseListener;
import com.android.network.manager.NetworkManager;
import com.selbebex.asianlifts.modal.AppInfoResponse;
import com.selbebex.asianlifts.modal.CategoryResponse;
import com.selbebex.asianlifts.modal.EnquiryResponse;
import com.selbebex.asianlifts.modal.ForgotPasswordResponse;
import com.selbebex.asianlifts.modal.ImageGalleryResponse;
import com.selbebex.asianlifts.modal.ProductListResponse;
import com.selbebex.asianlifts.modal.ProfileUpdateResponse;
import com.selbebex.asianlifts.modal.ServiceHistoryResponse;
import com.selbebex.asianlifts.modal.ServiceListResponse;
import com.selbebex.asianlifts.modal.SupportResponse;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.modal.VideoListResponse;
import com.loopj.android.http.RequestParams;

/**
 *  Contains the service calls of the application as static methods. Results are passed
 *  to the given ServiceResponseListener.
 *
 */
public class ServiceManager {

    private static boolean isDummyService = false;

    /**
     * Constructor
     */
    public ServiceManager() {

    }


    /**
     * Get the app information details
     * @param context the context.
     * @param requestParams request params.
     * @param listener service listener
     */
    public static void getAppInfo(final Context context, final RequestParams requestParams,
                                  final ServiceResponseListener<AppInfoResponse> listener) {

        // The URL comes from the API settings that the app loads at start, not from the app info
        // that this call fetches.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_APP_INFO);

        // The caller's RequestParams are attached unchanged as the body of a POST; this method
        // never reads or checks them, so required fields must be set by the caller.
        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        // Only starting the request is inside the try. An exception from getServiceAPIUrl or from
        // the builder above is thrown to the caller and never reaches the listener's onFailure.
        try {
            // AppInfoResponse.class is passed as the third argument. The anonymous
            // ResponseListener adapts the network layer's six callbacks to the two that
            // ServiceResponseListener offers, onSuccess and onFailure.
            NetworkManager.executeJsonAsync(context, request, AppInfoResponse.class, new ResponseListener<AppInfoResponse>() {

                // onStart and onFinish are left empty, so the caller learns only the outcome of
                // the request and never when it begins or ends.
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(AppInfoResponse response) {
                    // The parsed response is forwarded only when a listener was given. With a null
                    // listener the result is dropped.
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // When the network layer reports raw text instead of a parsed object, the text
                    // is discarded and the caller receives null. A caller therefore cannot reach
                    // the raw body, and it has to handle a null success.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    // The throwable and message are passed on exactly as the network layer
                    // supplied them, with no wrapping or translation.
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<AppInfoResponse> getTargetType() {
                    // Returns null here; the response type is already given to executeJsonAsync as
                    // AppInfoResponse.class.
                    return null;
                }
            });
        }catch (Exception e){
            // This covers exceptions thrown while starting the request. The caller gets the
            // exception itself and its message.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Service Id verification
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void verifyServiceId(final Context context, final RequestParams requestParams,
                                       final ServiceResponseListener<SupportResponse> listener) {

        // The URL comes from the VERIFY_SERVICE_ID entry of the API settings. The result is parsed
        // as SupportResponse, a type that no other method in this class uses.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.VERIFY_SERVICE_ID);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // Callbacks are handled as in getAppInfo: typed results and failures go to a non-null
            // listener, raw text becomes null, and start and finish are ignored.
            NetworkManager.executeJsonAsync(context, request, SupportResponse.class, new ResponseListener<SupportResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(SupportResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply reaches the caller as a null SupportResponse.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<SupportResponse> getTargetType() {
                    // The target class is supplied through the SupportResponse.class argument
                    // instead.
                    return null;
                }
            });
        }catch (Exception e){
            // A start-up exception is passed on with its own message, as in getAppInfo.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Get all service list.
     * @param context the context.
     * @param listener the listener.
     */
    public static  void getServiceList(final Context context,
                                       final ServiceResponseListener<ServiceListResponse> listener) {
        // Takes no RequestParams, so this call has nothing to send beyond the URL built from the
        // GET_SERVICE_LIST entry.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_SERVICE_LIST);

        // This is the only GET in the class, and no params are added, so the result depends on the
        // URL alone.
        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.GET)
                .build();

        try {
            // The parsed ServiceListResponse is relayed by the same adapter pattern as in the
            // other calls.
            NetworkManager.executeJsonAsync(context, request, ServiceListResponse.class, new ResponseListener<ServiceListResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ServiceListResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text is replaced by null before it reaches the caller.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ServiceListResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // A failure while starting the request is reported with the exception's own message,
            // which may be null for exceptions created without one.
            listener.onFailure(e, e.getMessage());
        }
    }

    /**
     * send enquiry.
     * @param context the context.
     * @param requestParams request params.
     * @param listener service response.
     */
    public static  void sendEnquiry(final Context context,final RequestParams requestParams,
                                       final ServiceResponseListener<EnquiryResponse> listener) {
        // Uses the SEND_ENQUIRY entry. sendSupportEnquiry below returns the same EnquiryResponse
        // type but reads a different settings key, so the two calls differ only in their endpoint.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.SEND_ENQUIRY);

        // The enquiry content travels in the caller's RequestParams as a POST body.
        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The reply is parsed as EnquiryResponse and forwarded to a non-null listener.
            NetworkManager.executeJsonAsync(context, request, EnquiryResponse.class, new ResponseListener<EnquiryResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EnquiryResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply is passed on as null, so a caller checking for a sent
                    // enquiry must treat null as a possible success value.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<EnquiryResponse> getTargetType() {
                    // The target class is supplied through the EnquiryResponse.class argument
                    // instead.
                    return null;
                }
            });
        }catch (Exception e){
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * send support enquiry.
     * @param context the context.
     * @param requestParams request params.
     * @param listener service response.
     */
    public static  void sendSupportEnquiry(final Context context,final RequestParams requestParams,
                                    final ServiceResponseListener<EnquiryResponse> listener) {
        // The endpoint is read from the SEND_SUPPORT_ENQUIRY key; apart from that key this method
        // matches sendEnquiry.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.SEND_SUPPORT_ENQUIRY);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // Replies share EnquiryResponse with sendEnquiry, so one listener type serves both
            // enquiry forms.
            NetworkManager.executeJsonAsync(context, request, EnquiryResponse.class, new ResponseListener<EnquiryResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EnquiryResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text is discarded and null is forwarded.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<EnquiryResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Start-up exceptions reach the listener with the exception's own message.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Update customer profile
     * @param context context
     * @param requestParams request params
     * @param listener listener
     */
    public static void customerUpdateProfile(final Context context, final RequestParams requestParams,
                                       final ServiceResponseListener<ProfileUpdateResponse> listener) {

        // The endpoint comes from the UPDATE_CUSTOMER_PROFILE key. The updated fields are whatever
        // the caller placed in requestParams.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.UPDATE_CUSTOMER_PROFILE);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The server reply is parsed as ProfileUpdateResponse. This method stores nothing
            // locally; any saved profile data is left as it was.
            NetworkManager.executeJsonAsync(context, request, ProfileUpdateResponse.class, new ResponseListener<ProfileUpdateResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ProfileUpdateResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply reaches the caller as a null ProfileUpdateResponse.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ProfileUpdateResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Exceptions thrown while starting the request are reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Customer login
     * @param context context
     * @param requestParams request params
     * @param listener listener
     */
    public static void doLogin(final Context context, final RequestParams requestParams,
                                             final ServiceResponseListener<UserInfo> listener) {

        // The endpoint comes from the CUSTOMER_LOGIN key. The credentials travel only in the
        // caller's requestParams.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.CUSTOMER_LOGIN);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The login reply is parsed straight into UserInfo rather than a separate response
            // wrapper. This method does not save it, for example under
            // SharedPreferenceManager.Keys.USERINFO.
            NetworkManager.executeJsonAsync(context, request, UserInfo.class, new ResponseListener<UserInfo>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(UserInfo response) {
                    if(listener != null){
                        // The UserInfo object is passed to the listener as received from the
                        // network layer.
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text becomes null, so a caller must not treat a null UserInfo as a
                    // logged-in user.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<UserInfo> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // A start-up failure is reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Forgot password request
     * @param context context
     * @param requestParams request params
     * @param listener listener
     */
    public static void forgotPassword(final Context context, final RequestParams requestParams,
                                     final ServiceResponseListener<ForgotPasswordResponse> listener) {

        // The endpoint comes from the FORGOT_PASSWORD key. Identifying data for the account is
        // expected in requestParams.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.FORGOT_PASSWORD);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The reply is parsed as ForgotPasswordResponse and relayed only to a non-null
            // listener.
            NetworkManager.executeJsonAsync(context, request, ForgotPasswordResponse.class, new ResponseListener<ForgotPasswordResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ForgotPasswordResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply reaches the caller as null.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ForgotPasswordResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Exceptions thrown while starting the request are reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Get product list
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void getProductList(final Context context, final RequestParams requestParams,
                                             final ServiceResponseListener<ProductListResponse> listener) {

        // The endpoint comes from the VIEW_PRODUCT_LIST key, whose name differs from the method
        // name, so search for that key when tracing this call.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.VIEW_PRODUCT_LIST);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // Any filter the caller puts in requestParams is sent as is. The result is parsed as
            // ProductListResponse.
            NetworkManager.executeJsonAsync(context, request, ProductListResponse.class, new ResponseListener<ProductListResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ProductListResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text is replaced by null.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ProductListResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Start-up exceptions are reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Get category response
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void getCategoryList(final Context context, final RequestParams requestParams,
                                      final ServiceResponseListener<CategoryResponse> listener) {

        // The endpoint comes from the GET_CATEGORY_LIST key. This call POSTs its params even
        // though it only fetches a list.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_CATEGORY_LIST);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The reply is parsed as CategoryResponse.
            NetworkManager.executeJsonAsync(context, request, CategoryResponse.class, new ResponseListener<CategoryResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(CategoryResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply reaches the caller as null.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<CategoryResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // A failure while starting the request is reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Get image gallery list
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void getImageList(final Context context, final RequestParams requestParams,
                                       final ServiceResponseListener<ImageGalleryResponse> listener) {

        // The endpoint comes from the GET_IMAGE_LIST key. The reply type is ImageGalleryResponse.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_IMAGE_LIST);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // Results are relayed by the same adapter pattern as in the other calls; only the
            // response class differs.
            NetworkManager.executeJsonAsync(context, request, ImageGalleryResponse.class, new ResponseListener<ImageGalleryResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ImageGalleryResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text becomes null for the caller.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ImageGalleryResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Start-up exceptions are reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }


    /**
     * Get video list
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void getVideoList(final Context context, final RequestParams requestParams,
                                    final ServiceResponseListener<VideoListResponse> listener) {

        // The endpoint comes from the GET_VIDEO_LIST key. The reply type is VideoListResponse.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_VIDEO_LIST);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // Parsed replies and failures are relayed to the listener when it is not null.
            NetworkManager.executeJsonAsync(context, request, VideoListResponse.class, new ResponseListener<VideoListResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(VideoListResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // A raw-text reply reaches the caller as null.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<VideoListResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // A failure while starting the request is reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }



    /**
     * Get customer service history
     * @param context context
     * @param requestParams requestparams
     * @param listener listener
     */
    public static void getServiceHistoryList(final Context context, final RequestParams requestParams,
                                    final ServiceResponseListener<ServiceHistoryResponse> listener) {

        // The endpoint comes from the GET_SERVICE_HISTORY_LIST key. The customer whose history is
        // wanted must be named in requestParams, since this method adds nothing itself.
        String serviceAPI = getServiceAPIUrl(ServiceConstants.GET_SERVICE_HISTORY_LIST);

        ServiceRequest request = new ServiceRequest.Builder(serviceAPI)
                .verb(HttpVerb.POST)
                .addRequestParams(requestParams)
                .build();

        try {
            // The reply is parsed as ServiceHistoryResponse.
            NetworkManager.executeJsonAsync(context, request, ServiceHistoryResponse.class, new ResponseListener<ServiceHistoryResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ServiceHistoryResponse response) {
                    if(listener != null){
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onSuccess(String rawData) {
                    // Raw text is replaced by null before it reaches the caller.
                    listener.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    if(listener != null){
                        listener.onFailure(e,errorMessage);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public Class<ServiceHistoryResponse> getTargetType() {
                    return null;
                }
            });
        }catch (Exception e){
            // Start-up exceptions are reported through onFailure.
            listener.onFailure(e, e.getMessage());
        }
    }

    /**
     * Get service URL from the app response data
     * @param serviceName get service url
     * @return the endpoint of api url
     */
    public static String getServiceAPIUrl(String serviceName){

        // An empty or null name returns Constants.EMPTY without reading the API settings.
        if(TextUtils.isEmpty(serviceName)){
            return Constants.EMPTY;
        }else {
            // Joins three stored values with no separator added, so any slash must already be part
            // of those values. For example, stored values "S", "E/" and "history" give
            // "SE/history". Utils.getResponse() is read three times per call, so the API settings
            // must be loaded before any service call.
            return Utils.getResponse().getdata().getApiservice().get(ServiceConstants.SERVER_URL_KEY)+
                    Utils.getResponse().getdata().getApiservice().get(ServiceConstants.API_URL_ENDPOINT)+
                    Utils.getResponse().getdata().getApiservice().get(serviceName);
        }
    }
}
