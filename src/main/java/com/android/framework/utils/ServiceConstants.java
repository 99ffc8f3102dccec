/*
 * Holds fixed string keys, operation names and integer codes as public static final fields; it has
 * no methods or state, so callers only read these values.
 */
package com.android.framework.utils;

/**
 * @Class: ServiceConstants.java
 * @Purpose Service constants
 */
public class ServiceConstants {


    public final static String SERVER_URL_KEY = "serviceUrl";
    public final static String API_URL_ENDPOINT = "apiEnpoint";

    /**
     * This value differs from IMAGE_ENDPOINT_URL only in the case of one letter, and Java string
     * comparison is case-sensitive, so the two never match each other.
     */
    public final static String IMAGE_URL_ENDPOINT = "imageEndPoint";
    public final static String IMAGE_ICON_URL_ENDPOINT = "ORU_service_icons";

    public final static String IMAGE_ENDPOINT_URL = "imageEndpoint";
    public final static String CATEGORY_URL = "categoryListing";


    public static final String APP_CONFIG_ENDPOINT = "appConfig";

    /**
     * These primitive constants and the string constants are compile-time constants that Java
     * inlines into code that uses them, so changing a value needs that code recompiled.
     */
    public final static int SUCCESS_CODE = 200;
    public final static int LoginInvalid = 501;
    public final static int FAILURE_CODE = 400;
    public final static int NETWORk_ERROR = 404;

    /**
     * Each operation name is a plain string, so its exact spelling and case must be kept.
     */
    public final static String GET_APP_INFO = "GetAppInfo";
    public final static String GET_CATEGORY_LIST = "GetCategoryList";
	
	 public final static String GET_SERVICE_LIST = "GetServiceList";
	 
	public final static String GET_SERVICE_HISTORY_LIST = "GetServiceHistoryList";
	
    public final static String GET_VIDEO_LIST = "GetVideoList";
    public final static String GET_IMAGE_LIST = "GetImageList";

    public final static String SEND_ENQUIRY = "SendEnquiry";

    public final static String SEND_SUPPORT_ENQUIRY = "SendSupportEnquiry";

    public final static String UPDATE_CUSTOMER_PROFILE = "UpdateCustomerProfile";

    public final static String VIEW_PRODUCT_LIST = "ViewAllProduct";

    public final static String VERIFY_SERVICE_ID = "VerifyServiceId";

    public final static String CUSTOMER_LOGIN = "CustomerLogin";

    public final static String FORGOT_PASSWORD = "ForgotPassword";

    public final static String NETWORk_ERROR_STRING = "Network Error";


}
